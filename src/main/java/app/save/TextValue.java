/*
 * Wraps one string under "a", encoded to bytes by toBytes through encode.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class TextValue extends BaseSerializable {

    public String text;

    public TextValue() {}

    @Override
    public void write(Json json) {
        if (json == null) {
            return;
        }
        // A null text is written as JSON null. read then skips it because it fails isString, so
        // the text comes back null.
        json.writeValue("a", text);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        if(json == null || jsonData == null) {
            return;
        }
        // Without an "a" entry passing isString(), text is left unchanged, which is null on a fresh
        // instance.
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            if(child.name().equals("a")) {
                if(child.isString()) {
                    this.text = child.asString();
                }
            }
        }
    }

    @Override
    public byte[] toBytes(Json json) {
        return encode(this, TextValue.class, json);
    }

    /**
     * Stores the reference as given, null included.
     */
    public TextValue(String text) {
        this.text = text;
    }

}
