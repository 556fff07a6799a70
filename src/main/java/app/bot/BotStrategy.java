/*
 * Base for the bot's strategies: it forwards per-turn data from the owning BotPlayer and offers
 * search helpers over the shared cardValues map. BotPlayer rebuilds that map before each strategy
 * call, so helper results hold for the current turn only. The helpers walk the map in HashMap
 * order, so among equal values the card returned depends on that order. Each helper returns null
 * on an empty map or when nothing matches.
 */
package app.bot;

import app.cards2.Card;
import app.cards2.CardHand;
import app.cards2.Rank;
import app.cards2.Suit;

import java.util.Map;

public abstract class BotStrategy implements CardPicker {
	
	private final BotPlayer player;
	
	public BotStrategy(BotPlayer player) {
		this.player = player;
	}

	@Override
	public Card pickCard(CardHand playerCards) {
		// Subclasses call this first and then choose for themselves; a strategy that does not
		// override it always returns null, and BotPlayer then falls back to its first playable
		// card.
		return null;
	}

	protected CardHand getHand() {
		return this.player.getHand();
	}
	
	public Card findFullValueCard() {
		for (Map.Entry<Card, Integer> cardValue : getCardValues().entrySet()) {
			// Returns the first entry valued exactly 100 in map order, or null if there is none.
			if (cardValue.getValue() == 100)
				return cardValue.getKey();
		}
		
		return null;
	}
	
	public Card findMaxCard() {
		Card card = null;
		int max = 0;

		for (Map.Entry<Card, Integer> cardValue : getCardValues().entrySet()) {
			// The first entry seeds max, so any value can win, not only values above the initial
			// 0.
			if (card == null) {
				card = cardValue.getKey();
				max = cardValue.getValue();
			} else {
				if (cardValue.getValue() > max) {
					card = cardValue.getKey();
					max = cardValue.getValue();
				}
			}
		}
		return card;
	}
	
	public Card findMaxCardOfRank(Rank rank) {
		Card card = null;
		int max = 0;

		for (Map.Entry<Card, Integer> cardValue : getCardValues().entrySet()) {
			if (cardValue.getKey().getRank() == rank) {
				if (card == null) {
					card = cardValue.getKey();
					max = cardValue.getValue();
				} else if (cardValue.getValue() > max) {
					card = cardValue.getKey();
					max = cardValue.getValue();
				}
			}
		}
		return card;
	}
	
	public Card findMaxCardExcluding(Suit suit, Rank rank) {		
		Card card = null;
		int max = 0;

		for (Map.Entry<Card, Integer> cardValue : getCardValues().entrySet()) {
			// A card is skipped if it matches either the suit or the rank:
			// findMaxCardExcluding(HEARTS, JACK) ignores every heart and every jack.
			if (cardValue.getKey().getSuit() != suit && cardValue.getKey().getRank() != rank) {
				if (card == null) {
					card = cardValue.getKey();
					max = cardValue.getValue();
				} else if (cardValue.getValue() > max) {
					card = cardValue.getKey();
					max = cardValue.getValue();
				}
			}
		}
		return card;
	}
	
	public Card findMaxCardNotOfRank(Rank rank) {
		Card card = null;
		int max = 0;

		for (Map.Entry<Card, Integer> cardValue : getCardValues().entrySet()) {
			if (cardValue.getKey().getRank() != rank) {
				if (card == null) {
					card = cardValue.getKey();
					max = cardValue.getValue();
				} else if (cardValue.getValue() > max) {
					card = cardValue.getKey();
					max = cardValue.getValue();
				}
			}
		}
		return card;
	}
	
	public Card findMinCard() {
		Card card = null;
		int min = 0;
		
		for (Map.Entry<Card, Integer> cardValue : getCardValues().entrySet()) {
			if (card == null) {
				card = cardValue.getKey();
				min = cardValue.getValue();
			} else {
				// The strict comparison keeps the card met first in iteration order when values
				// tie.
				if (cardValue.getValue() < min) {
					card = cardValue.getKey();
					min = cardValue.getValue();
				}
			}
		}
		return card;
	}
	
	public Card findMinCardNotOfRank(Rank rank) {
		Card card = null;
		int min = 0;

		for (Map.Entry<Card, Integer> cardValue : getCardValues().entrySet()) {
			if (cardValue.getKey().getRank() != rank) {
				if (card == null) {
					card = cardValue.getKey();
					min = cardValue.getValue();
				} else if (cardValue.getValue() < min) {
					card = cardValue.getKey();
					min = cardValue.getValue();
				}
			}
		}
		return card;
	}
	
	protected CardHand getDeck(){
		return this.player.getDeck();
	}
	
	protected CardHand getTableCards(){
		return this.player.getTableCards();
	}
	
	/**
	 * Returns the elder cards; the per-card values come from getCardValues.
	 */
	protected CardHand getElderCards(){
		return this.player.getElderCards();
	}
	
	protected Card getTopCard(){
		return this.player.getTopCard();
	} 

	protected CardHand getEnemyCards() {
		return this.player.getEnemyCards();
	}

	protected Card getLeadCard() {
		return this.player.getLeadCard();
	}
	
	public Card findFirstHandCard() {
		if (!getHand().isEmpty()) {
			// First card of the live playable hand, the last resort each subclass returns.
			return getHand().get(0);
		}
		return null;
	}

	public CardHand getYoungerCards() {
		return this.player.getYoungerCards();
	}
	
	/**
	 * Checks played cards in the table set, not the bot's own hand.
	 */
	public boolean isSuitPlayed(Suit suit) {
		// Scans every card from getDeck() and returns true at the first card of this suit that is
		// marked played.
		for (Card card : getDeck()) {
			if (card.isPlayed() && card.getSuit() == suit)
				return true;
		}
		return false;
	}

	/**
	 * The only difference from findFullValueTrump is isTrump(): this wants a non-trump card at
	 * 100.
	 */
	public Card findFullValueNonTrump() {
		for (Map.Entry<Card, Integer> cardValue : getCardValues().entrySet()) {
			if (!cardValue.getKey().isTrump() && cardValue.getValue() == 100) {
				return cardValue.getKey();
			}
		}
		
		return null;
	}
	
	protected int getTrickNumber() {
		return this.player.getTrickNumber();
	}

	/**
	 * Same map instance that BotPlayer fills in prepareState; reading it before that call yields
	 * the previous turn's values.
	 */
	protected Map<Card, Integer> getCardValues() {
		return this.player.getCardValues();
	}

	public Card findFullValueTrump() {
		for (Map.Entry<Card, Integer> cardValue : getCardValues().entrySet()) {
			if (cardValue.getKey().isTrump() && cardValue.getValue() == 100) {
				return cardValue.getKey();
			}
		}
		
		return null;
	}

	protected Suit getTrumpSuit() {
		return this.player.getTrumpSuit();
	}
}
