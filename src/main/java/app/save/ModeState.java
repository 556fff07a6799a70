package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Сохраняемое значение режима (один байт).
 */
public class ModeState extends BaseSerializable {

    public byte mode;

    public ModeState() {
    }

    /**
     * Stored under the single key "a", which readFields must match.
     */
    @Override
    public void writeFields(Json json) {
        if (json == null) return;
        json.writeValue("a", mode);
    }

    /**
     * A missing "a" entry or one failing the isLong() check leaves mode unchanged, and unknown keys are
     * skipped.
     */
    @Override
    public void readFields(Json json, JsonValue jsonData) {
        if (json == null || jsonData == null) return;

        for (JsonValue entry = jsonData.child; entry != null; entry = entry.next) {
            if (entry.name().equals("a") && entry.isLong()) {
                mode = entry.asByte();
            }
        }
    }

    @Override
    public byte[] toBytes(Json json) {
        return encode(this, ModeState.class, json);
    }

    // =========================
    // Конструкторы
    // =========================

    public ModeState(byte mode){
        this.mode = mode;
    }
}
