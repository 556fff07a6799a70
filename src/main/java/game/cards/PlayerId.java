/*
 * Numbers the four players 0 to 3 in turn order and gives index lookup, the opposite player and
 * the next and previous player, both wrapping around.
 */
package game.cards;

public enum PlayerId {

    PLAYER_0(0),
    PLAYER_1(1),
    PLAYER_2(2),
    PLAYER_3(3);

    private final int index;

    PlayerId(int index) {
        this.index = index;
    }

    /**
     * Any index outside 0 to 3, such as 4, gives null.
     */
    public static PlayerId fromIndex(int i) {
        switch (i) {
            case 0:
                return PLAYER_0;
            case 1:
                return PLAYER_1;
            case 2:
                return PLAYER_2;
            case 3:
                return PLAYER_3;
        }
        return null;
    }

    /**
     * Pairs index i with (i + 2) mod 4, for example PLAYER_1 with PLAYER_3.
     */
    public PlayerId opposite() {
        switch (index) {
            case 0:
                return PLAYER_2;
            case 1:
                return PLAYER_3;
            case 2:
                return PLAYER_0;
            case 3:
                return PLAYER_1;
        }
        return null;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Wraps from PLAYER_3 back to PLAYER_0. previous wraps the other way.
     */
    public PlayerId next() {
        switch (this) {
            case PLAYER_0:
                return PLAYER_1;
            case PLAYER_1:
                return PLAYER_2;
            case PLAYER_2:
                return PLAYER_3;
            case PLAYER_3:
                return PLAYER_0;
        }
        return null;
    }

    public PlayerId previous() {
        switch (this) {
            case PLAYER_0:
                return PLAYER_3;
            case PLAYER_1:
                return PLAYER_0;
            case PLAYER_2:
                return PLAYER_1;
            case PLAYER_3:
                return PLAYER_2;
        }
        return null;
    }
}
