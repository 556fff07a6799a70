/*
 * Decodes the party-list message into a return code and a TrickList of PartySlot entries. Each
 * entry comes from an object item of array "b", is built fresh and is filled by its own read.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import game.cards.TrickList;

/**
 * MSG_PARTY_LIST 80: the code of a running game the user can return to under "a" (0 for none) and
 * the open parties under "b".
 */
public class PlaybackInfoEvent extends SaveObject {

    private int returnCode;
    /**
     * Created once and reused, so callers holding the list see the contents of the latest read.
     */
    private final TrickList list = new TrickList();

    public static PlaybackInfoEvent load(Json json, byte[] data) {
        return SaveObject.parse(PlaybackInfoEvent.class, json, data);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        if(json == null || jsonData == null) {
            return;
        }
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            if(child.name().equals("a") && child.isLong()) {
                this.returnCode = child.asInt();
            }
            if(child.name().equals("b") && child.isArray()) {
                // Clearing first makes a second "b" array replace the entries instead of appending
                // to them. Items that are not objects are dropped, so the list can be shorter than
                // the array.
                this.list.clear();
                for (JsonValue item = child.child; item != null; item = item.next) {
                    if(item.isObject()) {
                        PartySlot slot = new PartySlot();
                        slot.read(json, item);
                        this.list.add(slot);
                    }
                }
            }
        }
    }

    public int getReturnCode() {
        return this.returnCode;
    }

    public TrickList getList() {
        return this.list;
    }
}
