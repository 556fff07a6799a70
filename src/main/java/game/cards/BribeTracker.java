package game.cards;

import app.cards2.Effect;
import app.cards2.Suit;

public class BribeTracker extends Component {
    private BribeListener listener;
    private Effect effect;
    private Suit suit;

    /**
     * Starts with no trump and clubs, so notifyListener before any deal reports onNoTrump.
     */
    public BribeTracker() {
        setDefaults();
    }

    @Override
    public void notifyListener() {
        if(listener != null){
            if(effect.isPraise()){
                listener.onTrumpChosen(suit);
            } else {
                listener.onNoTrump();
            }
        }
    }

    /**
     * A null effect or suit is ignored: nothing changes and no event is sent. The suit is stored
     * even when the deal has no trump.
     */
    public void setDeal(Effect effect, Suit suit) {
        if (effect != null && suit != null) {
            this.effect = effect;
            this.suit = suit;
            if(listener != null){
                if(effect.isPraise()){
                    listener.onTrumpChosen(this.suit);
                } else {
                    listener.onNoTrump();
                }
            }
        }
    }

    public void reset() {
        setDefaults();
    }

    public void setDefaults() {
        effect = Effect.DO_NOT_TAKE_BRIBE;
        suit = Suit.CLUBS;
    }

    public void setListener(BribeListener listener) {
        this.listener = listener;
    }

    /**
     * Behaves exactly like setDeal.
     */
    public void updateDeal(Effect effect, Suit suit) {
        if (effect != null && suit != null) {
            this.effect = effect;
            this.suit = suit;
            if(listener != null){
                if(effect.isPraise()){
                    listener.onTrumpChosen(this.suit);
                } else {
                    listener.onNoTrump();
                }
            }
        }
    }

    public interface BribeListener {

        void onTrumpChosen(Suit suit);

        void onNoTrump();
    }
}
