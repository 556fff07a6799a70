/*
 * Holds a match summary: a party code, host, hidden and no-bots flags, rule and mark bytes, a
 * rating change, a place, and four nested player profiles. writeFields emits each value under a
 * one-letter key from "a" to "l". readFields walks the stored entries and fills fields by key,
 * handing the four profile entries to the existing PageInfo objects. read turns saved bytes into
 * an instance through the parse helper, and the getters expose the result, with the four profile
 * getters serving the PlayerSlots contract.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Сводное состояние партии.
 *
 * Четыре вложенных блока {@link PageInfo} и служебные флаги сохраняются вместе.
 */
public class GameState extends PlayerSlots {

    private int code;
    private boolean host;
    private boolean hidden;
    private boolean botsForbidden;
    private byte rules;
    private byte marks;
    private float ratingChange;
    private int place;

    /**
     * The profiles are final and created up front, so they are never null; readFields passes
     * stored data to these same instances instead of replacing them, and a profile with no stored
     * entry keeps its freshly built state.
     */
    private final PageInfo player0 = new PageInfo();
    private final PageInfo player1 = new PageInfo();
    private final PageInfo player2 = new PageInfo();
    private final PageInfo player3 = new PageInfo();

    /**
     * Десериализует сохранённый объект {@link GameState}.
     */
    public static GameState read(Json json, byte[] data) {
        return parse(GameState.class, json, data);
    }

    @Override
    public void writeFields(Json json) {
        if (json == null) return;

        // Write order is not needed for reading, which matches keys by name; each key must stay
        // tied to the same field in both methods, or saved data would land in the wrong field.
        json.writeValue("a", code);
        json.writeValue("b", host);
        json.writeValue("c", hidden);
        json.writeValue("d", botsForbidden);
        json.writeValue("e", player0);
        json.writeValue("f", player1);
        json.writeValue("g", player2);
        json.writeValue("h", player3);
        json.writeValue("i", rules);
        json.writeValue("j", marks);
        json.writeValue("k", ratingChange);
        json.writeValue("l", place);
    }

    @Override
    public void readFields(Json json, JsonValue jsonData) {
        if (json == null || jsonData == null) return;

        // Each entry is tested against every key; a missing key or a value of the wrong JSON type
        // leaves the field's current value, and a repeated key keeps the last one read.
        for (JsonValue entry = jsonData.child; entry != null; entry = entry.next) {
            if (entry.name().equals("a") && entry.isLong()) {
                code = entry.asInt();
            }
            if (entry.name().equals("b") && entry.isBoolean()) {
                host = entry.asBoolean();
            }
            if (entry.name().equals("c") && entry.isBoolean()) {
                hidden = entry.asBoolean();
            }
            if (entry.name().equals("d") && entry.isBoolean()) {
                botsForbidden = entry.asBoolean();
            }
            // Only object entries reach a profile, so a null or scalar value under "e" to "h" is
            // skipped.
            if (entry.name().equals("e") && entry.isObject()) {
                player0.read(json, entry);
            }
            if (entry.name().equals("f") && entry.isObject()) {
                player1.read(json, entry);
            }
            if (entry.name().equals("g") && entry.isObject()) {
                player2.read(json, entry);
            }
            if (entry.name().equals("h") && entry.isObject()) {
                player3.read(json, entry);
            }
            if (entry.name().equals("i") && entry.isLong()) {
                // rules and marks are bytes here, not PlayerId, so they are stored and read as
                // plain numbers.
                rules = entry.asByte();
            }
            if (entry.name().equals("j") && entry.isLong()) {
                marks = entry.asByte();
            }
            // The ratingChange entry is gated by isDouble(), unlike the other numeric entries, which use isLong().
            if (entry.name().equals("k") && entry.isDouble()) {
                ratingChange = entry.asFloat();
            }
            if (entry.name().equals("l") && entry.isLong()) {
                place = entry.asInt();
            }
        }
    }

    /**
     * Player 0's profile
     */
    @Override
    public PageInfo getPlayer0() {
        return player0;
    }

    /**
     * Player 1's profile
     */
    @Override
    public PageInfo getPlayer1() {
        return player1;
    }

    /**
     * Player 2's profile
     */
    @Override
    public PageInfo getPlayer2() {
        return player2;
    }

    /**
     * Player 3's profile
     */
    @Override
    public PageInfo getPlayer3() {
        return player3;
    }

    /**
     * Party code
     */
    public int getCode() {
        return code;
    }

    /**
     * Rating change
     */
    public float getRatingChange() {
        return ratingChange;
    }

    /**
     * The receiver's place
     */
    public int getPlace() {
        return place;
    }

    /**
     * Rules bits
     */
    public byte getRules() {
        return rules;
    }

    /**
     * Per-seat mark mask
     */
    public byte getMarks() {
        return marks;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isHost() {
        return host;
    }

    public boolean isBotsForbidden() {
        return botsForbidden;
    }
}
