/*
 * Single int score under "a", loaded from bytes by load, which returns null if json is null or
 * parsing fails.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class Score extends SaveObject {

    private int value;

    public static Score load(Json json, byte[] data) {
        return SaveObject.parse(Score.class, json, data);
    }

    @Override
    public void write(Json json) {
        if(json == null) {
            return;
        }
        json.writeValue("a", this.value);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        if(json == null || jsonData == null) {
            return;
        }
        // A missing or non-whole "a" leaves value at 0 on a freshly parsed Score, so 0 can mean
        // either a real zero or no usable value.
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            if(child.name().equals("a")) {
                if(child.isLong()) {
                    this.value = child.asInt();
                }
            }
        }
    }

    public int getValue() {
        return this.value;
    }

}
