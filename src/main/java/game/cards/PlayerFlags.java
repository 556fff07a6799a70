package game.cards;

public class PlayerFlags {
    private int bits = 0;

    // Check if the 1st bit is set
    public boolean isBitOneSet() {
        return (bits & 1) == 1;
    }

    public void setBits(int value) {
        // Values outside 0 to 3 become 0; for example, 5 is stored as 0.
        bits = value >= 0 && value <= 3 ? value : 0;
    }

    // Set the 1st bit
    public void setBitOne(boolean set) {
        if (set) {
            bits |= 1; // Set the 1st bit
        } else {
            // Since bits stay within 0 to 3, this mask only clears bit one.
            bits &= 0xE; // Clear the 1st bit
        }
    }

    // Set the 2nd bit
    public void setBitTwo(boolean set) {
        if (set) {
            bits |= 2; // Set the 2nd bit
        } else {
            bits &= 0xD; // Clear the 2nd bit
        }
    }

    // Get the current bits value
    public int getBits() {
        return bits;
    }

    // Check if the 2nd bit is set
    public boolean isBitTwoSet() {
        return (bits & 2) == 2; // Check if the 2nd bit is set
    }

    public void copyFrom(PlayerFlags flags) {
        bits = flags.getBits();
    }
}
