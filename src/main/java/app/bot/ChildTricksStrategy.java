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
     * Returns null for an empty hand, no enemy cards, a size mismatch with getCardValues, or a
     * lead with no top card.
     */
    @Override
    public Card pickCard(CardHand playerCards) {
        super.pickCard(playerCards);
        Gdx.app.log("BOT", "( 8-11 - Хваленки )");

        if (getHand().isEmpty()) {
            return null;
        }

        if (getEnemyCards().isEmpty()) {
            return null;
        }

        if (getHand().size() != getCardValues().size()) {
            return null;
        }

        if (getLeadCard() != null && getTopCard() == null) {
            return null;
        }

        if (getHand().size() == 1) {
            return getHand().get(0);
        }

        if (getLeadCard() == null) {
            for (Suit suit : Suit.values()) {
                // Lead from the first non-trump suit, in Suit.values() order, that has nothing
                // played yet and for which findAceOf returns a card.
                if (getTrumpSuit() != suit) {
                    if (!getDeck().hasPlayedSuit(suit)) {
                        Card card = getHand().findAceOf(suit);
                        if (card != null) {
                            return card;
                        }
                    }
                }
            }
            // Fallback order is full-value non-trump, full-value trump, then the lowest.
            Card pickCard = findFullValueNonTrump();
            if (pickCard != null) {
                return pickCard;
            }
            pickCard = findFullValueTrump();
            if (pickCard != null) {
                return pickCard;
            }
            return findMinCard();
        }

        if (getHand().hasSuit(getLeadCard().getSuit())) {
            if (getElderCards().size() > 0) {
                // With three cards on the table, the lowest from getElderCards is played, whether
                // following suit or not.
                if (getTableCards().size() == 3) {
                    return getElderCards().findLowest();
                }
                // A trump lead gets a full-value trump or the lowest in hand. Any other lead
                // gets the highest from getElderCards.
                if (getLeadCard().isTrump()) {
                    Card pickCard = findFullValueTrump();
                    if (pickCard != null) {
                        return pickCard;
                    }
                    return getHand().findLowest();
                } else {
                    return getElderCards().findHighest();
                }
            } else {
                return getHand().findLowest();
            }
        } else {
            if (getElderCards().size() > 0) {
                if (getTableCards().size() == 3) {
                    return getElderCards().findLowest();
                }
                // Off-suit with fewer than three cards on the table: prefer a full-value trump.
                Card pickCard = findFullValueTrump();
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
