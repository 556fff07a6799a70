package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import game.cards.ReadyState;

/**
 * MSG_PARTY_READINESS 84: a readiness check is running "a", and the ReadyState codes of the seats
 * bottom, left, top and right "b" to "e", as the receiver sees them.
 */
public class TimingEvent extends SaveObject {

    private boolean busy;
    private ReadyState stateA = ReadyState.NONE;
    private ReadyState stateB = ReadyState.NONE;
    private ReadyState stateC = ReadyState.NONE;
    private ReadyState stateD = ReadyState.NONE;

    public static TimingEvent load(Json json, byte[] data) {
        return SaveObject.parse(TimingEvent.class, json, data);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        if(json == null || jsonData == null) {
            return;
        }
        for (JsonValue entry = jsonData.child; entry != null; entry = entry.next) {
            if(entry.name().equals("a") && entry.isBoolean()) {
                this.busy = entry.asBoolean();
            }
            if(entry.name().equals("b") && entry.isLong()) {
                this.stateA = ReadyState.fromCode(entry.asInt());
            }
            if(entry.name().equals("c") && entry.isLong()) {
                this.stateB = ReadyState.fromCode(entry.asInt());
            }
            if(entry.name().equals("d") && entry.isLong()) {
                this.stateC = ReadyState.fromCode(entry.asInt());
            }
            if(entry.name().equals("e") && entry.isLong()) {
                this.stateD = ReadyState.fromCode(entry.asInt());
            }
        }
    }

    public boolean isBusy() {
        return this.busy;
    }

    public ReadyState getStateA() {
        return this.stateA;
    }

    public ReadyState getStateB() {
        return this.stateB;
    }

    public ReadyState getStateC() {
        return this.stateC;
    }

    public ReadyState getStateD() {
        return this.stateD;
    }
}
