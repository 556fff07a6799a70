/*
 * Chooses a card under the DO_NOT_TAKE_BRIBE effect. On lead it prefers a seven, then an eight, of
 * a suit with no played cards, and otherwise the lowest-valued card. When following suit it plays
 * the highest card below the winning one where it can.
 */
package app.bot;

import app.cards2.Card;
import app.cards2.CardHand;
import app.cards2.Suit;
import com.badlogic.gdx.Gdx;

public class BribeStrategy extends BotStrategy {

	BribeStrategy(BotPlayer player) {
		super(player);
	}

	@Override
	public Card pickCard(CardHand playerCards) {

		super.pickCard(playerCards);
		Gdx.app.log("BOT", "( 1 - Не брать взяток )");

		if (getHand().size() == 0)
			return null;
		
		if (getEnemyCards().size() == 0)
			return null;
		
		// Any guard returning null sends BotPlayer to its first-playable fallback.
		if (getHand().size() != getCardValues().size())
			return null;

		if (getLeadCard() != null && getTopCard() == null)
			return null;

		if (getHand().size() == 1)
			return getHand().get(0);

		if (getLeadCard() == null) {
			for (Suit suit : Suit.values()) {
				if (!isSuitPlayed(suit)) {
					Card card = getHand().getOfSuit(suit).findSeven();

					if (card != null)
						return card;

					card = getHand().getOfSuit(suit).findEight();

					if (card != null)
						return card;
				}
			}

			return findMinCard();
		} else {
			if (getHand().hasSuit(getLeadCard().getSuit())) {
				Card card = getYoungerCards().findHighest();
				
				if (card != null)
					return card;

				if (getTableCards().size() == 1 || getTableCards().size() == 2) {

					card = findMinCard();

					if (card != null)
						return card;
				}
			}

			// Reached when the bot cannot follow suit or nothing lower fits: it discards the
			// highest-valued card.
			Card card = findMaxCard();

			if (card != null)
				return card;
		}

		return findFirstHandCard();
	}
}
