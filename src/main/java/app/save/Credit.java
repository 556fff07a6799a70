/*
 * Holds two strings and a count, written under "a", "b" and "c" and encoded to bytes by toBytes.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class Credit extends BaseSerializable {

    public String first;
    public String second;
    public int count;

    public Credit() {}

    @Override
    public void write(Json json) {
        if(json == null) {
            return;
        }
        // A null string is passed straight to writeValue and comes out as JSON null. On read, JSON
        // null fails isString, so that field keeps its value, which is null on a fresh instance.
        json.writeValue("a", first);
        json.writeValue("b", second);
        json.writeValue("c", count);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        if(json == null || jsonData == null) {
            return;
        }
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            if(child.name().equals("a")) {
                if(child.isString()) {
                    this.first = child.asString();
                }
            }
            if(child.name().equals("b")) {
                if(child.isString()) {
                    this.second = child.asString();
                }
            }
            // count takes only a whole number, so a value like 2.5 fails isLong and leaves count
            // unchanged.
            if(child.name().equals("c")) {
                if(child.isLong()) {
                    this.count = child.asInt();
                }
            }
        }
    }

    @Override
    public byte[] toBytes(Json json) {
        return encode(this, Credit.class, json);
    }

    public Credit(String first, String second, int count) {
        this.first = first;
        this.second = second;
        this.count = count;
    }

}
