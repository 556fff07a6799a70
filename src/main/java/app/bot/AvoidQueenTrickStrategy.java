package app.bot;

import app.cards2.Card;
import app.cards2.CardHand;
import app.cards2.Rank;
import app.cards2.Suit;
import com.badlogic.gdx.Gdx;

public class AvoidQueenTrickStrategy extends BotStrategy {

    AvoidQueenTrickStrategy(BotPlayer bot) {
        super(bot);
    }

    /**
     * Returns null in the same cases as the other strategies: empty hand, no enemy cards, a size
     * mismatch with getCardValues, or a lead with no top card.
     */
    @Override
    public Card pickCard(CardHand playerCards) {
        super.pickCard(playerCards);
        Gdx.app.log("BOT", "( 4 - Не брать девочек )");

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
            // Suits are tried in Suit.values() order, so the first suit that yields a card wins.
            for (Suit suit : Suit.values()) {
                // Дама этой масти ещё не вышла
                if (!getDeck().hasPlayed(suit, Rank.QUEEN)) {
                    Card card = getHand().findQueenOf(suit);
                    if (card != null) {
                        // A card is led only if its getCardValues entry exists and equals 0.
                        // Otherwise the loop moves on to the next suit.
                        if (getCardValues().containsKey(card) && getCardValues().get(card) == 0) {
                            return card;
                        }
                    } else {
                        // findNextLowerOf is tried only when findQueenOf found nothing in
                        // this suit.
                        card = getHand().findNextLowerOf(suit, Rank.QUEEN);
                        if (card != null) {
                            return card;
                        }
                    }
                }
            }
            // No suit gave a lead: play the lowest non-queen, then the first card in hand.
            Card pickCard = findMinCardNotOfRank(Rank.QUEEN);
            if (pickCard != null) {
                return pickCard;
            }
            return findFirstHandCard();
        }

        if (getHand().hasSuit(getLeadCard().getSuit())) {
            Card pickCard = getYoungerCards().findQueen();
            if (pickCard != null) {
                return pickCard;
            }
            // Three cards on the table and no queen: play the highest non-queen.
            if (getTableCards().size() == 3 && !getTableCards().hasQueen()) {
                pickCard = findMaxCardNotOfRank(Rank.QUEEN);
                if (pickCard != null) {
                    return pickCard;
                }
            }
            pickCard = getYoungerCards().findHighest();
            if (pickCard != null) {
                return pickCard;
            }
            pickCard = findMaxCardNotOfRank(Rank.QUEEN);
            if (pickCard != null) {
                return pickCard;
            }
            return findMaxCard();
        }

        // Cannot follow suit: discard a queen first.
        Card pickCard = findMaxCardOfRank(Rank.QUEEN);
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
