// Stand-in for the game's real server: one client connection and its framing.
package server;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in server (stands in for the game's real server): one client connection. Frames both
 * ways: 2-byte little-endian length (whole frame), command byte, payload (UTF-8 JSON, or raw).
 */
public class Client {

    /** The logged-in user, or null. */
    public Account user;
    /** Raw payload of the frame being handled. */
    public byte[] payload;

    private final StandInServer server;
    private final Socket socket;
    private final OutputStream out;

    Client(StandInServer server, Socket socket) throws IOException {
        this.server = server;
        this.socket = socket;
        socket.setTcpNoDelay(true);
        this.out = socket.getOutputStream();
    }

    /** One frame in one write. */
    public void send(int command, String json) {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        int size = body.length + 3;
        if (size > 0xFFFF) {
            System.out.println("[server] frame too long, not sent: " + command);
            return;
        }
        byte[] frame = new byte[size];
        frame[0] = (byte) size;
        frame[1] = (byte) (size >> 8);
        frame[2] = (byte) command;
        System.arraycopy(body, 0, frame, 3, body.length);
        synchronized (out) {
            try {
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                System.out.println("[server] send " + command + ": " + e);
            }
        }
    }

    public void send(int command, Obj payload) {
        send(command, payload.toString());
    }

    /** MSG_ERROR with the code the client shows. */
    public void error(int code) {
        send(4, Obj.of().put("a", code));
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    void readLoop() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int size = in.readUnsignedByte() | (in.readUnsignedByte() << 8);
                if (size < 3) {
                    break;
                }
                int command = in.readUnsignedByte();
                byte[] body = new byte[size - 3];
                in.readFully(body);
                server.dispatch(this, command, body);
            }
        } catch (EOFException ignored) {
        } catch (IOException e) {
            if (!socket.isClosed()) System.out.println("[server] read: " + e);
        } finally {
            close();
            server.disconnected(this);
        }
    }
}
