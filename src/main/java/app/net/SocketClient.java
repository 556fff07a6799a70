/*
 * Maintains one TCP connection that carries size-prefixed command packets with masked payloads.
 * The constructor connects synchronously and, only on success, starts a background thread. That
 * thread reads the stream, splits it into packets, removes the mask from each payload and hands
 * each packet to the listener on that same thread. send masks and frames outgoing data on the
 * caller's thread, and close shuts the socket and notifies the listener. socket, input and output
 * stay null after a failed connect, and each entry point checks them before use.
 */
package app.net;

import app.crypto.MaskOperation;
import app.crypto.XorMask;
import com.badlogic.gdx.Gdx;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

public class SocketClient {

    private final PacketListener listener;
    private final Socket socket;
    private final OutputStream output;
    private final InputStream input;
    private final Thread readThread;
    /**
     * One mask object serves both directions: applyMask for outgoing payloads and removeMask for
     * incoming ones; the three header bytes are never masked.
     */
    private final MaskOperation crypto;

    /**
     * Errors are logged, not thrown, so a failed connect still yields an object, and its first
     * send reports the failure through close(true).
     */
    public SocketClient(final String host, final int port, PacketListener listener) {
        this.listener = listener;
        this.crypto = new XorMask();
        readThread = new Thread(createReadLoop());

        // Socket connection
        Socket tmpSocket = null;
        try {
            tmpSocket = new Socket(host, port);
        } catch (SocketException socketEx) {
            Gdx.app.error("NET", "( Client ) -> socket " + socketEx);
        } catch (Exception ex) {
            Gdx.app.error("NET", "( Client ) -> " + ex);
        }
        this.socket = tmpSocket;

        // Input and output streams
        InputStream tmpInput = null;
        OutputStream tmpOutput = null;
        try {
            if (this.socket != null) {
                tmpInput = this.socket.getInputStream();
                tmpOutput = this.socket.getOutputStream();
            }
        } catch (SocketException socketEx) {
            Gdx.app.error("NET", "( Client ) -> socket " + socketEx);
        } catch (Exception ex) {
            Gdx.app.error("NET", "( Client ) -> " + ex);
        }
        this.input = tmpInput;
        this.output = tmpOutput;

        if (this.socket != null) {
            readThread.start();
        } else {
            Gdx.app.error("NET", "( Client ) -> mSocket is null");
        }
    }

    /**
     * onClosed runs in finally on every call, whether or not a socket was open, so the listener
     * also hears about failed connects and repeated closes.
     */
    public void close(boolean unreachable) {
        try {
            if (this.socket != null && !this.socket.isClosed()) {
                this.socket.close();
                this.output.close();
                this.input.close();
            }
        } catch (Exception ex) {
            Gdx.app.error("NET", "( Client ) -> " + ex);
        } finally {
            listener.onClosed(unreachable);
        }
    }

