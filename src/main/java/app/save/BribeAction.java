package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * MSG_PARTY_GAME_START 87: the game of the room starts. "a" = the receiver's PlayerId index, "b" =
 * the party's rules bits (1 = king of hearts needed, 2 = trump needed). The players follow in
 * GAME_USERS 95.
 */
public class BribeAction extends SaveObject {

    private int player;
    private byte rules;

    public static BribeAction load(Json json, byte[] data) {
        return SaveObject.parse(BribeAction.class, json, data);
    }

    @Override
    public void write(Json json) {
        json.writeValue("a", player);
        json.writeValue("b", rules);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            if (child.name().equals("a") && child.isLong()) {
                player = child.asInt();
            }
            if (child.name().equals("b") && child.isLong()) {
                rules = child.asByte();
            }
        }
    }

    public int getPlayer() {
        return player;
    }

    public byte getRules() {
        return rules;
    }
}
