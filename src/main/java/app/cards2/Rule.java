package app.cards2;

/**
 * Правило проверки карты для взятки.
 */
public interface Rule {
    /**
     * Returns whether card may be played, given the cards already in bribe.
     */
    boolean isLegal(Card card, CardHand bribe);
}
