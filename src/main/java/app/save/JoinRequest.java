package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * MSG_PARTY_JOIN 82, the room as the receiver sees it (GameState's keys "a" to "j"): party code
 * "a", receiver is the host "b", hidden "c", bots forbidden "d", the seats bottom (the receiver),
 * left, top and right "e" to "h", rules bits "i" and the per-seat mark mask (1, 2, 4, 8) "j".
 */
public class JoinRequest extends SaveObject {

    private int turn;
    private boolean started;
    private boolean finished;
    private boolean paused;
    private final PageInfo itemA = new PageInfo();
    private final PageInfo itemB = new PageInfo();
    private final PageInfo itemC = new PageInfo();
    private final PageInfo itemD = new PageInfo();
    private byte dealer;
    private byte leader;

    public static JoinRequest load(Json json, byte[] data) {
        return SaveObject.parse(JoinRequest.class, json, data);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        if(json == null || jsonData == null) {
            return;
        }
        for (JsonValue entry = jsonData.child; entry != null; entry = entry.next) {
            if(entry.name().equals("a") && entry.isLong()) {
                this.turn = entry.asInt();
            }
            if(entry.name().equals("b") && entry.isBoolean()) {
                this.started = entry.asBoolean();
            }
            if(entry.name().equals("c") && entry.isBoolean()) {
                this.finished = entry.asBoolean();
            }
            if(entry.name().equals("d") && entry.isBoolean()) {
                this.paused = entry.asBoolean();
            }
            if(entry.name().equals("e") && entry.isObject()) {
                this.itemA.read(json, entry);
            }
            if(entry.name().equals("f") && entry.isObject()) {
                this.itemB.read(json, entry);
            }
            if(entry.name().equals("g") && entry.isObject()) {
                this.itemC.read(json, entry);
            }
            if(entry.name().equals("h") && entry.isObject()) {
                this.itemD.read(json, entry);
            }
            if(entry.name().equals("i") && entry.isLong()) {
                this.dealer = entry.asByte();
            }
            if(entry.name().equals("j") && entry.isLong()) {
                this.leader = entry.asByte();
            }
        }
    }

    public int getTurn() {
        return this.turn;
    }

    public boolean isStarted() {
        return this.started;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public PageInfo getItemA() {
        return this.itemA;
    }

    public PageInfo getItemB() {
        return this.itemB;
    }

    public PageInfo getItemC() {
        return this.itemC;
    }

    public PageInfo getItemD() {
        return this.itemD;
    }

    public byte getDealer() {
        return this.dealer;
    }

    public byte getLeader() {
        return this.leader;
    }
}
