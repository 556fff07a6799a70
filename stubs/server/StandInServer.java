// Stand-in for the game's real server: the socket and HTTP server that the client talks to.
package server;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * STAND-IN for the game's real server, which cannot be had: a plain server for the desktop run
 * and the tests. Speaks the client's framing on the socket port (see Client), serves the top list
 * (GET /top/<ts>) and the avatars (GET /king/<id>.jpg) over HTTP, keeps everything in memory.
 * Request handlers are registered by command byte; the lobby and game parts plug in through
 * server.Lobby.install(s) and server.Game.install(s).
 *
 * Start: java -cp <classes and libGDX> server.StandInServer [socketPort [httpPort [imagePort]]]
 * (defaults: the client's release ports 40900, 40901 and 80, where the client asks for avatars;
 * imagePort 0 serves no third port). The client: -Dking.server=127.0.0.1 and -Dking.key set to
 * ServerKey.MODULUS (its own key, with which it reads the account requests).
 */
public class StandInServer {

    public final Accounts accounts = new Accounts();

    private final int socketPort;
    private final int httpPort;
    private final int imagePort;
    private final Map<Integer, Handler> handlers = new HashMap<>();
    private final List<Consumer<Client>> disconnectHooks = new ArrayList<>();
    private final List<Client> clients = new ArrayList<>();
    private final List<HttpServer> httpServers = new ArrayList<>();
    private ServerSocket serverSocket;

    public StandInServer(int socketPort, int httpPort, int imagePort) {
        this.socketPort = socketPort;
        this.httpPort = httpPort;
        this.imagePort = imagePort;
        Lobby.install(this);
        Game.install(this);
        // Last, so that the plug-ins' disconnect hooks still see the user.
        accounts.install(this);
    }

    public static void main(String[] args) throws IOException {
        int socketPort = args.length > 0 ? Integer.parseInt(args[0]) : 40900;
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 40901;
        int imagePort = args.length > 2 ? Integer.parseInt(args[2]) : 80;
        new StandInServer(socketPort, httpPort, imagePort).start();
        System.out.println("[server] stand-in game server on " + socketPort + ", http " + httpPort
                + (imagePort > 0 ? ", avatars also on " + imagePort : ""));
    }

    /** Handler for a request command; replaces an earlier one. */
    public synchronized void on(int command, Handler handler) {
        handlers.put(command, handler);
    }

    public synchronized void onDisconnect(Consumer<Client> hook) {
        disconnectHooks.add(hook);
    }

    public synchronized List<Client> clients() {
        return new ArrayList<>(clients);
    }

    public void start() throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(socketPort));
        Thread accept = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    final Client client = new Client(this, socket);
                    synchronized (this) {
                        clients.add(client);
                    }
                    Thread reader = new Thread(client::readLoop, "server-client");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    if (!serverSocket.isClosed()) System.out.println("[server] accept: " + e);
                }
            }
        }, "server-accept");
        accept.start();
        http(httpPort, true);
        if (imagePort > 0 && imagePort != httpPort) {
            try {
                http(imagePort, false);
            } catch (IOException e) {
                System.out.println("[server] no avatars on port " + imagePort + ": " + e);
            }
        }
    }

    /** Closes the port and every connection, as a server going away does. */
    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (HttpServer server : httpServers) server.stop(0);
        for (Client client : clients()) client.close();
    }

    private void http(int port, boolean top) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        if (top) {
            server.createContext("/top/", exchange -> {
                long known;
                try {
                    known = Long.parseLong(exchange.getRequestURI().getPath().substring("/top/".length()));
                } catch (NumberFormatException e) {
                    known = 0;
                }
                reply(exchange, 200, accounts.top(known).getBytes(StandardCharsets.UTF_8));
            });
        }
        server.createContext("/king/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/king/".length());
            byte[] image;
            synchronized (accounts) {
                image = accounts.avatars.get(name);
            }
            reply(exchange, image == null ? 404 : 200, image == null ? new byte[0] : image);
        });
        server.start();
        httpServers.add(server);
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    void dispatch(Client client, int command, byte[] payload) {
        JsonValue body = null;
        if (payload.length > 0 && payload[0] == '{') {
            try {
                body = new JsonReader().parse(new String(payload, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                body = null;
            }
        }
        if (body == null) body = new JsonValue(JsonValue.ValueType.object);
        synchronized (this) {
            Handler handler = handlers.get(command);
            if (handler == null) {
                System.out.println("[server] no handler for request " + command);
                return;
            }
            client.payload = payload;
            try {
                handler.handle(client, body);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    synchronized void disconnected(Client client) {
        if (!clients.remove(client)) return;
        for (Consumer<Client> hook : disconnectHooks) {
            try {
                hook.accept(client);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
