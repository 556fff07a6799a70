package app.bot;

import app.cards2.Card;
import app.cards2.CardHand;
import app.cards2.Rank;
import app.cards2.Suit;
import com.badlogic.gdx.Gdx;

public class NegativeEralashStrategy extends BotStrategy {

    NegativeEralashStrategy(BotPlayer bot) {
        super(bot);
    }

    /**
     * Returns null for an empty hand, no enemy cards, a size mismatch with getCardValues, or a
     * lead with no top card.
     */
    @Override
    public Card pickCard(CardHand playerCards) {
        super.pickCard(playerCards);
        Gdx.app.log("BOT", "( 8 - Отрицательный ералаш )");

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
            return findMinCard();
        }

        if (getHand().hasSuit(getLeadCard().getSuit())) {
            // Order is king of hearts, queen of hearts, any queen, jack of hearts, any jack, then
            // the highest. The last result is returned even if null.
            if (getYoungerCards().size() > 0) {
                Card pickCard = getYoungerCards().findKingOfHearts();
                if (pickCard != null) {
                    return pickCard;
                }
                pickCard = getYoungerCards().findQueenOfHearts();
                if (pickCard != null) {
                    return pickCard;
                }
                pickCard = getYoungerCards().findQueen();
                if (pickCard != null) {
                    return pickCard;
                }
                pickCard = getYoungerCards().findJackOfHearts();
                if (pickCard != null) {
                    return pickCard;
                }
                pickCard = getYoungerCards().findJack();
                if (pickCard != null) {
                    return pickCard;
                }
                return getYoungerCards().findHighest();
            }

            // One or two cards on the table: play the lowest card.
            if (getTableCards().size() == 1 || getTableCards().size() == 2) {
                //Входим под
                Card pickCard = findMinCard();
                if (pickCard != null) {
                    return pickCard;
                }
            }

            //Входим на старшую червовую
            if (getLeadCard().getSuit() == Suit.HEARTS) {
                // Highest non-king, so a king is never chosen here.
                Card pickCard = findMaxCardNotOfRank(Rank.KING);
                if (pickCard != null) {
                    return pickCard;
                }
            }

            // If this returns null, control falls through to the discard order below.
            Card pickCard = findMaxCard();
            if (pickCard != null) {
                return pickCard;
            }
        }

        // Discard order is king, queen and jack of hearts, then findAceOfHearts, any queen, any
        // jack, the highest card, and finally the first card.
        Card pickCard = getHand().findKingOfHearts();
        if (pickCard != null) {
            return pickCard;
        }

        pickCard = getHand().findQueenOfHearts();
        if (pickCard != null) {
            return pickCard;
        }

        pickCard = getHand().findJackOfHearts();
        if (pickCard != null) {
            return pickCard;
        }

        pickCard = getHand().findAceOfHearts();
        if (pickCard != null) {
            return pickCard;
        }

        pickCard = getHand().findQueen();
        if (pickCard != null) {
            return pickCard;
        }

        pickCard = getHand().findJack();
        if (pickCard != null) {
            return pickCard;
        }

        pickCard = findMaxCard();
        if (pickCard != null) {
            return pickCard;
        }

        return findFirstHandCard();
    }
}
