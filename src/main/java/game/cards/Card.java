package game.cards;

import app.cards2.Rank;
import app.cards2.Suit;

/**
 * Index, rank and suit are fixed at construction; only the playable flag changes afterwards.
 */
public class Card {
    private final Rank rank;
    private final Suit suit;
    private final int index;
    private boolean playable; // Track if the card is playable

    // Constructor
    public Card(int index, Rank rank, Suit suit) {
        this.index = index;
        this.rank = rank;
        this.suit = suit;
    }

    // Getters
    public Rank getRank() {
        return rank;
    }

    public Suit getSuit() {
        return suit;
    }

    // Get the key name for the card: rank label and suit label joined by "_"
    public String getKey() {
        return String.format("%s_%s", rank.getLabel(), suit.getLabel());
    }

    // Get the index for the card
    public int getIndex() {
        return index;
    }

    // Get the label for the card: rank symbol followed by suit symbol
    public String getLabel() {
        return String.format("%s%s", rank.getSymbol(), suit.getSymbol());
    }

    /**
     * Cards match on rank and suit alone; index and the playable flag are ignored. A null other throws
     * NullPointerException.
     */
    public boolean isSameCard(Card other) {
        return getRank() == other.getRank() && getSuit() == other.getSuit();
    }

    // Getter and setter for the playable flag
    public boolean isPlayable() {
        return playable;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }
}
