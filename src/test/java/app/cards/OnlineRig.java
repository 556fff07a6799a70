package app.cards;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.BindException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import server.ServerKey;
import server.StandInServer;

/**
 * For the online tests: the stand-in server on a free loopback port (HTTP on the next), a headless
 * libGDX app whose preferences and local files live in dir, and the hub with a real PlayerSession
 * (-Dking.server=127.0.0.1:port, -Dking.key its key). Views made by view() record their calls in
 * events.
 */
public class OnlineRig {

    public final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    public final StandInServer server;
    public final HeadlessApplication app;
    public final GamePrefs prefs;
    public final GameScreen game;

    public OnlineRig(final File dir) throws Exception {
        server = startServer();
        app = app(dir);
        final Files files = Gdx.files;
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
                (proxy, method, args) -> method.getName().equals("local")
                        ? new HeadlessFileHandle(new File(dir, (String) args[0]), Files.FileType.Absolute)
                        : method.invoke(files, args));
        prefs = new GamePrefs();
        game = hub(prefs);
    }

    /** A headless libGDX app whose preferences are files in dir, read anew at each getPreferences. */
    public static HeadlessApplication app(final File dir) {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = 1000;
        return new HeadlessApplication(new ApplicationAdapter() {}, config) {
            @Override
            public Preferences getPreferences(String name) {
                return new HeadlessPreferences(new HeadlessFileHandle(new File(dir, name), Files.FileType.Absolute));
            }
        };
    }

    /** The hub with the given preferences and a real PlayerSession of its own. */
    public static GameScreen hub(final GamePrefs prefs) {
        final PlayerSession[] session = new PlayerSession[1];
        GameScreen game = new GameScreen(null) {
            @Override
            public GamePrefs getPrefs() {
                return prefs;
            }

            @Override
            public PlayerSession getSession() {
                return session[0];
            }
        };
        session[0] = new PlayerSession(false, game);
        return game;
    }

    /** Tries free ports until the port and the next one can both be had. */
    public static StandInServer startServer() throws Exception {
        for (int i = 0; ; i++) {
            int port;
            try (ServerSocket probe = new ServerSocket(0)) {
                port = probe.getLocalPort();
            }
            StandInServer s = new StandInServer(port, port + 1, 0);
            try {
                s.start();
                System.setProperty("king.server", "127.0.0.1:" + port);
                System.setProperty("king.key", ServerKey.MODULUS);
                return s;
            } catch (BindException e) {
                s.stop();
                if (i == 10) throw e;
            }
        }
    }

    public PlayerSession session() {
        return game.getSession();
    }

    /** A view (any interface) that records each call as "name" or "name:[args]". */
    @SuppressWarnings("unchecked")
    public <T> T view(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0] : 0;
            events.add(method.getName() + (args == null ? "" : ":" + Arrays.toString(args)));
            return null;
        });
    }

    /** The next recorded call, or "nothing" after 5 s. */
    public String next() throws InterruptedException {
        String event = events.poll(5, TimeUnit.SECONDS);
        return event == null ? "nothing" : event;
    }

    public void close() {
        server.stop();
        app.exit();
    }
}
