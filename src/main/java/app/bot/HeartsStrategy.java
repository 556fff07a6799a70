/*
 * Chooses a card under the DO_NOT_TAKE_HEARTS effect, using the same guards as the bribe strategy,
 * and plays the lowest-valued card on lead.
 */
package app.bot;

import app.cards2.Card;
import app.cards2.CardHand;
import app.cards2.Suit;
import com.badlogic.gdx.Gdx;

public class HeartsStrategy extends BotStrategy {

	HeartsStrategy(BotPlayer player) {
		super(player);
	}

	@Override
	public Card pickCard(CardHand playerCards) {

		super.pickCard(playerCards);
		Gdx.app.log("BOT", "( 2 - Не брать червей )");
		
		if (getHand().size() == 0)
			return null;

		if (getEnemyCards().size() == 0)
			return null;

		if (getHand().size() != getCardValues().size())
			return null;

		if (getLeadCard() != null && getTopCard() == null)
			return null;

		if (getHand().size() == 1)
			return getHand().get(0);

		if (getLeadCard() == null) {
			// todo: check - seems strange that we take only lowest card in this case
			return findMinCard();
		} else if (getHand().hasSuit(getLeadCard().getSuit())) {
			// With three cards already down and no heart among them, it plays the highest-valued
			// card.
			if (getTableCards().size() == 3 && !getTableCards().hasSuit(Suit.HEARTS)) {
				return findMaxCard();
			} else {
				// The card just below the winner, so it stays under it.
				Card card = getHand().findNextLower(getTopCard());
				if (card != null) {
					return card;
				}
				return findMaxCard();
			}
		} else {
			// The bot cannot follow suit: it discards its top heart first, and otherwise the
			// highest-valued card.
			Card card = getHand().findTopOfSuit(Suit.HEARTS);

			if (card != null)
				return card;

			card = findMaxCard();

			if (card != null)
				return card;
		}

		return findFirstHandCard();
	}

}
