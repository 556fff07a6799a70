/*
 * Holds a list of cards with helpers that find cards by index and compare cards by rank and suit
 * rather than by object identity. markPlayable and removeEquivalent go through isSameCard, so a
 * card from another deck counts as present when its rank and suit match.
 */
package game.cards;

import app.cards2.Rank;
import app.cards2.Suit;

import java.util.ArrayList;
import java.util.List;

public class Deck extends ArrayList<Card> {

    /**
     * Builds 32 cards, ace and seven through king in each of four suits, with indexes in suit
     * blocks of eight. For example, index 13 is 8 plus 5, the jack of diamonds.
     */
    public static Deck createFullDeck() {
        Deck deck = new Deck();
        deck.add(new Card(0, Rank.ACE, Suit.HEARTS));
        deck.add(new Card(1, Rank.SEVEN, Suit.HEARTS));
        deck.add(new Card(2, Rank.EIGHT, Suit.HEARTS));
        deck.add(new Card(3, Rank.NINE, Suit.HEARTS));
        deck.add(new Card(4, Rank.TEN, Suit.HEARTS));
        deck.add(new Card(5, Rank.JACK, Suit.HEARTS));
        deck.add(new Card(6, Rank.QUEEN, Suit.HEARTS));
        deck.add(new Card(7, Rank.KING, Suit.HEARTS));

        deck.add(new Card(8, Rank.ACE, Suit.DIAMONDS));
        deck.add(new Card(9, Rank.SEVEN, Suit.DIAMONDS));
        deck.add(new Card(10, Rank.EIGHT, Suit.DIAMONDS));
        deck.add(new Card(11, Rank.NINE, Suit.DIAMONDS));
        deck.add(new Card(12, Rank.TEN, Suit.DIAMONDS));
        deck.add(new Card(13, Rank.JACK, Suit.DIAMONDS));
        deck.add(new Card(14, Rank.QUEEN, Suit.DIAMONDS));
        deck.add(new Card(15, Rank.KING, Suit.DIAMONDS));

        deck.add(new Card(16, Rank.ACE, Suit.CLUBS));
        deck.add(new Card(17, Rank.SEVEN, Suit.CLUBS));
        deck.add(new Card(18, Rank.EIGHT, Suit.CLUBS));
        deck.add(new Card(19, Rank.NINE, Suit.CLUBS));
        deck.add(new Card(20, Rank.TEN, Suit.CLUBS));
        deck.add(new Card(21, Rank.JACK, Suit.CLUBS));
        deck.add(new Card(22, Rank.QUEEN, Suit.CLUBS));
        deck.add(new Card(23, Rank.KING, Suit.CLUBS));

        deck.add(new Card(24, Rank.ACE, Suit.SPADES));
        deck.add(new Card(25, Rank.SEVEN, Suit.SPADES));
        deck.add(new Card(26, Rank.EIGHT, Suit.SPADES));
        deck.add(new Card(27, Rank.NINE, Suit.SPADES));
        deck.add(new Card(28, Rank.TEN, Suit.SPADES));
        deck.add(new Card(29, Rank.JACK, Suit.SPADES));
        deck.add(new Card(30, Rank.QUEEN, Suit.SPADES));
        deck.add(new Card(31, Rank.KING, Suit.SPADES));
        return deck;
    }

    /**
     * Stops at the first match. An empty deck gives false.
     */
    private boolean anyMatch(CardMatcher matcher) {
        for (int i = 0, size = size(); i < size; i++) {
            if (matcher.matches(get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans linearly and returns the first card with this index, or null if none has it.
     */
    public Card findById(int id) {
        Card result = null;
        for (int i = 0, size = size(); i < size; i++) {
            Card card = get(i);
            if(card.getIndex() == id){
                result = card;
                break;
            }
        }
        return result;
    }

    /**
     * A null or empty list gives an empty deck. Unknown ids are skipped and repeated ids add the
     * card again. The result holds the same Card objects, so playable changes show in both decks.
     */
    public Deck findByIds(List<Integer> ids) {
        Deck result = new Deck();
        if(ids != null && ids.size() > 0){
            for(Integer id : ids){
                Card card = findById(id);
                if(card != null){
                    result.add(card);
                }
            }
        }
        return result;
    }

    /**
     * A null card throws NullPointerException once the deck holds a card, because isSameCard reads
     * its rank.
     */
    public boolean containsEquivalent(final Card card) {
        return anyMatch(candidate -> candidate.isSameCard(card));
    }

    /**
     * The scan has no break, so the last equivalent card is the target. remove(Object) goes by
     * equals, which Card does not override, so that exact object is removed. At most one card is
     * removed per call, and no match leaves the deck unchanged.
     */
    public void removeEquivalent(Card card) {
        Card targetCard = null;
        for (int i = 0, size = size(); i < size; i++) {
            Card current = get(i);
            if(current.isSameCard(card)){
                targetCard = current;
            }
        }
        if(targetCard != null){
            remove(targetCard);
        }
    }

    public void clearPlayable() {
        for (int i = 0, size = size(); i < size; i++) {
            Card card = get(i);
            card.setPlayable(false);
        }
    }

    /**
     * Sets each card's playable flag to whether the source holds a card of the same rank and suit.
     * This scans the source once per card.
     */
    public void markPlayable(Deck sourceDeck) {
        for (int i = 0, size = size(); i < size; i++) {
            Card destinationCard = get(i);
            boolean playable = sourceDeck.containsEquivalent(destinationCard);
            destinationCard.setPlayable(playable);
        }
    }

    /**
     * Has a single method, so anyMatch can take a lambda.
     */
    public interface CardMatcher {
        boolean matches(Card card);
    }
}
