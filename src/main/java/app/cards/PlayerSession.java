/*
 * Sits between the screens and the NetworkManager: outgoing methods forward straight to the
 * network, while the network's callbacks are re-posted with Gdx.app.postRunnable so that the
 * listener, the own user and the event queue are touched on the render thread. Most callbacks
 * reach the listener at once, or are dropped if none is set; the ten game-event callbacks instead
 * enter the events queue and are handed over one at a time through playNext, each with a done
 * Runnable that removes it and starts the next. onGameStart and onGameReturn empty that queue
 * first, and setListener replays its head to a new listener.
 */
package app.cards;

import app.save.BribeAction;
import app.save.ByteValue;
import app.save.CounterState;
import app.save.GameState;
import app.save.HandState;
import app.save.Index;
import app.save.JoinRequest;
import app.save.ListState;
import app.save.Marker;
import app.save.MetadataEvent;
import app.save.PageHolder;
import app.save.PageInfo;
import app.save.PageSet;
import app.save.PlaybackInfoEvent;
import app.save.PlaylistEvent;
import app.save.Progress;
import app.save.RoomInfo;
import app.save.RoundState;
import app.save.SaveEntry;
import app.save.SaveObject;
import app.save.Score;
import app.save.ScoreState;
import app.save.SeatState;
import app.save.Selection;
import app.save.TimingEvent;
import app.save.TurnState;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * The online session. Owns the NetworkManager, keeps the own user and the stored e-mail and
 * password, and hands the network's callbacks to the current presenter on libGDX's thread. Game
 * events are queued: the next one is handed on when the listener runs the Runnable it got.
 */
public class PlayerSession implements NetworkManager.NetworkListener {

    /**
     * Every method is called on the render thread. The ones taking a Runnable are queued game
     * events: the next one is not delivered until done has run, so a listener that never runs it
     * stalls all later game events.
     */
    public interface PlayerListener {
        void onGameKick(Index index);
        void onProfileSaved();
        void onConnectionClosed(boolean unreachable);
        void onPartyKick(Index index);
        void onError(byte code);
        void onGameStart(BribeAction action);
        void onTrumpChoice(TurnState state, Runnable done);
        void onPartyUsers(MetadataEvent event);
        void onTopList(PageSet set);
        void onDeal(RoundState state, Runnable done);
        void onPartyList(PlaybackInfoEvent event);
        void onGameUsers(PlaylistEvent event, Runnable done);
        void onOwnUser(PageInfo info);
        void onChat(Progress progress);
        void onPoints(ScoreState state, Runnable done);
        void onGameClosing(Runnable done);
        void onPartyJoined(JoinRequest request);
        void onGameFinish(GameState state, Runnable done);
        void onLoggedIn();
        void onRegistered();
        void onCardMoved(HandState state, Runnable done);
        void onPasswordSent();
        void onAvatarUploaded();
        void onCardsTaken(SeatState state, Runnable done);
        void onGameBots(CounterState state, Runnable done);
        void onGameReturn(RoomInfo info);
        void onReadiness(TimingEvent event);
        void onAvatarCached(String name);
        void onCanMove(ListState state, Runnable done);
        void onOnlineCount(int value);
    }

    /** Converts user texts for sending (toInput) and for the fonts (toDisplay). */
    public interface TextFilter {
        String toInput(String text);
        String toDisplay(String text);
    }

    /**
     * Built in the constructor with this session as its NetworkListener, so server messages come
     * back through the on... methods below.
     */
    private final NetworkManager network;
    private final GameScreen game;
    /** The own user; never null. */
    private final PageInfo user = new PageInfo();
    /**
     * Pending game events as kind and value; the head is the one being delivered and is removed
     * only when its done runs, not when it is handed out.
     */
    private final Array<SaveEntry> events = new Array<>();
    /**
     * May be null between screens: direct callbacks are then lost, while queued game events wait
     * until setListener brings a listener.
     */
    private PlayerListener listener;
    /**
     * Written straight from onAdBlock without posting, unlike the other state here.
     */
    private boolean adSkipped;
    /**
     * True from the moment an event is handed to the listener until playNext finds nothing to hand
     * out; while it is true, queue only appends.
     */
    private boolean playing;

    public PlayerSession(boolean debug, GameScreen game) {
        this.game = game;
        this.network = new NetworkManager(debug, this);
        // The own user starts with its reset values before any login or user message fills it.
        user.reset();
    }

