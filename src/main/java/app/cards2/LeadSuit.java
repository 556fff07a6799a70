package app.cards2;

/**
 * Управляет текущей ведущей мастью раунда.
 */

public class LeadSuit {

    /**
     * The current suit and its rules. Listeners hear whether a change came from a trump choice.
     */
    public interface SuitListener {

        void onSuitChanged( Suit suit, boolean trump );
    }

    private final GameModel game;
    private SuitListener listener;
    private Suit suit;
    private Effect rules;

    /**
     * Создает новый экземпляр LeadSuit.
     *
     * @param game контроллер игры
     */

    public LeadSuit( GameModel game ) {
        this.game = game;
        // Starts as HEARTS with DO_NOT_TAKE_BRIBE. reset() restores only the suit.
        this.suit = Suit.HEARTS;
        this.rules = Effect.DO_NOT_TAKE_BRIBE;
    }

    public Suit getSuit() {
        return suit;
    }
    
    /**
     * Сбрасывает LeadSuit в состояние по умолчанию.
     */

    public void reset() {
        suit = Suit.HEARTS;
        // reset reports trump false; setSuit reports true.
        if( listener != null )
            listener.onSuitChanged( suit, false );
    }

    /**
     * Устанавливает правила.
     *
     * @param rules правила игры
     */

    public void setRules( Effect rules ) {
        this.rules = rules;
    }

    /**
     * Устанавливает трефовую масть и правило DO_NOT_TAKE_BRIBE.
     */

    public void forceClubs() {
        // This changes the suit and rules without notifying the listener.
        suit = Suit.CLUBS;
        rules = Effect.DO_NOT_TAKE_BRIBE;
    }

    public void setListener( SuitListener listener ) {
        this.listener = listener;
    }

    public void setSuit( Suit chosen ) {
        suit = chosen;
        if( listener != null )
            listener.onSuitChanged( suit, true );
    }
}
