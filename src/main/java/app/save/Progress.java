/*
 * Holds a seat number, a user id, a name and a text, rebuilt from bytes by load. SaveObject.parse
 * hands the bytes to libGDX Json, which creates an instance and calls read to fill it. The getters
 * expose the parsed values and there are no setters, so an instance changes only through read.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * seat and userId are stored under "a" and "b", name and text under "c" and "d". load returns null
 * when json is null or parsing fails.
 */
public class Progress extends SaveObject {

    private int seat;
    private int userId;
    private String name;
    private String text;

    public static Progress load(Json json, byte[] data) {
        return SaveObject.parse(Progress.class, json, data);
    }

    @Override
    public void write(Json json) {
        if(json == null) {
            return;
        }
        // Keys follow field order from seat to text, but read matches by key, so the input order
        // need not match.
        json.writeValue("a", this.seat);
        json.writeValue("b", this.userId);
        json.writeValue("c", this.name);
        json.writeValue("d", this.text);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        if(json == null || jsonData == null) {
            return;
        }
        // Numeric keys need whole values and string keys real strings. A mismatched or missing key
        // leaves its field at the default, 0 or null, on a fresh parse.
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            if(child.name().equals("a")) {
                if(child.isLong()) {
                    this.seat = child.asInt();
                }
            }
            if(child.name().equals("b")) {
                if(child.isLong()) {
                    this.userId = child.asInt();
                }
            }
            if(child.name().equals("c")) {
                if(child.isString()) {
                    this.name = child.asString();
                }
            }
            if(child.name().equals("d")) {
                if(child.isString()) {
                    this.text = child.asString();
                }
            }
        }
    }

    public int getSeat() {
        return this.seat;
    }

    public String getText() {
        return this.text;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getName() {
        return this.name;
    }

}
