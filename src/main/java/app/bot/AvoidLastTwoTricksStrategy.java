/*
 * Chooses the bot's card by trick number: before trick 7 it plays its highest card, and from then
 * on it leads its lowest and follows with the findNextLower result under the top card, falling
 * back to the lowest. Off-suit it discards its highest card.
 */
package app.bot;

import app.cards2.Card;
import app.cards2.CardHand;
import com.badlogic.gdx.Gdx;

public class AvoidLastTwoTricksStrategy extends BotStrategy {

    AvoidLastTwoTricksStrategy(BotPlayer bot) {
        super(bot);
    }

    @Override
    public Card pickCard(CardHand playerCards) {
        super.pickCard(playerCards);
        Gdx.app.log("BOT", "( 5 - Не брать двух последних взяток )");

        if (getHand().isEmpty()) {
            return null;
        }

        if (getEnemyCards().isEmpty()) {
            return null;
        }

        if (getHand().size() != getCardValues().size()) {
            return null;
        }

        // Past this point, whenever a lead exists, getTopCard is also non-null, which
        // findNextLower relies on.
        if (getLeadCard() != null && getTopCard() == null) {
            return null;
        }

        if (getHand().size() == 1) {
            return getHand().get(0);
        }

        // Example: leading at trick 6 plays the highest card, and leading at trick 7 plays the
        // lowest.
        if (getLeadCard() == null) {
            //Ход наш
            if (getTrickNumber() < 7) {
                ///Одна из первых взяток
                return findMaxCard();
            }
            return findMinCard();
        }

        if (getHand().hasSuit(getLeadCard().getSuit())) {
            //Есть масть
            if (getTrickNumber() < 7) {
                //Одна из первых взяток
                return findMaxCard();
            }
            Card pickCard = getHand().findNextLower(getTopCard());
            if (pickCard != null) {
                //Заходим под
                return pickCard;
            }
            return findMinCard();
        }

        // Off-suit, the highest card goes at any trick number.
        Card pickCard = findMaxCard();
        if (pickCard != null) {
            //Не масть
            return pickCard;
        }

        return findFirstHandCard();
    }
}
