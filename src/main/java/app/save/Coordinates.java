/*
 * Holds an integer x and y, written to JSON under keys "a" and "b". read restores them by walking
 * the object's children and matching each key.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class Coordinates implements Json.Serializable {

    private int x;
    private int y;

    @Override
    public void write(Json json) {
        if(json == null) {
            return;
        }
        json.writeValue("a", this.x);
        json.writeValue("b", this.y);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        if(json == null || jsonData == null) {
            return;
        }
        // Each child is checked against both keys, so the order of "a" and "b" in the input does
        // not matter. A value that is quoted or has a fraction fails isLong and leaves its field
        // as it was.
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            if(child.name().equals("a")) {
                if(child.isLong()) {
                    this.x = child.asInt();
                }
            }
            if(child.name().equals("b")) {
                if(child.isLong()) {
                    this.y = child.asInt();
                }
            }
        }
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

}
