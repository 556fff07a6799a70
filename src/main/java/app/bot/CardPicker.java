/*
 * Contract with a single operation: picking a card from the given hand.
 */
package app.bot;

import app.cards2.Card;
import app.cards2.CardHand;

public interface CardPicker {
    Card pickCard(CardHand playerCards);
}
