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

    public interface PlayerListener {
        void onAborted(Index index);
        void onBufferEnd();
        void onBuffering(boolean closed);
        void onClosed(Index index);
        void onCodeChanged(byte code);
        void onError(BribeAction action);
        void onMessage(TurnState state, Runnable done);
        void onMetadata(MetadataEvent event);
        void onMetadataLoaded(PageSet set);
        void onNetworkEvent(RoundState state, Runnable done);
        void onPlaybackInfo(PlaybackInfoEvent event);
        void onPlaylistEvent(PlaylistEvent event, Runnable done);
        void onPlaylistUpdate(PageInfo info);
        void onProgress(Progress progress);
        void onQueueEvent(ScoreState state, Runnable done);
        void onRefreshRequested(Runnable done);
        void onReset(JoinRequest request);
        void onSeekEvent(GameState state, Runnable done);
        void onSessionRestored();
        void onStart();
        void onStateChange(HandState state, Runnable done);
        void onStopped();
        void onStreamEnd();
        void onStreamEvent(SeatState state, Runnable done);
        void onSubtitleEvent(CounterState state, Runnable done);
        void onSwitch(RoomInfo info);
        void onTiming(TimingEvent event);
        void onTrackCached(String name);
        void onTrackEvent(ListState state, Runnable done);
        void onTrackSelected(int value);
    }

    /** Converts user texts for sending (toInput) and for the fonts (toDisplay). */
    public interface TextFilter {
        String toInput(String text);
        String toDisplay(String text);
    }

    private final NetworkManager network;
    private final GameScreen game;
    /** The own user; never null. */
    private final PageInfo playlist = new PageInfo();
    private final Array<SaveEntry> events = new Array<>();
    private PlayerListener listener;
    private boolean finished;
    private boolean playing;

    public PlayerSession(boolean debug, GameScreen game) {
        this.game = game;
        this.network = new NetworkManager(debug, this);
        playlist.reset();
    }

    public void setListener(PlayerListener listener) {
        boolean changed = this.listener != listener;
        this.listener = listener;
        if (changed && events.size > 0) {
            playNext();
        }
    }

    /** Null until the emoji atlas is loaded. */
    public TextFilter getScreen() {
        final EmojiSupport emojis = game.getEmojis();
        if (emojis == null) {
            return null;
        }
        return new TextFilter() {
            @Override
            public String toInput(String text) {
                return text;
            }

            @Override
            public String toDisplay(String text) {
                return emojis.filterEmoji(text);
            }
        };
    }

    /** The stored e-mail. */
    public String getTitle() {
        return game.getPrefs().getEmail();
    }

    /** The stored password. */
    public String getHost() {
        return game.getPrefs().getPassword();
    }

    public void setDeviceName(String email) {
        game.getPrefs().setEmail(email);
    }

    public void setAccessToken(String password) {
        game.getPrefs().setPassword(password);
    }

    /** The own nickname, after the server took a new one. */
    public void setTitle(String name) {
        playlist.setName(name);
    }

    public PageInfo getPlaylist() {
        return playlist;
    }

    /** True once the server said the ad may be skipped (MSG_ADBLOCK). */
    public boolean isFinished() {
        return finished;
    }

    /** Rules bits of the create-party form. */
    public int getPort() {
        return game.getPrefs().getRules();
    }

    public void setTimeout(int bits) {
        game.getPrefs().setRules(bits);
    }

    public long getTimestamp() {
        return network.getLastMessageTime();
    }

    /** Log in. */
    public void setOption(String email, String password) {
        network.sendStringPair5(email, password);
    }

    public void register(String email, String name, String password) {
        network.sendStringTriple6(email, name, password);
    }

    /** Asks the server to send the password to the e-mail. */
    public void restore(String email) {
        network.sendString7(email);
    }

    /** New name and password; an empty password keeps the old one. */
    public void saveOption(String name, String password) {
        network.sendStringPair19(name, password);
    }

    /** Log out. */
    public void clearAll() {
        network.sendE13();
    }

    /** Closes the connection and forgets the own user. */
    public void stopPlayback() {
        network.setConnectionEnabled(false);
        playlist.reset();
    }

    /** Asks for the own user. */
    public void flushBuffer() {
        network.sendE14();
    }

    /** Avatar upload (a JPEG); kept as the own cached avatar at once. */
    public void writeData(byte[] data) {
        network.sendRaw(data);
        if (playlist.getUserId() > 0) {
            Gdx.files.local(playlist.getImageName()).writeBytes(data, false);
        }
    }

    /**
     * Brings the user's avatar into the local files, unless the cached copy has the server's size,
     * then reports its file name.
     */
    public void fetchTrack(PageInfo info) {
        final String name = info.getImageName();
        if (name.length() == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileHandle file = Gdx.files.local(name);
                long size = network.getImageSize(name);
                if (!file.exists() || (size > 0 && file.length() != size)) {
                    byte[] data = network.downloadImage(name);
                    if (data.length == 0) {
                        return;
                    }
                    file.writeBytes(data, false);
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onTrackCached(name);
                    }
                });
            }
        }).start();
    }

    /** Nothing to prepare: fetchTrack and writeData keep the avatars in the local files. */
    public void prepareCache() {
    }

    /** The top list, from HTTP; a null set means it could not be had. */
    public void requestPages(final long timestamp) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PageSet set = network.fetchTopList(timestamp);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onMetadataLoaded(set);
                    }
                });
            }
        }).start();
    }

    /** Drops the game events not yet handed on. */
    public void clearQueue() {
        events.clear();
        playing = false;
    }

    private void post(Runnable runnable) {
        Gdx.app.postRunnable(runnable);
    }

    private void queue(final int kind, final SaveObject value) {
        post(new Runnable() {
            @Override
            public void run() {
                events.add(new SaveEntry((byte) kind, value));
                if (!playing) {
                    playNext();
                }
            }
        });
    }

    private void playNext() {
        if (events.size == 0 || listener == null) {
            playing = false;
            return;
        }
        playing = true;
        final SaveEntry entry = events.first();
        Runnable done = new Runnable() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (events.size > 0 && events.first() == entry) {
                            events.removeIndex(0);
                            playNext();
                        }
                    }
                });
            }
        };
        SaveObject value = entry.getValue();
        switch (entry.getKind()) {
            case 88: listener.onNetworkEvent((RoundState) value, done); break;
            case 89: listener.onTrackEvent((ListState) value, done); break;
            case 90: listener.onStateChange((HandState) value, done); break;
            case 91: listener.onStreamEvent((SeatState) value, done); break;
            case 92: listener.onQueueEvent((ScoreState) value, done); break;
            case 93: listener.onSeekEvent((GameState) value, done); break;
            case 95: listener.onPlaylistEvent((PlaylistEvent) value, done); break;
            case 96: listener.onSubtitleEvent((CounterState) value, done); break;
            case 97: listener.onRefreshRequested(done); break;
            case 98: listener.onMessage((TurnState) value, done); break;
        }
    }

    @Override
    public void onConnectionChanged(final boolean closed) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onBuffering(closed);
            }
        });
    }

    @Override
    public void onReceiveT(final Score score) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onTrackSelected(score.getValue());
            }
        });
    }

    @Override
    public void onReceiveN() {
        finished = true;
    }

    @Override
    public void onReceiveV(final ByteValue code) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onCodeChanged(code.getValue());
            }
        });
    }

    @Override
    public void onReceiveF(final Selection selection) {
        post(new Runnable() {
            @Override
            public void run() {
                playlist.copyFrom(selection.getPage());
                if (listener != null) listener.onSessionRestored();
            }
        });
    }

    @Override
    public void onReceiveO() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onStart();
            }
        });
    }

    @Override
    public void onReceiveEmpty() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onStopped();
            }
        });
    }

    @Override
    public void onReceiveM2(final PageHolder holder) {
        post(new Runnable() {
            @Override
            public void run() {
                playlist.copyFrom(holder.getPage());
                if (listener != null) listener.onPlaylistUpdate(playlist);
            }
        });
    }

    @Override
    public void onReceiveR() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onBufferEnd();
            }
        });
    }

    @Override
    public void onReceiveB() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onStreamEnd();
            }
        });
    }

    @Override
    public void onReceiveD(final PlaybackInfoEvent event) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPlaybackInfo(event);
            }
        });
    }

    @Override
    public void onReceiveE(final JoinRequest request) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onReset(request);
            }
        });
    }

    @Override
    public void onReceiveG(final MetadataEvent event) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onMetadata(event);
            }
        });
    }

    @Override
    public void onReceiveJ(final TimingEvent event) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onTiming(event);
            }
        });
    }

    @Override
    public void onReceiveL(final Index index) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onClosed(index);
            }
        });
    }

    @Override
    public void onReceiveH(final Progress progress) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onProgress(progress);
            }
        });
    }

    @Override
    public void onReceiveA(final BribeAction action) {
        post(new Runnable() {
            @Override
            public void run() {
                clearQueue();
                if (listener != null) listener.onError(action);
            }
        });
    }

    @Override
    public void onReceiveC(final RoomInfo info) {
        post(new Runnable() {
            @Override
            public void run() {
                clearQueue();
                if (listener != null) listener.onSwitch(info);
            }
        });
    }

    @Override
    public void onReceiveM(final Index index) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAborted(index);
            }
        });
    }

    @Override
    public void onReceiveL2(RoundState state) {
        queue(88, state);
    }

    @Override
    public void onReceiveJ2(ListState state) {
        queue(89, state);
    }

    @Override
    public void onReceiveP(HandState state) {
        queue(90, state);
    }

    @Override
    public void onReceiveK(SeatState state) {
        queue(91, state);
    }

    @Override
    public void onReceiveQ(ScoreState state) {
        queue(92, state);
    }

    @Override
    public void onReceiveS(GameState state) {
        queue(93, state);
    }

    @Override
    public void onReceiveG2(PlaylistEvent event) {
        queue(95, event);
    }

    @Override
    public void onReceiveU(CounterState state) {
        queue(96, state);
    }

    @Override
    public void onReceiveEi(Marker marker) {
        queue(97, marker);
    }

    @Override
    public void onReceiveI(TurnState state) {
        queue(98, state);
    }

    /** Create a party (PARTY_CREATE 104): hidden, bots forbidden, minimum rating, rules bits. */
    public void setVideoParams(boolean hidden, boolean noBots, float minRating, int rules) {
        network.sendSettings104(hidden, noBots, minRating, rules);
    }

    /** Swap two seats (PARTY_REPLACE 111): 1 left-top, 2 top-right, 3 left-right. */
    public void setAudioChannel(byte pair) {
        network.sendByte111(pair);
    }

    /** Kick the left, top or right player 1/2/3 (PARTY_KICK 109). */
    public void setRepeatMode(byte seat) {
        network.sendByte109(seat);
    }

    /** Leave the room (PARTY_LEAVE 108). */
    public void play() {
        network.sendE108();
    }

    /** Not ready (PARTY_NOT_READY 114). */
    public void close() {
        network.sendE114();
    }

    /** Ready (PARTY_READY 113). */
    public void seekNext() {
        network.sendE113();
    }

    /** Ask everyone for readiness (PARTY_CHECK_READY 112). */
    public void resetNative() {
        network.sendE112();
    }

    /** Add a bot (PARTY_JOIN_BOT 110). */
    public void stop() {
        network.sendE110();
    }

    /** Chat in the room or at the table (PARTY_CHAT 116). */
    public void setUserAgent(String text) {
        network.sendString116(text);
    }

    /** The party list (PARTY_LIST 88). */
    public void requestParties() {
        network.sendByte88((byte) 0);
    }

    /** Join the party with this code (PARTY_JOIN 106). */
    public void joinParty(int code) {
        network.sendInt106(code);
    }

    /** Join a random party (PARTY_JOIN_SMART 107). */
    public void joinRandomParty() {
        network.sendE107();
    }

    /** Return to the running game with this code (PARTY_GAME_RETURN 118). */
    public void returnToGame(int code) {
        network.sendInt118(code);
    }

    /** The user plays the card (PARTY_CARD_MOVED 117). */
    public void moveCard(int cardId) {
        network.sendInt117(cardId);
    }

    /** The user's trump (PARTY_CHOICE_TRAMP 119). */
    public void chooseSuit(app.cards2.Suit suit) {
        network.sendObject119(suit);
    }
}
