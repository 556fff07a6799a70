package app.bot;

import app.cards2.Card;
import app.cards2.CardHand;
import app.cards2.Suit;
import com.badlogic.gdx.Gdx;

public class ChildTricksStrategy extends BotStrategy {

    ChildTricksStrategy(BotPlayer bot) {
        super(bot);
    }

    /**
     * Returns null for an empty hand, no enemy cards, a size mismatch with getCardValues2, or a
     * lead with no top card.
     */
    @Override
    public Card pickCard(CardHand invalid) {
        super.pickCard(invalid);
        Gdx.app.log("BOT", "( 8-11 - Хваленки )");

        if (getHand().isEmpty()) {
            return null;
        }

        if (getEnemyCards().isEmpty()) {
            return null;
        }

        if (getHand().size() != getCardValues2().size()) {
            return null;
        }

        if (getFirstCard() != null && getTopCard() == null) {
            return null;
        }

        if (getHand().size() == 1) {
            return getHand().get(0);
        }

        if (getFirstCard() == null) {
            Suit[] suits = Suit.values();
            for (Suit suit : suits) {
                // Lead from the first non-trump suit, in Suit.values() order, that has nothing
                // played yet and for which findAceOf returns a card.
                if (getTrumpSuit() != suit) {
                    if (!getTableCardsAll().hasPlayedSuit(suit)) {
                        Card card = getHand().findAceOf(suit);
                        if (card != null) {
                            return card;
                        }
                    }
                }
            }
            // Fallback order is full-points card, zero-points card, then the lowest.
            Card pickCard = findFullPointsCard();
            if (pickCard != null) {
                return pickCard;
            }
            pickCard = findZeroPointsCard();
            if (pickCard != null) {
                return pickCard;
            }
            return findMinCard();
        }

        if (getHand().hasSuit(getFirstCard().getSuit())) {
            if (getCardValues().size() > 0) {
                // With three cards on the table, the lowest from getCardValues is played, whether
                // following suit or not.
                if (getTableCards().size() == 3) {
                    return getCardValues().findLowest();
                }
                // A trump lead gets a zero-points card or the lowest in hand. Any other lead
                // gets the highest from getCardValues.
                if (getFirstCard().isTrump()) {
                    Card pickCard = findZeroPointsCard();
                    if (pickCard != null) {
                        return pickCard;
                    }
                    return getHand().findLowest();
                } else {
                    return getCardValues().findHighest();
                }
            } else {
                return getHand().findLowest();
            }
        } else {
            if (getCardValues().size() > 0) {
                if (getTableCards().size() == 3) {
                    return getCardValues().findLowest();
                }
                // Off-suit with fewer than three cards on the table: prefer a zero-points card.
                Card pickCard = findZeroPointsCard();
                if (pickCard != null) {
                    return pickCard;
                }
            }
            Card pickCard = findMinCard();
            if (pickCard != null) {
                return pickCard;
            }
            return findFirstHandCard();
        }
    }
}
