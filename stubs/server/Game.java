// Stand-in for the game's real server: its card table (deal, moves, bots, scores).
package server;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import app.bot.BotPlayer;
import app.cards2.Card;
import app.cards2.CardHand;
import app.cards2.Effect;
import app.cards2.GameState;
import app.cards2.PointsEntry;
import app.cards2.ScoreCounter;
import app.cards2.ScoreCounter2;
import app.cards2.Seat;
import app.cards2.Suit;
import app.cards2.SuitMap;
import app.cards2.Table2;

/**
 * Stand-in for the real game server's card table: a game of a ready room, dealt, checked, scored
 * and played for the seats without a person with the project's own model (app.cards2) and bot
 * (app.bot). Requests 117 (card), 119 (trump), 118 (return to the game); messages 87, 88-93, 95,
 * 96, 98, 100. Players are PlayerId 0..3 = the room's seats; every message goes to each person at
 * the table, who is told his own PlayerId in 87.
 */
public class Game implements GameState {

    /** Running games by party code. */
    static final Map<Integer, Game> games = new HashMap<>();
    /** Card id on the wire = suit * 8 + position in A, 7, 8, 9, 10, J, Q, K; by Rank ordinal. */
    private static final int[] RANK_POSITION = {0, 7, 6, 5, 4, 3, 2, 1};

    private final GameRoom room;
    private final Account[] people = new Account[4];
    /** The person has left the table (or lost the connection): the server plays for him. */
    private final boolean[] away = new boolean[4];
    private final SuitMap suits = new SuitMap();
    private final CardHand deck = CardHand.createDeck(suits);
    private final Table2 table = new Table2(null);
    private final ScoreCounter2 points = new ScoreCounter2(null);
    private final ScoreCounter[] bribes = new ScoreCounter[4];
    private final CardHand[] hands = new CardHand[4];
    private final BotPlayer bot = new BotPlayer(this);
    private int[] totals = new int[4];
    private final List<int[]> history = new ArrayList<>();

    private Effect effect;
    private Suit trump = Suit.HEARTS;
    private int deal;
    private int trick;
    private int leader;
    private int turn;
    private boolean choosing;

