package game.cards;

import app.save.PageInfo;

public class PlayerSlot extends Component {

    protected final Seat seat;
    protected final PageInfo state;
    protected PlayerId player;
    protected boolean active;
    private StateListener listener;

    /**
     * The state object is created once; setState changes its contents instead of replacing it.
     */
    public PlayerSlot(Seat seat) {
        super();
        this.seat = seat;
        state = new PageInfo();
    }

    // Checks the bit that belongs to this slot's player
    private boolean isBitSet(byte bits) {
        // PLAYER_n reads bit n, so PLAYER_2 tests mask 4. A null player throws
        // NullPointerException.
        switch (player) {
            case PLAYER_0:
                return (bits & 1) == 1;
            case PLAYER_1:
                return (bits & 2) == 2;
            case PLAYER_2:
                return (bits & 4) == 4;
            case PLAYER_3:
                return (bits & 8) == 8;
        }
        return false;
    }

    /**
     * Replays both state text and active flag, for example after a listener is attached.
     */
    public void notifyListener() {
        if(listener != null) {
            listener.onStateTextChanged(seat, state.getName());
            listener.onActiveChanged(seat, active);
        }
    }

    public Seat getSeat() {
        return seat;
    }

    public PlayerId getPlayer() {
        return player;
    }

    public PageInfo getState() {
        return state;
    }

    public int getStateCode() {
        return state.getUserId();
    }

    public String getStateText() {
        return state.getName();
    }

    protected void reset() {
        state.reset();
        active = false;
    }

    /**
     * For example, bits 0b0101 make slots for PLAYER_0 and PLAYER_2 active. Only onActiveChanged
     * is sent.
     */
    public void applyBits(byte bitField) {
        active = isBitSet(bitField);
        if(listener != null){
            listener.onActiveChanged(seat, active);
        }
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public void setPlayer(PlayerId playerId) {
        player = playerId;
    }

    public void setState(PageInfo pageInfo) {
        state.copyFrom(pageInfo);
        if(listener != null){
            listener.onStateTextChanged(seat, state.getName());
        }
    }

    public interface StateListener {
        void onStateTextChanged(Seat seat, String text);
        void onActiveChanged(Seat seat, boolean active);
    }
}
