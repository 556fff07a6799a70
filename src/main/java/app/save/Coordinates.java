package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * x is stored under "a" and y under "b". write and read must agree on this mapping.
 */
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
        // A missing or failing key leaves that coordinate unchanged, which is 0 on a fresh
        // instance.
        for (JsonValue child = jsonData.g; child != null; child = child.i) {
            if(child.D().equals("a")) {
                if(child.v()) {
                    this.x = child.g();
                }
            }
            if(child.D().equals("b")) {
                if(child.v()) {
                    this.y = child.g();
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
