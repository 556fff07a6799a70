/*
 * Chooses the bot's card for each turn and the bot's preferred suit. pickCard first runs
 * prepareState, which rebuilds the per-turn state: the playable hand, the winning table card, the
 * cards above and below it, the cards still unplayed by others and a value per hand card. It then
 * passes the call to one of nine strategy objects, picked by the game state's current effect. Each
 * strategy holds this instance and reads that state only through the public getters, so the
 * getters reflect the current turn only after prepareState has run. When no strategy yields a
 * card, the first playable card is used.
 */
package app.bot;

import app.cards2.Card;
import app.cards2.CardHand;
import app.cards2.GameState;
import app.cards2.Suit;

import java.util.HashMap;
import java.util.Map;
import com.badlogic.gdx.Gdx;

public class BotPlayer implements CardChooser {
	
	private final CardPicker bribeStrategy;
	private final CardPicker heartsStrategy;
	private final CardPicker jacksStrategy;
	private final CardPicker queensStrategy;
	private final CardPicker lastBribeStrategy;
	private final CardPicker kingStrategy;
	private final CardPicker negativePatchworkStrategy;
	private final CardPicker suitPraiseStrategy;
	private final CardPicker positivePatchworkStrategy;
	/**
	 * Effect, trick cards, lead card, deck, trick number and trump are read from this object on
	 * every call and never cached here.
	 */
	private final GameState state;

	private final CardHand hand; // cards in hand
	private final CardHand elderCards; // cards which are stronger then top card
	private final CardHand youngerCards; // weak cards
	private final CardHand enemyCards; // enemy cards
	/**
	 * Winning card of the current trick, or null when the table is empty; recomputed by
	 * prepareState each turn.
	 */
	private Card topCard;
	
	/**
	 * Holds a value only for each playable card, so the map normally matches hand in size; every
	 * strategy checks this before choosing and searches it for the value 100.
	 */
	private final Map<Card, Integer> cardValues;

	public BotPlayer(GameState state) {
		this.state = state;
		this.hand = new CardHand();
		this.elderCards = new CardHand();
		this.youngerCards = new CardHand();
		this.enemyCards = new CardHand();
		this.cardValues = new HashMap<>();
		
		// Each strategy is bound to this bot and reads its per-turn state through the getters
		// below.
		this.bribeStrategy = new BribeStrategy(this);
		this.heartsStrategy = new HeartsStrategy(this);
		this.jacksStrategy = new JackStrategy(this);
		this.queensStrategy = new AvoidQueenTrickStrategy(this);
		this.lastBribeStrategy = new AvoidLastTwoTricksStrategy(this);
		this.kingStrategy = new AvoidKingTrickStrategy(this);
		this.negativePatchworkStrategy = new NegativeEralashStrategy(this);
		this.suitPraiseStrategy = new ChildTricksStrategy(this);
		this.positivePatchworkStrategy = new PositiveEralashStrategy(this);
	}

	
	private Card chooseByDistribution(CardHand playerCards) {
		// The four PRAISE_SUIT effects share one strategy; an unhandled effect logs and returns
		// null, which leaves the choice to pickCard's fallback.
		switch (this.state.getEffect()) {
		case DO_NOT_TAKE_BRIBE:
			return this.bribeStrategy.pickCard(playerCards);
		case DO_NOT_TAKE_HEARTS:
			return this.heartsStrategy.pickCard(playerCards);
		case DO_NOT_TAKE_JACKS:
			return this.jacksStrategy.pickCard(playerCards);
		case DO_NOT_TAKE_QUEENS:
			return this.queensStrategy.pickCard(playerCards);
		case DO_NOT_TAKE_TWO_LAST_BRIBE:
			return this.lastBribeStrategy.pickCard(playerCards);
		case DO_NOT_TAKE_KING:
			return this.kingStrategy.pickCard(playerCards);
		case NEGATIVE_PATCHWORK:
			return this.negativePatchworkStrategy.pickCard(playerCards);
		case PRAISE_SUIT_1:
		case PRAISE_SUIT_2:
		case PRAISE_SUIT_3:
		case PRAISE_SUIT_4:
			return this.suitPraiseStrategy.pickCard(playerCards);
		case POSITIVE_PATCHWORK:
			return this.positivePatchworkStrategy.pickCard(playerCards);
		default:
			Gdx.app.log("BOT", "( Bot ) => Bot: DistributionType is not handled");
			return null;
		}
	}
	
