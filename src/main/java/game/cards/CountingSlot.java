/*
 * Adds a per-seat counter to a player slot and reports counter changes to a listener that also
 * receives the base slot's name and active events.
 */
package game.cards;

public class CountingSlot extends PlayerSlot {

    private int count;
    private CounterListener counterListener;

    public CountingSlot(Seat seat) {
        super(seat);
    }

    /**
     * Replays the base name and active events first, then the current count.
     */
    @Override
    public void notifyListener() {
        super.notifyListener();
        if(counterListener != null){
            counterListener.onCountChanged(getSeat(), count);
        }
    }

    @Override
    public void reset() {
        // The count is zeroed here without sending an event.
        super.reset();
        count = 0;
    }

    @Override
    public void setPlayer(PlayerId playerId) {
        super.setPlayer(playerId);
    }

    public int getCount() {
        return count;
    }

    /**
     * There is no lower bound, so the count can go negative. The event carries only the seat, not
     * the new count.
     */
    public void decrement() {
        count--;
        if(counterListener != null){
            counterListener.onCountDecreased(getSeat());
        }
    }

    /**
     * Unlike setCount, this sends no event.
     */
    public void resetCount() {
        count = 0;
    }

    public void setCount(int count) {
        this.count = count;
        if(counterListener != null){
            counterListener.onCountChanged(getSeat(), count);
        }
    }

    /**
     * One object is registered as both the base listener and the counter listener, so a single
     * bind covers all four events.
     */
    public void bindListener(CounterListener listener) {
        super.setListener(listener);
        counterListener = listener;
    }

    public interface CounterListener extends StateListener {
        void onCountDecreased(Seat seat);
        void onCountChanged(Seat seat, int count);
    }
}
