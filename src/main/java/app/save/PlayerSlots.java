package app.save;

import game.cards.PlayerId;

public abstract class PlayerSlots extends SaveObject {

    public abstract PageInfo getPlayer0();

    public abstract PageInfo getPlayer1();

    public abstract PageInfo getPlayer2();

    public abstract PageInfo getPlayer3();

    /**
     * Checks slots 0 to 3 in order and returns the first whose userId equals targetId, skipping
     * null slots. A null result means no match, and a targetId of 0 can match an empty slot.
     */
    public PlayerId findPlayer(int targetId) {
        if (getPlayer0() != null && getPlayer0().getUserId() == targetId) {
            return PlayerId.PLAYER_0;
        }
        if (getPlayer1() != null && getPlayer1().getUserId() == targetId) {
            return PlayerId.PLAYER_1;
        }
        if (getPlayer2() != null && getPlayer2().getUserId() == targetId) {
            return PlayerId.PLAYER_2;
        }
        if (getPlayer3() != null && getPlayer3().getUserId() == targetId) {
            return PlayerId.PLAYER_3;
        }
        return null;
    }

    /**
     * A null player throws NullPointerException from the switch.
     */
    public PageInfo getSlot(PlayerId player) {
        switch (player) {
        case PLAYER_0: {
            return getPlayer0();
        }
        case PLAYER_1: {
            return getPlayer1();
        }
        case PLAYER_2: {
            return getPlayer2();
        }
        case PLAYER_3: {
            return getPlayer3();
        }
        }
        return null;
    }

}