    Runnable createReadLoop() {
        return new Runnable() {
            @Override
            public void run() {
                // 65536 bytes hold the largest frame the 16-bit size field can declare, 65535.
                byte[] rawData = new byte[65536];
                // Bytes of an unfinished packet, kept at the start of rawData for the next read
                int kept = 0;

                while (
                        SocketClient.this.input != null &&
                                SocketClient.this.socket != null &&
                                !SocketClient.this.socket.isClosed()) {
                    int n;
                    try {
                        // New data is appended after the kept bytes, so a split packet is rebuilt
                        // in place.
                        n = SocketClient.this.input.read(rawData, kept, rawData.length - kept);
                    } catch (IOException ex) {
                        Gdx.app.error("NET", "( Client ) -> (readLoop:IOException) " + ex);
                        // A socket that close() has closed is not reported twice
                        if (!SocketClient.this.socket.isClosed()) {
                            SocketClient.this.close(false);
                        }
                        break;
                    }

                    // A return of -1 marks end of stream, meaning the server closed its side.
                    if (n <= 0) {
                        Gdx.app.log("NET", "( Client ) -> server not available");
                        SocketClient.this.close(false);
                        break;
                    }
                    n += kept;
                    kept = 0;
                    if (n < 3) {
                        kept = n;
                        continue;
                    }

                    // Header: 2-byte little-endian size, then 1 command byte
                    int packetSize = readUnsignedShort(rawData, 0);
                    // An impossible size leaves kept at 0, so the bytes read so far are
                    // overwritten by the next read.
                    if (packetSize < 3) {
                        Gdx.app.log("NET", "( Client ) -> error: size = " + packetSize);
                        continue;
                    }
                    if (n < packetSize) {
                        Gdx.app.log("NET", "( Client ) -> n < size");
                        kept = n;
                        continue;
                    }

                    // Exact fit: for header bytes 0x0A 0x00 the size is 10, so the command is byte
                    // 2 and the payload is bytes 3 to 9, seven bytes.
                    if (n == packetSize) {
                        byte command = rawData[2];
                        packetSize -= 3;
                        byte[] payload = new byte[packetSize];
                        System.arraycopy(rawData, 3, payload, 0, packetSize);
                        SocketClient.this.crypto.removeMask(payload, payload);
                        Packet packet = new Packet(command, payload);
                        if (SocketClient.this.listener != null) {
                            SocketClient.this.listener.onPacket(packet);
                        }
                        continue;
                    }

                    // Several packets arrived in a single read
                    boolean hasMore = true;
                    int offset = 0;
                    // Example: 25 bytes hold a 10-byte packet then a 15-byte packet. The first
                    // pass delivers bytes 0 to 9 and sets offset to 10 and n to 15, then reads
                    // size 15 at offset 10. The loop repeats and delivers that packet, leaving n
                    // at 0.
                    while (hasMore) {
                        byte command = rawData[offset + 2];
                        int payloadSize = packetSize - 3;
                        byte[] payload = new byte[payloadSize];
                        System.arraycopy(rawData, offset + 3, payload, 0, payloadSize);
                        SocketClient.this.crypto.removeMask(payload, payload);
                        Packet packet = new Packet(command, payload);
                        if (SocketClient.this.listener != null) {
                            SocketClient.this.listener.onPacket(packet);
                        }
                        offset += packetSize;
                        n -= packetSize;
                        if (n >= 3) {
                            packetSize = readUnsignedShort(rawData, offset);
                            if (packetSize >= 3 && packetSize <= n) {
                                continue;
                            }
                            if (packetSize < 3) {
                                Gdx.app.log("NET", "( Client ) -> error: size = " + packetSize);
                                // A bad size discards the rest of the buffer, since nothing after
                                // it can be framed.
                                n = 0;
                            } else {
                                // A size larger than the bytes left means the tail is a partial
                                // packet, kept for the next read.
                                Gdx.app.log("NET", "( Client ) -> n < size");
                            }
                        }
                        // Leftover bytes move to the start of rawData, where the next read appends
                        // to them.
                        System.arraycopy(rawData, offset, rawData, 0, n);
                        kept = n;
                        hasMore = false;
                    }
                }
            }
        };
    }

    /**
     * Writes one frame: the little-endian total size including the 3 header bytes, then the
     * command byte, then the masked payload; a 5-byte payload gives size 8, written as 0x08 0x00.
     */
    public void send(byte command, byte[] rawdata) {
        if (this.output != null && this.socket != null && !this.socket.isClosed()) {
            crypto.applyMask(rawdata, rawdata);

            int size = rawdata.length + 3;
            byte[] result = new byte[size];
            writeUnsignedShort(result, 0, size);

            result[2] = command;
            System.arraycopy(rawdata, 0, result, 3, rawdata.length);
            try {
                this.output.write(result);
            } catch (IOException ex) {
                Gdx.app.error("NET", "( Client ) -> " + ex);
            }
        } else {
            Gdx.app.error("NET", "( Client ) -> mSocket.isClosed()");
            // A connect that failed is reported here, so the manager drops this client.
            close(true);
        }
    }

    /**
     * Little-endian: bytes 0x2C 0x01 give 0x2C | 0x0100 = 300; masking with 0xff stops sign
     * extension of bytes above 127.
     */
    public static int readUnsignedShort(byte[] bArray, int pos) {
        int b1 = bArray[pos] & 0xff;
        int b2 = bArray[pos + 1] & 0xff;
        return b1 | (b2 << 8);
    }

    public static void writeUnsignedShort(byte[] bArray, int pos, int value) {
        // Writes the low byte first, matching readUnsignedShort; bits above the lowest 16 are
        // dropped.
        bArray[pos] = (byte) value;
        bArray[pos + 1] = (byte) (value >> 8);
    }
}
