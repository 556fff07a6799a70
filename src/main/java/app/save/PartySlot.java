/*
 * Holds one party entry decoded from a JSON object: read fills the fields from single-letter
 * members and the getters expose them. After decoding, only the player count can change, through
 * setCount.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * One party of the party list (MSG_PARTY_LIST 80): code "a", name "b", host rating "c", bots
 * allowed "d", rules bits "e" and player count "f".
 */
public class PartySlot extends SaveObject {

    private int code;
    private String name;
    private float rate;
    private boolean botUsing;
    private byte bitSumRules;
    private int count;

    @Override
    public void read(Json json, JsonValue jsonData) {
        // A null handler or tree leaves the defaults: code 0, a null name, rating 0 and bots off.
        if(json == null || jsonData == null) {
            return;
        }
        // Each member must match both its name and its JSON type; anything else is ignored, and a
        // later duplicate overwrites an earlier one.
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            if(child.name().equals("a") && child.isLong()) {
                this.code = child.asInt();
            }
            if(child.name().equals("b") && child.isString()) {
                this.name = child.asString();
            }
            // The libGDX reader types a number with a fraction as double and a whole number as
            // long, so "c": 4 is skipped and leaves rate at 0, while "c": 4.5 is kept.
            if(child.name().equals("c") && child.isDouble()) {
                this.rate = child.asFloat();
            }
            if(child.name().equals("d") && child.isBoolean()) {
                this.botUsing = child.asBoolean();
            }
            if(child.name().equals("e") && child.isLong()) {
                // Narrowed to eight bits by asByte, so only the low byte of the rules number
                // survives.
                this.bitSumRules = child.asByte();
            }
            if(child.name().equals("f") && child.isLong()) {
                this.count = child.asInt();
            }
        }
    }

    public int getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public float getRate() {
        return this.rate;
    }

    public boolean getBotUsing() {
        return this.botUsing;
    }

    public byte getBitSumRules() {
        return this.bitSumRules;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Replaces the count read from "f" and touches nothing else.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
