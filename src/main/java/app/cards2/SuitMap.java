package app.cards2;

import java.util.HashMap;

/**
 * Карта мастей: отображает каждую масть на её состояние.
 */

public class SuitMap extends HashMap<Suit, SuitState> {
    
    /**
     * All four suits are present after construction, so getState returns null only for a suit that
     * is not a key.
     */
    public SuitMap() {
        this.put( Suit.HEARTS, new SuitState( Suit.HEARTS ) );
        this.put( Suit.DIAMONDS, new SuitState( Suit.DIAMONDS ) );
        this.put( Suit.CLUBS, new SuitState( Suit.CLUBS ) );
        this.put( Suit.SPADES, new SuitState( Suit.SPADES ) );
    }

    //---------- Методы ---------------------------

    /**
     * Возвращает состояние заданной масти.
     *
     * @param suit масть
     * @return соответствующие SuitState или {@code null}
     */

    public SuitState getState( Suit suit ) {
        // Returns null for a null or absent key.
        return this.containsKey( suit ) ? this.get( suit ) : null;
    }

    /**
     * Сбрасывает выделения всех мастей.
     */

    public void clearTrump() {
        for( SuitState state : this.values() )
            state.clearTrump();
    }

    /**
     * Выделяет заданную масть.
     *
     * @param chosen масть
     */

    public void setTrumpSuit( Suit chosen ) {
        // Every state is rewritten, so the chosen suit ends up as the only trump one without
        // calling clearTrump first.
        for( SuitState state : this.values() )
            state.setTrumpSuit( chosen );
    }

}
