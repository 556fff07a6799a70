package game.cards;

import app.cards2.Effect;
import app.cards2.Suit;

public class BribeTracker extends Component {
    private BribeListener listener;
    private Effect bribeState;
    private Suit suit;

    /**
     * Starts as declined with clubs, so notifyListener before any bribe reports onBribeDeclined.
     */
    public BribeTracker() {
        setDefaults();
    }

    @Override
    public void notifyListener() {
        if(listener != null){
            if(bribeState.isPraise()){
                listener.onSuitSelected(suit);
            } else {
                listener.onBribeDeclined();
            }
        }
    }

    /**
     * A null state or suit is ignored: nothing changes and no event is sent. The suit is stored
     * even when the bribe is declined.
     */
    public void setBribe(Effect state, Suit suit) {
        if (state != null && suit != null) {
            bribeState = state;
            this.suit = suit;
            if(listener != null){
                if(bribeState.isPraise()){
                    listener.onSuitSelected(this.suit);
                } else {
                    listener.onBribeDeclined();
                }
            }
        }
    }

    public void reset() {
        setDefaults();
    }

    public void setDefaults() {
        bribeState = Effect.DO_NOT_TAKE_BRIBE;
        suit = Suit.CLUBS;
    }

    public void setListener(BribeListener listener) {
        this.listener = listener;
    }

    /**
     * Behaves exactly like setBribe.
     */
    public void updateBribe(Effect state, Suit suit) {
        if (state != null && suit != null) {
            bribeState = state;
            this.suit = suit;
            if(listener != null){
                if(bribeState.isPraise()){
                    listener.onSuitSelected(this.suit);
                } else {
                    listener.onBribeDeclined();
                }
            }
        }
    }

    public interface BribeListener {

        void onSuitSelected(Suit suit);

        void onBribeDeclined();
    }
}
