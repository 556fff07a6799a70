package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import game.cards.PlayerId;
import java.util.ArrayList;
import java.util.List;

/**
 * Снимок хода.
 *
 * Хранит номер хода, лидера и список сыгранных значений.
 */
public class TurnState extends SaveObject {

    private int turnIndex;
    private PlayerId leader;
    private final List<Integer> played = new ArrayList<>();

    /**
     * Десериализует сохранённый объект {@link TurnState}.
     */
    public static TurnState read(Json json, byte[] data) {
        return parse(TurnState.class, json, data);
    }

    @Override
    public void writeFields(Json json) {
        if (json == null) return;
        json.writeValue("a", turnIndex);
        // The leader is stored as its index and rebuilt with PlayerId.fromIndex on read; a leader
        // not set yet is left out.
        if (leader != null) json.writeValue("b", leader.getIndex());
        // Played values go out as an array under "c", in order.
        json.writeArrayStart("c");
        for (Integer value : played) {
            json.writeValue(value);
        }
        json.writeArrayEnd();
    }

    @Override
    public void readFields(Json json, JsonValue jsonData) {
        if (json == null || jsonData == null) return;

        for (JsonValue entry = jsonData.child; entry != null; entry = entry.next) {
            if (entry.name().equals("a") && entry.isLong()) {
                turnIndex = entry.asInt();
            }
            if (entry.name().equals("b") && entry.isLong()) {
                leader = PlayerId.fromIndex(entry.asInt());
            }
            if (entry.name().equals("c") && entry.isArray()) {
                // Clearing first makes the saved array replace the current list; elements failing
                // isLong() are skipped, so played may shrink.
                played.clear();
                for (JsonValue value : entry) {
                    if (value.isLong()) {
                        played.add(value.asInt());
                    }
                }
            }
        }
    }

    /**
     * Сыгранные значения хода
     */
    public List<Integer> getPlayed() {
        // Returns the live list; caller changes end up in the next write.
        return played;
    }

    /**
     * Id лидера хода
     */
    public PlayerId getLeader() {
        return leader;
    }
}
