package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Сводное состояние партии.
 *
 * Четыре вложенных блока {@link PageInfo} и служебные флаги сохраняются вместе.
 */
public class GameState extends PlayerSlots {

    private int turn;
    private boolean started;
    private boolean finished;
    private boolean paused;
    private byte dealer;
    private byte leader;
    private float timer;
    private int round;

    /**
     * The four blocks are final and filled in place by readFields, so references handed out by the
     * getters stay valid after a read.
     */
    private final PageInfo hands = new PageInfo();
    private final PageInfo bids = new PageInfo();
    private final PageInfo scores = new PageInfo();
    private final PageInfo tricksWon = new PageInfo();

    /**
     * Десериализует сохранённый объект {@link GameState}.
     */
    public static GameState read(Json json, byte[] data) {
        return parse(GameState.class, json, data);
    }

    @Override
    public void writeFields(Json json) {
        if (json == null) return;

        // Write order differs from declaration order; readFields matches by key, so only the
        // letters must stay in step.
        json.writeValue("a", turn);
        json.writeValue("b", started);
        json.writeValue("c", finished);
        json.writeValue("d", paused);
        json.writeValue("e", hands);
        json.writeValue("f", bids);
        json.writeValue("g", scores);
        json.writeValue("h", tricksWon);
        json.writeValue("i", dealer);
        json.writeValue("j", leader);
        json.writeValue("k", timer);
        json.writeValue("l", round);
    }

    @Override
    public void readFields(Json json, JsonValue jsonData) {
        if (json == null || jsonData == null) return;

        // Unknown keys are skipped, and a missing or mistyped entry leaves its field as it was.
        for (JsonValue entry = jsonData.child; entry != null; entry = entry.next) {
            if (entry.name().equals("a") && entry.isLong()) {
                turn = entry.asInt();
            }
            if (entry.name().equals("b") && entry.isBoolean()) {
                started = entry.asBoolean();
            }
            if (entry.name().equals("c") && entry.isBoolean()) {
                finished = entry.asBoolean();
            }
            if (entry.name().equals("d") && entry.isBoolean()) {
                paused = entry.asBoolean();
            }
            // Nested blocks are read only from object entries; any other shape leaves the block
            // unchanged.
            if (entry.name().equals("e") && entry.isObject()) {
                hands.read(json, entry);
            }
            if (entry.name().equals("f") && entry.isObject()) {
                bids.read(json, entry);
            }
            if (entry.name().equals("g") && entry.isObject()) {
                scores.read(json, entry);
            }
            if (entry.name().equals("h") && entry.isObject()) {
                tricksWon.read(json, entry);
            }
            if (entry.name().equals("i") && entry.isLong()) {
                // dealer and leader are bytes here, not PlayerId, so they are stored and read as
                // plain numbers.
                dealer = entry.asByte();
            }
            if (entry.name().equals("j") && entry.isLong()) {
                leader = entry.asByte();
            }
            // The timer entry is gated by isDouble(), unlike the other numeric entries, which use isLong().
            if (entry.name().equals("k") && entry.isDouble()) {
                timer = entry.asFloat();
            }
            if (entry.name().equals("l") && entry.isLong()) {
                round = entry.asInt();
            }
        }
    }

    /**
     * Руки
     */
    @Override
    public PageInfo getPlayer0() {
        // Returns the owned block itself; changes to it are what the next write stores.
        return hands;
    }

    /**
     * Ставки
     */
    @Override
    public PageInfo getPlayer1() {
        return bids;
    }

    /**
     * Очки
     */
    @Override
    public PageInfo getPlayer2() {
        return scores;
    }

    /**
     * Взятки
     */
    @Override
    public PageInfo getPlayer3() {
        return tricksWon;
    }

    /**
     * Номер хода
     */
    public int getTurn() {
        return turn;
    }

    /**
     * Таймер
     */
    public float getTimer() {
        return timer;
    }

    /**
     * Номер раунда
     */
    public int getRound() {
        return round;
    }

    /**
     * Id игрока-сдающего
     */
    public byte getDealer() {
        return dealer;
    }

    /**
     * Id игрока-лидера
     */
    public byte getLeader() {
        return leader;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isPaused() {
        return paused;
    }
}
