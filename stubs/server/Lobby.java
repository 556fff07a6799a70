// Stand-in for the game's real server: its lobby part (parties, rooms, seats, chat).
package server;

import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the lobby part of the game server: parties, rooms, seats, bots, readiness, chat,
 * kick, swap and the online count (requests 88, 104, 106-114, 116; messages 1, 80, 82-86). Every
 * message is sent from the receiver's view: relative seat r = absolute (mySeat + r) % 4.
 */
public class Lobby {

    static final int NONE = 0, WAIT_READY = 1, READY = 2, NOT_READY = 3;
    /**
     * Error codes the client shows (MessageTexts): party not created, not found, full, rating too
     * low, no rights, no swap, no kick, party not full.
     */
    static final int CREATE_ERROR = 73, NOT_FOUND = 74, FULL = 76, DENIED = 79, NO_RIGHTS = 80, SWAP_ERROR = 81,
            KICK_ERROR = 82, NOT_FULL = 86;

    static StandInServer server;
    static final List<Room> rooms = new ArrayList<>();
    private static final Random random = new Random();

    public static class Room implements GameRoom {
        public final int code;
        public final Client[] seats = new Client[4];
        public final boolean[] bots = new boolean[4];
        public final int[] states = new int[4];
        public Client host;
        public boolean playing, busy, hidden, noBots;
        public int rules;
        public float minRating;

        Room(int code) {
            this.code = code;
        }

        public int seatOf(Client c) {
            for (int i = 0; i < 4; i++) {
                if (seats[i] == c) return i;
            }
            return -1;
        }

        public Obj seatPage(int seat) {
            if (seats[seat] != null) return seats[seat].user.page();
            return bots[seat] ? Account.bot() : Account.empty();
        }

        boolean filled(int seat) {
            return seats[seat] != null || bots[seat];
        }

        int count() {
            int n = 0;
            for (int i = 0; i < 4; i++) if (filled(i)) n++;
            return n;
        }

        @Override
        public int code() {
            return code;
        }

        @Override
        public int rules() {
            return rules;
        }

        @Override
        public Account player(int n) {
            return seats[n] == null ? null : seats[n].user;
        }

        @Override
        public void finished(int[] places, float[] ratingDelta) {
            playing = false;
            for (int i = 0; i < 4; i++) {
                if (seats[i] != null && !server.clients().contains(seats[i])) seats[i] = null;
            }
            if (people().isEmpty()) {
                rooms.remove(this);
                return;
            }
            if (seatOf(host) < 0) host = people().get(0);
            for (int i = 0; i < 4; i++) {
                Client c = seats[i];
                if (c == null) continue;
                c.user.rating += ratingDelta[i];
                if (places[i] == 1) c.user.first++;
                if (places[i] == 2) c.user.second++;
                if (places[i] == 3) c.user.third++;
                if (places[i] == 4) c.user.fourth++;
            }
            server.accounts.changed();
            for (int i = 0; i < 4; i++) {
                Client c = seats[i];
                if (c != null) c.send(93, joinInfo(this, c).put("k", ratingDelta[i]).put("l", places[i]));
            }
        }

        List<Client> people() {
            List<Client> list = new ArrayList<>();
            for (Client c : seats) if (c != null) list.add(c);
            return list;
        }
    }

    public static Room roomOf(Client c) {
        for (Room r : rooms) {
            if (r.seatOf(c) >= 0) return r;
        }
        return null;
    }

    public static void install(StandInServer s) {
        server = s;
        rooms.clear();
        s.on(88, (c, body) -> list(s, c));
        s.on(104, (c, body) -> create(c, body));
        s.on(106, (c, body) -> join(c, find(body.getInt("a", 0))));
        s.on(107, (c, body) -> joinRandom(c));
        s.on(108, (c, body) -> leave(c));
        s.on(109, (c, body) -> kick(c, body.getInt("a", 0)));
        s.on(110, (c, body) -> addBot(c));
        s.on(111, (c, body) -> swap(c, body.getInt("a", 0)));
        s.on(112, (c, body) -> readyCheck(c));
        s.on(113, (c, body) -> answer(c, READY));
        s.on(114, (c, body) -> answer(c, NOT_READY));
        s.on(116, (c, body) -> chat(c, body.getString("a", "")));
        s.onDisconnect(Lobby::leave);
    }

    static void list(StandInServer s, Client c) {
        if (c.user == null) return;
        List<Obj> slots = new ArrayList<>();
        for (Room r : rooms) {
            if (r.hidden || r.playing || r.count() == 4) continue;
            slots.add(Obj.of().put("a", r.code).put("b", r.host.user.name).put("c", r.host.user.rating)
                    .put("d", !r.noBots).put("e", r.rules).put("f", r.count()));
        }
        c.send(80, Obj.of().put("a", Game.returnCode(c.user)).put("b", slots));
        int online = 0;
        for (Client o : s.clients()) if (o.user != null) online++;
        c.send(1, Obj.of().put("a", online));
    }

    static void create(Client c, JsonValue body) {
        if (c.user == null) { c.error(CREATE_ERROR); return; }
        leave(c);
        int code;
        do {
            code = 1001 + random.nextInt(8999);
        } while (find(code) != null);
        Room r = new Room(code);
        r.hidden = body.getBoolean("a", false);
        r.noBots = body.getBoolean("b", false);
        r.minRating = body.getFloat("c", 0);
        r.rules = body.getInt("d", 0);
        r.host = c;
        r.seats[0] = c;
        rooms.add(r);
        c.send(82, joinInfo(r, c));
    }

    static Room find(int code) {
        for (Room r : rooms) if (r.code == code) return r;
        return null;
    }

