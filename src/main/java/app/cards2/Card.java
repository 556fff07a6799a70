/*
 * Represents one playing card as a fixed rank plus a SuitState, and answers rank, suit and trump
 * questions by asking those two objects on each call. Trump status and the suit's sort score are
 * never copied into the card, so they follow whatever SuitState reports when asked. The playable
 * and played flags are the only state the card owns, and callers change them through the setters.
 */
package app.cards2;

/**
 * Игральная карта
 */
public class Card {

    /**
     * Suit and rank never change; only playable and played do.
     */
    private final SuitState suitInfo;
    private final Rank rank;

    /**
     * playable starts false by field default.
     */
    private boolean playable;
    private boolean played;

    public Card(SuitState suitState, Rank rank) {
        this.suitInfo = suitState;
        this.rank = rank;
        // played is assigned explicitly, while playable keeps its field default, so both flags
        // start false.
        this.played = false;
    }

    public boolean isPlayable() {
        return playable;
    }

    public String getShortName() {
        // Joins the rank label and the suit label with an underscore, rank first.
        return String.format("%s_%s", rank.getLabel(), suitInfo.getSuit().getLabel());
    }

    public Rank getRank() {
        return rank;
    }

    public int getSortKey() {
        // Orders cards by suit score first and rank strength second; for example, score 2 with
        // strength 14 gives 214. Suit groups stay apart only while every strength is below 100.
        return suitInfo.getScore() * 100 + rank.getStrength();
    }

    public Suit getSuit() {
        return suitInfo.getSuit();
    }

    public String getLongName() {
        // Joins the rank symbol and the suit symbol with no separator.
        return String.format("%s%s", rank.getSymbol(), suitInfo.getSuit().getSymbol());
    }

    public boolean isAce() {
        return rank == Rank.ACE;
    }

    public boolean isAceOf(Suit suit) {
        return rank == Rank.ACE && suitInfo.getSuit() == suit;
    }

    public boolean isEight() {
        return rank == Rank.EIGHT;
    }

    public boolean isHearts() {
        return suitInfo.getSuit() == Suit.HEARTS;
    }

    public boolean isJack() {
        return rank == Rank.JACK;
    }

    public boolean isJackOf(Suit suit) {
        return rank == Rank.JACK && suitInfo.getSuit() == suit;
    }

    public boolean isKing() {
        return rank == Rank.KING;
    }

    public boolean isKingOfHearts() {
        return rank == Rank.KING && suitInfo.getSuit() == Suit.HEARTS;
    }

    public boolean isNine() {
        return rank == Rank.NINE;
    }

    public boolean isNotHearts() {
        return suitInfo.getSuit() != Suit.HEARTS;
    }

    public boolean isPlayed() {
        return played;
    }

    public boolean isQueen() {
        return rank == Rank.QUEEN;
    }

    public boolean isQueenOf(Suit suit) {
        return rank == Rank.QUEEN && suitInfo.getSuit() == suit;
    }

    public boolean isSeven() {
        return rank == Rank.SEVEN;
    }

    public boolean isTen() {
        return rank == Rank.TEN;
    }

    public boolean isTrump() {
        // Delegates to SuitState, so the answer can change after the card is created without any
        // call on the card.
        return suitInfo.isTrump();
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }
}
