package game.cards;

/**
 * Base of the online table's model parts: each replays its state to its listener on demand.
 */
public abstract class Component {

    public abstract void notifyListener();
}
