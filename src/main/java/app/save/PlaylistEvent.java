/*
 * Holds the four table profiles and maps PlayerId index i to the key letter 'a' + i, both when
 * writing and when reading.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * GAME_USERS 95: the four players of the table, "a" to "d" = PageInfo of PLAYER_0 to PLAYER_3.
 */
public class PlaylistEvent extends SaveObject {

    private final PageInfo[] players = {new PageInfo(), new PageInfo(), new PageInfo(), new PageInfo()};

    public static PlaylistEvent load(Json json, byte[] data) {
        return SaveObject.parse(PlaylistEvent.class, json, data);
    }

    @Override
    public void write(Json json) {
        for (int i = 0; i < 4; i++) {
            // For example, index 2 is written under "c".
            json.writeValue(String.valueOf((char) ('a' + i)), players[i]);
        }
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            // The offset is computed before the checks: "b2" gives 1 but fails the length test,
            // and "e" gives 4 and fails the range test.
            int i = child.name().charAt(0) - 'a';
            if (child.name().length() == 1 && i >= 0 && i < 4 && child.isObject()) {
                // Each object is decoded into a new PageInfo and copied into the fixed slot, so
                // references taken from getPlayer stay current.
                players[i].copyFrom(json.readValue(PageInfo.class, child));
            }
        }
    }

    /**
     * The player at PlayerId index 0 to 3.
     */
    public PageInfo getPlayer(int index) {
        // An index outside 0..3 throws ArrayIndexOutOfBoundsException.
        return players[index];
    }
}
