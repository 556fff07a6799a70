/*
 * Pairs a text string under "a" with an int number under "b". toBytes encodes both through encode.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class Label2 extends BaseSerializable {

    public String text;
    public int number;

    public Label2() {}

    @Override
    public void write(Json json) {
        if(json == null) {
            return;
        }
        json.writeValue("a", text);
        json.writeValue("b", number);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        if(json == null || jsonData == null) {
            return;
        }
        // Keys are matched by name, not position. A quoted number under "b" or a non-string under
        // "a" is skipped, so that field keeps its value, null or 0 on a fresh instance.
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            if(child.name().equals("a")) {
                if(child.isString()) {
                    this.text = child.asString();
                }
            }
            if(child.name().equals("b")) {
                if(child.isLong()) {
                    this.number = child.asInt();
                }
            }
        }
    }

    @Override
    public byte[] toBytes(Json json) {
        return encode(this, Label2.class, json);
    }

    public Label2(String text, int number) {
        this.text = text;
        this.number = number;
    }

}
