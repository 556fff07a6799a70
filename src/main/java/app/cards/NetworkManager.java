/*
 * Client-side networking for the card game. Each send method wraps its arguments in a serializable
 * record and writes it with a command byte through a SocketClient that is created on first use.
 * Login, registration, recovery and profile edits are RSA-encrypted before they are sent. The
 * SocketClient calls back onPacket, which decodes the payload into the type that matches the
 * command and forwards it to the single NetworkListener; onClosed drops the connection so the next
 * send builds a new one. Plain HTTP is used separately for the top list (on httpPort) and for
 * images (on the host's default HTTP port under the app name path), and the debug flag picks the
 * default endpoints and turns on JSON logging of traffic.
 */
package app.cards;

import app.crypto.RsaEncryptor;
import app.cards2.Suit;
import app.http.HttpDownloader;
import app.net.Packet;
import app.net.PacketListener;
import app.net.RequestNames;
import app.net.ResponseNames;
import app.net.SocketClient;
import app.save.BaseSerializable;
import app.save.ByteValue;
import app.save.Counter;
import app.save.Credit;
import app.save.CounterState;
import app.save.EmptyRecord;
import app.save.GameState;
import app.save.Index;
import app.save.JoinRequest;
import app.save.Label2;
import app.save.ListState;
import app.save.Marker;
import app.save.MetadataEvent;
import app.save.ModeState;
import app.save.NumberValue;
import app.save.PageHolder;
import app.save.PageSet;
import app.save.Pair;
import app.save.PlaybackInfoEvent;
import app.save.PlaylistEvent;
import app.save.Profile;
import app.save.Progress;
import app.save.RoomInfo;
import app.save.RoundState;
import app.save.BribeAction;
import app.save.Score;
import app.save.ScoreState;
import app.save.SeatState;
import app.save.Selection;
import app.save.SettingsState;
import app.save.SpriteRef;
import app.save.TextValue;
import app.save.TimingEvent;
import app.save.TurnState;
import app.save.HandState;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Sends numbered requests over a lazily opened SocketClient and turns incoming packets into
 * NetworkListener callbacks by command byte. Outgoing and incoming codes are separate spaces: 88
 * is sent by sendPartyListRequest but arrives as a RoundState.
 */
public class NetworkManager implements PacketListener {

    /**
     * onConnectionClosed is called from onClosed, and every other callback is called from exactly
     * one case of onPacket's switch. Implementations get already decoded records, never raw
     * payloads, and the callbacks with no parameter ignore the payload entirely.
     */
    public interface NetworkListener {

        /**
         * The flag is passed through unchanged from SocketClient's onClosed callback.
         */
        void onConnectionClosed(boolean unreachable);

        void onGameStart(BribeAction action);
        void onAvatarUploaded();
        void onGameReturn(RoomInfo info);
        void onPartyList(PlaybackInfoEvent list);
        void onGameClosing(Marker marker);
        void onPartyJoined(JoinRequest request);
        void onReadiness(TimingEvent event);
        void onChat(Progress message);
        void onGameUsers(PlaylistEvent event);
        void onPartyUsers(MetadataEvent event);
        void onPasswordSent();
        void onOnlineCount(Score count);
        void onCardMoved(HandState state);
        void onPartyKick(Index index);
        void onRegistered();
        void onGameKick(Index index);
        void onOwnUser(PageHolder holder);
        void onAdBlock();
        void onProfileSaved();
        void onGameFinish(GameState state);
        void onTrumpChoice(TurnState state);
        void onCanMove(ListState state);
        void onGameBots(CounterState state);
        void onPoints(ScoreState state);
        void onCardsTaken(SeatState state);
        void onError(ByteValue code);
        void onLoggedIn(Selection selection);
        void onDeal(RoundState state);

    }

    private final String appName;
    private final int port;
    private final int httpPort;
    private final String host;
    private final String baseUrl;
    private final boolean debugEnabled;
    private final NetworkListener listener;
    /**
     * Set to standard JSON output, so records are written with quoted field names. The same
     * instance serializes outgoing records and is handed to every load and read call for incoming
     * ones.
     */
    private final Json json;
    private final RsaEncryptor encoder;

    /**
     * Null until the first send and null again after onClosed; getConnection is the only place
     * that creates it.
     */
    private SocketClient connection;
    /**
     * Wall-clock milliseconds of the last command-89 packet; it stays 0 until one arrives.
     */
    private long lastMessageTime;

