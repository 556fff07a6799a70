/*
 * Wraps one mutable int, value, written under "a" and turned into bytes by toBytes through encode.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class Counter extends BaseSerializable {

    public int value;

    public Counter() {}

    /**
     * Because write and read are overridden directly, the inherited writeFields and readFields
     * hooks are not called for this class.
     */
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
        // Without an "a" entry passing isLong(), value is left unchanged, which is 0 on a fresh
        // instance.
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            if(child.name().equals("a")) {
                if(child.isLong()) {
                    this.value = child.asInt();
                }
            }
        }
    }

    @Override
    public byte[] toBytes(Json json) {
        // Yields a zero-length array when serialization throws, rather than propagating the error.
        return encode(this, Counter.class, json);
    }

    public Counter(int value) {
        this.value = value;
    }

}
