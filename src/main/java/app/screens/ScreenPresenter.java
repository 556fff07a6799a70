package app.screens;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cards.GameScreen;
import app.cards2.Effect;
import app.cards2.PointsEntry;
import app.cards2.Suit;
import app.save.BribeAction;
import app.save.CounterState;
import app.save.GameState;
import app.save.HandState;
import app.save.Index;
import app.save.ListState;
import app.save.PageInfo;
import app.save.PlaylistEvent;
import app.save.Progress;
import app.save.RoomInfo;
import app.save.RoundState;
import app.save.ScoreState;
import app.save.SeatState;
import app.save.TurnState;
import game.cards.BribeTracker;
import game.cards.Card;
import game.cards.CardBubble;
import game.cards.CountingSlot;
import game.cards.Deck;
import game.cards.HandSlot;
import game.cards.PlayTracker;
import game.cards.PlayerId;
import game.cards.PlayerSlot;
import game.cards.ScoreBoard;
import game.cards.Seat;

/**
 * Presenter of the online table. It keeps the table in the game.cards parts (the user's hand, the
 * other three seats, the cards on the table, the scores and the trump), turns the server's game
 * messages into changes of those parts, and the parts' events into view calls. Seats are relative
 * to the user: LEFT is the next player, FRONT the opposite one, RIGHT the previous one.
 */
