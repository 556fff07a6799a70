/*
 * Callbacks for each received packet and for a closed connection, with an unreachable flag.
 */
package app.net;

public interface PacketListener {

    void onPacket(Packet packet);

    void onClosed(boolean unreachable);

}
