/*
 * Parses the join message's JSON into the room's fields and keeps them for the room screens
 * through getters. read walks the object's children once and takes each known key only when its
 * value has the expected type; unknown keys, wrong types and missing keys leave a field as it was.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * MSG_PARTY_JOIN 82, the room as the receiver sees it (GameState's keys "a" to "j"): party code
 * "a", receiver is the host "b", hidden "c", bots forbidden "d", the seats bottom (the receiver),
 * left, top and right "e" to "h", rules bits "i" and the per-seat mark mask (1, 2, 4, 8) "j".
 */
public class JoinRequest extends SaveObject {

    private int code;
    private boolean host;
    private boolean hidden;
    private boolean botsForbidden;
    /**
     * The four seats are final objects filled in place by their own read, so a later read writes
     * into the same objects the getters already returned.
     */
    private final PageInfo bottomSeat = new PageInfo();
    private final PageInfo leftSeat = new PageInfo();
    private final PageInfo topSeat = new PageInfo();
    private final PageInfo rightSeat = new PageInfo();
    private byte rules;
    private byte marks;

    public static JoinRequest load(Json json, byte[] data) {
        return SaveObject.parse(JoinRequest.class, json, data);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        // A null Json or value leaves every field as it stands: 0 and false on a new object, seats
        // as constructed.
        if(json == null || jsonData == null) {
            return;
        }
        for (JsonValue entry = jsonData.child; entry != null; entry = entry.next) {
            // Numbers are matched with isLong, so a code sent as a floating-point value would be
            // skipped.
            if(entry.name().equals("a") && entry.isLong()) {
                this.code = entry.asInt();
            }
            if(entry.name().equals("b") && entry.isBoolean()) {
                this.host = entry.asBoolean();
            }
            if(entry.name().equals("c") && entry.isBoolean()) {
                this.hidden = entry.asBoolean();
            }
            if(entry.name().equals("d") && entry.isBoolean()) {
                this.botsForbidden = entry.asBoolean();
            }
            if(entry.name().equals("e") && entry.isObject()) {
                this.bottomSeat.read(json, entry);
            }
            if(entry.name().equals("f") && entry.isObject()) {
                this.leftSeat.read(json, entry);
            }
            if(entry.name().equals("g") && entry.isObject()) {
                this.topSeat.read(json, entry);
            }
            if(entry.name().equals("h") && entry.isObject()) {
                this.rightSeat.read(json, entry);
            }
            if(entry.name().equals("i") && entry.isLong()) {
                // Read as bytes, keeping the low eight bits: marks 5 means the seats with bits 1
                // and 4 are marked.
                this.rules = entry.asByte();
            }
            if(entry.name().equals("j") && entry.isLong()) {
                this.marks = entry.asByte();
            }
        }
    }

    public int getCode() {
        return this.code;
    }

    public boolean isHost() {
        return this.host;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isBotsForbidden() {
        return this.botsForbidden;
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

    public byte getRules() {
        return this.rules;
    }

    public byte getMarks() {
        return this.marks;
    }
}
