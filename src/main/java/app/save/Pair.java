/*
 * Holds two strings, written under "a" and "b" and encoded to bytes by toBytes through encode.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class Pair extends BaseSerializable {

    public String first;
    public String second;

    public Pair() {}

    @Override
    public void write(Json json) {
        if(json == null) {
            return;
        }
        json.writeValue("a", first);
        json.writeValue("b", second);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        if(json == null || jsonData == null) {
            return;
        }
        // Only string values are taken. A JSON null or a number under either key leaves that field
        // as it was, which is null on an instance made by the no-arg constructor.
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
        }
    }

    @Override
    public byte[] toBytes(Json json) {
        return encode(this, Pair.class, json);
    }

    /**
     * Keeps both references as given, null included, and write passes them on unchanged.
     */
    public Pair(String first, String second) {
        this.first = first;
        this.second = second;
    }

}
