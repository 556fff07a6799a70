package app.cards2;

/**
 * Правило проверки карты для взятки.
 */
public interface Rule {
    /**
     * Returns whether card may be played; hand is the player's hand, and the trick on the table is
     * the rule's own state.
     */
    boolean isLegal(Card card, CardHand hand);
}
