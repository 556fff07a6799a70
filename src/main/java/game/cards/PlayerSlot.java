/*
 * Holds one seat's player, profile and active flag and reports name and active changes to a
 * StateListener. The player id picks which bit of a byte marks the slot active, so setPlayer must
 * come before applyBits.
 */
package game.cards;

import app.save.PageInfo;

public class PlayerSlot extends Component {

    protected final Seat seat;
    protected final PageInfo profile;
    protected PlayerId player;
    protected boolean active;
    private StateListener listener;

    /**
     * The profile object is created once; setProfile changes its contents instead of replacing it.
     */
    public PlayerSlot(Seat seat) {
        super();
        this.seat = seat;
        profile = new PageInfo();
    }

    // Checks the bit that belongs to this slot's player
    private boolean isBitSet(byte bits) {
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
     * Replays both name and active flag, for example after a listener is attached.
     */
    public void notifyListener() {
        if(listener != null) {
            listener.onNameChanged(seat, profile.getName());
            listener.onActiveChanged(seat, active);
        }
    }

    public Seat getSeat() {
        return seat;
    }

    public PlayerId getPlayer() {
        return player;
    }

    public PageInfo getProfile() {
        return profile;
    }

    /**
     * Both this and getName read the shared profile, so they follow each setProfile.
     */
    public int getUserId() {
        return profile.getUserId();
    }

    public String getName() {
        return profile.getName();
    }

    /**
     * Clears profile and active flag without an event and keeps the player id.
     */
    protected void reset() {
        profile.reset();
        active = false;
    }

    /**
     * The event is sent even when the flag did not change.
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

    /**
     * Copies into the existing profile, so references from getProfile stay current.
     */
    public void setProfile(PageInfo pageInfo) {
        profile.copyFrom(pageInfo);
        if(listener != null){
            listener.onNameChanged(seat, profile.getName());
        }
    }

    public interface StateListener {
        void onNameChanged(Seat seat, String text);
        void onActiveChanged(Seat seat, boolean active);
    }
}
