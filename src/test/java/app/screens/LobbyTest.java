/*
 * Runs the lobby and room flows for a host and a guest, each with their own hub and session from
 * one OnlineRig, and checks what the presenters tell their views. Each view is a dynamic proxy
 * that records every call in a queue, and next waits on that queue while skipping callbacks a test
 * does not care about. setUp always leaves the host in a fresh party with its room open, so each
 * test starts from there. tearDown closes the rig.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.cards.GameScreen;
import app.cards.OnlineRig;
import app.cards.PlayerSession;
import app.save.JoinRequest;
import app.save.PartySlot;
import app.save.Progress;
import com.badlogic.gdx.Gdx;
import game.cards.ReadyState;
import game.cards.TrickList;
import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The lobby and room jobs, through the presenters and PlayerSession, against the stand-in server. */
public class LobbyTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private OnlineRig rig;
    private Person host;
    private Person guest;
    private GameStatePresenter hostRoom;
    private int code;

    /** A logged-in user with an own hub and session; views record "name" and keep the arguments. */
    private class Person {
        /**
         * Each entry is the method name and its argument array, in the order the presenter called
         * them.
         */
        final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();
        final GameScreen game;
        /**
         * Holds the arguments of the last call polled by next, even a skipped one.
         */
        Object[] args;

        Person(String name) throws InterruptedException {
            game = OnlineRig.hub(rig.prefs);
            PlayerSession session = game.getSession();
            session.register(name + "@user.org", name, "secret1");
            session.logIn(name + "@user.org", "secret1");
            // Waits up to 500 × 10 ms = 5 s for the login to set a user id; if it stays 0 the
            // constructor returns anyway.
            for (int i = 0; i < 500 && session.getUser().getUserId() == 0; i++) {
                Thread.sleep(10);
            }
        }

        @SuppressWarnings("unchecked")
        <T> T view(Class<T> type) {
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, a) -> {
                // Object methods are not recorded: equals compares identity and the others answer
                // 0.
                if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == a[0] : 0;
                calls.add(new Object[] {method.getName(), a});
                // Every view method answers null.
                return null;
            });
        }

        /** The name of the next call (skipping those in skip), its arguments in args. */
        String next(String... skip) throws InterruptedException {
            while (true) {
                Object[] call = calls.poll(5, TimeUnit.SECONDS);
                // A 5 s timeout answers "nothing", so a failed assertEquals shows that no call
                // came.
                if (call == null) return "nothing";
                // args is set before the skip check, so after a skip run it holds the arguments of
                // the call returned.
                args = (Object[]) call[1];
                if (!java.util.Arrays.asList(skip).contains(call[0])) return (String) call[0];
            }
        }

        /** Opens the room with the JoinRequest just received, as RoomScreen does. */
        GameStatePresenter room() {
            GameStatePresenter room = new GameStatePresenter(game, view(GameStatePresenter.GameStateListener.class));
            // args[0] must be a JoinRequest, so this has to follow a next that returned
            // onPartyJoined.
            room.loadFromJoin((JoinRequest) args[0]);
            room.attach();
            return room;
        }
    }

    /**
     * The four seat callbacks in order; tests pass some or all of them to next to skip them.
     */
    private static final String[] SEATS = {"onBottomUserChanged", "onLeftUserChanged", "onTopUserChanged", "onRightUserChanged"};

    @Before
    public void setUp() throws Exception {
        rig = new OnlineRig(dir.getRoot());
        host = new Person("Host");
        guest = new Person("Guest");
        ProgressPresenter form = new ProgressPresenter(host.game, host.view(ProgressPresenter.ProgressListener.class));
        form.attach();
        form.createParty();
        assertEquals("onPartyJoined", host.next());
        hostRoom = host.room();
        // The party code from the host's JoinRequest is what the guest enters to join.
        code = ((JoinRequest) host.args[0]).getCode();
    }

    @After
    public void tearDown() {
        rig.close();
    }

    private GameStatePresenter guestJoins() throws InterruptedException {
        DigitEntryPresenter entry = new DigitEntryPresenter(guest.game, guest.view(DigitEntryPresenter.DigitEntryView.class));
        entry.attach();
        // On libGDX's thread, as a touch is: the server's answer comes after onSubmitted.
        Gdx.app.postRunnable(() -> entry.enterCode(code));
        // onSubmitted must come before the server's onPartyJoined.
        assertEquals("onSubmitted", guest.next());
        assertEquals("onPartyJoined", guest.next());
        return guest.room();
    }

    @Test
    public void createdPartyMakesTheCreatorItsHost() {
        JoinRequest created = (JoinRequest) host.args[0];
        assertTrue(created.isHost());
        assertEquals("Host", hostRoom.getBottomUser().getName());
        assertFalse(hostRoom.hasLeftUser() || hostRoom.hasTopUser() || hostRoom.hasRightUser());
    }

    @Test
    public void partyListShowsTheOpenPartyAndTheOnlineCount() throws Exception {
        SelectionPresenter list = new SelectionPresenter(guest.game, guest.view(SelectionPresenter.SelectionView.class));
        list.attach();
        assertEquals("showParties", guest.next());
        PartySlot slot = ((TrickList) guest.args[1]).get(0);
        assertEquals(code, slot.getCode());
        assertEquals("Host", slot.getName());
        // Only the host is in the party yet, so the count is 1.
        assertEquals(1, slot.getCount());
        assertEquals("showOnlineCount", guest.next());
        // Both people are logged in, which gives an online count of 2.
        assertEquals(2, list.getOnlineCount());
    }

    @Test
    public void joinByCodeRefusesAWrongCodeAndSeatsTheGuest() throws Exception {
        DigitEntryPresenter entry = new DigitEntryPresenter(guest.game, guest.view(DigitEntryPresenter.DigitEntryView.class));
        entry.attach();
        // 42 is turned down before anything is sent, so no onSubmitted comes first.
        entry.enterCode(42);
        assertEquals("onInvalidCode", guest.next());
        // Picks 1001, or 1002 when the party's code is 1001, so the code always misses the open
        // party.
        Gdx.app.postRunnable(() -> entry.enterCode(code == 1001 ? 1002 : 1001));
        assertEquals("onSubmitted", guest.next());
        assertEquals("onError", guest.next());
        // The error comes back as a command byte in the first argument.
        assertEquals((byte) 74, guest.args[0]);

        GameStatePresenter guestRoom = guestJoins();
        assertFalse(guestRoom.isHost());
        assertEquals("Host", guestRoom.getRightUser().getName());
        // The first host call other than bottom, left and top seat changes must be
        // onRightUserChanged.
        assertEquals("onRightUserChanged", host.next(SEATS[0], SEATS[1], SEATS[2]));
        assertEquals("Guest", hostRoom.getLeftUser().getName());
    }

    @Test
    public void readinessCheckAsksTheGuestAndShowsTheAnswer() throws Exception {
        GameStatePresenter guestRoom = guestJoins();
        assertEquals("onRightUserChanged", host.next(SEATS[0], SEATS[1], SEATS[2]));
        for (int bot = 0; bot < 2; bot++) {
            // Each added bot is expected to make the host's view report onRightUserChanged.
            hostRoom.addBot();
            assertEquals("onRightUserChanged", host.next(SEATS[0], SEATS[1], SEATS[2]));
        }
        hostRoom.askReadiness();
        // The guest's seat and state callbacks are skipped, so only the readiness request counts.
        assertEquals("onReadinessAsked", guest.next(SEATS[0], SEATS[1], SEATS[2], SEATS[3], "onBottomStateChanged",
                "onLeftStateChanged", "onTopStateChanged", "onRightStateChanged"));
        guestRoom.answerNotReady();
        assertEquals("onReadinessEnded", guest.next("onBottomStateChanged", "onLeftStateChanged", "onTopStateChanged", "onRightStateChanged"));
        assertEquals("onLeftStateChanged", host.next("onBottomStateChanged", "onTopStateChanged", "onRightStateChanged"));
        // The host sees the left seat's state change twice before it reads NOT_READY.
        assertEquals("onLeftStateChanged", host.next("onBottomStateChanged", "onTopStateChanged", "onRightStateChanged"));
        assertEquals(ReadyState.NOT_READY, hostRoom.getLeftState());

        hostRoom.askReadiness();
        assertEquals("onReadinessAsked", guest.next("onBottomStateChanged", "onLeftStateChanged", "onTopStateChanged", "onRightStateChanged"));
        guestRoom.answerReady();
        // A second request that is answered ready starts the game for the guest.
        assertEquals("onGameStart", guest.next("onBottomStateChanged", "onLeftStateChanged", "onTopStateChanged", "onRightStateChanged"));
    }

    @Test
    public void chatReachesEveryoneInTheRoom() throws Exception {
        GameStatePresenter guestRoom = guestJoins();
        guestRoom.sendChat("Hello");
        // The sender's own chat also comes back as onChat to the guest.
        assertEquals("onChat", host.next(SEATS));
        Progress message = (Progress) host.args[0];
        assertEquals("Guest", message.getName());
        assertEquals("Hello", message.getText());
        assertEquals("onChat", guest.next());
    }

    @Test
    public void kickedGuestLeavesTheRoom() throws Exception {
        guestJoins();
        assertEquals("onRightUserChanged", host.next(SEATS[0], SEATS[1], SEATS[2]));
        hostRoom.kickLeft();
        assertEquals("onRoomLeft", guest.next());
        // The host's view again reports the change as onRightUserChanged, after which the left
        // seat is empty.
        assertEquals("onRightUserChanged", host.next(SEATS[0], SEATS[1], SEATS[2]));
        assertFalse(hostRoom.hasLeftUser());
    }
}
