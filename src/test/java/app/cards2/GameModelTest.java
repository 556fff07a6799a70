package app.cards2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.screens.EventRelay;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Plays whole games through EventRelay as the table screen does: the user's seat plays its first
 * legal card and picks diamonds on a praise deal; the screen's animation callbacks are queued.
 */
public class GameModelTest implements EventRelay.EventListener {

    // Points of all seats together in each deal, by Effect value.
    private static final int[] DEAL_TOTAL = {-16, -16, -16, -16, -16, -16, -96, 24, 24, 24, 24, 96};
    private static HeadlessApplication app;

    private final GameModel game = new GameModel();
    private final EventRelay relay = new EventRelay(game, this);
    private final ArrayDeque<Runnable> todo = new ArrayDeque<>();
    private final CardHand[] hands = new CardHand[4];
    /**
     * Each card on the table mapped to the seat that played it; cleared at every trick's end.
     */
    private final Map<Card, Seat> trick = new HashMap<>();
    /**
     * expectedRow holds each seat's points in the current deal and is reset per deal;
     * expectedTotal adds up the rows over the game and is reset by play.
     */
    private final int[] expectedRow = new int[4];
    private final int[] expectedTotal = new int[4];
    private Effect effect;
    private Suit trump;
    private Card lead;
    private int trickNumber;
    private int place;
    private List<PointsEntry> rows;

    @BeforeClass
    public static void startGdx() {
        app = new HeadlessApplication(new ApplicationAdapter() {});
    }

    @AfterClass
    public static void stopGdx() {
        app.exit();
    }

    private void play(boolean kingNeed, boolean trampNeed) {
        // Reset here so the same model and listener can play a second game.
        Arrays.fill(expectedTotal, 0);
        place = 0;
        game.startGame(kingNeed, trampNeed);
        while (!todo.isEmpty())
            todo.poll().run();
        assertEquals(12, rows.size());
        // The expected place is 1 plus the number of seats with a strictly higher total. With
        // totals {10, 30, 10, -50} one seat is better, giving place 2; a tie does not push the
        // user down.
        int better = 0;
        for (int total : expectedTotal)
            if (total > expectedTotal[0])
                better++;
        assertEquals(1 + better, place);
    }

    @Test
    public void wholeGamesEndWithTheScoresOfTheRules() {
        play(false, false);
        // The same model plays the next game, as the menu's new game does.
        play(false, false);
    }

    @Test
    public void botsOnlyPlayLegalCardsUnderBothOptions() {
        for (int i = 0; i < 10; i++)
            play(true, true);
    }

    private static int points(Effect e, Iterable<Card> cards, int trickNumber) {
        // trickNumber counts from 1, so only tricks 7 and 8 of the eight per deal carry the 8
        // points.
        int hearts = 0, jacks = 0, queens = 0, king = 0, last = trickNumber > 6 ? 8 : 0;
        for (Card c : cards) {
            hearts += c.getSuit() == Suit.HEARTS ? 1 : 0;
            jacks += c.getRank() == Rank.JACK ? 1 : 0;
            queens += c.getRank() == Rank.QUEEN ? 1 : 0;
            king += c.isKingOfHearts() ? 16 : 0;
        }
        // Everything a trick can cost at once. King and queen of hearts, seven of spades and eight
        // of clubs in trick 8: 2 + 2*2 + 4*1 + 8 + 16 = 34.
        int all = 2 + 2 * hearts + 4 * jacks + 4 * queens + last + king;
        switch (e) {
            case DO_NOT_TAKE_BRIBE: return -2;
            case DO_NOT_TAKE_HEARTS: return -2 * hearts;
            case DO_NOT_TAKE_JACKS: return -4 * jacks;
            case DO_NOT_TAKE_QUEENS: return -4 * queens;
            case DO_NOT_TAKE_TWO_LAST_BRIBE: return -last;
            case DO_NOT_TAKE_KING: return -king;
            case NEGATIVE_PATCHWORK: return -all;
            case POSITIVE_PATCHWORK: return all;
            // Trump deals score 3 per trick, 8 * 3 = 24 per deal, matching DEAL_TOTAL. The six
            // avoidance deals each total -16 (for example 8 tricks * -2), and the negative one
            // adds them up to -96.
            default: return 3;
        }
    }

