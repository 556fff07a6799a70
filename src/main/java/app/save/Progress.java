package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * index and total are stored under "a" and "b", name and path under "c" and "d". load returns null
 * when json is null or parsing fails.
 */
public class Progress extends SaveObject {

    private int index;
    private int total;
    private String name;
    private String path;

    public static Progress load(Json json, byte[] data) {
        return SaveObject.parse(Progress.class, json, data);
    }

    @Override
    public void write(Json json) {
        if(json == null) {
            return;
        }
        json.writeValue("a", this.index);
        json.writeValue("b", this.total);
        json.writeValue("c", this.name);
        json.writeValue("d", this.path);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        if(json == null || jsonData == null) {
            return;
        }
        // Each key is optional. A missing or failing entry leaves ints at 0 and strings null on a
        // parsed instance.
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            if(child.name().equals("a")) {
                if(child.isLong()) {
                    this.index = child.asInt();
                }
            }
            if(child.name().equals("b")) {
                if(child.isLong()) {
                    this.total = child.asInt();
                }
            }
            if(child.name().equals("c")) {
                if(child.isString()) {
                    this.name = child.asString();
                }
            }
            if(child.name().equals("d")) {
                if(child.isString()) {
                    this.path = child.asString();
                }
            }
        }
    }

    public int getIndex() {
        return this.index;
    }

    public String getPath() {
        return this.path;
    }

    public int getTotal() {
        return this.total;
    }

    public String getName() {
        return this.name;
    }

}
