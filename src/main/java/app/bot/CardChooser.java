/*
 * Contract for picking a card to play and choosing a suit from a hand.
 */
package app.bot;

import app.cards2.Card;
import app.cards2.CardHand;
import app.cards2.Suit;

public interface CardChooser {
    Card pickCard(CardHand hand);
    Suit chooseSuit(CardHand hand);
}
