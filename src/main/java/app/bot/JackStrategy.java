package app.bot;

import app.cards2.Card;
import app.cards2.CardHand;
import app.cards2.Rank;
import app.cards2.Suit;
import com.badlogic.gdx.Gdx;

public class JackStrategy extends BotStrategy {

	JackStrategy(BotPlayer player) {
		super(player);
	}

	@Override
	public Card pickCard(CardHand playerCards) {

		super.pickCard(playerCards);
		Gdx.app.log("BOT", "( 3 - Не брать мальчиков )");

		if (getHand().isEmpty())
			return null;
		
		if (getEnemyCards().isEmpty())
			return null;
		
		if (getHand().size() != getCardValues().size())
			return null;

		if (getLeadCard() != null && getTopCard() == null)
			return null;

		if (getHand().size() == 1)
			return getHand().get(0);

		if (getLeadCard() == null) {
			// заходим первыми

			for (Suit suit : Suit.values()) {
				// For a suit whose jack has not gone yet, lead its jack if held and valued 0;
				// without the jack, lead the highest card below it.
				if (!getDeck().hasPlayed(suit, Rank.JACK)) {
					// if he has this suit then 
					Card jack = getHand().findJackOf(suit);
					if (jack != null) {
						// containsKey guards against unboxing a null from get.
						if (getCardValues().containsKey(jack) && getCardValues().get(jack) == 0)
							return jack;
					} else {
						Card nextBestInSuit = getHand().findNextLowerOf(suit, Rank.JACK);
						
						if (nextBestInSuit != null)
							return nextBestInSuit;
					}
				}
			}

			// No safe lead found, so lead the lowest-valued non-jack.
			Card card = findMinCardNotOfRank(Rank.JACK);

			if (card != null)
				return card;

		} else {
			if (getHand().hasSuit(getLeadCard().getSuit())) {
				Card card = getYoungerCards().findJack();

				if (card != null)
					return card;

				// Last to play and the trick has no jack, so win it with a high non-jack.
				if (getTableCards().size() == 3 && !getTableCards().hasJack()) {
					card = findMaxCardNotOfRank(Rank.JACK);
					if (card != null)
						return card;
				}

				card = getYoungerCards().findHighest();

				if (card != null)
					return card;

				card = findMaxCardNotOfRank(Rank.JACK);

				if (card != null)
					return card;

				return findMaxCard();
			}

			// Unable to follow suit, discard the highest-valued jack first.
			Card card = findMaxCardOfRank(Rank.JACK);
			if (card != null)
				return card;

			card = findMaxCard(); // Если дошли
			if (card != null)
				return card;
		}

		return findFirstHandCard();
	}
}
