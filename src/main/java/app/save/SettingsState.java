/*
 * Holds user settings (sound and music switches, a volume and an animation speed) as public fields
 * written under keys "a" to "d" and read back by name; toBytes turns the object into bytes through
 * the encode helper.
 */
package app.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Настройки игры.
 *
 * Содержит флаги звука/музыки, громкость и скорость анимаций.
 */
public class SettingsState extends BaseSerializable {

    public boolean soundOn;
    public boolean musicOn;

    /** Громкость музыки  */
    public float volume;

    /** Скорость анимаций  */
    public int speed;

    /**
     * The no-argument constructor leaves every setting at false or zero until readFields or direct
     * assignment fills it.
     */
    public SettingsState() {
    }

    @Override
    public void writeFields(Json json) {
        if (json == null) return;

        json.writeValue("a", soundOn);
        json.writeValue("b", musicOn);
        json.writeValue("c", volume);
        json.writeValue("d", speed);
    }

    @Override
    public void readFields(Json json, JsonValue jsonData) {
        if (json == null || jsonData == null) return;

        for (JsonValue entry = jsonData.child; entry != null; entry = entry.next) {
            if (entry.name().equals("a") && entry.isBoolean()) {
                soundOn = entry.asBoolean();
            }
            if (entry.name().equals("b") && entry.isBoolean()) {
                musicOn = entry.asBoolean();
            }
            // isNumber accepts both integer and decimal entries, so a stored 1 and a stored 0.5
            // both load as volume values.
            if (entry.name().equals("c") && entry.isNumber()) {
                volume = entry.asFloat();
            }
            // speed must be an integer entry; a decimal such as 1.5 fails isLong() and leaves
            // speed unchanged.
            if (entry.name().equals("d") && entry.isLong()) {
                speed = entry.asInt();
            }
        }
    }

    @Override
    public byte[] toBytes(Json json) {
        return encode(this, SettingsState.class, json);
    }

    // =========================
    // Конструкторы
    // =========================

    public SettingsState(boolean soundOn,
                         boolean musicOn,
                         float volume,
                         int speed){
        this.soundOn = soundOn;
        this.musicOn = musicOn;
        this.volume = volume;
        this.speed = speed;
    }
}