    public static void install(StandInServer s) {
        if (Gdx.app == null) {
            // The model and the bot log through libGDX's Application; this process has none, so
            // their errors go to the server's output and the rest is dropped.
            Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                    new Class<?>[] {Application.class}, (proxy, method, args) -> {
                        if (method.getName().equals("error")) {
                            System.out.println("[game] " + args[0] + ": " + args[1]);
                        }
                        Class<?> type = method.getReturnType();
                        if (type == boolean.class) {
                            return false;
                        }
                        if (type == int.class) {
                            return 0;
                        }
                        return type == long.class ? (Object) 0L : null;
                    });
        }
        s.on(117, (c, body) -> {
            Game g = at(c.user);
            if (g == null) {
                c.error(89);
                return;
            }
            g.move(c, body.getInt("a", -1));
        });
        s.on(119, (c, body) -> {
            Game g = at(c.user);
            if (g != null) {
                g.trump(c, body.getInt("a", -1));
            }
        });
        s.on(118, (c, body) -> {
            Game g = games.get(body.getInt("a", 0));
            if (g != null && c.user != null) {
                g.back(c);
            }
        });
    }

    /** Starts the game of a ready room. */
    public static void start(GameRoom room) {
        Game g = new Game(room);
        games.put(room.code(), g);
        g.begin();
    }

    /** The user of c leaves his running table (true) or sits at none (false). */
    public static boolean leave(Client c) {
        for (Game g : new ArrayList<>(games.values())) {
            int i = g.seatOf(c.user, false);
            if (i >= 0) {
                g.away[i] = true;
                g.sendBots();
                g.playForAway();
                return true;
            }
        }
        return false;
    }

    /** The party code of a running game the user has left, or 0. */
    public static int returnCode(Account a) {
        for (Game g : games.values()) {
            if (g.seatOf(a, true) >= 0) {
                return g.room.code();
            }
        }
        return 0;
    }

    /** The running game in which the user sits at the table. */
    static Game at(Account a) {
        for (Game g : games.values()) {
            if (g.seatOf(a, false) >= 0) {
                return g;
            }
        }
        return null;
    }

    Game(GameRoom room) {
        this.room = room;
        for (int i = 0; i < 4; i++) {
            people[i] = room.player(i);
            bribes[i] = new ScoreCounter();
            hands[i] = new CardHand();
        }
        table.setKingRequired((room.rules() & 1) != 0);
        table.setTrumpRequired((room.rules() & 2) != 0);
        points.setListener((user, left, front, right, rows) -> {
            totals = new int[]{user, left, front, right};
            history.clear();
            for (PointsEntry row : rows) {
                history.add(new int[]{row.getUserPoints(), row.getLeftPoints(), row.getFrontPoints(),
                        row.getRightPoints()});
            }
        });
    }

    private int seatOf(Account a, boolean isAway) {
        for (int i = 0; i < 4; i++) {
            if (a != null && people[i] == a && away[i] == isAway) {
                return i;
            }
        }
        return -1;
    }

    private boolean isBot(int i) {
        return people[i] == null || away[i];
    }

    private Client client(int i) {
        return isBot(i) ? null : people[i].online;
    }

    private void sendAll(int command, Obj payload) {
        for (int i = 0; i < 4; i++) {
            Client c = client(i);
            if (c != null) {
                c.send(command, payload);
            }
        }
    }

    static int id(Card card) {
        return card.getSuit().getValue() * 8 + RANK_POSITION[card.getRank().ordinal()];
    }

    static List<Integer> ids(List<Card> cards) {
        List<Integer> result = new ArrayList<>();
        for (Card card : cards) {
            result.add(id(card));
        }
        return result;
    }

    private static Obj counters(int[] v) {
        return Obj.of().put("a", v[0]).put("b", v[1]).put("c", v[2]).put("d", v[3]);
    }

    /** The points of each deal so far, a row each. */
    private List<Obj> rows() {
        List<Obj> rows = new ArrayList<>();
        for (int[] row : history) {
            rows.add(counters(row));
        }
        return rows;
    }

    /** GAME_CHOICE_SUIT 98 for PLAYER_i: the leader chooses the trump, seeing his first three cards. */
    private Obj trumpQuestion(int i) {
        return Obj.of().put("a", deal).put("b", leader)
                .put("c", i == leader ? ids(hands[i].getFirstThree()) : new ArrayList<>());
    }

    private Obj page(int i) {
        return people[i] != null ? people[i].page() : Account.bot();
    }

    private int botBits() {
        int bits = 0;
        for (int i = 0; i < 4; i++) {
            if (isBot(i)) {
                bits |= 1 << i;
            }
        }
        return bits;
    }

    private void sendBots() {
        sendAll(96, Obj.of().put("a", Integer.bitCount(botBits())).put("b", botBits()));
    }

    private void begin() {
        for (int i = 0; i < 4; i++) {
            Client c = client(i);
            if (c != null) {
                c.send(87, Obj.of().put("a", i).put("b", room.rules()));
            }
        }
        sendAll(95, Obj.of().put("a", page(0)).put("b", page(1)).put("c", page(2)).put("d", page(3)));
        sendBots();
        startDeal(true);
    }

    /** A new deal, as GameModel.startRound: next rule, shuffle, deal quarters, rotate the leader. */
    private void startDeal(boolean first) {
        effect = first ? Effect.firstEffect() : effect.next();
        deal++;
        trick = 1;
        table.setRules(effect);
        table.reset();
        points.setRules(effect);
        for (ScoreCounter b : bribes) {
            b.reset(effect);
        }
        deck.setAllPlayed(false);
        deck.shuffle();
        suits.clearTrump();
        trump = Suit.HEARTS;
        hands[0].clear();
        hands[0].addAll(deck.getFirstQuarter());
        hands[1].clear();
        hands[1].addAll(deck.getSecondQuarter());
        hands[2].clear();
        hands[2].addAll(deck.getThirdQuarter());
        hands[3].clear();
        hands[3].addAll(deck.getFourthQuarter());
        if (!effect.isBribe()) {
            leader = (leader + 1) % 4;
        }
        if (effect.isPraise()) {
            choosing = true;
            for (int i = 0; i < 4; i++) {
                Client c = client(i);
                if (c != null) {
                    c.send(98, trumpQuestion(i));
                }
            }
            playForAway();
        } else {
            choosing = false;
            sendDeal();
            startMove(leader);
        }
    }

    private void chooseTrump(Suit suit) {
        choosing = false;
        suits.setTrumpSuit(suit);
        trump = suit;
        sendDeal();
        startMove(leader);
    }

    private void sendDeal() {
        for (int i = 0; i < 4; i++) {
            hands[i].sortByOrder();
            Client c = client(i);
            if (c != null) {
                c.send(88, Obj.of().put("a", deal).put("b", effect.getValue()).put("c", trump.getValue())
                        .put("d", leader).put("e", ids(hands[i])));
            }
        }
    }

    /** Marks the legal cards of the player to move (playable, as PlayerModel.playTurn) and asks him. */
    private void startMove(int i) {
        turn = i;
        List<Card> legal = new ArrayList<>();
        for (Card card : hands[i]) {
            card.setPlayable(table.isLegal(card, hands[i]));
            if (card.isPlayable()) {
                legal.add(card);
            }
        }
        for (int p = 0; p < 4; p++) {
            Client c = client(p);
            if (c != null) {
                c.send(89, Obj.of().put("a", i).put("b", p == i ? ids(legal) : new ArrayList<>()));
            }
        }
        playForAway();
    }

    /**
     * The bot moves for the seat whose turn it is when no person is there. With nobody at the
     * table the game waits, so that a player who left can come back to it.
     */
    private void playForAway() {
        if (effect == null || botBits() == 15) {
            return;
        }
        if (choosing) {
            if (isBot(leader)) {
                chooseTrump(bot.chooseSuit(hands[leader].getFirstThree()));
            }
        } else if (isBot(turn) && hands[turn].size() > 0 && table.getCards().size() < 4) {
            playCard(turn, bot.pickCard(hands[turn]));
        }
    }

    private void move(Client c, int cardId) {
        int i = seatOf(c.user, false);
        Card card = null;
        for (Card held : hands[i]) {
            if (id(held) == cardId) {
                card = held;
            }
        }
        if (choosing || i != turn || card == null || !table.isLegal(card, hands[i])) {
            c.error(89);
            return;
        }
        playCard(i, card);
    }

    private void trump(Client c, int suit) {
        if (choosing && seatOf(c.user, false) == leader && suit >= 0 && suit < 4) {
            chooseTrump(Suit.fromValue(suit));
        }
    }

    private void playCard(int i, Card card) {
        hands[i].remove(card);
        hands[i].setAllPlayable(true);
        table.playCard(Seat.values()[i], card);
        sendAll(90, Obj.of().put("a", id(card)).put("b", Obj.of().put("a", i)));
        if (table.getCards().size() < 4) {
            startMove((i + 1) % 4);
        } else {
            endTrick();
        }
    }

    /** The trick goes to the highest card, as Table2.finishTrick and GameModel.completeMove. */
    private void endTrick() {
        CardHand cards = new CardHand();
        cards.addAll(table.getCards());
        int winner = table.getOwner(cards.getWinningCard()).getIndex();
        cards.setAllPlayed(true);
        table.reset();
        sendAll(91, Obj.of().put("a", trick).put("b", winner));
        bribes[winner].applyEffect(cards, trick);
        points.applyEffect(Seat.values()[winner], cards, trick);
        if (points.isShutout() || trick >= 8) {
            endDeal();
        } else {
            trick++;
            startMove(winner);
        }
    }

    private void endDeal() {
        points.commitRound();
        sendAll(92, Obj.of().put("a", deal).put("b", counters(totals)).put("c", rows())
                .put("d", ids(bribes[0].getCollected())).put("e", ids(bribes[1].getCollected()))
                .put("f", ids(bribes[2].getCollected())).put("g", ids(bribes[3].getCollected()))
                .put("h", bribes[0].getCount()).put("i", bribes[1].getCount())
                .put("j", bribes[2].getCount()).put("k", bribes[3].getCount()));
        if (effect == Effect.POSITIVE_PATCHWORK) {
            finish();
        } else {
            startDeal(false);
        }
    }

    /**
     * Places by total points (ties share the better place) and the rating change they give; the
     * lobby books them on the accounts and sends GAME_FINISH.
     */
    private void finish() {
        games.remove(room.code());
        effect = null;
        int[] places = new int[4];
        float[] delta = new float[4];
        for (int i = 0; i < 4; i++) {
            places[i] = 1;
            for (int j = 0; j < 4; j++) {
                if (totals[j] > totals[i]) {
                    places[i]++;
                }
            }
            delta[i] = (2.5f - places[i]) * 10f;
        }
        room.finished(places, delta);
    }

    /** A person comes back to the table (118): the table as it is, then whose turn it is. */
    private void back(Client c) {
        int i = seatOf(c.user, true);
        if (i < 0) {
            i = seatOf(c.user, false);
        }
        if (i < 0) {
            return;
        }
        away[i] = false;
        List<Integer> owners = new ArrayList<>();
        for (Card card : table.getCards()) {
            owners.add(table.getOwner(card).getIndex());
        }
        int[] counts = new int[4];
        for (int p = 0; p < 4; p++) {
            counts[p] = choosing ? 0 : hands[p].size();
        }
        c.send(100, Obj.of().put("a", i).put("b", room.rules())
                .put("c", new Obj[]{page(0), page(1), page(2), page(3)}).put("d", botBits())
                .put("e", effect.getValue()).put("f", choosing ? -1 : trump.getValue())
                .put("g", choosing ? new ArrayList<Integer>() : ids(hands[i]))
                .put("h", ids(table.getCards())).put("i", owners).put("j", counts)
                .put("k", counters(totals)).put("l", rows()));
        sendBots();
        List<Card> legal = new ArrayList<>();
        for (Card card : hands[i]) {
            if (i == turn && card.isPlayable()) {
                legal.add(card);
            }
        }
        if (choosing) {
            c.send(98, trumpQuestion(i));
        } else {
            c.send(89, Obj.of().put("a", turn).put("b", ids(legal)));
        }
        playForAway();
    }

    // ----- GameState: what the bot sees, as GameModel shows it -----

    @Override
    public int getTrickNumber() {
        return trick;
    }

    @Override
    public Suit getTrump() {
        return trump;
    }

    @Override
    public Card getLeadCard() {
        return table.getLeadCard();
    }

    @Override
    public Effect getEffect() {
        return effect;
    }

    @Override
    public CardHand getDeck() {
        return deck;
    }

    @Override
    public CardHand getTrickCards() {
        return table.getCards();
    }
}
