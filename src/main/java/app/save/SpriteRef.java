/*
 * Stores a Suit as its int value under "a" and turns it back into a Suit with Suit.fromValue on
 * read.
 */
package app.save;

import app.cards2.Suit;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class SpriteRef extends BaseSerializable {

    public Suit suit;

    public SpriteRef() {}

    @Override
    public void write(Json json) {
        if(json == null) {
            return;
        }
        // suit is dereferenced here, so write needs a suit set; the no-arg constructor leaves it
        // null.
        json.writeValue("a", this.suit.getValue());
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        if(json == null || jsonData == null) {
            return;
        }
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            if(child.name().equals("a")) {
                // A missing or non-whole "a" leaves suit as it was, which is null on a fresh
                // instance.
                if(child.isLong()) {
                    this.suit = Suit.fromValue(child.asInt());
                }
            }
        }
    }

    @Override
    public byte[] toBytes(Json json) {
        return encode(this, SpriteRef.class, json);
    }

    public SpriteRef(Suit suit) {
        this.suit = suit;
    }

}