    @Override public void onEffectChanged(Effect e) {
        effect = e;
        trickNumber = 0;
        // A new deal starts counting tricks and row points from zero.
        Arrays.fill(expectedRow, 0);
    }

    @Override public void onHandChanged(Seat seat, CardHand hand) { hands[seat.getIndex()] = hand; }

    /**
     * The answer is queued like the animation callbacks, so the model carries on only when the
     * loop in play reaches it.
     */
    @Override public void onTrumpAsked() { todo.add(() -> relay.chooseTrump(Suit.DIAMONDS)); }

    /**
     * Null in deals without trump, so onTrickWinner then ranks only by the lead suit.
     */
    @Override public void onSuitChanged(Suit suit, boolean isTrump) { trump = isTrump ? suit : null; }

    // Legal cards are playable when the user's turn starts.
    @Override public void onTurnStarted(Seat seat) {
        // Only the user's seat is answered here; for the other seats the method does nothing.
        for (Card card : hands[0])
            if (seat == Seat.USER && card.isPlayable()) {
                todo.add(() -> relay.playCard(card));
                return;
            }
    }

    // The card has left the hand and is not on the table yet.
    @Override public void onCardPlayed(Seat seat, Card card) {
        // The hand before the play is rebuilt by adding the played card back to what is left.
        CardHand before = new CardHand();
        before.addAll(hands[seat.getIndex()]);
        before.add(card);
        assertTrue(card.getLongName(), game.getTrick().isLegal(card, before));
        // With no lead card on the table yet, this card opens the trick and sets the suit the
        // others must follow.
        if (game.getTrick().getLeadCard() == null)
            lead = card;
        else if (before.hasSuit(lead.getSuit()))
            assertEquals(lead.getSuit(), card.getSuit());
        trick.put(card, seat);
    }

    @Override public void onCardPlaced(Seat seat, Card card) { todo.add(relay::continueAfterCard); }

    @Override public void onLastTrick(Map<Seat, Card> cards) { }

    @Override public void onTrickWinner(Seat winner) {
        // Starting from the lead card, a card replaces the best if it is a higher card of the
        // best's suit or a trump over a non-trump. With hearts as trump, 8♥ beats A♠ led; after
        // that only a higher heart beats it.
        Card best = lead;
        for (Card c : trick.keySet())
            if (c.getSuit() == best.getSuit() ? c.getRank().getStrength() > best.getRank().getStrength()
                    : c.getSuit() == trump)
                best = c;
        assertEquals(trick.get(best), winner);
        // Pre-increment, so the first trick counts as 1 when the last-two-tricks bonus is decided.
        expectedRow[winner.getIndex()] += points(effect, trick.keySet(), ++trickNumber);
        trick.clear();
        todo.add(relay::continueAfterTrick);
    }

    @Override public void onDealFinished() { }

    @Override public void onPointsChanged(int user, int left, int front, int right, List<PointsEntry> entries) {
        rows = entries;
        PointsEntry row = entries.get(entries.size() - 1);
        int[] got = {row.getUserPoints(), row.getLeftPoints(), row.getFrontPoints(), row.getRightPoints()};
        // DEAL_TOTAL is indexed by the effect's value, so its order follows Effect's numbering.
        assertEquals(DEAL_TOTAL[effect.getValue()], got[0] + got[1] + got[2] + got[3]);
        for (int i = 0; i < 4; i++) {
            assertEquals(effect + " seat " + i, expectedRow[i], got[i]);
            expectedTotal[i] += got[i];
        }
        // Running totals for the user and right seats must match the totals passed alongside the
        // rows.
        assertEquals(expectedTotal[0], user);
        assertEquals(expectedTotal[3], right);
    }

    @Override public void onScoreReported(Seat seat, CardHand collected, int count) {
        // Only the user's report queues the next deal, so each deal continues once.
        if (seat == Seat.USER)
            todo.add(relay::continueAfterDeal);
    }

    /**
     * Stored for play, which checks it once the queue has run dry.
     */
    @Override public void onGameFinished(int place) { this.place = place; }
}
