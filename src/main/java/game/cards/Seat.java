/*
 * Names the four table seats, each with a fixed index from 0 to 3.
 */
package game.cards;

public enum Seat {

    USER(0),
    LEFT(1),
    FRONT(2),
    RIGHT(3);

    private final int index;

    Seat(int index) {
        this.index = index;
    }
}
