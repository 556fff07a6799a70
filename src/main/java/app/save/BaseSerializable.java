/*
 * Base for the save types that turn themselves into bytes. write and read forward to the
 * writeFields and readFields hooks, which are empty by default, and each subclass supplies
 * toBytes, usually through encode.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public abstract class BaseSerializable implements Json.Serializable {

    @Override
    public void write(Json json) { writeFields(json); }

    @Override
    public void read(Json json, JsonValue jsonData) { readFields(json, jsonData); }

    public void writeFields(Json json) {}

    public void readFields(Json json, JsonValue jsonData) {}

    /**
     * Encodes value as JSON text, with type as the known class, and returns that text's bytes in
     * the platform default charset. If toJson throws, the exception is swallowed and a zero-length
     * array is returned.
     */
    protected static <T extends BaseSerializable> byte[] encode(Object value, Class<T> type, Json json) {
        try {
            return json.toJson(value, type).getBytes();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        return new byte[0];
    }

    public abstract byte[] toBytes(Json json);

}
