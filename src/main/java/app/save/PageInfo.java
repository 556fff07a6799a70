package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * One page record with ten fields under keys "a" to "j". write and read must keep the same key for
 * each field.
 */
public class PageInfo implements Json.Serializable {

    private int imageId;
    private String title;
    private int column;
    private int level;
    private int layer;
    private int row;
    private int flags;
    private float scale;
    private boolean visible;
    private String label;

    @Override
    public void write(Json json) {
        json.writeValue("a", this.imageId);
        json.writeValue("b", this.title);
        json.writeValue("c", this.column);
        json.writeValue("d", this.level);
        json.writeValue("e", this.layer);
        json.writeValue("f", this.row);
        json.writeValue("g", this.flags);
        json.writeValue("h", this.scale);
        json.writeValue("i", this.visible);
        json.writeValue("j", this.label);
    }

    @Override
    public void read(Json json, JsonValue info) {
        if(json == null || info == null) {
            return;
        }
        // Every key is optional. A field whose key is missing or fails its guard keeps its current
        // value.
        for (JsonValue child = info.child; child != null; child = child.next) {
            if(child.name().equals("a")) {
                if(child.isLong()) {
                    this.imageId = child.asInt();
                }
            }
            if(child.name().equals("b")) {
                if(child.isString()) {
                    this.title = child.asString();
                }
            }
            if(child.name().equals("c")) {
                if(child.isLong()) {
                    this.column = child.asInt();
                }
            }
            if(child.name().equals("d")) {
                if(child.isLong()) {
                    this.level = child.asInt();
                }
            }
            if(child.name().equals("e")) {
                if(child.isLong()) {
                    this.layer = child.asInt();
                }
            }
            if(child.name().equals("f")) {
                if(child.isLong()) {
                    this.row = child.asInt();
                }
            }
            if(child.name().equals("g")) {
                if(child.isLong()) {
                    this.flags = child.asInt();
                }
            }
            if(child.name().equals("h")) {
                if(child.isDouble()) {
                    this.scale = child.asFloat();
                }
            }
            if(child.name().equals("i")) {
                if(child.isBoolean()) {
                    this.visible = child.asBoolean();
                }
            }
            if(child.name().equals("j")) {
                if(child.isString()) {
                    this.label = child.asString();
                }
            }
        }
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * A positive id gives ".<id>.jpg", for example 42 gives ".42.jpg". A zero or negative id gives
     * "".
     */
    public String getImageSuffix() {
        if (this.imageId > 0) {
            return "." + this.imageId + ".jpg";
        }
        return "";
    }

    public int getColumn() {
        return this.column;
    }

    public int getRow() {
        return this.row;
    }

    public int getImageId() {
        return this.imageId;
    }

    /**
     * Same rule without the leading dot: 42 gives "42.jpg", and zero or negative gives "".
     */
    public String getImageName() {
        if (this.imageId > 0) {
            return this.imageId + ".jpg";
        }
        return "";
    }

    public int getFlags() {
        return this.flags;
    }

    public float getScale() {
        return this.scale;
    }

    public String getTitle() {
        return this.title;
    }

    public int getLevel() {
        return this.level;
    }

    public int getLayer() {
        return layer;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * An imageId of -1 counts as missing, separate from 0, which isEmpty treats as empty. Any
     * other negative id matches neither.
     */
    public boolean isMissing() {
        return this.imageId == -1;
    }

    public boolean isEmpty() {
        return this.imageId == 0;
    }

    /**
     * Strings go back to "" rather than null, so after reset getTitle and getLabel do not return
     * null.
     */
    public void reset() {
        this.imageId = 0;
        this.title = "";
        this.column = 0;
        this.level = 0;
        this.layer = 0;
        this.row = 0;
        this.flags = 0;
        this.scale = 0.0f;
        this.visible = false;
        this.label = "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null source leaves this instance unchanged. All ten fields are copied, and the strings are
     * shared by reference with the source.
     */
    public void copyFrom(PageInfo source) {
        if (source == null) {
            return;
        }
        this.imageId = source.getImageId();
        this.title = source.getTitle();
        this.column = source.getColumn();
        this.level = source.getLevel();
        this.layer = source.getLayer();
        this.row = source.getRow();
        this.flags = source.getFlags();
        this.scale = source.getScale();
        this.visible = source.isVisible();
        this.label = source.getLabel();
    }

}
