package game.cards;

import com.badlogic.gdx.Gdx;

public class HandSlot extends PlayerSlot {

    private final Deck hand = new Deck();
    private boolean restored;
    private boolean userTurn;
    private HandListener handListener;

    public HandSlot() {
        super(Seat.USER);
    }

    @Override
    public void notifyListener() {
        super.notifyListener();
        if(handListener != null){
            handListener.onHandUpdated(hand);
            if(userTurn){
                handListener.onUserTurn();
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        userTurn = false;
        restored = false;
        hand.clear();
    }

    public Deck getHand() {
        return hand;
    }

    public boolean isUserTurn() {
        return userTurn;
    }

    /**
     * Always false while it is not the user's turn, whatever the card's flag says.
     */
    public boolean isCardPlayable(int cardId) {
        boolean playable = false;
        if(userTurn){
            Card c = hand.findById(cardId);
            if(c != null && c.isPlayable()){
                playable = true;
            }
        }
        return playable;
    }

    public boolean isRestored(){
        return restored;
    }

    public void clearHand() {
        hand.clear();
    }

    /**
     * Marks the hand as restored. Only this path sends onHandSorted.
     */
    public void restoreHand(Deck cards) {
        restored = true;
        hand.clear();
        // addAll shares the caller's Card objects, so the clearPlayable below also clears their
        // playable flags.
        hand.addAll(cards);
        hand.clearPlayable();
        if(handListener != null){
            handListener.onHandUpdated(hand);
            handListener.onHandSorted();
        }
    }

    /**
     * Starts the user's turn and makes playable each card whose rank and suit appear in the source.
     */
    public void setPlayableCards(Deck source) {
        userTurn = true;
        hand.markPlayable(source);
        if(handListener != null){
            handListener.onUserTurn();
        }
    }

    /**
     * Ends the user's turn, drops the matching card and clears all playable flags.
     */
    public void removeCard(Card card) {
        userTurn = false;
        hand.removeEquivalent(card);
        hand.clearPlayable();
        if(handListener != null){
            handListener.onCardRemoved(card);
        }
    }

    public void updateHand(Deck cards) {
        // A null cards argument throws here, before the hand changes.
        Gdx.app.log("U_M", "setCards = " + cards.size());
        restored = false;
        hand.clear();
        hand.addAll(cards);
        hand.clearPlayable();
        if(handListener != null){
            handListener.onHandUpdated(hand);
        }
    }

    /**
     * Registers the listener for both state and hand events. Calling setListener alone would
     * deliver no hand events.
     */
    public void bindListener(HandListener listener){
        super.setListener(listener);
        handListener = listener;
    }

    public interface HandListener extends StateListener {
        void onHandSorted();
        void onCardRemoved(Card card);
        void onUserTurn();
        void onHandUpdated(Deck hand);
    }
}
