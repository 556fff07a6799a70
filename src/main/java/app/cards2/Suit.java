/*
 * Lists the four suits. Each has a numeric value 0 to 3, a weight, a symbol and a label. The
 * weight runs opposite to the value, so HEARTS weighs 4 and SPADES 1. fromValue turns a value back
 * into a suit, and matches compares two suits by value.
 */
package app.cards2;

public enum Suit {

    HEARTS( 0, 4, "♥", "hearts" ),
    DIAMONDS( 1, 3, "♦", "diamonds" ),
    CLUBS( 2, 2, "♣", "clubs" ),
    SPADES( 3, 1, "♠", "spades" );

    private final int value;
    private final String label;
    private final String symbol;
    private final int weight;

    Suit( int value, int weight, String symbol, String label ) {
        this.value = value;
        this.weight = weight;
        this.symbol = symbol;
        this.label = label;
    }

    /**
     * Works as the inverse of getValue for 0 to 3. Any other number gives null.
     */
    public static Suit fromValue( int value ) {
        switch( value ) {
            case 0:
                return HEARTS;

            case 1:
                return DIAMONDS;

            case 2:
                return CLUBS;

            case 3:
                return SPADES;

            default:
                return null;
        }
    }

    /**
     * Compares by value, so a null argument throws NullPointerException.
     */
    public boolean matches( Suit other ) {
        return this.value == other.getValue();
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public int getWeight() {
        return weight;
    }

    public String getSymbol() {
        return symbol;
    }
}
