/*
 * Holds a command byte and a payload array in final fields; the constructor stores the array
 * reference without copying it.
 */
package app.net;

public class Packet {

    private final byte command;
    private final byte[] payload;

    public Packet(byte command, byte[] payload) {
        this.command = command;
        this.payload = payload;
    }

    public byte getCommand() {
        return this.command;
    }

    public byte[] getPayload() {
        return this.payload;
    }

}
