/*
 * Tracks the cards of the current trick and which seat played each, plus the seat-to-card layout
 * of the last completed trick, and forwards changes to one optional listener. playCard fills
 * playedCards and seatByCard. completeTrick turns them into cardsBySeat, reports that layout, then
 * empties the trick before announcing the winner. restoreState and setCardsBySeat load state
 * silently, and notifyListener replays it.
 */
package game.cards;

import java.util.HashMap;
import java.util.Map;

public class PlayTracker extends Component {

    private final Deck playedCards = new Deck();
    /**
     * Card does not override equals or hashCode, so keys match by object identity: two
     * equal-looking cards are separate keys.
     */
    private final Map<Card, Seat> seatByCard = new HashMap<>();
    private final Map<Seat, Card> cardsBySeat = new HashMap<>();
    private PlayListener listener;

    @Override
    public void notifyListener() {
        if(listener != null){
            listener.onStateRestored(playedCards, seatByCard);
            listener.onCardsBySeatChanged(cardsBySeat);
        }
    }

    public void playCard(Seat seat, Card card, Runnable callback) {
        playedCards.add(card);
        seatByCard.put(card, seat);
        if (listener != null) {
            listener.onCardPlayed(seat, card, callback);
        }
    }

    /**
     * If one seat played twice, its later card wins. The layout is reported before the trick is
     * cleared, and onTrickCompleted comes after the clear, so that listener sees an empty trick.
     * Callbacks are passed to the listener, never run here.
     */
    public void completeTrick(Seat winnerSeat, Runnable callback) {
        cardsBySeat.clear();
        for (Card card : playedCards) {
            if (seatByCard.containsKey(card)) {
                Seat currentSeat = seatByCard.get(card);
                cardsBySeat.put(currentSeat, card);
            }
        }
        if(listener != null){
            listener.onCardsBySeatChanged(cardsBySeat);
        }
        playedCards.clear();
        seatByCard.clear();
        if (listener != null) {
            listener.onTrickCompleted(winnerSeat, callback);
        }
    }

    public void clearTrick() {
        playedCards.clear();
        cardsBySeat.clear();
        seatByCard.clear();
        if(listener != null){
            listener.onCardsBySeatChanged(cardsBySeat);
        }
    }

    /**
     * Same clearing as clearTrick but without an event, as is clearAllLocal.
     */
    public void clearLocal() {
        playedCards.clear();
        cardsBySeat.clear();
        seatByCard.clear();
    }

    public void clearAllLocal(){
        playedCards.clear();
        cardsBySeat.clear();
        seatByCard.clear();
    }

    public void setCardsBySeat(Map<Seat, Card> value) {
        cardsBySeat.clear();
        cardsBySeat.putAll(value);
    }

    /**
     * Copies into this tracker's own collections without an event. Call notifyListener to show the
     * restored state.
     */
    public void restoreState(Deck playedCards, Map<Card, Seat> seatByCard) {
        this.playedCards.clear();
        this.playedCards.addAll(playedCards);
        this.seatByCard.clear();
        this.seatByCard.putAll(seatByCard);
    }

    public void setListener(PlayListener listener){
        this.listener = listener;
    }

    public interface PlayListener {

        void onTrickCompleted(Seat winnerSeat, Runnable callback);

        void onCardPlayed(Seat seat, Card card, Runnable callback);

        void onStateRestored(Deck playedCards, Map<Card, Seat> seatByCard);

        void onCardsBySeatChanged(Map<Seat, Card> cardsBySeat);
    }
}