    public void setListener(PlayerListener listener) {
        // Setting the same listener again does nothing more; a new one gets the head event again,
        // even if the old listener already had it, since the head stays queued until a done
        // removes it. Both done Runnables point at the same entry, and only the first to run
        // advances the queue.
        boolean changed = this.listener != listener;
        this.listener = listener;
        if (changed && events.size > 0) {
            playNext();
        }
    }

    /** Null until the emoji atlas is loaded. */
    public TextFilter getTextFilter() {
        // getEmojis gives null until the atlas is loaded, so callers must handle a null filter and
        // ask again later.
        final EmojiSupport emojis = game.getEmojis();
        if (emojis == null) {
            return null;
        }
        return new TextFilter() {
            @Override
            public String toInput(String text) {
                // Text to send is passed on as typed; only display goes through the emoji filter.
                return text;
            }

            @Override
            public String toDisplay(String text) {
                // Emoji from the atlas become their private-use glyph chars and other
                // supplementary code points are dropped, so the fonts given to addFont can draw
                // the result.
                return emojis.filterEmoji(text);
            }
        };
    }

    /** The stored e-mail. */
    public String getEmail() {
        return game.getPrefs().getEmail();
    }

    /** The stored password. */
    public String getPassword() {
        return game.getPrefs().getPassword();
    }

    public void setEmail(String email) {
        game.getPrefs().setEmail(email);
    }

    public void setPassword(String password) {
        game.getPrefs().setPassword(password);
    }

    /** The own nickname, after the server took a new one. */
    public void setUserName(String name) {
        user.setName(name);
    }

    public PageInfo getUser() {
        return user;
    }

    /** True once the server said the ad may be skipped (MSG_ADBLOCK). */
    public boolean isAdSkipped() {
        return adSkipped;
    }

    /** Rules bits of the create-party form. */
    public int getRules() {
        return game.getPrefs().getRules();
    }

    public void setRules(int bits) {
        game.getPrefs().setRules(bits);
    }

    public long getLastMessageTime() {
        return network.getLastMessageTime();
    }

    /** Log in. */
    public void logIn(String email, String password) {
        network.sendLogin(email, password);
    }

    public void register(String email, String name, String password) {
        network.sendRegistration(email, name, password);
    }

    /** Asks the server to send the password to the e-mail. */
    public void recoverPassword(String email) {
        network.sendRecovery(email);
    }

    /** New name and password; an empty password keeps the old one. */
    public void saveProfile(String name, String password) {
        network.sendProfileEdit(name, password);
    }

    /** Log out. */
    public void logOut() {
        network.sendLogout();
    }

    /** Closes the connection and forgets the own user. */
    public void disconnect() {
        network.closeConnection(false);
        user.reset();
    }

    /** Asks for the own user. */
    public void requestUser() {
        network.sendUserRequest();
    }

    /** Avatar upload (a JPEG); kept as the own cached avatar at once. */
    public void uploadAvatar(byte[] data) {
        network.sendImageUpload(data);
        // The cache file is written only for a known user id, on the calling thread, right after
        // the upload was handed to the network, so the own avatar shows without a download; its
        // name comes from getImageName, as in fetchAvatar.
        if (user.getUserId() > 0) {
            Gdx.files.local(user.getImageName()).writeBytes(data, false);
        }
    }

