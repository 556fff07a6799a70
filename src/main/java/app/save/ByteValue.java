package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * A single byte stored under "a" and read back through asByte(). load returns null when json is null or
 * parsing fails.
 */
public class ByteValue extends SaveObject {

    private byte value;

    public static ByteValue load(Json json, byte[] data) {
        return SaveObject.parse(ByteValue.class, json, data);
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
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            if(child.name().equals("a")) {
                if(child.isLong()) {
                    this.value = child.asByte();
                }
            }
        }
    }

    public byte getValue() {
        return this.value;
    }

}
