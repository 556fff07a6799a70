package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * PARTY_GAME_RETURN 100: the table as it stands, for a player coming back to a running game.
 * "a" = the receiver's PlayerId index, "b" = rules bits, "c" = [PageInfo of PLAYER_0..3], "d" =
 * bot bits (1 << PlayerId index), "e" = effect of the deal, "f" = trump suit (-1 = none yet),
 * "g" = the receiver's hand, "h" = cards on the table, "i" = their players, "j" = [cards in hand
 * of PLAYER_0..3], "k" = totals (Counters), "l" = [Counters of each deal]. Whose move it is follows
 * in the usual messages.
 */
public class RoomInfo extends SaveObject {

    private int player;
    private byte rules;
    private final PageInfo[] players = {new PageInfo(), new PageInfo(), new PageInfo(), new PageInfo()};
    private byte bots;
    private int effect;
    private int suit = -1;
    private final List<Integer> hand = new ArrayList<>();
    private final List<Integer> table = new ArrayList<>();
    private final List<Integer> owners = new ArrayList<>();
    private final List<Integer> counts = new ArrayList<>();
    private Counters totals = new Counters();
    private final List<Counters> history = new ArrayList<>();

    public static RoomInfo load(Json json, byte[] data) {
        return SaveObject.parse(RoomInfo.class, json, data);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        for (JsonValue child = jsonData.child; child != null; child = child.next) {
            String name = child.name();
            if (name.equals("a") && child.isLong()) {
                player = child.asInt();
            } else if (name.equals("b") && child.isLong()) {
                rules = child.asByte();
            } else if (name.equals("c") && child.isArray()) {
                int i = 0;
                for (JsonValue value = child.child; value != null && i < 4; value = value.next, i++) {
                    players[i].copyFrom(json.readValue(PageInfo.class, value));
                }
            } else if (name.equals("d") && child.isLong()) {
                bots = child.asByte();
            } else if (name.equals("e") && child.isLong()) {
                effect = child.asInt();
            } else if (name.equals("f") && child.isLong()) {
                suit = child.asInt();
            } else if (name.equals("g") && child.isArray()) {
                readInts(child, hand);
            } else if (name.equals("h") && child.isArray()) {
                readInts(child, table);
            } else if (name.equals("i") && child.isArray()) {
                readInts(child, owners);
            } else if (name.equals("j") && child.isArray()) {
                readInts(child, counts);
            } else if (name.equals("k") && child.isObject()) {
                totals = json.readValue(Counters.class, child);
            } else if (name.equals("l") && child.isArray()) {
                for (JsonValue value = child.child; value != null; value = value.next) {
                    history.add(json.readValue(Counters.class, value));
                }
            }
        }
    }

    private static void readInts(JsonValue array, List<Integer> into) {
        for (JsonValue value = array.child; value != null; value = value.next) {
            into.add(value.asInt());
        }
    }

    public int getPlayer() {
        return player;
    }

    public byte getRules() {
        return rules;
    }

    public PageInfo getPlayerInfo(int index) {
        return players[index];
    }

    public byte getBots() {
        return bots;
    }

    public int getEffect() {
        return effect;
    }

    public int getSuit() {
        return suit;
    }

    public List<Integer> getHand() {
        return hand;
    }

    public List<Integer> getTable() {
        return table;
    }

    public List<Integer> getOwners() {
        return owners;
    }

    public List<Integer> getCounts() {
        return counts;
    }

    public Counters getTotals() {
        return totals;
    }

    public List<Counters> getHistory() {
        return history;
    }
}
