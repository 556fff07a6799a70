/*
 * Holds an int counter and a byte of flags, written under the short keys "a" and "b" and read back
 * by name; read builds an instance from saved bytes through the parse helper.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Снимок простого счётчика.
 *
 * Хранит целое значение и байтовые флаги.
 */
public class CounterState extends SaveObject {

    private int count;
    private byte flags;

    /**
     * Десериализует сохранённый объект {@link CounterState}.
     */
    public static CounterState read(Json json, byte[] data) {
        return parse(CounterState.class, json, data);
    }

    @Override
    public void writeFields(Json json) {
        if (json == null) return;

        json.writeValue("a", count);
        json.writeValue("b", flags);
    }

    @Override
    public void readFields(Json json, JsonValue jsonData) {
        if (json == null || jsonData == null) return;

        // Entries are matched by name, so their stored order doesn't matter; a missing or wrongly
        // typed entry leaves the field as it was, and a repeated key keeps the last value read.
        for (JsonValue entry = jsonData.child; entry != null; entry = entry.next) {
            if (entry.name().equals("a") && entry.isLong()) {
                count = entry.asInt();
            }
            if (entry.name().equals("b") && entry.isLong()) {
                flags = entry.asByte();
            }
        }
    }

    /**
     * Служебные флаги
     */
    public byte getFlags() {
        return flags;
    }

    /**
     * Значение счётчика
     */
    public int getCount() {
        return count;
    }
}
