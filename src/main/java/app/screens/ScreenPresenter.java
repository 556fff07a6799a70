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
        view.setRules(rules);
        view.setEffect(effect);
        hand.notifyListener();
        left.notifyListener();
        front.notifyListener();
        right.notifyListener();
        table.notifyListener();
        scores.notifyListener();
        bribe.notifyListener();
        if (trumpChoice) {
            view.askTrump();
        }
    }

    /**
     * The 32 cards of the table; the view makes one card view for each.
     */
    public Iterable<Card> getDeck() {
        return deck;
    }

    /**
     * Sends the card when it is one the user may move now.
     */
    public boolean tryMoveCard(int cardId) {
        if (hand.isCardPlayable(cardId)) {
            getSession().moveCard(cardId);
            return true;
        }
        return false;
    }

    /**
     * Sends the trump while the user is asked for it.
     */
    public boolean tryChooseTrump(Suit suit) {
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
    public void leaveTable() {
        getSession().clearQueue();
        getSession().leaveParty();
    }

    public boolean isUserTurn() {
        return hand.isUserTurn();
    }

    public PageInfo getSeatUser(Seat seat) {
        return slotOf(seat).getProfile();
    }

    public void fetchAvatar(PageInfo pageInfo) {
        getSession().fetchAvatar(pageInfo);
    }

    public long getLastMessageTime() {
        return getSession().getLastMessageTime();
    }

    public void sendChat(String text) {
        getSession().sendChat(formatInput(text));
    }

    /**
     * A game of the room starts (87): a new table for the user's place and the party's rules.
     */
    public void startGame(BribeAction action) {
        reset();
        rules = action.getRules();
        setPlayer(PlayerId.fromIndex(action.getPlayer()));
    }

    /**
     * The user returns to a running game (100): the table as the server has it.
     */
    public void restoreGame(RoomInfo info) {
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
    public void onConnectionClosed(boolean unreachable) {
        super.onConnectionClosed(unreachable);
        view.onDisconnected();
    }

    @Override
    public void onGameKick(Index index) {
        super.onGameKick(index);
        view.onGameKick();
    }

    @Override
    public void onPartyKick(Index index) {
        super.onPartyKick(index);
        view.onRoomLeft();
    }

    @Override
    public void onChat(Progress progress) {
        super.onChat(progress);
        Seat seat = Seat.USER;
        for (PlayerSlot slot : new PlayerSlot[]{left, front, right}) {
            if (slot.getUserId() == progress.getUserId()) {
                seat = slot.getSeat();
            }
        }
        CardBubble.Placement placement = seat == Seat.LEFT ? CardBubble.Placement.TOP_LEFT
                : seat == Seat.RIGHT ? CardBubble.Placement.TOP_RIGHT : CardBubble.Placement.TOP;
        view.showChatMessage(new CardBubble(progress.getName(), progress.getText(), placement, seat == Seat.USER));
    }

    /** GAME_USERS 95: the players of the table. */
    @Override
    public void onGameUsers(PlaylistEvent event, Runnable done) {
        super.onGameUsers(event, done);
        for (PlayerSlot slot : new PlayerSlot[]{hand, left, front, right}) {
            slot.setProfile(event.getPlayer(slot.getPlayer().getIndex()));
        }
        done.run();
    }

    /** GAME_BOT 96: which players the server plays for (bit 1 << PlayerId index). */
    @Override
    public void onGameBots(CounterState state, Runnable done) {
        super.onGameBots(state, done);
        for (PlayerSlot slot : new PlayerSlot[]{hand, left, front, right}) {
            slot.applyBits(state.getFlags());
        }
        done.run();
    }

    /** GAME_CHOICE_SUIT 98: a player chooses the trump; the chooser gets his first three cards. */
    @Override
    public void onTrumpChoice(TurnState state, Runnable done) {
        super.onTrumpChoice(state, done);
        Seat seat = seatOf(state.getLeader());
        if (seat == Seat.USER) {
            trumpChoice = true;
            hand.updateHand(deck.findByIds(state.getPlayed()));
            view.askTrump();
        }
        view.showTrumpChooser(seat, slotOf(seat).getName());
        done.run();
    }

    /** GAME_DISTRIBUTION 88: a deal with its rule and trump and the user's cards. */
    @Override
    public void onDeal(RoundState state, Runnable done) {
        super.onDeal(state, done);
        effect = state.getEffect();
        trumpChoice = false;
        view.setEffect(effect);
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
    public void onCanMove(ListState state, Runnable done) {
        super.onCanMove(state, done);
        Seat seat = seatOf(PlayerId.fromIndex(state.getIndex()));
        if (seat == Seat.USER) {
            hand.setPlayableCards(deck.findByIds(state.getValues()));
        }
        view.showTurn(seat, slotOf(seat).getName(), true);
        done.run();
    }

    /** GAME_CARD_MOVED 90: a card goes from a player's hand to the table. */
    @Override
    public void onCardMoved(HandState state, Runnable done) {
        super.onCardMoved(state, done);
        Card card = deck.findById(state.getSize());
        Seat seat = seatOf(state.getCards().getPlayer());
        if (seat == Seat.USER) {
            view.returnHeldCard();
            hand.removeCard(card);
        } else {
            ((CountingSlot) slotOf(seat)).decrement();
        }
        table.playCard(seat, card, done);
    }

    /** GAME_CARDS_TAKEN 91: the trick goes to its winner. */
    @Override
    public void onCardsTaken(SeatState state, Runnable done) {
        super.onCardsTaken(state, done);
        table.completeTrick(seatOf(state.getPlayer()), done);
    }

    /** GAME_POINT 92: the deal is over; its points and each player's bribes. */
    @Override
    public void onPoints(ScoreState state, Runnable done) {
        super.onPoints(state, done);
        scores.update(state.getTotals(), state.getHistory());
        left.resetCount();
        front.resetCount();
        right.resetCount();
        hand.clearHand();
        view.showLeftBribes(deck.findByIds(state.cardsOf(left.getPlayer())), state.countOf(left.getPlayer()));
        view.showFrontBribes(deck.findByIds(state.cardsOf(front.getPlayer())), state.countOf(front.getPlayer()));
        view.showRightBribes(deck.findByIds(state.cardsOf(right.getPlayer())), state.countOf(right.getPlayer()));
        view.showUserBribes(deck.findByIds(state.cardsOf(player)), state.countOf(player), done);
    }

    /** GAME_FINISH 93: back to the room with the user's place and rating. */
    @Override
    public void onGameFinish(GameState state, Runnable done) {
        super.onGameFinish(state, done);
        done.run();
        view.onGameFinish(state);
    }

    /** GAME_BEFORE_CLOSE 97. */
    @Override
    public void onGameClosing(Runnable done) {
        super.onGameClosing(done);
        view.onGameClosing();
        done.run();
    }

    // ----- events of the table parts -----

    @Override
    public void onNameChanged(Seat seat, String text) {
        view.setPlayerName(seat, text);
    }

    @Override
    public void onActiveChanged(Seat seat, boolean active) {
        view.setBot(seat, active);
    }

    @Override
    public void onCountDecreased(Seat seat) {
        view.onOpponentCardMoved(seat);
    }

    @Override
    public void onCountChanged(Seat seat, int count) {
        view.setCardCount(seat, count);
    }

    @Override
    public void onHandSorted() {
    }

    @Override
    public void onCardRemoved(Card card) {
        view.onUserCardMoved(card);
    }

    @Override
    public void onUserTurn() {
        view.onUserTurn();
    }

    @Override
    public void onHandUpdated(Deck cards) {
        view.showHand(cards);
    }

    @Override
    public void onTrickCompleted(Seat winnerSeat, Runnable callback) {
        view.takeTrick(winnerSeat, callback);
    }

    @Override
    public void onCardPlayed(Seat seat, Card card, Runnable callback) {
        view.moveCardToTable(seat, card, callback);
    }

    @Override
    public void onStateRestored(Deck playedCards, Map<Card, Seat> seatByCard) {
        view.showTableCards(playedCards, seatByCard);
    }

    @Override
    public void onCardsBySeatChanged(Map<Seat, Card> cardsBySeat) {
        view.showLastTrick(cardsBySeat);
    }

    @Override
    public void onScoresChanged(int first, int second, int third, int fourth, List<PointsEntry> list) {
        view.showPoints(first, second, third, fourth, list);
    }

    @Override
    public void onTrumpChosen(Suit suit) {
        view.setTrump(suit);
    }

    @Override
    public void onNoTrump() {
        view.onNoTrump();
    }

    /**
     * The online table screen.
     */
    public interface ScreenView extends BaseListener {
        /** Cards left in an opponent's hand. */
        void setCardCount(Seat seat, int length);

        /** Leaves the table for the party list. */
        void onRoomLeft();

        /** The left player's bribes of the deal. */
        void showLeftBribes(Deck deck, int length);

        /** A chat message. */
        void showChatMessage(CardBubble bubble);

        /** The game closes soon. */
        void onGameClosing();

        /** No trump in this deal. */
        void onNoTrump();

        /** An opponent moved a card. */
        void onOpponentCardMoved(Seat seat);

        /** The party's rules bits. */
        void setRules(byte bitSum);

        /** Whether the server plays for the player at the seat. */
        void setBot(Seat seat, boolean selected);

        /** The connection is lost. */
        void onDisconnected();

        /** The cards on the table and who played them. */
        void showTableCards(Deck deck, Map<Card, Seat> mapping);

        /** Total points and the points of each deal. */
        void showPoints(int user, int left, int front, int right, List<PointsEntry> candidates);

        /** The last trick by seat. */
        void showLastTrick(Map<Seat, Card> mapping);

        /** The front player's bribes of the deal. */
        void showFrontBribes(Deck deck, int length);

        /** Whose move it is. */
        void showTurn(Seat seat, String text, boolean show);

        /** Who chooses the trump. */
        void showTrumpChooser(Seat seat, String name);

        /** The user's card left his hand. */
        void onUserCardMoved(Card card);

        /** A player's name. */
        void setPlayerName(Seat seat, String label);

        /** The right player's bribes of the deal. */
        void showRightBribes(Deck deck, int length);

        /** The game is over. */
        void onGameFinish(GameState gameState);

        /** A card goes onto the table; done runs when it is there. */
        void moveCardToTable(Seat seat, Card card, Runnable done);

        /** The trick goes to the seat; done runs when it is gone. */
        void takeTrick(Seat seat, Runnable done);

        /** The user is asked for the trump. */
        void askTrump();

        /** The rule of the deal. */
        void setEffect(Effect effect);

        /** A card still under the user's finger goes back to the hand. */
        void returnHeldCard();

        /** The user's bribes of the deal; task runs when they have been shown. */
        void showUserBribes(Deck deck, int level, Runnable task);

        /** The user's cards. */
        void showHand(Deck deck);

        /** The user may move now. */
        void onUserTurn();

        /** The game is lost to the user: back to the party list with an error. */
        void onGameKick();

        /** The trump of the deal. */
        void setTrump(Suit suit);
    }
}