    static void join(Client c, Room r) {
        if (c.user == null || r == null || r.playing) { c.error(NOT_FOUND); return; }
        if (r.seatOf(c) >= 0) { c.send(82, joinInfo(r, c)); return; }
        if (r.count() == 4) { c.error(FULL); return; }
        if (c.user.rating < r.minRating) { c.error(DENIED); return; }
        leave(c);
        for (int i = 0; i < 4; i++) {
            if (!r.filled(i)) { r.seats[i] = c; break; }
        }
        c.send(82, joinInfo(r, c));
        changed(r, c);
    }

    static void joinRandom(Client c) {
        if (c.user == null) return;
        for (Room r : rooms) {
            if (!r.hidden && !r.playing && r.count() < 4 && r.seatOf(c) < 0 && c.user.rating >= r.minRating) {
                join(c, r);
                return;
            }
        }
        c.error(NOT_FOUND);
    }

    static void leave(Client c) {
        Room r = roomOf(c);
        if (r == null || Game.leave(c)) return;
        r.seats[r.seatOf(c)] = null;
        if (r.people().isEmpty()) {
            rooms.remove(r);
            return;
        }
        if (r.host == c && !r.playing) {
            // The host's leaving closes the room: everyone else goes back to the list.
            rooms.remove(r);
            for (Client o : r.people()) o.send(85, Obj.of().put("a", 0));
            return;
        }
        if (r.host == c) r.host = r.people().get(0);
        changed(r, null);
    }

    static void kick(Client c, int which) {
        Room r = roomOf(c);
        if (r == null || r.host != c || which < 1 || which > 3 || r.playing) { c.error(KICK_ERROR); return; }
        int seat = (r.seatOf(c) + which) % 4;
        if (!r.filled(seat)) { c.error(KICK_ERROR); return; }
        Client victim = r.seats[seat];
        r.seats[seat] = null;
        r.bots[seat] = false;
        if (victim != null) victim.send(85, Obj.of().put("a", 0));
        changed(r, null);
    }

    static void addBot(Client c) {
        Room r = roomOf(c);
        if (r == null || r.host != c || r.noBots || r.playing) { c.error(NO_RIGHTS); return; }
        for (int i = 0; i < 4; i++) {
            if (!r.filled(i)) {
                r.bots[i] = true;
                changed(r, null);
                return;
            }
        }
        c.error(NO_RIGHTS);
    }

    static void swap(Client c, int pair) {
        Room r = roomOf(c);
        if (r == null || r.host != c || pair < 1 || pair > 3 || r.playing) { c.error(SWAP_ERROR); return; }
        int me = r.seatOf(c);
        // 1 left<->top, 2 top<->right, 3 left<->right, seen from the host.
        int a = (me + (pair == 2 ? 2 : 1)) % 4;
        int b = (me + (pair == 1 ? 2 : 3)) % 4;
        Client seat = r.seats[a];
        r.seats[a] = r.seats[b];
        r.seats[b] = seat;
        boolean bot = r.bots[a];
        r.bots[a] = r.bots[b];
        r.bots[b] = bot;
        changed(r, null);
    }

    static void readyCheck(Client c) {
        Room r = roomOf(c);
        if (r == null || r.host != c || r.playing) return;
        if (r.count() < 4) { c.error(NOT_FULL); return; }
        r.busy = true;
        for (int i = 0; i < 4; i++) {
            r.states[i] = r.seats[i] == null || r.seats[i] == c ? READY : WAIT_READY;
        }
        readiness(r);
    }

    static void answer(Client c, int state) {
        Room r = roomOf(c);
        if (r == null || !r.busy) return;
        r.states[r.seatOf(c)] = state;
        if (state == NOT_READY) r.busy = false;
        readiness(r);
    }

    static void readiness(Room r) {
        boolean all = r.busy;
        for (int s : r.states) all &= s == READY;
        if (all) {
            r.busy = false;
            java.util.Arrays.fill(r.states, NONE);
            r.playing = true;
            Game.start(r);
            return;
        }
        for (Client o : r.people()) {
            int me = r.seatOf(o);
            Obj m = Obj.of().put("a", r.busy);
            String[] keys = {"b", "c", "d", "e"};
            for (int i = 0; i < 4; i++) m.put(keys[i], r.states[(me + i) % 4]);
            o.send(84, m);
        }
    }

    static void chat(Client c, String text) {
        Room r = roomOf(c);
        if (r == null) return;
        int from = r.seatOf(c);
        for (Client o : r.people()) {
            o.send(86, Obj.of().put("a", (from - r.seatOf(o) + 4) % 4).put("b", c.user.id)
                    .put("c", c.user.name).put("d", text));
        }
    }

    /** Seats changed: readiness is cleared and everyone but skip gets the seats. */
    static void changed(Room r, Client skip) {
        boolean wasChecking = r.busy;
        for (int state : r.states) wasChecking |= state != NONE;
        r.busy = false;
        java.util.Arrays.fill(r.states, NONE);
        for (Client o : r.people()) {
            if (o == skip) continue;
            int me = r.seatOf(o);
            o.send(83, Obj.of().put("a", 0).put("b", r.seatPage(me)).put("c", r.seatPage((me + 1) % 4))
                    .put("d", r.seatPage((me + 2) % 4)).put("e", r.seatPage((me + 3) % 4)));
        }
        if (wasChecking) readiness(r);
    }

    static Obj joinInfo(Room r, Client c) {
        int me = r.seatOf(c);
        return Obj.of().put("a", r.code).put("b", r.host == c).put("c", r.hidden).put("d", r.noBots)
                .put("e", r.seatPage(me)).put("f", r.seatPage((me + 1) % 4))
                .put("g", r.seatPage((me + 2) % 4)).put("h", r.seatPage((me + 3) % 4))
                .put("i", r.rules).put("j", 0);
    }
}
