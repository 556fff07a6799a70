package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.cards.GamePrefs;
import app.cards.GameScreen;
import app.cards.OnlineRig;
import app.cards.PlayerSession;
import app.cards2.Suit;
import app.save.BribeAction;
import app.save.GameState;
import app.save.JoinRequest;
import app.save.RoomInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.math.MathUtils;
import game.cards.Card;
import game.cards.CardBubble;
import game.cards.Deck;
import game.cards.Seat;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import server.StandInServer;

/**
 * The online table's jobs through ScreenPresenter and PlayerSession against the stand-in server:
 * one or two people at a table whose other seats the server's bots play.
 */
public class ScreenPresenterTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private HeadlessApplication app;
    private StandInServer server;

    /** One person at the table: a hub, its session, the presenter and what its view was told. */
    private class Person {
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        final PlayerSession session;
        final GameScreen game;
        ScreenPresenter table;
        Deck hand = new Deck();
        /** Plays the first card it may whenever it is its move, and answers a trump question. */
        boolean autoPlay;
        int handAtAskTrump;
        int handAtTrump;
        CardBubble bubble;
        /** The party code of the room the person is in. */
        int code;
        GameState finish;

        Person(String name) throws InterruptedException {
            game = OnlineRig.hub(new GamePrefs());
            session = game.getSession();
            table = new ScreenPresenter(game, view());
            // As the room and the party list do: the game start or return switches to the table.
            this.session.setListener(listener());
            this.session.register(name + "@user.org", name, "secret1");
            assertEquals("onRegistered", next());
            this.session.logIn(name + "@user.org", "secret1");
            assertEquals("onLoggedIn", next());
        }

        private PlayerSession.PlayerListener listener() {
            return (PlayerSession.PlayerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {PlayerSession.PlayerListener.class}, (proxy, method, args) -> {
                        if (method.getName().equals("onGameStart")) {
                            table.startGame((BribeAction) args[0]);
                            table.attach();
                        } else if (method.getName().equals("onPartyJoined")) {
                            code = ((JoinRequest) args[0]).getCode();
                            events.add("onPartyJoined");
                        } else if (method.getName().equals("onGameReturn")) {
                            table.restoreGame((RoomInfo) args[0]);
                            table.attach();
                        } else if (method.getDeclaringClass() != Object.class) {
                            events.add(method.getName());
                        }
                        return method.getDeclaringClass() == Object.class ? 0 : null;
                    });
        }

        /** Records each call as "name" or "name:args", runs the Runnables it is given. */
        private ScreenPresenter.ScreenView view() {
            InvocationHandler handler = (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0] : 0;
                }
                String name = method.getName();
                if (name.equals("showHand")) {
                    hand = (Deck) args[0];
                }
                if (name.equals("onGameFinish")) {
                    finish = (GameState) args[0];
                }
                if (name.equals("askTrump")) {
                    handAtAskTrump = hand.size();
                }
                if (name.equals("setTrump")) {
                    handAtTrump = hand.size();
                }
                if (name.equals("showChatMessage")) {
                    bubble = (CardBubble) args[0];
                }
                events.add(name + (args == null ? "" : ":" + Arrays.toString(args)));
                if (args != null) {
                    for (Object arg : args) {
                        if (arg instanceof Runnable) {
                            ((Runnable) arg).run();
                        }
                    }
                }
                if (autoPlay && name.equals("onUserTurn")) {
                    Gdx.app.postRunnable(() -> table.tryMoveCard(firstSelected().getIndex()));
                }
                if (autoPlay && name.equals("askTrump")) {
                    Gdx.app.postRunnable(() -> table.tryChooseTrump(Suit.SPADES));
                }
                return null;
            };
            return (ScreenPresenter.ScreenView) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {ScreenPresenter.ScreenView.class}, handler);
        }

        Card firstSelected() {
            for (Card card : hand) {
                if (card.isPlayable()) {
                    return card;
                }
            }
            return null;
        }

        String next() throws InterruptedException {
            String event = events.poll(5, TimeUnit.SECONDS);
            return event == null ? "nothing" : event;
        }

        /** Skips events up to the first one that starts with the prefix. */
        String await(String prefix) throws InterruptedException {
            String event;
            do {
                event = next();
            } while (!event.startsWith(prefix) && !event.equals("nothing"));
            return event;
        }

        /** Runs on libGDX's thread, as the screen's touches do, and waits for the result. */
        <T> T onGdx(java.util.concurrent.Callable<T> call) throws Exception {
            BlockingQueue<Object> result = new LinkedBlockingQueue<>();
            Gdx.app.postRunnable(() -> {
                try {
                    result.add(call.call());
                } catch (Exception e) {
                    result.add(e);
                }
            });
            @SuppressWarnings("unchecked")
            T value = (T) result.poll(5, TimeUnit.SECONDS);
            return value;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = OnlineRig.startServer();
        app = OnlineRig.app(dir.getRoot());
        MathUtils.random.setSeed(7);
    }

    @After
    public void tearDown() {
        server.stop();
        app.exit();
    }

    /** The user makes a party, three bots fill it, he asks for readiness: the game starts. */
    private void startWithBots(Person host) throws Exception {
        host.session.createParty(false, false, 0f, 3);
        assertEquals("onPartyJoined", host.await("onPartyJoined"));
        host.session.addBot();
        host.session.addBot();
        host.session.addBot();
        host.session.askReadiness();
    }

    @Test
    public void gameStartsDealsAndTheUserPlaysACard() throws Exception {
        Person user = new Person("One");
        startWithBots(user);
        assertEquals("setRules:[3]", user.await("setRules"));
        // The players and the three bots, then the first deal: no bribes, eight cards each.
        assertEquals("setPlayerName:[LEFT, Bot]", user.await("setPlayerName:[LEFT, Bot"));
        assertEquals("setBot:[LEFT, true]", user.await("setBot:[LEFT, true"));
        assertEquals("setEffect:[DO_NOT_TAKE_BRIBE]", user.await("setEffect:[DO"));
        assertEquals("setCardCount:[LEFT, 8]", user.await("setCardCount:[LEFT, 8"));
        assertEquals(8, user.hand.size());
        assertEquals("onNoTrump", user.await("onNoTrump"));
        // PLAYER_0 leads the first deal, so the user may move any card.
        assertEquals("onUserTurn", user.await("onUserTurn"));
        assertTrue(user.table.isUserTurn());
        Card card = user.firstSelected();
        assertTrue(user.onGdx(() -> user.table.tryMoveCard(card.getIndex())));
        assertEquals("onUserCardMoved:[" + card + "]", user.await("onUserCardMoved"));
        assertTrue(user.await("moveCardToTable").startsWith("moveCardToTable:[USER, " + card));
        assertEquals(7, user.hand.size());
        // The three bots follow, and the trick goes to its winner.
        assertEquals("onOpponentCardMoved:[LEFT]", user.await("onOpponentCardMoved"));
        assertTrue(user.await("takeTrick").startsWith("takeTrick:["));
    }

    @Test
    public void aCardThatMayNotBePlayedIsNotSent() throws Exception {
        Person user = new Person("One");
        startWithBots(user);
        user.await("onUserTurn");
        // Not the user's card: refused here, nothing is sent.
        Card other = null;
        for (Card card : user.table.getDeck()) {
            if (!user.hand.contains(card)) {
                other = card;
            }
        }
        Card foreign = other;
        assertFalse(user.onGdx(() -> user.table.tryMoveCard(foreign.getIndex())));
        // The trump cannot be chosen when nobody asked for it.
        assertFalse(user.onGdx(() -> user.table.tryChooseTrump(Suit.HEARTS)));
    }

    @Test
    public void praiseDealAsksForTheTrumpAndTheGameEndsWithPlaceAndRating() throws Exception {
        Person user = new Person("One");
        user.autoPlay = true;
        startWithBots(user);
        // The leader turns with each deal from the second on, so PLAYER_0 chooses the trump of
        // the second praise deal (the ninth), seeing his first three cards; he answers spades.
        assertEquals("askTrump", user.await("askTrump"));
        assertEquals(3, user.handAtAskTrump);
        assertEquals("setTrump:[SPADES]", user.await("setTrump"));
        assertEquals(8, user.handAtTrump);
        // Points after each deal, then GAME_FINISH with the place and the rating change.
        assertTrue(user.await("showPoints").startsWith("showPoints:["));
        String end;
        do {
            end = user.next();
        } while (!end.startsWith("onGameFinish") && !end.equals("nothing"));
        assertTrue(end, end.startsWith("onGameFinish"));
        int place = user.finish.getPlace();
        assertTrue(place >= 1 && place <= 4);
    }

    /** The host makes a party, the guest joins, two bots fill it, both are ready: the game starts. */
    private void startFromRoom(Person host, Person guest) throws Exception {
        host.session.createParty(false, false, 0f, 3);
        assertEquals("onPartyJoined", host.await("onPartyJoined"));
        guest.session.joinParty(host.code);
        assertEquals("onPartyJoined", guest.await("onPartyJoined"));
        host.session.addBot();
        host.session.addBot();
        host.session.askReadiness();
        guest.await("onReadiness");
        guest.session.answerReady();
    }

    @Test
    public void theGameStartsFromTheRoomAndTheTableChats() throws Exception {
        Person host = new Person("One");
        Person guest = new Person("Two");
        startFromRoom(host, guest);
        assertEquals("setPlayerName:[LEFT, Two]", host.await("setPlayerName:[LEFT, Two"));
        assertEquals("setPlayerName:[RIGHT, One]", guest.await("setPlayerName:[RIGHT, One"));
        // A tap on a player shows his profile.
        assertEquals(guest.session.getUser().getUserId(), host.table.getSeatUser(Seat.LEFT).getUserId());
        guest.onGdx(() -> {
            guest.table.sendChat("hello");
            return true;
        });
        String bubble = host.await("showChatMessage");
        assertTrue(bubble, bubble.startsWith("showChatMessage:["));
        CardBubble sent = host.bubble;
        assertEquals("Two", sent.getTitle());
        assertEquals("hello", sent.getWrappedText());
        assertEquals(CardBubble.Placement.TOP_LEFT, sent.getPlacement());
        assertFalse(sent.isVisible());
        guest.await("showChatMessage");
        assertTrue(guest.bubble.isVisible());
    }

    @Test
    public void leavingGivesTheSeatToABotAndTheUserReturns() throws Exception {
        Person one = new Person("One");
        Person two = new Person("Two");
        startFromRoom(one, two);
        one.await("onUserTurn");
        // One leaves: the server plays his seat and waits for two only.
        one.onGdx(() -> {
            one.table.leaveTable();
            // The party list's presenter takes the session's events, as showScreen(PARTY_LIST) does.
            one.session.setListener(one.listener());
            return true;
        });
        assertEquals("setBot:[RIGHT, true]", two.await("setBot:[RIGHT, true"));
        two.await("onUserTurn");
        // Back from the party list: the table as it is, and it is two's move.
        one.session.returnToGame(one.code);
        assertTrue(one.await("showHand").startsWith("showHand:["));
        assertEquals("setBot:[USER, false]", one.await("setBot:[USER"));
        assertEquals("showTurn:[LEFT, Two, true]", one.await("showTurn"));
    }
}
