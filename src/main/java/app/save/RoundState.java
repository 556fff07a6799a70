package app.save;

import app.cards2.Effect;
import app.cards2.Suit;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import game.cards.PlayerId;
import java.util.ArrayList;
import java.util.List;

/**
 * Снимок текущего раунда.
 *
 * Хранит номер раунда, эффект, масть, начинающего игрока и список значений.
 */
public class RoundState extends SaveObject {

    private int roundIndex;
    private PlayerId starter;
    private final List<Integer> hand = new ArrayList<>();
    /**
     * These defaults survive a read that lacks "b" or "c"; starter has none and stays null until
     * "d" is read.
     */
    private Effect effect = Effect.DO_NOT_TAKE_BRIBE;
    private Suit suit = Suit.CLUBS;

    /**
     * Десериализует сохранённый объект {@link RoundState}.
     */
    public static RoundState read(Json json, byte[] data) {
        return parse(RoundState.class, json, data);
    }

    @Override
    public void writeFields(Json json) {
        if (json == null) return;

        json.writeValue("a", roundIndex);
        // Enums are written as numbers from getValue and come back through fromValue, so those
        // mappings must stay stable for saved data to load.
        json.writeValue("b", effect.getValue());
        json.writeValue("c", suit.getValue());
        // Starter is stored as its index and rebuilt with PlayerId.fromIndex; a starter not set yet
        // is left out.
        if (starter != null) json.writeValue("d", starter.getIndex());
        json.writeArrayStart("e");
        for (Integer value : hand) {
            json.writeValue(value);
        }
        json.writeArrayEnd();

    }

    @Override
    public void readFields(Json json, JsonValue jsonData) {
        if (json == null || jsonData == null) return;

        for (JsonValue entry = jsonData.child; entry != null; entry = entry.next) {
            if (entry.name().equals("a") && entry.isLong()) {
                roundIndex = entry.asInt();
            }
            if (entry.name().equals("b") && entry.isLong()) {
                effect = Effect.fromValue(entry.asInt());
            }
            if (entry.name().equals("c") && entry.isLong()) {
                suit = Suit.fromValue(entry.asInt());
            }
            if (entry.name().equals("d") && entry.isLong()) {
                starter = PlayerId.fromIndex(entry.asInt());
            }
            if (entry.name().equals("e") && entry.isArray()) {
                // The saved array replaces the current hand; elements failing isLong() are dropped.
                hand.clear();
                for (JsonValue value : entry) {
                    if (value.isLong()) {
                        hand.add(value.asInt());
                    }
                }
            }
        }
    }

    /**
     * Номер раунда
     */
    public int getRoundIndex() {
        return roundIndex;
    }

    /**
     * Эффект раунда
     */
    public Effect getEffect() {
        return effect;
    }

    public Suit getSuit() {
        return suit;
    }

    /**
     * Id игрока, с которого начинается раунд
     */
    public PlayerId getStarter() {
        return starter;
    }

    /**
     * Сохранённые значения раунда
     */
    public List<Integer> getHand() {
        // Returns the live list, which the next write stores as it is.
        return hand;
    }
}
