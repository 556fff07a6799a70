package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * MSG_PARTY_USERS 83: the per-seat mark mask "a" and the seats bottom, left, top and right "b" to
 * "e", as the receiver sees them.
 */
public class MetadataEvent extends SaveObject {

    private byte leader;
    private final PageInfo itemA = new PageInfo();
    private final PageInfo itemB = new PageInfo();
    private final PageInfo itemC = new PageInfo();
    private final PageInfo itemD = new PageInfo();

    public static MetadataEvent load(Json json, byte[] data) {
        return SaveObject.parse(MetadataEvent.class, json, data);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        if(json == null || jsonData == null) {
            return;
        }
        for (JsonValue entry = jsonData.child; entry != null; entry = entry.next) {
            if(entry.name().equals("a") && entry.isLong()) {
                this.leader = entry.asByte();
            }
            if(entry.name().equals("b") && entry.isObject()) {
                this.itemA.read(json, entry);
            }
            if(entry.name().equals("c") && entry.isObject()) {
                this.itemB.read(json, entry);
            }
            if(entry.name().equals("d") && entry.isObject()) {
                this.itemC.read(json, entry);
            }
            if(entry.name().equals("e") && entry.isObject()) {
                this.itemD.read(json, entry);
            }
        }
    }

    public byte getLeader() {
        return this.leader;
    }

    public PageInfo getItemA() {
        return this.itemA;
    }

    public PageInfo getItemB() {
        return this.itemB;
    }

    public PageInfo getItemC() {
        return this.itemC;
    }

    public PageInfo getItemD() {
        return this.itemD;
    }
}
