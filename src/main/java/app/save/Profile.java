/*
 * Keeps three strings and an int under keys "a" to "d", encoded to bytes by toBytes. The fields
 * are private and the class has no getters, so values enter only through the four-argument
 * constructor or read.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class Profile extends BaseSerializable {

    private String first;
    private String second;
    private String third;
    private int fourth;

    public Profile() {}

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
        // Keys may arrive in any order. Each string key needs an actual string and "d" needs a
        // whole number; otherwise that field is left unchanged.
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            if(child.name().equals("a")) {
                if(child.isString()) {
                    this.first = child.asString();
                }
            }
            if(child.name().equals("b")) {
                if(child.isString()) {
                    this.second = child.asString();
                }
            }
            if(child.name().equals("c")) {
                if(child.isString()) {
                    this.third = child.asString();
                }
            }
            if(child.name().equals("d")) {
                if(child.isLong()) {
                    this.fourth = child.asInt();
                }
            }
        }
    }

    @Override
    public byte[] toBytes(Json json) {
        return encode(this, Profile.class, json);
    }

    /**
     * Stores all four values as given. The strings may be null, which write emits as JSON null.
     */
    public Profile(String first, String second, String third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

}
