/*
 * Holds a list of Card objects that serves as a full deck or as a hand, with queries, filters and
 * trick-resolution helpers. createDeck builds 32 cards in fixed blocks of eight per suit, and the
 * four quarter getters slice exactly that layout. The find methods return the first match in list
 * order or null. The filters build a new CardHand that holds the same Card objects. Trick logic
 * (getWinningCard, findTopTrump, findTopOfLeadSuit, getHigherThan) compares sort keys, while
 * findHighest, findLowest, findNextLowerOf and getRankPercent compare Rank strength.
 */
package app.cards2;

import com.badlogic.gdx.math.MathUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CardHand extends ArrayList<Card> {

	/**
	 * Stops at the first card the predicate accepts and gives false for an empty hand.
	 */
	private boolean anyMatch(CardPredicate pred)
	{
		for(Card c : this)
		{
			if(pred.test(c)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Adds one card per rank for each suit, taking that suit's SuitState from suitMods, in the
	 * order hearts, diamonds, clubs, spades. Within each suit the order is ace, then seven up to
	 * king, so a card's index is suit block times 8 plus its position: index 16 is the ace of
	 * clubs and index 31 the king of spades.
	 */
	public static CardHand createDeck(SuitMap suitMods)
	{
		CardHand deck = new CardHand();
		SuitState hearts = suitMods.getState(Suit.HEARTS);
		Rank ace = Rank.ACE, seven = Rank.SEVEN, eight = Rank.EIGHT, nine = Rank.NINE, ten = Rank.TEN, jack = Rank.JACK, queen = Rank.QUEEN, king = Rank.KING;
		deck.add(new Card(hearts, ace)); 
		deck.add(new Card(hearts, seven));
		deck.add(new Card(hearts, eight));
		deck.add(new Card(hearts, nine));
		deck.add(new Card(hearts, ten));
		deck.add(new Card(hearts, jack));
		deck.add(new Card(hearts, queen));
		deck.add(new Card(hearts, king));
		SuitState diamonds = suitMods.getState(Suit.DIAMONDS);
		deck.add(new Card(diamonds, ace)); 
		deck.add(new Card(diamonds, seven));
		deck.add(new Card(diamonds, eight));
		deck.add(new Card(diamonds, nine));
		deck.add(new Card(diamonds, ten));
		deck.add(new Card(diamonds, jack));
		deck.add(new Card(diamonds, queen));
		deck.add(new Card(diamonds, king));
		SuitState clubs = suitMods.getState(Suit.CLUBS);
		deck.add(new Card(clubs, ace)); 
		deck.add(new Card(clubs, seven));
		deck.add(new Card(clubs, eight));
		deck.add(new Card(clubs, nine));
		deck.add(new Card(clubs, ten));
		deck.add(new Card(clubs, jack));
		deck.add(new Card(clubs, queen));
		deck.add(new Card(clubs, king));
		SuitState spades = suitMods.getState(Suit.SPADES);
		deck.add(new Card(spades, ace)); 
		deck.add(new Card(spades, seven));
		deck.add(new Card(spades, eight));
		deck.add(new Card(spades, nine));
		deck.add(new Card(spades, ten));
		deck.add(new Card(spades, jack));
		deck.add(new Card(spades, queen));
		deck.add(new Card(spades, king));
		return deck;
	}
	
	/**
	 * Keeps list order and adds the same Card references, so setting played or playable through
	 * the result also changes the cards in this hand.
	 */
	private CardHand filter(CardPredicate pred)
	{
		CardHand ret = new CardHand();
		for(Card c : this) {
			if(pred.test(c)) {
				ret.add(c);
			}
		}
		return ret;
	}
	
	public boolean hasJack() {
		return this.anyMatch(new CardPredicate(){
			@Override
			public boolean test(Card item) {
				return item.isJack();
			}
		});
	}
	
	public boolean hasKingOfHearts() {
		return anyMatch(new CardPredicate(){
			@Override
			public boolean test(Card item){ return item.isKingOfHearts(); }
		});
	}
	
	/**
	 * True when at least one card's suit does not match the given suit; an empty hand gives false.
	 */
	public boolean hasOffSuit(Suit suit) 
	{
		return anyMatch(new CardPredicate(){
			@Override
			public boolean test(Card item){ return !item.getSuit().matches(suit); }
		});
	}
	
	public boolean hasQueen() {
		return anyMatch(new CardPredicate(){
			@Override
			public boolean test(Card item){ return item.isQueen(); }
		});
	}
	
	public boolean hasSuit(Suit suit) {
		return anyMatch(new CardPredicate(){
			@Override
			public boolean test(Card item){ return item.getSuit().matches(suit); }
		});
	}
	
	public boolean hasTrump() {
		return anyMatch(new CardPredicate(){
			@Override
			public boolean test(Card item){ return item.isTrump(); }
		});	
	}
	
	public CardHand getHearts() {
		return filter(new CardPredicate(){
			@Override
			public boolean test(Card item){
				return item.isHearts();
			}});
	}
	
	public CardHand getNonFaceHearts() {
		return filter(new CardPredicate(){
			@Override
			public boolean test(Card item){
				return item.isHearts() && !item.isJack() && !item.isQueen() && !item.isKing();
			}});
	}
	
	/**
	 * Only cards marked played count.
	 */
	public boolean hasPlayed(Suit suit, Rank rank) {
		if(this.size() > 0) {
			for(Card t : this) {
				if(t.isPlayed() && t.getSuit().matches(suit) && t.getRank().equals(rank))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Compares suits with == here, while hasPlayed uses matches.
	 */
	public boolean hasPlayedSuit(Suit suit) {
		if(this.size() > 0) {
			for(Card t : this) {
				if(t.isPlayed() && t.getSuit() == suit)
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the first jack in list order, of any suit, or null when there is none.
	 */
	public Card findJack() 
	{
		for(Card t : this) {
			if(t.isJack())
				return t;
		}
		return null;
	}
	
	public Card findJackOfHearts() {
		for(Card c : this) {
			if(c.isJack() && c.isHearts())
				return c;
		}
		return null;
	}
	
	public Card findNonHeartJack() {
		for(Card c : this) {
			if(c.isJack() && c.isNotHearts())
				return c;
		}
		return null;
	}
	
	public Card findJackOf(Suit suit) {
		for(Card t : this) {
			if(t.isJackOf(suit))
				return t;
		}
		return null;
	}
	
	public CardHand getJacks() {
		CardHand ret = new CardHand();
		for(Card t : this) {
			if(t.isJack())
				ret.add(t);
		}
		return ret;
	}
	
	public Card findKing() 
	{
		for(Card t : this) {
			if(t.isKing())
				return t;
		}
		return null;
	}
	
	public Card findKingOfHearts() {
		for(Card t : this) {
			if(t.isKingOfHearts())
				return t;
		}
		return null;
	}
	
	public Card findNonHeartKing() 
	{
		for(Card t : this) {
			if(t.isKing() && t.isNotHearts())
				return t;
		}
		return null;
	}
	
	public CardHand getKings() {
		CardHand ret = new CardHand();
		for(Card t : this) {
			if(t.isKing())
				ret.add(t);
		}
		return ret;
	}
	
	/**
	 * Ignores suit and trump and compares only rank strength. A tie keeps the earlier card because
	 * the test is strict. Example: a ten (strength 3) and an ace (strength 7) give the ace. An
	 * empty hand gives null.
	 */
	public Card findHighest() {
		Card highest = null;
		for(Card t : this) {
			if(highest == null || t.getRank().getStrength() > highest.getRank().getStrength())
				highest = t;
		}
		return highest;
	}
	
	/**
	 * Mirrors findHighest: the weakest rank wins, the earlier card wins a tie, and an empty hand
	 * gives null.
	 */
	public Card findLowest() {
		Card lowest = null;
		for(Card t : this) {
			if(lowest == null || t.getRank().getStrength() < lowest.getRank().getStrength())
				lowest = t;
		}
		return lowest;
	}
	
	public Card findSeven() {
		for(Card t : this) {
			if(t.isSeven())
				return t;
		}
		return null;
	}
	
	public Card findNonHeartSeven() 
	{
		for(Card t : this) {
			if(t.isSeven() && t.isNotHearts())
				return t;
		}
		return null;
	}
	
	public Card findQueen() 
	{
		for(Card t : this) {
			if(t.isQueen())
				return t;
		}
		return null;
	}
	
	public Card findQueenOfHearts() {
		for(Card t : this) {
			if(t.isQueen() && t.isHearts())
				return t;
		}
		return null;
	}
	
	public Card findNonHeartQueen() {
		for(Card t : this) {
			if(t.isQueen() && t.isNotHearts())
				return t;
		}
		return null;
	}
	
	public Card findAceOfHearts() {
		for(Card t : this) {
			if(t.isAce() && t.isHearts())
				return t;
		}
		return null;
	}
	
	public Card findQueenOf(Suit suit) {
		for(Card t : this) {
			if(t.isQueenOf(suit))
				return t;
		}
		return null;
	}
	
	public Card findAceOf(Suit suit) {
		for(Card t : this) {
			if(t.isAceOf(suit))
				return t;
		}
		return null;
	}
	
	public CardHand getQueens() {
		return filter(new CardPredicate(){
			@Override
			public boolean test(Card item) {
				return item.isQueen();
			}});
	}
	
	/**
	 * Changes each Card object in place, so every hand holding the same cards sees the new flag.
	 */
	public void setAllPlayable(boolean playable) 
	{
		for(Card t : this) {
			t.setPlayable(playable);
		}
	}
	
	public Card findEight() {
		for(Card t : this) {
			if(t.isEight())
				return t;
		}
		return null;
	}
	
	public Card findNonHeartEight() 
	{
		for(Card t : this) {
			if(t.isEight() && t.isNotHearts())
				return t;
		}
		return null;
	}
	
	public void setAllPlayed(boolean played) 
	{
		for(Card t : this) {
			t.setPlayed(played);
		}
	}
	
	/**
	 * Keeps the cards of this hand that other does not contain, in this hand's order; contains
	 * relies on Card equality.
	 */
	public CardHand excluding(final CardHand other) {
		return filter(new CardPredicate(){
			@Override
			public boolean test(Card item) {
				return !other.contains(item);
			}});
	}
	
	public Card findNine() {
		for(Card t : this) {
			if(t.isNine())
				return t;
		}
		return null;
	}
	
	public Card findNonHeartNine() {
		for(Card t : this) {
			if(t.isNine() && t.isNotHearts())
				return t;
		}
		return null;
	}
	
	/**
	 * Copies cards 0 to 2 only when there are more than three cards; with three or fewer the
	 * result is empty.
	 */
	public CardHand getFirstThree() {
		CardHand ret = new CardHand();
		if(this.size() > 3) {
			for(int counter = 0; counter < 3; counter++) {
				ret.add(this.get(counter));
			}}
		return ret;
	}
	
	/**
	 * Eight passes, each swapping every position from the end down with the index MathUtils.random
	 * picks for it, 0 up to that position.
	 */
	public void shuffle() {
		for(int pass = 0; pass < 8; pass++){
			for(int i = this.size() - 1; i >= 0; i--){
				// MathUtils.random(i) returns a value from 0 to i inclusive, so a card may be
				// swapped with itself and stay where it is.
				int j = MathUtils.random(i);
				Card temp = this.get(j);
				// set returns the card previously at i, which then moves to j, completing the
				// swap.
				temp = this.set(i, temp);
				this.set(j, temp);
			}}
	}
	
	public CardHand getPlayable() {
		return filter(new CardPredicate() {
			@Override
			public boolean test(Card item) {
				return item.isPlayable();
			}});
	}
	
	/**
	 * Sorts in descending sort-key order, highest first. Collections.sort is stable, so cards with
	 * equal keys keep their relative order.
	 */
	public void sortByOrder() 
	{
		Collections.sort(this, new Comparator<Card>(){
			@Override
			public int compare(Card a, Card b) {
				if(a.getSortKey() > b.getSortKey()) 
					return -1;
				else if(a.getSortKey() < b.getSortKey()) {
					return 1;
				}
				else
					return 0;
			}});
	}
	
	/**
	 * Empty gives null and one card wins alone. Otherwise the highest trump card by sort key
	 * wins, and if there is none, the highest card of the first card's suit wins.
	 */
	public Card getWinningCard() {
		if(this.size() == 0)
			return null;
		else if(this.size() == 1)
			return this.get(0);
		else if(this.hasTrump())
			return this.findTopTrump();
		else
			return this.findTopOfLeadSuit();
	}
	
	public CardHand getOfSuit(final Suit suit) {
		return filter( new CardPredicate(){
			@Override
			public boolean test(Card item){
				return item.getSuit().matches(suit);
			}});
	}
	
	/**
	 * A trump p is beaten only by a higher card of its own suit. A non-trump p is also beaten
	 * by any trump card. A null p or an empty hand gives an empty result.
	 */
	public CardHand getHigherThan(Card p) {
		CardHand ret = new CardHand();
		if(p != null && this.size() > 0) {
			for(Card t : this) {
				if(p.isTrump()) {
					// Suits are compared with ==, so only a card whose suit is the same object as
					// p's suit can beat a trump.
					if(t.getSuit() == p.getSuit() && t.getSortKey() > p.getSortKey())
						ret.add(t);}
				else if(t.isTrump() || (t.getSuit() == p.getSuit() && t.getSortKey() > p.getSortKey()))
					ret.add(t);
			}}
		return ret;
	}
	
	/**
	 * Gives the percentage of this hand's cards in p's suit that p outranks by strength, using
	 * integer division. Example: p is a queen (5) and the same-suit cards are 7, 9, Q and K (0, 2,
	 * 5, 6), so 2 of 4 are beaten and the result is 50. One of three gives 33. No same-suit card
	 * gives 100 and an empty hand gives -1. p must not be null when the hand has cards.
	 */
	public int getRankPercent(Card p) {
		if(this.size() > 0) {
			int sameSuit = 0;
			int beaten = 0;
			for(Card t : this) {
				if(p.getSuit() == t.getSuit()) {
					sameSuit++;
					if(p.getRank().getStrength() > t.getRank().getStrength())
						beaten++;
				}}
			if(sameSuit == 0)
				return 100;
			else if(beaten == 0)
				return 0;
			else
				return (beaten * 100) / sameSuit;
		}
		return -1;
	}
	
	/**
	 * Copies indices 16 to 23, the clubs block in createDeck order. Any size other than 32 gives
	 * an empty hand.
	 */
	public CardHand getThirdQuarter() {
		CardHand ret = new CardHand();
		if(this.size() == 32) {
			for(int counter = 0; counter < 8; counter++) {
				ret.add(this.get(counter + 16));
			}}
		return ret;
	}
	
	public Card findTen() 
	{
		for(Card t : this) {
			if(t.isTen())
				return t;
		}
		return null;
	}
	
	/**
	 * Copies indices 8 to 15, the diamonds block in createDeck order. Any size other than 32 gives
	 * an empty hand.
	 */
	public CardHand getSecondQuarter() {
		CardHand ret = new CardHand();
		if(this.size() == 32) {
			for(int counter = 0; counter < 8; counter++) {
				ret.add(this.get(counter + 8));
			}}
		return ret;
	}
	
	public Card findNonHeartTen() {
		for(Card t : this) {
			if(t.isTen() && t.isNotHearts())
				return t;
		}
		return null;
	}
	
	/**
	 * The first card sets the lead suit. A later card replaces it only with a strictly higher sort
	 * key, so the lead card itself wins when nothing of its suit beats it.
	 */
	public Card findTopOfLeadSuit() 
	{
		if(this.isEmpty())
			return null;
		else if(this.size() == 1)
			return this.get(0);
		
		Card f = this.get(0);
		for(Card t : this) {
			if(t.getSuit().matches(f.getSuit()) && t.getSortKey() > f.getSortKey())
				f = t;
		}
		return f;
	}
	
	/**
	 * Returns null both for an empty hand and when no card matches the suit.
	 */
	public Card findTopOfSuit(final Suit suit) 
	{
		if(this.isEmpty())
			return null;
		Card f = null;
		for(Card t : this) {
			if(t.getSuit().matches(suit)) {
				if(f == null || t.getSortKey() > f.getSortKey()) {
					f = t;
				}
			}
		}
		return f;
	}
	
	/**
	 * Returns null when no card is trump. getWinningCard calls this only after hasTrump confirms
	 * that at least one trump exists.
	 */
	public Card findTopTrump() 
	{
		if(this.isEmpty())
			return null;
		Card f = null;
		for(Card t : this) {
			if(t.isTrump()) {
				if(f == null || t.getSortKey() > f.getSortKey()) {
					f = t;
				}
			}
		}
		return f;
	}
	
	public CardHand getUnplayed() {
		return filter(new CardPredicate() {
			@Override
			public boolean test(Card item){
				return !item.isPlayed();
			}});
	}
	
	/**
	 * Copies indices 24 to 31, the spades block in createDeck order. Any size other than 32 gives
	 * an empty hand.
	 */
	public CardHand getFourthQuarter() {
		CardHand ret = new CardHand();
		if(this.size() == 32) {
			for(int counter = 0; counter < 8; counter++) {
				ret.add(this.get(counter + 24));
			}}
		return ret;
	}
	
	/**
	 * p must not be null, because its suit and rank are read before any check.
	 */
	public Card findNextLower(Card p) 
	{
		return findNextLowerOf(p.getSuit(), p.getRank());
	}
	
	/**
	 * Returns the strongest card of suit that is still weaker than rank. For example, holding 7, 9
	 * and J with rank = QUEEN gives the jack.
	 */
	public Card findNextLowerOf(Suit suit, Rank rank) {
		if(this.size() == 0)
			return null;
		Card next = null;
		for(Card t : this) {
			// Only cards of the suit that are strictly weaker than rank are candidates, so a card
			// equal to rank is never returned. Null comes back when no card qualifies.
			if(t.getSuit().matches(suit) && t.getRank().getStrength() < rank.getStrength()) {
				if(next == null || t.getRank().getStrength() > next.getRank().getStrength())
					next = t;
			}}
		return next;
	}
	
	/**
	 * Adds up rank strengths, from ace 7 down to seven 0. Each suit sums to 28, so a full 32-card
	 * deck totals 112.
	 */
	public int getTotalStrength() {
		int total = 0;
		if(this.size() > 0) {
			for(Card t : this) {
				total+= t.getRank().getStrength();
			}}
		return total;
	}
	
	/**
	 * Joins long names with bare commas and no spaces; an empty hand gives an empty string.
	 */
	public String toLabelString() 
	{
		StringBuilder sb = new StringBuilder();
		for(Card cur : this) {
			if(sb.length() > 0)
				sb.append(",");
			sb.append(cur.getLongName());
		}
		return sb.toString();
	}
	
	/**
	 * Copies indices 0 to 7, the hearts block in createDeck order. Any size other than 32 gives an
	 * empty hand.
	 */
	public CardHand getFirstQuarter() 
	{
		CardHand ret = new CardHand();
		if(this.size() == 32) {
			for(int counter = 0; counter < 8; counter++) {
				ret.add(this.get(counter));
			}
		}
		return ret;
	}
	
	/**
	 * Unlike getHigherThan, this has no trump case: it keeps only cards of p's suit, compared with
	 * ==, that have a lower sort key.
	 */
	public CardHand getLowerThan(Card p) {
		CardHand ret = new CardHand();
		if(p != null && this.size() > 0) {
			for(Card t : this) {
				if(t.getSuit() == p.getSuit() && t.getSortKey() < p.getSortKey())
					ret.add(t);
			}}
		return ret;
	}
	
	/**
	 * Supplies the test that anyMatch and filter apply to each card; the methods above pass it as
	 * anonymous classes.
	 */
	static public interface CardPredicate 
	{
		public boolean test(Card item);
	}
}
