package app.crypto;

public class XorMask implements MaskOperation {
    // Placeholder: supply the XOR key bytes here.
    private static final byte[] KEY_TABLE = new byte[]{};

    private void xorBlocks(byte[] b1, byte[] b2, byte[] b3) {
        int max = b1.length;
        if (max > b2.length) max = b2.length;
        if (max > b3.length) max = b3.length;
        xorBytes(b1, b2, b3, max);
    }

    // Writes b2 ^ b3 into b1 for the first `index` bytes: the remainder first, then 8 bytes per step.
    private void xorBytes(byte[] b1, byte[] b2, byte[] b3, int index) {
        int i;
        int rIndex;
        for (i = index % 8, rIndex = 0; rIndex < i; rIndex++) b1[rIndex] = (byte) (b2[rIndex] ^ b3[rIndex]);
        for (i = rIndex; i < index; i += 8) {
            b1[i] = (byte) (b2[i] ^ b3[i]);
            b1[i + 1] = (byte) (b2[i + 1] ^ b3[i + 1]);
            b1[i + 2] = (byte) (b2[i + 2] ^ b3[i + 2]);
            b1[i + 3] = (byte) (b2[i + 3] ^ b3[i + 3]);
            b1[i + 4] = (byte) (b2[i + 4] ^ b3[i + 4]);
            b1[i + 5] = (byte) (b2[i + 5] ^ b3[i + 5]);
            b1[i + 6] = (byte) (b2[i + 6] ^ b3[i + 6]);
            b1[i + 7] = (byte) (b2[i + 7] ^ b3[i + 7]);
        }
    }

    @Override
    public void applyMask(byte[] data, byte[] mask) {
        xorBlocks(data, mask, KEY_TABLE);
    }

    @Override
    public void removeMask(byte[] data, byte[] mask) {
        xorBlocks(data, mask, KEY_TABLE);
    }

}
