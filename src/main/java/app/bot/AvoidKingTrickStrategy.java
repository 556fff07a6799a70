package app.bot;

import app.cards2.Card;
import app.cards2.CardHand;
import app.cards2.Rank;
import app.cards2.Suit;
import com.badlogic.gdx.Gdx;

public class AvoidKingTrickStrategy extends BotStrategy {

    AvoidKingTrickStrategy(BotPlayer bot) {
        super(bot);
    }

    /**
     * Returns null when the hand is empty, no enemy cards are known, hand size differs from
     * getCardValues size, or a lead exists with no top card. Callers must handle null.
     */
    @Override
    public Card pickCard(CardHand playerCards) {
        super.pickCard(playerCards);
        Gdx.app.log("BOT", "( 6 - Не брать кинга )");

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

        // With one card left there is no choice, so it is played before any suit logic.
        if (getHand().size() == 1) {
            return getHand().get(0);
        }

        if (getLeadCard() == null) {
            return findMinCard();
        }

        if (getHand().hasSuit(getLeadCard().getSuit())) {
            if (getLeadCard().getSuit() == Suit.HEARTS) {
                // On a heart lead, the king of hearts from getYoungerCards takes priority over
                // every other card.
                Card pickCard = getYoungerCards().findKingOfHearts();
                if (pickCard != null) {
                    return pickCard;
                }
                // With three cards already on the table and no king of hearts, play the highest card
                // other than the king of hearts.
                if (getTableCards().size() == 3 && !getTableCards().hasKingOfHearts()) {
                    pickCard = findMaxCardExcluding(Suit.HEARTS, Rank.KING);
                    if (pickCard != null) {
                        return pickCard;
                    }
                }
                pickCard = getYoungerCards().findHighest();
                if (pickCard != null) {
                    return pickCard;
                }
                pickCard = findMaxCardExcluding(Suit.HEARTS, Rank.KING);
                if (pickCard != null) {
                    return pickCard;
                }
                return findMaxCard();
            } else {//не червы
                if (getTableCards().size() == 3 && !getTableCards().hasKingOfHearts()) {
                    Card pickCard = findMaxCardExcluding(Suit.HEARTS, Rank.KING);
                    if (pickCard != null) {
                        return pickCard;
                    }
                }
            }

            if (getTableCards().hasKingOfHearts()) {
                Card pickCard = getYoungerCards().findHighest();
                if (pickCard != null) {
                    return pickCard;
                }
            }

            return findMaxCard();
        }

        // Нет масти: сбрасываем кинга
        Card pickCard = getHand().findKingOfHearts();
        if (pickCard != null) {
            return pickCard;
        }

        pickCard = findMaxCard();
        if (pickCard != null) {
            return pickCard;
        }
        // Reached only when findMaxCard returns null.
        return findFirstHandCard();
    }
}
