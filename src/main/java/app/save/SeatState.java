package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import game.cards.PlayerId;

/**
 * Место игрока за столом.
 *
 * Хранит индекс места и id игрока.
 */
public class SeatState extends SaveObject {

    private int seatIndex;
    private PlayerId player;

    /**
     * Десериализует сохранённый объект {@link SeatState}.
     */
    public static SeatState read(Json json, byte[] data) {
        return parse(SeatState.class, json, data);
    }

    @Override
    public void writeFields(Json json) {
        if (json == null) return;

        json.writeValue("a", seatIndex);
        // Only the player's index is stored; readFields rebuilds the PlayerId through
        // PlayerId.fromIndex, so both sides must use the same numbering. A player not set yet is
        // left out.
        if (player != null) json.writeValue("b", player.getIndex());
    }

    @Override
    public void readFields(Json json, JsonValue jsonData) {
        if (json == null || jsonData == null) return;

        // Without a "b" entry player keeps its previous value, which is null on a fresh instance.
        for (JsonValue entry = jsonData.child; entry != null; entry = entry.next) {
            if (entry.name().equals("a") && entry.isLong()) {
                seatIndex = entry.asInt();
            }
            if (entry.name().equals("b") && entry.isLong()) {
                player = PlayerId.fromIndex(entry.asInt());
            }
        }
    }

    /**
     * Индекс места
     */
    public int getSeatIndex() {
        return seatIndex;
    }

    /**
     * Игрок на этом месте
     */
    public PlayerId getPlayer() {
        return player;
    }
}
