/*
 * Combines a PageInfo, nested under "a", with a list of int indexes written as the array "b". Both
 * containers are created once and read updates them in place, so a reused Selection keeps its data
 * for any key absent from the input.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Selection extends SaveObject {

    private final PageInfo page = new PageInfo();
    private final List<Integer> indexes = new ArrayList<Integer>();

    public static Selection load(Json json, byte[] data) {
        return SaveObject.parse(Selection.class, json, data);
    }

    @Override
    public void write(Json json) {
        if(json == null) {
            return;
        }
        // The page goes through PageInfo.write as a nested object, which read later expects to
        // pass isObject.
        json.writeValue("a", this.page);
        // Indexes are written in list order between writeArrayStart("b") and writeArrayEnd().
        json.writeArrayStart("b");
        for (Integer indexes : this.indexes) {
            json.writeValue(indexes);
        }
        json.writeArrayEnd();
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        if(json == null || jsonData == null) {
            return;
        }
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            if(child.name().equals("a")) {
                // A non-object "a" leaves the page untouched rather than reset.
                if(child.isObject()) {
                    this.page.read(json, child);
                }
            }
            if(child.name().equals("b")) {
                // The list is cleared only when a "b" entry passes isArray(). Elements failing isLong()
                // are dropped rather than kept as placeholders.
                if(child.isArray()) {
                    this.indexes.clear();
                    Iterator<JsonValue> iterator = child.iterator();
                    while(iterator.hasNext()) {
                        JsonValue next = iterator.next();
                        // For example, "b": [3, 7.5, 9] yields indexes 3 and 9.
                        if(next.isLong()) {
                            this.indexes.add(next.asInt());
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the internal page, so edits made through it change what write emits next.
     */
    public PageInfo getPage() {
        return this.page;
    }

}
