package app.bot;

import app.cards2.Card;
import app.cards2.CardHand;
import app.cards2.Rank;
import app.cards2.Suit;
import com.badlogic.gdx.Gdx;

public class PositiveEralashStrategy extends BotStrategy {

    PositiveEralashStrategy(BotPlayer bot) {
        super(bot);
    }

    /**
     * Returns null for an empty hand, no enemy cards, a size mismatch with getCardValues, or a
     * lead with no top card.
     */
    @Override
    public Card pickCard(CardHand playerCards) {
        super.pickCard(playerCards);
        Gdx.app.log("BOT", "( 12 - Положительный ералаш )");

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
            // When leading, the findFullValueCard result comes first, then the lowest card.
            Card pickCard = findFullValueCard();
            if (pickCard != null) {
                return pickCard;
            }
            return findMinCard();
        }

        if (getHand().hasSuit(getLeadCard().getSuit())) {
            // Following with a non-empty getElderCards: play the full-value card, else the highest.
            // With it empty, play the lowest.
            if (getElderCards().size() > 0) {
                Card pickCard = findFullValueCard();
                if (pickCard != null) {
                    return pickCard;
                }
                return findMaxCard();
            } else {
                return findMinCard();
            }
        }

        // Нет масти: сбрасываем по порядку
        Card pickCard = getHand().findNonHeartSeven();
        if (pickCard != null) {
            return pickCard;
        }

        pickCard = getHand().findNonHeartEight();
        if (pickCard != null) {
            return pickCard;
        }

        pickCard = getHand().findNonHeartNine();
        if (pickCard != null) {
            return pickCard;
        }

        pickCard = getHand().findNonHeartTen();
        if (pickCard != null) {
            return pickCard;
        }

        pickCard = getHand().findNonHeartJack();
        if (pickCard != null) {
            return pickCard;
        }

        // Any heart is discarded after the jacks but before queens, kings and aces.
        pickCard = getHand().findTopOfSuit(Suit.HEARTS);
        if (pickCard != null) {
            return pickCard;
        }

        pickCard = getHand().findNonHeartQueen();
        if (pickCard != null) {
            return pickCard;
        }

        pickCard = getHand().findNonHeartKing();
        if (pickCard != null) {
            return pickCard;
        }

        pickCard = findMaxCardOfRank(Rank.ACE);
        if (pickCard != null) {
            return pickCard;
        }

        // Runs only when no rank from seven to ace and no heart was found.
        pickCard = findMinCard();
        if (pickCard != null) {
            return pickCard;
        }

        return findFirstHandCard();
    }
}
