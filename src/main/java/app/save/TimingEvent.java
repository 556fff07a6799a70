/*
 * Decodes the readiness message into a flag and four ReadyState values, one per seat. Each seat
 * starts at NONE and is replaced only when a matching integer member appears. Fields keep their
 * values between reads, because read overwrites only what the message contains.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import game.cards.ReadyState;

/**
 * MSG_PARTY_READINESS 84: a readiness check is running "a", and the ReadyState codes of the seats
 * bottom, left, top and right "b" to "e", as the receiver sees them.
 */
public class TimingEvent extends SaveObject {

    private boolean checkingReadiness;
    /**
     * Default for a seat that no message has named yet.
     */
    private ReadyState bottomState = ReadyState.NONE;
    private ReadyState leftState = ReadyState.NONE;
    private ReadyState topState = ReadyState.NONE;
    private ReadyState rightState = ReadyState.NONE;

    public static TimingEvent load(Json json, byte[] data) {
        return SaveObject.parse(TimingEvent.class, json, data);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        // A null handler or tree keeps the current flag and states.
        if(json == null || jsonData == null) {
            return;
        }
        for (JsonValue entry = jsonData.child; entry != null; entry = entry.next) {
            // Only a JSON true or false sets the flag; a numeric 0 or 1 is skipped.
            if(entry.name().equals("a") && entry.isBoolean()) {
                this.checkingReadiness = entry.asBoolean();
            }
            if(entry.name().equals("b") && entry.isLong()) {
                // ReadyState.fromCode turns the integer into a state; a non-integer value leaves
                // the seat unchanged.
                this.bottomState = ReadyState.fromCode(entry.asInt());
            }
            if(entry.name().equals("c") && entry.isLong()) {
                this.leftState = ReadyState.fromCode(entry.asInt());
            }
            if(entry.name().equals("d") && entry.isLong()) {
                this.topState = ReadyState.fromCode(entry.asInt());
            }
            if(entry.name().equals("e") && entry.isLong()) {
                this.rightState = ReadyState.fromCode(entry.asInt());
            }
        }
    }

    public boolean isCheckingReadiness() {
        return this.checkingReadiness;
    }

    public ReadyState getBottomState() {
        return this.bottomState;
    }

    public ReadyState getLeftState() {
        return this.leftState;
    }

    public ReadyState getTopState() {
        return this.topState;
    }

    public ReadyState getRightState() {
        return this.rightState;
    }
}
