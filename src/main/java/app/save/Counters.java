/*
 * Keeps four ints, written under keys "a" to "d" in field order and read back by key. valueAt
 * gives positional access to them by index 0 to 3.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class Counters implements Json.Serializable {

    private int first;
    private int second;
    private int third;
    private int fourth;

    @Override
    public void write(Json json) {
        if(json == null) {
            return;
        }
        json.writeValue("a", first);
        json.writeValue("b", second);
        json.writeValue("c", third);
        json.writeValue("d", fourth);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        if(json == null || jsonData == null) {
            return;
        }
        // A field is assigned only when its key is present and passes the isLong() guard. Otherwise it
        // keeps its current value, which is 0 on a fresh instance.
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            // Every child is tested against all four keys, so input order is free. A repeated key
            // is applied each time, so its last whole-number value wins.
            if(child.name().equals("a")) {
                if(child.isLong()) {
                    this.first = child.asInt();
                }
            }
            if(child.name().equals("b")) {
                if(child.isLong()) {
                    this.second = child.asInt();
                }
            }
            if(child.name().equals("c")) {
                if(child.isLong()) {
                    this.third = child.asInt();
                }
            }
            if(child.name().equals("d")) {
                if(child.isLong()) {
                    this.fourth = child.asInt();
                }
            }
        }
    }

    /**
     * Maps index 0 to first ("a"), 1 to second, 2 to third and 3 to fourth ("d"). Any other index,
     * such as -1 or 4, falls through to 0, which cannot be told apart from a stored zero.
     */
    public int valueAt(int index) {
        switch (index) {
        case 0: {
            return this.first;
        }
        case 1: {
            return this.second;
        }
        case 2: {
            return this.third;
        }
        case 3: {
            return this.fourth;
        }
        }
        return 0;
    }

}
