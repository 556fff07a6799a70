/*
 * Checks which card BotPlayer leads. The test class is itself the GameState the bot reads: trick
 * one, hearts as trump, no lead card, an empty trick and a deck of its own. Each test sets the
 * effect and marks deck cards as played to stand for what is already gone. A HeadlessApplication
 * runs for the whole class so libGDX is up while cards are used.
 */
package app.bot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.cards2.Card;
import app.cards2.CardHand;
import app.cards2.Effect;
import app.cards2.GameState;
import app.cards2.Rank;
import app.cards2.Suit;
import app.cards2.SuitMap;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A bot leading the first card of a trick, with the given cards already played.
 */
public class BotPlayerTest implements GameState {

    private static HeadlessApplication app;
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh deck and played flags
     * set by one test do not carry into another.
     */
    private final CardHand deck = CardHand.createDeck(new SuitMap());
    private final BotPlayer bot = new BotPlayer(this);
    private Effect effect;

    @BeforeClass
    public static void startGdx() {
        app = new HeadlessApplication(new ApplicationAdapter() {});
    }

    @AfterClass
    public static void stopGdx() {
        app.exit();
    }

    /**
     * Returns the deck's own instance, so equality with the bot's pick holds; null if no card
     * matches.
     */
    private Card card(Suit suit, Rank rank) {
        for (Card c : deck)
            if (c.getSuit() == suit && c.getRank() == rank)
                return c;
        return null;
    }

    private CardHand hand(Card... cards) {
        CardHand hand = new CardHand();
        for (Card c : cards) {
            // Every card handed in starts playable; a test narrows the bot's choice only by
            // clearing the flag itself.
            c.setPlayable(true);
            hand.add(c);
        }
        return hand;
    }

    @Test
    public void avoidingJacksLeadsAJackNoOneCanLoseTo() {
        effect = Effect.DO_NOT_TAKE_JACKS;
        // Seven to ten of spades are gone, so any spade another seat follows with is higher than
        // the jack and takes it.
        for (Rank low : new Rank[] {Rank.SEVEN, Rank.EIGHT, Rank.NINE, Rank.TEN})
            card(Suit.SPADES, low).setPlayed(true);
        Card jack = card(Suit.SPADES, Rank.JACK);
        assertEquals(jack, bot.pickCard(hand(card(Suit.DIAMONDS, Rank.ACE), card(Suit.DIAMONDS, Rank.KING), jack)));
    }

    @Test
    public void avoidingTricksLeadsASevenOfASuitNotPlayedYetAndKnowsItsOwnCards() {
        effect = Effect.DO_NOT_TAKE_BRIBE;
        card(Suit.HEARTS, Rank.ACE).setPlayed(true);
        Card seven = card(Suit.SPADES, Rank.SEVEN);
        CardHand hand = hand(card(Suit.HEARTS, Rank.SEVEN), seven, card(Suit.CLUBS, Rank.KING));
        // The king of clubs is held but not playable, leaving the seven of hearts, whose suit
        // already has a played card, and the seven of spades, whose suit has none.
        hand.get(2).setPlayable(false);
        assertEquals(seven, bot.pickCard(hand));
        // The bot's set of cards held by others must leave out its own king, even though it could
        // not be played.
        assertFalse(bot.getEnemyCards().contains(hand.get(2)));
    }

    @Override public int getTrickNumber() { return 1; }
    @Override public Suit getTrump() { return Suit.HEARTS; }
    @Override public Card getLeadCard() { return null; }
    @Override public Effect getEffect() { return effect; }
    @Override public CardHand getDeck() { return deck; }
    @Override public CardHand getTrickCards() { return new CardHand(); }
}