	/**
	 * Must run before any strategy: it refills all four hands and cardValues from scratch, so
	 * nothing carries over from the previous turn.
	 */
	private void prepareState(CardHand playerCards) {
		Gdx.app.log("BOT", " playerCards: " + playerCards.toLabelString());
		this.hand.clear();
		// Only the playable subset of playerCards goes into hand, so strategy picks and the
		// fallback both come from that subset.
		this.hand.addAll(playerCards.getPlayable());

		Gdx.app.log("BOT", " mAccessCards: " + this.hand.toLabelString());

		// информация о столе
		if (this.state.getTrickCards().size() > 0) {
			this.topCard = this.state.getTrickCards().getWinningCard(); // старшая карта
			Gdx.app.log("BOT", " +++  На столе: " + this.state.getTrickCards().toLabelString());
			if (this.state.getLeadCard() != null)
				Gdx.app.log("BOT", " +++  Первая: " + this.state.getLeadCard().getLongName());
			if (this.topCard != null)
				Gdx.app.log("BOT", " +++ Старшая: " + this.topCard.getLongName());
		} else
			this.topCard = null;

		this.elderCards.clear();
		// elderCards and youngerCards split the playable hand against topCard, which is null on an
		// empty table.
		this.elderCards.addAll(this.hand.getHigherThan(this.topCard)); // карты, которые старше старшей на столе

		Gdx.app.log("BOT", " mElderCards: " + this.elderCards.toLabelString());

		this.youngerCards.clear();
		this.youngerCards.addAll(this.hand.getLowerThan(this.topCard)); // карты, которые младше старшей на столе
		Gdx.app.log("BOT", " mYoungerCards: " + this.youngerCards.toLabelString());

		this.enemyCards.clear();
		// Subtracts the whole of playerCards, including cards not playable this turn, so none of
		// the bot's own cards count among the enemy cards.
		this.enemyCards.addAll(this.state.getDeck().getUnplayed().excluding(playerCards)); // вражеские карты
		Gdx.app.log("BOT", " mEnemyCards: " + this.enemyCards.toLabelString());

		// расчитываем стоимость активных карт в руке в этом раунде
		this.cardValues.clear();
		for (Card card : this.hand) {
			int strength = this.enemyCards.getRankPercent(card);
			this.cardValues.put(card, strength);
		}
	}
	
	
	@Override
	public Card pickCard(CardHand playerCards) {
		// prepare state
		prepareState(playerCards);
		
		// choose by game distribution
		Card card = chooseByDistribution(playerCards);
		
		// Fallback when the strategy returns null: play the first playable card; with an empty
		// hand, null is returned.
		if (card == null && this.hand.size() > 0)
			card = this.hand.get(0);

		return card;
	}

	@Override
	public Suit chooseSuit(CardHand playerCards) {
		// Default suit when the hand is empty or no suit totals more than zero.
		Suit maxSuit = Suit.HEARTS;
		if (playerCards.size() > 0) {
			// тут расчитываем максимальную долю по весам каждой масти
			Map<Suit, Integer> powerSuit = new HashMap<>();
			for (Suit suit: Suit.values()) {
				int suitPoints = playerCards.getOfSuit(suit).getTotalStrength();
				powerSuit.put(suit, suitPoints);
			}

			// Starts at 0 and needs a strictly greater total, so ties keep the earlier suit in
			// Suit.values() order; for example, totals 10, 25, 25, 0 pick the second suit.
			Integer maxSuitPoints = 0;
			for (Suit suit : Suit.values()) {
				if (powerSuit.containsKey(suit))
					if (powerSuit.get(suit) > maxSuitPoints) {
						maxSuitPoints = powerSuit.get(suit);
						maxSuit = suit;
					}
			}
		}
		return maxSuit;
	}

	/**
	 * Returns the live CardHand rather than a copy, as the other collection getters do, so any
	 * change made through it alters the bot's per-turn state.
	 */
	public CardHand getHand() {
		return hand;
	}

	/**
	 * Returns the state's getDeck() set, the source of unrevealed cards, not the cards logged as
	 * on the table.
	 */
	public CardHand getDeck() {
		return this.state.getDeck();
	}

	public CardHand getTableCards() {
		return this.state.getTrickCards();
	}

	// todo: Почему тут не все карты со стола?
	public CardHand getElderCards() {
		return this.elderCards;
	}

	public Card getTopCard() {
		return this.topCard;
	}

	public CardHand getEnemyCards() {
		return enemyCards;
	}

	public Card getLeadCard() {
		return this.state.getLeadCard();
	}

	public int getTrickNumber() {
		return state.getTrickNumber();
	}

	public Map<Card, Integer> getCardValues() {
		return cardValues;
	}

	public Suit getTrumpSuit() {
		return this.state.getTrump();
	}

	public CardHand getYoungerCards() {
		return this.youngerCards;
	}
}