public class ScreenPresenter extends BasePresenter implements HandSlot.HandListener,
        CountingSlot.CounterListener, PlayTracker.PlayListener, ScoreBoard.ScoreListener,
        BribeTracker.BribeListener {

    private final ScreenView view;
    private final Deck deck = Deck.createFullDeck();
    private final HandSlot hand = new HandSlot();
    private final CountingSlot left = new CountingSlot(Seat.LEFT);
    private final CountingSlot front = new CountingSlot(Seat.FRONT);
    private final CountingSlot right = new CountingSlot(Seat.RIGHT);
    private final PlayTracker table = new PlayTracker();
    private final ScoreBoard scores = new ScoreBoard();
    private final BribeTracker bribe = new BribeTracker();

    private PlayerId player = PlayerId.PLAYER_0;
    private byte rules;
    private Effect effect;
    /** The user is asked for the trump and has not answered yet. */
    private boolean trumpChoice;

    public ScreenPresenter(GameScreen game, ScreenView view) {
        super(game, view);
        this.view = view;
        hand.bindListener(this);
        left.bindListener(this);
        front.bindListener(this);
        right.bindListener(this);
        table.setListener(this);
        scores.setListener(this);
        bribe.setListener(this);
        setPlayer(player);
    }

    /**
     * Registers for the session's events and replays the whole table to the freshly shown view.
     */
    @Override
    public void attach() {
        super.attach();
        view.setData(rules);
        view.applyState(effect);
        hand.notifyListener();
        left.notifyListener();
        front.notifyListener();
        right.notifyListener();
        table.notifyListener();
        scores.notifyListener();
        bribe.notifyListener();
        if (trumpChoice) {
            view.dismiss();
        }
    }

    /**
     * The 32 cards of the table; the view makes one card view for each.
     */
    public Iterable<Card> getConverter() {
        return deck;
    }

    /**
     * Sends the card when it is one the user may move now.
     */
    public boolean tryPickIndex(int cardId) {
        if (hand.isCardPlayable(cardId)) {
            getSession().moveCard(cardId);
            return true;
        }
        return false;
    }

    /**
     * Sends the trump while the user is asked for it.
     */
    public boolean tryOpenItem(Suit suit) {
        if (trumpChoice) {
            trumpChoice = false;
            getSession().chooseSuit(suit);
            return true;
        }
        return false;
    }

    /**
     * The user leaves the table; the game goes on without him and he may return to it.
     */
    public void saveState() {
        getSession().clearQueue();
        getSession().play();
    }

    public boolean hasUserData() {
        return hand.isLocked();
    }

    public PageInfo getPanelView(Seat seat) {
        return slotOf(seat).getProfile();
    }

    public void showPanelData(PageInfo pageInfo) {
        getSession().fetchTrack(pageInfo);
    }

    public long getTimestamp() {
        return getSession().getTimestamp();
    }

    public void submitText(String text) {
        getSession().setUserAgent(formatInput(text));
    }

    /**
     * A game of the room starts (87): a new table for the user's place and the party's rules.
     */
    public void applyBasicState(BribeAction action) {
        reset();
        rules = action.getRules();
        setPlayer(PlayerId.fromIndex(action.getPlayer()));
    }

    /**
     * The user returns to a running game (100): the table as the server has it.
     */
    public void applySession(RoomInfo info) {
        reset();
        rules = info.getRules();
        setPlayer(PlayerId.fromIndex(info.getPlayer()));
        for (PlayerSlot slot : new PlayerSlot[]{hand, left, front, right}) {
            slot.setProfile(info.getPlayerInfo(slot.getPlayer().getIndex()));
            slot.applyBits(info.getBots());
        }
        for (CountingSlot slot : new CountingSlot[]{left, front, right}) {
            slot.setCount(info.getCounts().get(slot.getPlayer().getIndex()));
        }
        effect = Effect.fromValue(info.getEffect());
        if (info.getSuit() >= 0) {
            bribe.setDeal(effect, Suit.fromValue(info.getSuit()));
        }
        hand.restoreHand(deck.findByIds(info.getHand()));
        Deck played = deck.findByIds(info.getTable());
        Map<Card, Seat> seatByCard = new HashMap<>();
        for (int i = 0; i < played.size(); i++) {
            seatByCard.put(played.get(i), seatOf(PlayerId.fromIndex(info.getOwners().get(i))));
        }
        table.restoreState(played, seatByCard);
        scores.update(info.getTotals(), info.getHistory());
    }

    private void reset() {
        hand.reset();
        left.reset();
        front.reset();
        right.reset();
        table.clearAllLocal();
        table.setCardsBySeat(new HashMap<Seat, Card>());
        scores.reset();
        bribe.reset();
        effect = null;
        trumpChoice = false;
    }

    private void setPlayer(PlayerId me) {
        player = me;
        hand.setPlayer(me);
        left.setPlayer(me.next());
        front.setPlayer(me.opposite());
        right.setPlayer(me.previous());
        scores.setPlayers(me, me.next(), me.opposite(), me.previous());
    }

    private Seat seatOf(PlayerId id) {
        if (id == player) {
            return Seat.USER;
        }
        if (id == player.next()) {
            return Seat.LEFT;
        }
        if (id == player.opposite()) {
            return Seat.FRONT;
        }
        return Seat.RIGHT;
    }

    private PlayerSlot slotOf(Seat seat) {
        switch (seat) {
            case LEFT:
                return left;
            case FRONT:
                return front;
            case RIGHT:
                return right;
        }
        return hand;
    }

    // ----- server messages -----

    @Override
    public void onBuffering(boolean closed) {
        super.onBuffering(closed);
        view.close();
    }

    @Override
    public void onAborted(Index index) {
        super.onAborted(index);
        view.showEmpty();
    }

    @Override
    public void onClosed(Index index) {
        super.onClosed(index);
        view.finish();
    }

    @Override
    public void onProgress(Progress progress) {
        super.onProgress(progress);
        Seat seat = Seat.USER;
        for (PlayerSlot slot : new PlayerSlot[]{left, front, right}) {
            if (slot.getUserId() == progress.getUserId()) {
                seat = slot.getSeat();
            }
        }
        CardBubble.Placement placement = seat == Seat.LEFT ? CardBubble.Placement.TOP_LEFT
                : seat == Seat.RIGHT ? CardBubble.Placement.TOP_RIGHT : CardBubble.Placement.TOP;
        view.showPopup(new CardBubble(progress.getName(), progress.getText(), placement, seat == Seat.USER));
    }

    /** GAME_USERS 95: the players of the table. */
    @Override
    public void onPlaylistEvent(PlaylistEvent event, Runnable done) {
        super.onPlaylistEvent(event, done);
        for (PlayerSlot slot : new PlayerSlot[]{hand, left, front, right}) {
            slot.setProfile(event.getPlayer(slot.getPlayer().getIndex()));
        }
        done.run();
    }

    /** GAME_BOT 96: which players the server plays for (bit 1 << PlayerId index). */
    @Override
    public void onSubtitleEvent(CounterState state, Runnable done) {
        super.onSubtitleEvent(state, done);
        for (PlayerSlot slot : new PlayerSlot[]{hand, left, front, right}) {
            slot.applyBits(state.getFlags());
        }
        done.run();
    }

    /** GAME_CHOICE_SUIT 98: a player chooses the trump; the chooser gets his first three cards. */
    @Override
    public void onMessage(TurnState state, Runnable done) {
        super.onMessage(state, done);
        Seat seat = seatOf(state.getLeader());
        if (seat == Seat.USER) {
            trumpChoice = true;
            hand.updateHand(deck.findByIds(state.getPlayed()));
            view.dismiss();
        }
        view.setPanelName(seat, slotOf(seat).getName());
        done.run();
    }

    /** GAME_DISTRIBUTION 88: a deal with its rule and trump and the user's cards. */
    @Override
    public void onNetworkEvent(RoundState state, Runnable done) {
        super.onNetworkEvent(state, done);
        effect = state.getEffect();
        trumpChoice = false;
        view.applyState(effect);
        table.clearTrick();
        Deck cards = deck.findByIds(state.getHand());
        hand.updateHand(cards);
        left.setCount(cards.size());
        front.setCount(cards.size());
        right.setCount(cards.size());
        bribe.setDeal(effect, state.getSuit());
        done.run();
    }

    /** GAME_CAN_MOVE 89: whose move it is; the mover gets the cards he may play. */
    @Override
    public void onTrackEvent(ListState state, Runnable done) {
        super.onTrackEvent(state, done);
        Seat seat = seatOf(PlayerId.fromIndex(state.getIndex()));
        if (seat == Seat.USER) {
            hand.setPlayableCards(deck.findByIds(state.getValues()));
        }
        view.setSlide(seat, slotOf(seat).getName(), true);
        done.run();
    }

    /** GAME_CARD_MOVED 90: a card goes from a player's hand to the table. */
    @Override
    public void onStateChange(HandState state, Runnable done) {
        super.onStateChange(state, done);
        Card card = deck.findById(state.getSize());
        Seat seat = seatOf(state.getCards().getPlayer());
        if (seat == Seat.USER) {
            view.showEnd();
            hand.removeCard(card);
        } else {
            ((CountingSlot) slotOf(seat)).decrement();
        }
        table.playCard(seat, card, done);
    }

    /** GAME_CARDS_TAKEN 91: the trick goes to its winner. */
    @Override
    public void onStreamEvent(SeatState state, Runnable done) {
        super.onStreamEvent(state, done);
        table.completeTrick(seatOf(state.getPlayer()), done);
    }

    /** GAME_POINT 92: the deal is over; its points and each player's bribes. */
    @Override
    public void onQueueEvent(ScoreState state, Runnable done) {
        super.onQueueEvent(state, done);
        scores.update(state.getTotals(), state.getHistory());
        left.resetCount();
        front.resetCount();
        right.resetCount();
        hand.clearHand();
        view.updateBasic(deck.findByIds(state.cardsOf(left.getPlayer())), state.countOf(left.getPlayer()));
        view.removeItem(deck.findByIds(state.cardsOf(front.getPlayer())), state.countOf(front.getPlayer()));
        view.updateCount(deck.findByIds(state.cardsOf(right.getPlayer())), state.countOf(right.getPlayer()));
        view.publish(deck.findByIds(state.cardsOf(player)), state.countOf(player), done);
    }

    /** GAME_FINISH 93: back to the room with the user's place and rating. */
    @Override
    public void onSeekEvent(GameState state, Runnable done) {
        super.onSeekEvent(state, done);
        done.run();
        view.applyReset(state);
    }

    /** GAME_BEFORE_CLOSE 97. */
    @Override
    public void onRefreshRequested(Runnable done) {
        super.onRefreshRequested(done);
        view.onEmpty();
        done.run();
    }

    // ----- events of the table parts -----

    @Override
    public void onNameChanged(Seat seat, String text) {
        view.setPanelLabel(seat, text);
    }

    @Override
    public void onActiveChanged(Seat seat, boolean active) {
        view.setEnabled(seat, active);
    }

    @Override
    public void onCountDecreased(Seat seat) {
        view.setPanel(seat);
    }

    @Override
    public void onCountChanged(Seat seat, int count) {
        view.setLevel(seat, count);
    }

    @Override
    public void onHandSorted() {
    }

    @Override
    public void onCardRemoved(Card card) {
        view.setPanelAction(card);
    }

    @Override
    public void onLocked() {
        view.cancel();
    }

    @Override
    public void onHandUpdated(Deck cards) {
        view.showColors(cards);
    }

    @Override
    public void onTrickCompleted(Seat winnerSeat, Runnable callback) {
        view.animateIn(winnerSeat, callback);
    }

    @Override
    public void onCardPlayed(Seat seat, Card card, Runnable callback) {
        view.animateTo(seat, card, callback);
    }

    @Override
    public void onStateRestored(Deck playedCards, Map<Card, Seat> seatByCard) {
        view.showMapping(playedCards, seatByCard);
    }

    @Override
    public void onCardsBySeatChanged(Map<Seat, Card> cardsBySeat) {
        view.showPanels(cardsBySeat);
    }

    @Override
    public void onScoresChanged(int first, int second, int third, int fourth, List<PointsEntry> list) {
        view.showCandidates(first, second, third, fourth, list);
    }

    @Override
    public void onTrumpChosen(Suit suit) {
        view.showError(suit);
    }

    @Override
    public void onNoTrump() {
        view.onDone();
    }

    /**
     * The online table screen.
     */
    public interface ScreenView extends BaseListener {
        /** Cards left in an opponent's hand. */
        void setLevel(Seat seat, int length);

        /** Leaves the table for the party list. */
        void finish();

        /** The left player's bribes of the deal. */
        void updateBasic(Deck deck, int length);

        /** A chat message. */
        void showPopup(CardBubble bubble);

        /** The game closes soon. */
        void onEmpty();

        /** No trump in this deal. */
        void onDone();

        /** An opponent moved a card. */
        void setPanel(Seat seat);

        /** The party's rules bits. */
        void setData(byte bitSum);

        /** Whether the server plays for the player at the seat. */
        void setEnabled(Seat seat, boolean selected);

        /** The connection is lost. */
        void close();

        /** The cards on the table and who played them. */
        void showMapping(Deck deck, Map<Card, Seat> mapping);

        /** Total points and the points of each deal. */
        void showCandidates(int user, int left, int front, int right, List<PointsEntry> candidates);

        /** The last trick by seat. */
        void showPanels(Map<Seat, Card> mapping);

        /** The front player's bribes of the deal. */
        void removeItem(Deck deck, int length);

        /** Whose move it is. */
        void setSlide(Seat seat, String text, boolean show);

        /** Who chooses the trump. */
        void setPanelName(Seat seat, String name);

        /** The user's card left his hand. */
        void setPanelAction(Card card);

        /** A player's name. */
        void setPanelLabel(Seat seat, String label);

        /** The right player's bribes of the deal. */
        void updateCount(Deck deck, int length);

        /** The game is over. */
        void applyReset(GameState gameState);

        /** A card goes onto the table; done runs when it is there. */
        void animateTo(Seat seat, Card card, Runnable done);

        /** The trick goes to the seat; done runs when it is gone. */
        void animateIn(Seat seat, Runnable done);

        /** The user is asked for the trump. */
        void dismiss();

        /** The rule of the deal. */
        void applyState(Effect effect);

        /** A card still under the user's finger goes back to the hand. */
        void showEnd();

        /** The user's bribes of the deal; task runs when they have been shown. */
        void publish(Deck deck, int level, Runnable task);

        /** The user's cards. */
        void showColors(Deck deck);

        /** The user may move now. */
        void cancel();

        /** The game is lost to the user: back to the party list with an error. */
        void showEmpty();

        /** The trump of the deal. */
        void showError(Suit suit);
    }
}
