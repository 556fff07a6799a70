package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import java.util.ArrayList;
import java.util.List;

/**
 * Состояние списка значений.
 *
 * Хранит индекс и последовательность целых значений.
 */
public class ListState extends SaveObject {

    private int index;
    private final List<Integer> values = new ArrayList<>();

    /**
     * Десериализует сохранённый объект {@link ListState}.
     */
    public static ListState read(Json json, byte[] data) {
        return parse(ListState.class, json, data);
    }

    @Override
    public void writeFields(Json json) {
        if (json == null) return;

        json.writeValue("a", index);
        // Values go into a JSON array under "b", in list order.
        json.writeArrayStart("b");
        for (Integer value : values) {
            json.writeValue(value);
        }
        json.writeArrayEnd();
    }

    @Override
    public void readFields(Json json, JsonValue jsonData) {
        if (json == null || jsonData == null) return;

        for (JsonValue entry = jsonData.child; entry != null; entry = entry.next) {
            if (entry.name().equals("a") && entry.isLong()) {
                index = entry.asInt();
            }
            if (entry.name().equals("b") && entry.isArray()) {
                // Clearing first makes the stored array replace the current values rather than
                // extend them; elements failing isLong() are dropped, so the list can come back
                // shorter.
                values.clear();
                for (JsonValue value : entry) {
                    if (value.isLong()) {
                        values.add(value.asInt());
                    }
                }
            }
        }
    }

    /**
     * Хранимые значения
     */
    public List<Integer> getValues() {
        // Returns the live list, so changes by the caller are what the next write stores.
        return values;
    }

    /**
     * Текущий индекс
     */
    public int getIndex() {
        return index;
    }
}
