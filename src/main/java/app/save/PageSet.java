package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stores a list of pages under "a" and a long timestamp under "b".
 */
public class PageSet extends SaveObject {

    private final List<PageInfo> pages = new ArrayList<PageInfo>();
    public long timestamp;

    public static PageSet load(Json json, byte[] data) {
        return SaveObject.parse(PageSet.class, json, data);
    }

    @Override
    public void write(Json json) {
        if(json == null) {
            return;
        }
        // Pages are written in list order between writeArrayStart("a") and writeArrayEnd(). read
        // rebuilds them in the same order.
        json.writeArrayStart("a");
        for (PageInfo pages : this.pages) {
            json.writeValue(pages);
        }
        json.writeArrayEnd();
        json.writeValue("b", this.timestamp);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        if(json == null || jsonData == null) {
            return;
        }
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            if(child.name().equals("a")) {
                // The list is cleared only once an "a" entry passes isArray(), so input without "a"
                // keeps the existing pages. Elements failing isObject() are skipped rather than added
                // as blanks.
                if(child.isArray()) {
                    this.pages.clear();
                    Iterator<JsonValue> iterator = child.iterator();
                    while(iterator.hasNext()) {
                        JsonValue next = iterator.next();
                        if(next.isObject()) {
                            PageInfo pages = new PageInfo();
                            pages.read(json, next);
                            this.pages.add(pages);
                        }
                    }
                }
            }
            if(child.name().equals("b")) {
                if(child.isLong()) {
                    this.timestamp = child.asLong();
                }
            }
        }
    }

    /**
     * Returns the live list, so changes made through it are what the next write emits.
     */
    public List<PageInfo> getPages() {
        return this.pages;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

}
