/*
 * Holds a hand size and a nested card list, written as "a" and "b"; read builds an instance from
 * saved bytes, and readFields hands the stored list entry to the existing PlayerList.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Снимок руки игрока.
 *
 * Хранит размер и вложенный список {@link PlayerList}.
 */
public class HandState extends SaveObject {

    private int size;
    /**
     * readFields passes stored data to this same instance rather than replacing it, so getCards
     * always returns the one object.
     */
    private final PlayerList cards = new PlayerList();

    /**
     * Десериализует сохранённый объект {@link HandState}.
     */
    public static HandState read(Json json, byte[] data) {
        return parse(HandState.class, json, data);
    }

    @Override
    public void writeFields(Json json) {
        if (json == null) return;
        // size is stored apart from the list and is not checked against it on read.
        json.writeValue("a", size);
        json.writeValue("b", cards);
    }
    @Override
    public void readFields(Json json, JsonValue jsonData) {
        if (json == null || jsonData == null) return;

        for (JsonValue entry = jsonData.child; entry != null; entry = entry.next) {
            if (entry.name().equals("a") && entry.isLong()) {
                size = entry.asInt();
            }
            if (entry.name().equals("b") && entry.isObject()) {
                cards.readFields(json, entry);
            }
        }
    }

    /**
     * Размер руки
     */
    public int getSize() {
        return size;
    }

    /**
     * Карты руки
     */
    public PlayerList getCards() {
        return cards;
    }
}
