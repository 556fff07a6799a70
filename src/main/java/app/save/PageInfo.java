/*
 * Describes one page record: a user id, a name, four counts, flags, a rating, a visibility flag
 * and a creation string, stored under keys "a" to "j". PageHolder, Selection and PageSet read it
 * as a nested object. reset and copyFrom overwrite every field at once. The user id also drives
 * isEmpty, isBot and the image file names.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class PageInfo implements Json.Serializable {

    private int userId;
    private String name;
    private int firstPlaces;
    private int secondPlaces;
    private int thirdPlaces;
    private int fourthPlaces;
    private int flags;
    private float rating;
    private boolean visible;
    private String created;

    @Override
    public void write(Json json) {
        // write has no null guard, so it needs a non-null Json.
        json.writeValue("a", this.userId);
        json.writeValue("b", this.name);
        json.writeValue("c", this.firstPlaces);
        json.writeValue("d", this.secondPlaces);
        json.writeValue("e", this.thirdPlaces);
        json.writeValue("f", this.fourthPlaces);
        json.writeValue("g", this.flags);
        json.writeValue("h", this.rating);
        json.writeValue("i", this.visible);
        json.writeValue("j", this.created);
    }

    @Override
    public void read(Json json, JsonValue info) {
        if(json == null || info == null) {
            return;
        }
        // Each key is applied only when its value has the matching JSON type; otherwise the field
        // keeps its current value. Reading into a reused object can therefore leave earlier values
        // in fields the input lacks or mistypes.
        for (JsonValue child = info.child; child != null; child = child.next) {
            if(child.name().equals("a")) {
                if(child.isLong()) {
                    this.userId = child.asInt();
                }
            }
            if(child.name().equals("b")) {
                if(child.isString()) {
                    this.name = child.asString();
                }
            }
            if(child.name().equals("c")) {
                if(child.isLong()) {
                    this.firstPlaces = child.asInt();
                }
            }
            if(child.name().equals("d")) {
                if(child.isLong()) {
                    this.secondPlaces = child.asInt();
                }
            }
            if(child.name().equals("e")) {
                if(child.isLong()) {
                    this.thirdPlaces = child.asInt();
                }
            }
            if(child.name().equals("f")) {
                if(child.isLong()) {
                    this.fourthPlaces = child.asInt();
                }
            }
            if(child.name().equals("g")) {
                if(child.isLong()) {
                    this.flags = child.asInt();
                }
            }
            if(child.name().equals("h")) {
                // rating needs a value with a fraction. A bare 4 parses as a whole number, fails
                // isDouble and is skipped, whereas 4.0 or 4.5 is read.
                if(child.isDouble()) {
                    this.rating = child.asFloat();
                }
            }
            if(child.name().equals("i")) {
                if(child.isBoolean()) {
                    this.visible = child.asBoolean();
                }
            }
            if(child.name().equals("j")) {
                if(child.isString()) {
                    this.created = child.asString();
                }
            }
        }
    }

    public String getCreated() {
        return this.created;
    }

    /**
     * Builds the suffix from the id. userId 42 gives ".42.jpg", while 0 or any negative id, bots
     * included, gives an empty string.
     */
    public String getImageSuffix() {
        if (this.userId > 0) {
            return "." + this.userId + ".jpg";
        }
        return "";
    }

    public int getFirstPlaces() {
        return this.firstPlaces;
    }

    public int getFourthPlaces() {
        return this.fourthPlaces;
    }

    public int getUserId() {
        return this.userId;
    }

    /**
     * Follows the same rule as getImageSuffix without the leading dot: userId 42 gives "42.jpg",
     * and ids of 0 or below give "".
     */
    public String getImageName() {
        if (this.userId > 0) {
            return this.userId + ".jpg";
        }
        return "";
    }

    public int getFlags() {
        return this.flags;
    }

    public float getRating() {
        return this.rating;
    }

    public String getName() {
        return this.name;
    }

    public int getSecondPlaces() {
        return this.secondPlaces;
    }

    public int getThirdPlaces() {
        return thirdPlaces;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * A userId of -1 is a bot, separate from 0, which isEmpty treats as empty. Any
     * other negative id matches neither.
     */
    public boolean isBot() {
        return this.userId == -1;
    }

    /**
     * Only 0 counts as empty, which is both the value reset sets and the default on a fresh
     * instance.
     */
    public boolean isEmpty() {
        return this.userId == 0;
    }

    /**
     * Strings go back to "" rather than null, so after reset getName and getCreated do not return
     * null.
     */
    public void reset() {
        this.userId = 0;
        this.name = "";
        this.firstPlaces = 0;
        this.secondPlaces = 0;
        this.thirdPlaces = 0;
        this.fourthPlaces = 0;
        this.flags = 0;
        this.rating = 0.0f;
        this.visible = false;
        this.created = "";
    }

    /**
     * Accepts null, which stays in place until a later reset, copyFrom or string "b" in read
     * replaces it.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Copies every field through the source's getters, sharing the string references. A null
     * source leaves this object unchanged.
     */
    public void copyFrom(PageInfo source) {
        if (source == null) {
            return;
        }
        this.userId = source.getUserId();
        this.name = source.getName();
        this.firstPlaces = source.getFirstPlaces();
        this.secondPlaces = source.getSecondPlaces();
        this.thirdPlaces = source.getThirdPlaces();
        this.fourthPlaces = source.getFourthPlaces();
        this.flags = source.getFlags();
        this.rating = source.getRating();
        this.visible = source.isVisible();
        this.created = source.getCreated();
    }

}
