/*
 * Drives SocketClient against a local ServerSocket to pin down its framing, then checks how
 * several save-package messages turn into JSON and back. Each frame is a two-byte length, low byte
 * first, that counts the whole frame, then a one-byte command and the payload. The listener puts
 * every received packet into one queue, and a close becomes a packet with command -1, so the test
 * waits on that single queue for both. The second test needs no socket, only a libGDX Json set to
 * strict JSON output.
 */
package app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.save.GameState;
import app.save.Label2;
import app.save.ModeState;
import app.save.Profile;
import app.save.RoundState;
import app.save.SettingsState;
import app.save.TurnState;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** The frame layout both ways, and the message layouts that the jobs rest on. */
public class SocketClientTest {

    @Test
    public void framesGoOutWholeAndComeInWholeHoweverTheReadsCutThem() throws Exception {
        // A headless libGDX application gives Gdx.app a value while the client runs; the finally
        // block exits it so its thread does not outlive the test.
        HeadlessApplication app = new HeadlessApplication(new ApplicationAdapter() {});
        final BlockingQueue<Packet> packets = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which the client then reads back through
        // getLocalPort.
        try (ServerSocket server = new ServerSocket(0)) {
            PacketListener listener = new PacketListener() {
                @Override
                public void onPacket(Packet packet) {
                    packets.add(packet);
                }

                @Override
                public void onClosed(boolean unreachable) {
                    // The unreachable flag is not kept; the -1 command only marks that the
                    // connection closed.
                    packets.add(new Packet((byte) -1, new byte[0]));
                }
            };
            // The client is expected to connect as it is built, so accept returns at once.
            SocketClient client = new SocketClient("127.0.0.1", server.getLocalPort(), listener);
            Socket socket = server.accept();
            client.send((byte) 14, "{}".getBytes());
            byte[] frame = new byte[5];
            new DataInputStream(socket.getInputStream()).readFully(frame);
            // The length 5 covers its own two bytes, the command byte and the two payload bytes.
            assertArrayEquals(new byte[] {5, 0, 14, '{', '}'}, frame);

            OutputStream out = socket.getOutputStream();
            // Two frames in one write: 10 bytes (3 of header, 7 of payload) with command 4, then 5
            // bytes with command 51. The client must split them by the length field alone.
            out.write(new byte[] {10, 0, 4, '{', '"', 'a', '"', ':', '3', '}', 5, 0, 51, '{', '}'});
            Packet error = packets.poll(5, TimeUnit.SECONDS);
            assertEquals(4, error.getCommand());
            assertEquals("{\"a\":3}", new String(error.getPayload()));
            assertEquals(51, packets.poll(5, TimeUnit.SECONDS).getCommand());

            // An empty payload last in a read; then a frame begun after another and ended by the next read
            out.write(new byte[] {5, 0, 6, '{', '}', 3, 0, 2});
            // The second frame is only a header of length 3, so its payload is empty and nothing
            // follows it in this write.
            assertEquals(6, packets.poll(5, TimeUnit.SECONDS).getCommand());
            assertEquals(2, packets.poll(5, TimeUnit.SECONDS).getCommand());
            // This write ends with the first 5 of the 10 bytes of a frame with command 11, so that
            // frame waits for the next write.
            out.write(new byte[] {5, 0, 51, '{', '}', 10, 0, 11, '{', '"'});
            assertEquals(51, packets.poll(5, TimeUnit.SECONDS).getCommand());
            // The remaining 5 bytes complete the split frame: 5 + 5 = 10.
            out.write(new byte[] {'a', '"', ':', '1', '}'});
            Packet split = packets.poll(5, TimeUnit.SECONDS);
            assertEquals(11, split.getCommand());
            assertEquals("{\"a\":1}", new String(split.getPayload()));

            socket.close();
            // Closing the server side ends the client's stream, which must reach onClosed.
            assertEquals(-1, packets.poll(5, TimeUnit.SECONDS).getCommand());

            // A connection the server resets closes the client as well
            new SocketClient("127.0.0.1", server.getLocalPort(), listener);
            Socket reset = server.accept();
            // A linger of zero makes close send a TCP reset instead of a normal end of stream.
            reset.setSoLinger(true, 0);
            reset.close();
            assertEquals(-1, packets.poll(5, TimeUnit.SECONDS).getCommand());
        } finally {
            app.exit();
        }
    }

    @Test
    public void messagesWriteAndReadTheirFields() {
        Json json = new Json();
        // The json output type quotes every key, which the string comparisons below depend on.
        json.setOutputType(JsonWriter.OutputType.json);
        assertEquals("{\"a\":2}", new String(new ModeState((byte) 2).toBytes(json)));
        assertEquals("{\"a\":true,\"b\":false,\"c\":150.5,\"d\":5}",
                new String(new SettingsState(true, false, 150.5f, 5).toBytes(json)));

        // Only some keys are given; the getters below check those fields alone.
        GameState state = GameState.read(json, ("{\"a\":1234,\"b\":true,\"e\":{\"a\":7,\"b\":\"Ann\",\"h\":1010.5},"
                + "\"i\":3,\"k\":12.5,\"l\":2}").getBytes());
        assertEquals(1234, state.getCode());
        assertEquals(true, state.isHost());
        assertEquals("Ann", state.getPlayer0().getName());
        // A delta of 0 works because 1010.5 and 12.5 are exact as floats.
        assertEquals(1010.5f, state.getPlayer0().getRating(), 0f);
        assertEquals(3, state.getRules());
        assertEquals(12.5f, state.getRatingChange(), 0f);
        assertEquals(2, state.getPlace());

        // Read back as written: the account requests, and snapshots with no leader or starter yet.
        String profile = new String(new Profile("ann@mail.example", "Ann", "secret1", 1).toBytes(json));
        // The string written, read back and written again must match, so no field is lost or
        // reordered.
        assertEquals(profile, new String(json.fromJson(Profile.class, profile).toBytes(json)));
        Label2 recovery = json.fromJson(Label2.class, new String(new Label2("ann@mail.example", 1).toBytes(json)));
        assertEquals("ann@mail.example 1", recovery.text + " " + recovery.number);
        String turn = "{\"a\":3,\"c\":[5]}";
        // Passing the class to toJson keeps the output to the fields, so it compares equal to the
        // input.
        assertEquals(turn, json.toJson(TurnState.read(json, turn.getBytes()), TurnState.class));
        String round = "{\"a\":2,\"b\":7,\"c\":1,\"e\":[4]}";
        assertEquals(round, json.toJson(RoundState.read(json, round.getBytes()), RoundState.class));
    }
}
