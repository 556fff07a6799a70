/*
 * Save object with no fields. load yields an instance, or null when json is null or parsing fails.
 */
package app.save;

import com.badlogic.gdx.utils.Json;

public class Marker extends SaveObject {

    public static Marker load(Json json, byte[] data) {
        return SaveObject.parse(Marker.class, json, data);
    }

}
