package app.cards2;

import app.input.RandomPicker;

/**
 * The indices run 0 to 3 in the same order that next() walks.
 */
public enum Seat {

    USER( 0 ),
    LEFT( 1 ),
    FRONT( 2 ),
    RIGHT( 3 );

    private final int seatIndex;

    Seat( int value ) {
        this.seatIndex = value;
    }

    /**
     * Возвращает случайное место за столом.
     *
     * @return случайная позиция (LEFT, FRONT, RIGHT)
     */

    public static Seat randomSeat() {
        // This never returns USER. A pick of 1 gives FRONT, 2 gives RIGHT, and any other value
        // gives LEFT.
        return switch( RandomPicker.pick() ) {
            case 1 -> FRONT;
            case 2 -> RIGHT;
            default -> LEFT;
        };
    }

    /**
     * Возвращает числовой идентификатор позиции.
     *
     * @return индекс позиции
     */

    public int getIndex() {
        return this.seatIndex;
    }

    /**
     * Возвращает следующую позицию.
     *
     * @return следующий {@code Seat} или {@code null}
     */

    public Seat next() {
        // The four seats form a cycle: USER, LEFT, FRONT, RIGHT, back to USER. The default branch
        // cannot be reached, so the result is never null.
        return switch( this ) {
            case USER -> LEFT;
            case LEFT -> FRONT;
            case FRONT -> RIGHT;
            case RIGHT -> USER;
            default -> null;
        };
    }

}