    public NetworkManager(boolean debugEnabled, NetworkListener listener) {

        // -Dking.server=<host>[:<port>] points the client at another server;
        // with a port given, HTTP is on the next one.
        String[] server = System.getProperty("king.server", debugEnabled ? "203.0.113.10" : "192.168.0.100").split(":");
        host = server[0];

        // Example: -Dking.server=host:9000 gives port 9000 and httpPort 9001, and without a port
        // the debug flag picks both values. A non-numeric port makes Integer.parseInt throw from
        // the constructor, and anything after a second colon is ignored.
        port = server.length > 1 ? Integer.parseInt(server[1]) : debugEnabled ? 8080 : 40900;
        httpPort = server.length > 1 ? port + 1 : debugEnabled ? 8081 : 40901;

        appName = "king";

        this.debugEnabled = debugEnabled;
        this.listener = listener;
        // baseUrl carries httpPort and serves the top list, while buildUrl leaves the port out, so
        // the two HTTP uses can reach different ports on the same host.
        baseUrl = "http://" + host + ":" + httpPort + "/";

        json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);

        encoder = new RsaEncryptor();
    }



    private void logSent(Object message, byte reqCode) {

        if(!debugEnabled) {return;}
        try {

            String req = RequestNames.describeRequest(reqCode);
            // Serializing by the runtime class keeps subclass fields in the output. Exceptions are
            // only logged, so a logging problem never stops the send that follows.
            String result = json.toJson(message, message.getClass());

            Gdx.app.log("MANAGER", req + " : " + json.prettyPrint(result));

        }catch(Exception e) {
            Gdx.app.log("MANAGER", "( NetworkManager ) -> " + e);
        }

    }

    private void logReceived(byte[] msg, byte respCode) {

        if(!debugEnabled) {return;}
        // Command 1 is never logged, even in debug mode.
        if(respCode == 1) {return;}

        try {

            String resp = ResponseNames.describeResponse(respCode);
            // The payload is decoded with the platform default charset before pretty-printing; a
            // payload that is not JSON ends in the catch block.
            String result = new String(msg);

            Gdx.app.log("MANAGER", resp + " : " + json.prettyPrint(result) );

        }catch(Exception e) {
            Gdx.app.log("MANAGER", "( NetworkManager ) -> " + e);
        }

    }

    private void sendMessage(BaseSerializable msg, byte requestCode) {
        try {
            // Logging comes before the send, so a message shows up in the debug log even if the
            // send then fails. Any exception, including a connection failure, stays inside this
            // method: neither the caller nor the listener hears of it.
            logSent(msg, requestCode);
            getConnection().send(requestCode, msg.toBytes(json));
        }catch(Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Unlike sendMessage this does not log, so the encrypted credential payloads never reach the
     * debug log.
     */
    private void sendBytes(byte[] msg, byte requestCode) {
        try {
            getConnection().send(requestCode, msg);
        }catch(Exception e) {
            e.fillInStackTrace();
        }
    }

    private void sendRawBytes(byte[] msg) {
        try {
            // The command byte is fixed at 61, and sendImageUpload is the only caller.
            getConnection().send((byte) 61, msg);
        }catch(Exception e) {
            e.fillInStackTrace();
        }
    }

    private byte[] downloadBytes(String url) {

        // A null URL and any download failure both give an empty array, which fetchTopList treats
        // as no data.
        if(url == null) {
            return new byte[0];
        }

        try {
            return HttpDownloader.download(
                    url,
                    2000,
                    2000);
        }catch(Exception e) {
            Gdx.app.log("MANAGER", "( NetworkManager ) downloadBytesHttp " + e);
        }

        return new byte[0];
    }

    private String buildUrl(String fileName) {
        return String.format("http://%s/%s/", host, appName) + fileName;
    }

    private SocketClient getConnection() {
        // Because creation is lazy, the first send opens the connection rather than construction.
        // After onClosed clears the field, the next send opens a new one.
        if(connection == null) {
            connection = new SocketClient(host, port, this);
        }
        return connection;
    }

    public void closeConnection(boolean unreachable) {
        if(connection != null) {
            // The field itself is cleared in onClosed, not here.
            connection.close(unreachable);
        }
    }

    public void sendPartyKick(byte seat) {
        sendMessage(new ModeState(seat), (byte) 109);
    }

    public void sendPartyLeave() {
        sendMessage(new EmptyRecord(), (byte) 108);
    }

    public void sendPartyListRequest(byte value) {
        sendMessage(new ModeState(value), (byte) 88);
    }

    public void sendNotReady() {
        sendMessage(new EmptyRecord(), (byte) 114);
    }

    public void sendReady() {
        sendMessage(new EmptyRecord(), (byte) 113);
    }

    public void sendSeatSwap(byte pair) {
        sendMessage(new ModeState(pair), (byte) 111);
    }

    public void sendPartyCreate(boolean hidden, boolean noBots, float minRating, int rules) {
        sendMessage(new SettingsState(hidden, noBots, minRating, rules), (byte) 104);
    }

    public void sendImageUpload(byte[] jpeg) {
        sendRawBytes(jpeg);
    }

    @Override
    public void onPacket(Packet p) {

        logReceived(p.getPayload(), p.getCommand());

        // The timestamp is updated before the switch, so it is already current when onCanMove runs
        // for the same packet.
        if(p.getCommand() == 89) {
            lastMessageTime = System.currentTimeMillis();
        }

        // Every handled case returns, so only commands missing from the switch reach the log line
        // after it.
        switch (p.getCommand()) {

            case 1 : {
                listener.onOnlineCount(Score.load(json, p.getPayload()));
                return;
            }

            case 2 : {
                listener.onAdBlock();
                return;
            }

            case 4 : {

                ByteValue msg = ByteValue.load(json, p.getPayload());

                Gdx.app.log("MANAGER", "MSG_ERROR msg.getErrorType() = " + msg.getValue());

                // These error types close the connection before the listener is told
                if(msg.getValue() == 2 ||
                        msg.getValue() == 3 ||
                        msg.getValue() == 4) {

                    connection.close(false);
                }

                // The listener is told about every error type, whether or not the connection was
                // closed above.
                listener.onError(msg);

                return;
            }

            case 51 : {
                listener.onAvatarUploaded();
                return;
            }

            case 80 : {
                listener.onPartyList(PlaybackInfoEvent.load(json, p.getPayload()));
                return;
            }

            case 100 : {
                listener.onGameReturn(RoomInfo.load(json, p.getPayload()));
                return;
            }

            case 6 : {
                listener.onLoggedIn(Selection.load(json, p.getPayload()));
                return;
            }

            case 7 : {
                listener.onRegistered();
                return;
            }

            case 8 : {
                listener.onPasswordSent();
                return;
            }

            case 11 : {
                listener.onOwnUser(PageHolder.load(json, p.getPayload()));
                return;
            }

            case 12 : {
                listener.onProfileSaved();
                return;
            }

            case 82 : {
                listener.onPartyJoined(JoinRequest.load(json, p.getPayload()));
                return;
            }

            case 83 : {
                listener.onPartyUsers(MetadataEvent.load(json, p.getPayload()));
                return;
            }

            case 84 : {
                listener.onReadiness(TimingEvent.load(json, p.getPayload()));
                return;
            }

            case 85 : {
                listener.onPartyKick(Index.load(json, p.getPayload()));
                return;
            }

            case 86 : {
                listener.onChat(Progress.load(json, p.getPayload()));
                return;
            }

            case 87 : {
                listener.onGameStart(BribeAction.load(json, p.getPayload()));
                return;
            }

            case 88 : {
                // Game-state records from this case on are decoded with read rather than load.
                // Both take the shared json and the raw payload.
                listener.onDeal(RoundState.read(json, p.getPayload()));
                return;
            }

            case 89 : {
                listener.onCanMove(ListState.read(json, p.getPayload()));
                return;
            }

            case 90 : {
                listener.onCardMoved(HandState.read(json, p.getPayload()));
                return;
            }

            case 91 : {
                listener.onCardsTaken(SeatState.read(json, p.getPayload()));
                return;
            }

            case 92 : {
                listener.onPoints(ScoreState.read(json, p.getPayload()));
                return;
            }

            case 93 : {
                listener.onGameFinish(GameState.read(json, p.getPayload()));
                return;
            }

            case 94 : {
                listener.onGameKick(Index.load(json, p.getPayload()));
                return;
            }

            case 95 : {
                listener.onGameUsers(PlaylistEvent.load(json, p.getPayload()));
                return;
            }

            case 96 : {
                listener.onGameBots(CounterState.read(json, p.getPayload()));
                return;
            }

            case 97 : {
                listener.onGameClosing(Marker.load(json, p.getPayload()));
                return;
            }

            case 98 : {
                listener.onTrumpChoice(TurnState.read(json, p.getPayload()));
                return;
            }

        }

        Gdx.app.log("MANAGER", "( NetworkManager ) not handled MSG = " + p.getCommand());
    }

    @Override
    public void onClosed(boolean unreachable) {
        // Clearing the field lets getConnection build a fresh SocketClient on the next send.
        connection = null;
        listener.onConnectionClosed(unreachable);
    }

    public byte[] downloadImage(String fileName) {

        try {
            Gdx.app.log("MANAGER", "( NetworkManager ) downloadImage = " + fileName);
            // The timeouts here are half those of downloadBytes. FileNotFoundException is caught
            // before IOException, its superclass, because Java rejects the reverse order. Both
            // paths end in an empty array.
            return HttpDownloader.download(buildUrl(fileName),
                    1000,
                    1000);
        }catch(FileNotFoundException e) {
            // A missing image yields an empty result without logging
        }catch(IOException e) {
            Gdx.app.log("MANAGER", "( NetworkManager ) loadImage " + e);
        }

        return new byte[0];
    }

    public long getImageSize(String fileName) {

        try {
            // A failed request returns 0, which the caller cannot tell apart from a zero-length
            // file.
            return HttpDownloader.contentLength(buildUrl(fileName));
        }catch(IOException e) {
            Gdx.app.log("MANAGER", "( NetworkManager ) getImageSize " + e);

        }
        return 0;
    }

    public void sendUserRequest() {
        sendMessage(new EmptyRecord(), (byte) 14);
    }

    public void sendProfileEdit(String name, String password) {
        // The record is serialized to JSON bytes, RSA-encrypted and sent with sendBytes.
        // sendRecovery, sendRegistration and sendLogin follow the same three steps, each with its
        // own command byte.
        byte[] msg = new Pair(name, password).toBytes(json);
        byte[] encoded = encoder.encrypt(msg);
        sendBytes(encoded, (byte) 19);
    }

    public void sendRecovery(String email) {
        byte[] msg = new Label2(email, 1).toBytes(json);
        byte[] encoded = encoder.encrypt( msg );
        sendBytes(encoded, (byte) 7);
    }

    public void sendRegistration(String email, String name, String password) {
        byte[] msg = new Profile(email, name, password, 1).toBytes(json);
        byte[] encoded = encoder.encrypt(msg);
        sendBytes(encoded, (byte) 6);
    }

    public void sendLogin(String email, String password) {
        byte[] msg = new Credit(email, password, 1).toBytes(json);
        byte[] encoded = encoder.encrypt(msg);
        sendBytes(encoded, (byte) 5);
    }

    public void sendPartyJoin(int code) {
        sendMessage(new NumberValue(code), (byte) 106);
    }

    public void sendLogout() {
        sendMessage(new EmptyRecord(), (byte) 13);
    }

    public void sendGameReturn(int code) {
        sendMessage(new NumberValue(code), (byte) 118);
    }

    public void sendCardMove(int cardId) {
        sendMessage(new Counter(cardId), (byte) 117);
    }



    /**
     * Callers can compare this with System.currentTimeMillis to see how long ago command 89 last
     * arrived; 0 means it never has.
     */
    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public PageSet fetchTopList(long timestamp) {
        // Example: timestamp 1234 requests baseUrl + "top/1234". Null is returned for an empty
        // body as well as for a failed download.
        final byte[] bytes = downloadBytes( baseUrl + "top/" + timestamp);
        if(bytes.length > 0) {
            return PageSet.load(json, bytes);
        }
        return null;
    }

    public void sendChat(String text) {
        sendMessage(new TextValue(text), (byte) 116);
    }

    public void sendReadyCheck() {
        sendMessage(new EmptyRecord(), (byte) 112);
    }

    public void sendTrumpChoice(Suit suit) {
        sendMessage(new SpriteRef(suit), (byte) 119);
    }

    public void sendPartyAddBot() {
        sendMessage(new EmptyRecord(), (byte) 110);
    }

    public void sendPartyJoinRandom() {
        sendMessage(new EmptyRecord(), (byte) 107);
    }
}