    /**
     * Brings the user's avatar into the local files, unless the cached copy has the server's size,
     * then reports its file name.
     */
    public void fetchAvatar(PageInfo info) {
        final String name = info.getImageName();
        // A user without an image name gets no callback at all.
        if (name.length() == 0) {
            return;
        }
        // Size check and download run on their own thread; only the listener call is posted back
        // to the render thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileHandle file = Gdx.files.local(name);
                long size = network.getImageSize(name);
                // The size check only counts when the server gave a positive size: a cached
                // 1200-byte file against a server size of 1500 is downloaded again, but against 0
                // it is kept as is.
                if (!file.exists() || (size > 0 && file.length() != size)) {
                    byte[] data = network.downloadImage(name);
                    // An empty download leaves any old file alone and reports nothing.
                    if (data.length == 0) {
                        return;
                    }
                    file.writeBytes(data, false);
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the render thread; the name lets the listener tell which avatar
                        // is now in the local files.
                        if (listener != null) listener.onAvatarCached(name);
                    }
                });
            }
        }).start();
    }

    /** Nothing to prepare: fetchAvatar and uploadAvatar keep the avatars in the local files. */
    public void prepareCache() {
    }

    /** The top list, from HTTP; a null set means it could not be had. */
    public void requestTopList(final long timestamp) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking call on this worker thread; whatever it returns, null included, is
                // handed to onTopList.
                final PageSet set = network.fetchTopList(timestamp);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onTopList(set);
                    }
                });
            }
        }).start();
    }

    /** Drops the game events not yet handed on. */
    public void clearQueue() {
        // Resetting playing lets the next queued event start at once; a done from the dropped head
        // later finds the queue changed and does nothing.
        events.clear();
        playing = false;
    }

    private void post(Runnable runnable) {
        // The runnable runs later on the render thread, which is why events and playing are used
        // without locking.
        Gdx.app.postRunnable(runnable);
    }

    private void queue(final int kind, final SaveObject value) {
        post(new Runnable() {
            @Override
            public void run() {
                // Appending inside the posted runnable keeps the queue on the render thread, in
                // the order the callbacks arrived; the kinds 88 to 98 fit in a byte.
                events.add(new SaveEntry((byte) kind, value));
                if (!playing) {
                    playNext();
                }
            }
        });
    }

    private void playNext() {
        // Nothing to deliver, or no one to deliver to: playing drops to false so the next queue
        // call or a new listener restarts delivery.
        if (events.size == 0 || listener == null) {
            playing = false;
            return;
        }
        playing = true;
        final SaveEntry entry = events.first();
        Runnable done = new Runnable() {
            @Override
            public void run() {
                // Posted, so done may be run from any thread and the next event starts on a later
                // frame rather than inside the listener's own call.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the done of the current head advances the queue; a done that is
                        // late, repeated, or from before clearQueue finds another head or none and
                        // is ignored.
                        if (events.size > 0 && events.first() == entry) {
                            events.removeIndex(0);
                            playNext();
                        }
                    }
                });
            }
        };
        SaveObject value = entry.getValue();
        // Each kind is the one its on... method passes to queue below; kind 97 carries a Marker
        // that the listener never sees, it only gets done.
        switch (entry.getKind()) {
            case 88: listener.onDeal((RoundState) value, done); break;
            case 89: listener.onCanMove((ListState) value, done); break;
            case 90: listener.onCardMoved((HandState) value, done); break;
            case 91: listener.onCardsTaken((SeatState) value, done); break;
            case 92: listener.onPoints((ScoreState) value, done); break;
            case 93: listener.onGameFinish((GameState) value, done); break;
            case 95: listener.onGameUsers((PlaylistEvent) value, done); break;
            case 96: listener.onGameBots((CounterState) value, done); break;
            case 97: listener.onGameClosing(done); break;
            case 98: listener.onTrumpChoice((TurnState) value, done); break;
        }
    }

    /**
     * Like most callbacks below, posted to the render thread and dropped if no listener is set
     * when it runs.
     */
    @Override
    public void onConnectionClosed(final boolean unreachable) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onConnectionClosed(unreachable);
            }
        });
    }

    @Override
    public void onOnlineCount(final Score score) {
        post(new Runnable() {
            @Override
            public void run() {
                // Only the Score's value is passed on.
                if (listener != null) listener.onOnlineCount(score.getValue());
            }
        });
    }

    @Override
    public void onAdBlock() {
        // Not posted and not passed to any listener; screens read it through isAdSkipped.
        adSkipped = true;
    }

    @Override
    public void onError(final ByteValue code) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(code.getValue());
            }
        });
    }

    @Override
    public void onLoggedIn(final Selection selection) {
        post(new Runnable() {
            @Override
            public void run() {
                // The own user is updated before the listener hears of the login, so it can read
                // getUser at once.
                user.copyFrom(selection.getPage());
                if (listener != null) listener.onLoggedIn();
            }
        });
    }

    @Override
    public void onRegistered() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRegistered();
            }
        });
    }

    @Override
    public void onPasswordSent() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPasswordSent();
            }
        });
    }

    @Override
    public void onOwnUser(final PageHolder holder) {
        post(new Runnable() {
            @Override
            public void run() {
                user.copyFrom(holder.getPage());
                // The listener gets the session's own user object, filled from the message, not
                // the message's page.
                if (listener != null) listener.onOwnUser(user);
            }
        });
    }

    @Override
    public void onProfileSaved() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onProfileSaved();
            }
        });
    }

    @Override
    public void onAvatarUploaded() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAvatarUploaded();
            }
        });
    }

    @Override
    public void onPartyList(final PlaybackInfoEvent event) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPartyList(event);
            }
        });
    }

    @Override
    public void onPartyJoined(final JoinRequest request) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPartyJoined(request);
            }
        });
    }

    @Override
    public void onPartyUsers(final MetadataEvent event) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPartyUsers(event);
            }
        });
    }

    @Override
    public void onReadiness(final TimingEvent event) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onReadiness(event);
            }
        });
    }

    @Override
    public void onPartyKick(final Index index) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPartyKick(index);
            }
        });
    }

    @Override
    public void onChat(final Progress progress) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onChat(progress);
            }
        });
    }

    @Override
    public void onGameStart(final BribeAction action) {
        post(new Runnable() {
            @Override
            public void run() {
                // Events left from an earlier game are dropped before the listener hears the new
                // game starts.
                clearQueue();
                if (listener != null) listener.onGameStart(action);
            }
        });
    }

    @Override
    public void onGameReturn(final RoomInfo info) {
        post(new Runnable() {
            @Override
            public void run() {
                // As in onGameStart, the queue is emptied so returning to a game begins with its
                // fresh events.
                clearQueue();
                if (listener != null) listener.onGameReturn(info);
            }
        });
    }

    @Override
    public void onGameKick(final Index index) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGameKick(index);
            }
        });
    }

    @Override
    public void onDeal(RoundState state) {
        // The game events from here to onTrumpChoice go through queue, each with its own kind, and
        // are delivered in arrival order one at a time.
        queue(88, state);
    }

    @Override
    public void onCanMove(ListState state) {
        queue(89, state);
    }

    @Override
    public void onCardMoved(HandState state) {
        queue(90, state);
    }

    @Override
    public void onCardsTaken(SeatState state) {
        queue(91, state);
    }

    @Override
    public void onPoints(ScoreState state) {
        queue(92, state);
    }

    @Override
    public void onGameFinish(GameState state) {
        queue(93, state);
    }

    @Override
    public void onGameUsers(PlaylistEvent event) {
        queue(95, event);
    }

    @Override
    public void onGameBots(CounterState state) {
        queue(96, state);
    }

    @Override
    public void onGameClosing(Marker marker) {
        // The marker is stored, but playNext passes only done to onGameClosing.
        queue(97, marker);
    }

    @Override
    public void onTrumpChoice(TurnState state) {
        queue(98, state);
    }

    /** Create a party (PARTY_CREATE 104): hidden, bots forbidden, minimum rating, rules bits. */
    public void createParty(boolean hidden, boolean noBots, float minRating, int rules) {
        // The outgoing methods from here on only forward their arguments to the network; nothing
        // changes in this session until the server answers through the callbacks above.
        network.sendPartyCreate(hidden, noBots, minRating, rules);
    }

    /** Swap two seats (PARTY_REPLACE 111): 1 left-top, 2 top-right, 3 left-right. */
    public void swapSeats(byte pair) {
        network.sendSeatSwap(pair);
    }

    /** Kick the left, top or right player 1/2/3 (PARTY_KICK 109). */
    public void kickPlayer(byte seat) {
        network.sendPartyKick(seat);
    }

    /** Leave the room (PARTY_LEAVE 108). */
    public void leaveParty() {
        network.sendPartyLeave();
    }

    /** Not ready (PARTY_NOT_READY 114). */
    public void answerNotReady() {
        network.sendNotReady();
    }

    /** Ready (PARTY_READY 113). */
    public void answerReady() {
        network.sendReady();
    }

    /** Ask everyone for readiness (PARTY_CHECK_READY 112). */
    public void askReadiness() {
        network.sendReadyCheck();
    }

    /** Add a bot (PARTY_JOIN_BOT 110). */
    public void addBot() {
        network.sendPartyAddBot();
    }

    /** Chat in the room or at the table (PARTY_CHAT 116). */
    public void sendChat(String text) {
        network.sendChat(text);
    }

    /** The party list (PARTY_LIST 88). */
    public void requestParties() {
        network.sendPartyListRequest((byte) 0);
    }

    /** Join the party with this code (PARTY_JOIN 106). */
    public void joinParty(int code) {
        network.sendPartyJoin(code);
    }

    /** Join a random party (PARTY_JOIN_SMART 107). */
    public void joinRandomParty() {
        network.sendPartyJoinRandom();
    }

    /** Return to the running game with this code (PARTY_GAME_RETURN 118). */
    public void returnToGame(int code) {
        network.sendGameReturn(code);
    }

    /** The user plays the card (PARTY_CARD_MOVED 117). */
    public void moveCard(int cardId) {
        network.sendCardMove(cardId);
    }

    /** The user's trump (PARTY_CHOICE_TRAMP 119). */
    public void chooseSuit(app.cards2.Suit suit) {
        network.sendTrumpChoice(suit);
    }
}
