/*
 * Holds a round's score record: a round number, a running Counters total, a history of Counters,
 * and a card list and count for each of four players. writeFields emits them under keys "a" to
 * "k", with the lists as JSON arrays, and readFields walks the stored entries and refills the
 * matching fields by key. countOf and cardsOf pick a player's parallel field through a switch on
 * PlayerId. read builds an instance from saved bytes through the parse helper.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import game.cards.PlayerId;
import java.util.ArrayList;
import java.util.List;

/**
 * Состояние счёта партии.
 *
 * Хранит очки и списки карт каждого игрока, а также историю счётчиков.
 */
public class ScoreState extends SaveObject {

    private int roundNumber;
    /**
     * totals and the four card lists are final and refilled in place on read; history is cleared and
     * rebuilt with new Counters objects.
     */
    private final Counters totals = new Counters();
    /**
     * The getters return these live lists, so a caller who changes one changes what the next
     * writeFields emits.
     */
    private final List<Counters> history = new ArrayList<>();
    private final List<Integer> cards0 = new ArrayList<>();
    private final List<Integer> cards1 = new ArrayList<>();
    private final List<Integer> cards2 = new ArrayList<>();
    private final List<Integer> cards3 = new ArrayList<>();
    /**
     * The four players' data sits in parallel fields: players 0 to 3 pair with card keys "d" to
     * "g" and count keys "h" to "k".
     */
    private int count0;
    private int count1;
    private int count2;
    private int count3;

    /**
     * Десериализует сохранённый объект {@link ScoreState}.
     */
    public static ScoreState read(Json json, byte[] data) {
        return parse(ScoreState.class, json, data);
    }

    @Override
    public void writeFields(Json json) {
        if (json == null) return;

        json.writeValue("a", roundNumber);
        // totals is written as a nested object and history as an array of objects; readFields
        // accepts only those shapes back.
        json.writeValue("b", totals);
        json.writeArrayStart("c");
        for (Counters counters : history) {
            json.writeValue(counters);
        }
        json.writeArrayEnd();
        json.writeArrayStart("d");
        for (Integer value : cards0) {
            json.writeValue(value);
        }
        json.writeArrayEnd();
        json.writeArrayStart("e");
        for (Integer value : cards1) {
            json.writeValue(value);
        }
        json.writeArrayEnd();
        json.writeArrayStart("f");
        for (Integer value : cards2) {
            json.writeValue(value);
        }
        json.writeArrayEnd();
        json.writeArrayStart("g");
        for (Integer value : cards3) {
            json.writeValue(value);
        }
        json.writeArrayEnd();
        json.writeValue("h", count0);
        json.writeValue("i", count1);
        json.writeValue("j", count2);
        json.writeValue("k", count3);
    }

    @Override
    public void readFields(Json json, JsonValue jsonData) {
        if (json == null || jsonData == null) return;

        // Entries are matched by name, so stored order doesn't matter; an absent key or a value of
        // the wrong JSON type keeps the field's current value, and a repeated key keeps the last
        // one.
        for (JsonValue entry = jsonData.child; entry != null; entry = entry.next) {
            if (entry.name().equals("a") && entry.isLong()) {
                roundNumber = entry.asInt();
            }
            if (entry.name().equals("b") && entry.isObject()) {
                totals.read(json, entry);
            }
            if (entry.name().equals("c") && entry.isArray()) {
                // Rebuilding history from scratch drops all earlier entries; non-object elements
                // are skipped, so an array of two objects and one number yields two Counters.
                history.clear();
                for (JsonValue value : entry) {
                    if (value.isObject()) {
                        Counters item = new Counters();
                        item.read(json, value);
                        history.add(item);
                    }
                }
            }
            if (entry.name().equals("d") && entry.isArray()) {
                // The same replace-and-filter rule applies to each of the four card lists: clear,
                // then keep only elements passing isLong().
                cards0.clear();
                for (JsonValue value : entry) {
                    if (value.isLong()) {
                        cards0.add(value.asInt());
                    }
                }
            }
            if (entry.name().equals("e") && entry.isArray()) {
                cards1.clear();
                for (JsonValue value : entry) {
                    if (value.isLong()) {
                        cards1.add(value.asInt());
                    }
                }
            }
            if (entry.name().equals("f") && entry.isArray()) {
                cards2.clear();
                for (JsonValue value : entry) {
                    if (value.isLong()) {
                        cards2.add(value.asInt());
                    }
                }
            }
            if (entry.name().equals("g") && entry.isArray()) {
                cards3.clear();
                for (JsonValue value : entry) {
                    if (value.isLong()) {
                        cards3.add(value.asInt());
                    }
                }
            }
            if (entry.name().equals("h") && entry.isLong()) {
                count0 = entry.asInt();
            }
            if (entry.name().equals("i") && entry.isLong()) {
                count1 = entry.asInt();
            }
            if (entry.name().equals("j") && entry.isLong()) {
                count2 = entry.asInt();
            }
            if (entry.name().equals("k") && entry.isLong()) {
                count3 = entry.asInt();
            }
        }
    }

    /**
     * Сохранённые очки игрока
     */
    public int countOf(PlayerId player) {
        // A null player throws NullPointerException from the switch; any PlayerId other than the
        // four listed yields 0.
        switch (player) {
            case PLAYER_0: return count0;
            case PLAYER_1: return count1;
            case PLAYER_2: return count2;
            case PLAYER_3: return count3;
            default: return 0;
        }
    }

    /**
     * Список карт игрока на момент сохранения
     */
    public List<Integer> cardsOf(PlayerId player) {
        switch (player) {
            case PLAYER_0: return cards0;
            case PLAYER_1: return cards1;
            case PLAYER_2: return cards2;
            case PLAYER_3: return cards3;
            // This fresh empty list is not held by the object, so additions to it are lost, unlike
            // the four lists above, which are live.
            default: return new ArrayList<>();
        }
    }

    /**
     * Номер раунда
     */
    public int getRoundNumber() {
        return roundNumber;
    }

    /**
     * Текущие счётчики
     */
    public Counters getTotals() {
        // The same totals instance is returned each time; readFields passes stored data into it
        // rather than replacing it.
        return totals;
    }

    /**
     * История счётчиков
     */
    public List<Counters> getHistory() {
        // The returned list is the same object across reads, but its elements are replaced by new
        // Counters whenever a "c" array is read.
        return history;
    }
}
