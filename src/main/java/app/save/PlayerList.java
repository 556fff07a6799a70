package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import game.cards.PlayerId;

/**
 * The player part of GAME_CARD_MOVED 90 (HandState "b"): "a" = the PlayerId index of the player
 * who moved the card.
 */
public class PlayerList extends SaveObject {

    private PlayerId player;

    @Override
    public void writeFields(Json json) {
        if (player != null) json.writeValue("a", player.getIndex());
    }

    @Override
    public void readFields(Json json, JsonValue jsonData) {
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            if (child.name().equals("a") && child.isLong()) {
                player = PlayerId.fromIndex(child.asInt());
            }
        }
    }

    public PlayerId getPlayer() {
        return player;
    }
}
