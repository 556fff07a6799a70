/*
 * Holds one PageInfo under key "a" and is created through load. The page object is built once with
 * the holder, and read fills it in place rather than replacing it.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class PageHolder extends SaveObject {

    private final PageInfo page = new PageInfo();

    public static PageHolder load(Json json, byte[] data) {
        return SaveObject.parse(PageHolder.class, json, data);
    }

    @Override
    public void write(Json json) {
        if(json == null) {
            return;
        }
        json.writeValue("a", this.page);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        if(json == null || jsonData == null) {
            return;
        }
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            if(child.name().equals("a")) {
                // Only an "a" entry passing isObject() is read. Otherwise the page keeps its current
                // values.
                if(child.isObject()) {
                    this.page.read(json, child);
                }
            }
        }
    }

    /**
     * Returns the live page, not a copy, so changes made through it are what a later write emits.
     */
    public PageInfo getPage() {
        return this.page;
    }

}
