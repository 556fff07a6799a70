/*
 * Base for save types rebuilt from bytes through parse. write and read forward to empty
 * writeFields and readFields hooks, which subclasses override or bypass.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public abstract class SaveObject implements Json.Serializable {

    @Override
    public void write(Json json) { writeFields(json); }

    @Override
    public void read(Json json, JsonValue jsonData) { readFields(json, jsonData); }

    public void writeFields(Json json) {}

    public void readFields(Json json, JsonValue jsonData) {}

    protected static <T extends SaveObject> T parse(Class<T> type, Json json, byte[] data) {
        if(json == null) {
            return null;
        }
        try {
            // Decodes the bytes with the platform default charset. Null data throws inside the try
            // and, like any parse failure, yields null.
            return json.fromJson(type, new String(data));
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        return null;
    }

}
