/*
 * Immutable pairing of a byte kind tag with a SaveObject. Neither value is checked, so value may
 * be null.
 */
package app.save;

public class SaveEntry {

    private final byte kind;
    private final SaveObject value;

    public SaveEntry(byte kind, SaveObject value) {
        this.kind = kind;
        this.value = value;
    }

    public SaveObject getValue() {
        return this.value;
    }

    public byte getKind() {
        return this.kind;
    }

}
