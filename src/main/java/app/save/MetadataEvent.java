/*
 * Decodes one JSON message into a one-byte mark mask and four seat profiles. load passes the
 * handler and the raw bytes to SaveObject.parse for this class. read walks the top-level members
 * once and fills the mask and the four PageInfo objects in place.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * MSG_PARTY_USERS 83: the per-seat mark mask "a" and the seats bottom, left, top and right "b" to
 * "e", as the receiver sees them.
 */
public class MetadataEvent extends SaveObject {

    /**
     * Stays 0 until an integer "a" arrives; asByte keeps only the low eight bits, so 257 reads as
     * 1.
     */
    private byte marks;
    /**
     * The four seat objects are created once and filled in place, so each getter returns the same
     * instance across reads, and a seat missing from a message keeps its earlier content.
     */
    private final PageInfo bottomSeat = new PageInfo();
    private final PageInfo leftSeat = new PageInfo();
    private final PageInfo topSeat = new PageInfo();
    private final PageInfo rightSeat = new PageInfo();

    public static MetadataEvent load(Json json, byte[] data) {
        return SaveObject.parse(MetadataEvent.class, json, data);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        // A null handler or tree leaves every field unchanged instead of throwing.
        if(json == null || jsonData == null) {
            return;
        }
        // Members are matched by name and JSON type; an unknown name or a wrong type is skipped,
        // and a repeated name is read again over the same target, so the later member wins.
        for (JsonValue entry = jsonData.child; entry != null; entry = entry.next) {
            if(entry.name().equals("a") && entry.isLong()) {
                this.marks = entry.asByte();
            }
            if(entry.name().equals("b") && entry.isObject()) {
                this.bottomSeat.read(json, entry);
            }
            if(entry.name().equals("c") && entry.isObject()) {
                this.leftSeat.read(json, entry);
            }
            if(entry.name().equals("d") && entry.isObject()) {
                this.topSeat.read(json, entry);
            }
            if(entry.name().equals("e") && entry.isObject()) {
                this.rightSeat.read(json, entry);
            }
        }
    }

    public byte getMarks() {
        return this.marks;
    }

    public PageInfo getBottomSeat() {
        return this.bottomSeat;
    }

    public PageInfo getLeftSeat() {
        return this.leftSeat;
    }

    public PageInfo getTopSeat() {
        return this.topSeat;
    }

    public PageInfo getRightSeat() {
        return this.rightSeat;
    }
}
