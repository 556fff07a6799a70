package app.cards2;

import app.bot.BotPlayer;
import com.badlogic.gdx.Gdx;

/**
 * Игровая логика карт
 */
public class GameModel implements GameState {

    /**
     * The listener may be null, and every call site checks it before notifying.
     */
    public interface GameListener {
        void onUserTurn();
        void onEffectChanged(Effect effect);
        void onGameFinished(int place);
        void onRoundFinished();
    }

    // Текущий эффект игры
    private       Effect currentEffect;
    private       Seat   currentTurn;

    // Состояние игры
    private       boolean gameActive;
    private       boolean pendingChoice;

    // Номер круга. В раздаче не больше 8 кругов.
    private       int trickNumber;

    // Колода
    private final SuitMap        suits = new SuitMap();
    /**
     * Declared after suits, because createDeck reads suits during field initialisation.
     */
    private final CardHand       deck = CardHand.createDeck(suits);
    // Таблица очков
    private final Table2         trick = new Table2(this);
    /**
     * trick, points, trumpState and bot receive this before the constructor body runs, so
     * they must not read GameState yet.
     */
    private final ScoreCounter2  points = new ScoreCounter2(this);
    // Козырь
    private final LeadSuit trumpState = new LeadSuit(this);
    // Игровой движок
    private final BotPlayer bot = new BotPlayer(this);
    // Игровые игроки
    private final PlayerModel playerUser = new PlayerModel(this, Seat.USER, trick, bot);
    private final PlayerModel playerLeft = new PlayerModel(this, Seat.LEFT, trick, bot);
    private final PlayerModel playerFront = new PlayerModel(this, Seat.FRONT, trick, bot);
    private final PlayerModel playerRight = new PlayerModel(this, Seat.RIGHT, trick, bot);
    // Список игроков
    private final PlayerList seats = new PlayerList();

    private GameListener listener;

    /**
     * Seats are listed in the order USER, LEFT, FRONT, RIGHT.
     */
    public GameModel() {
        seats.add(playerUser);
        seats.add(playerLeft);
        seats.add(playerFront);
        seats.add(playerRight);
    }

    /******************************************************************************************************************
     * Перейдем к раздаче *
     ******************************************************************************************************************/
    private void startRound(boolean first) {
        Gdx.app.log("CARD_GAME_ENGINE", "**************************************************");
        Gdx.app.log("CARD_GAME_ENGINE", "*               Новая раздача                    *");
        Gdx.app.log("CARD_GAME_ENGINE", "**************************************************");
        Gdx.app.log("CARD_GAME_ENGINE", "");

        // нового эффекта первой раздачи
        if (first) {
            currentEffect = Effect.firstEffect(); // Берем эффект и движемся по списку эффектов
        } else {
            // next returns null after POSITIVE_PATCHWORK. nextRound ends the game at that
            // effect, so this line is never reached with it.
            currentEffect = currentEffect.next(); // Берем эффект и движемся по списку эффектов
        }

        if (listener != null) {
            // The listener learns the new effect before the trick number, hands and deck are
            // reset.
            listener.onEffectChanged(currentEffect);
        }

        // Первый круг раздачи
        this.trickNumber = 1;

        // Every scoring part must receive the effect before the cards are dealt.
        trick.setRules(currentEffect);
        points.setRules(currentEffect);
        trumpState.setRules(currentEffect);

        // Управляем игроками
        seats.setRules(currentEffect);

        // Перетасуем колоду
        deck.setAllPlayed(false);
        // setAllPlayed(false) clears the played marks before shuffling, and the trump is cleared after it.
        deck.shuffle();
        suits.clearTrump();

        trumpState.reset();

        // Раздача
        for (PlayerModel player : seats) {
            // The user always takes the first quarter of the shuffled deck.
            switch (player.getSeat()) {
                case LEFT: {
                    player.setHand(deck.getSecondQuarter());
                    break;
                }
                case FRONT: {
                    player.setHand(deck.getThirdQuarter());
                    break;
                }
                case RIGHT: {
                    player.setHand(deck.getFourthQuarter());
                    break;
                }
                case USER: {
                    player.setHand(deck.getFirstQuarter());
                    break;
                }
            }
        }

        // Если эффект не запрет на все взятки, первым ходит следующий игрок
        if (!currentEffect.isBribe()) {
            // The first deal uses the bribe effect, so currentTurn stays USER and the user leads.
            // Later deals rotate the leader.
            currentTurn = currentTurn.next();
        }

        // Если эффект называет козырь, то запросим его выбор
        if (currentEffect.isPraise()) {
            // Логика для возможности выбора козыря игроком
            pendingChoice = true;
            // A praise deal waits for a trump choice, and chooseTrump later calls finishTurn.
            if (currentTurn == Seat.USER) {
                if (listener != null) {
                    listener.onUserTurn();
                }
            }
            seats.findBySeat(currentTurn).startTurn();
        } else {
            pendingChoice = false;
            // Without a trump choice, suits and trump state are reset again and play starts at once.
            suits.clearTrump();
            trumpState.reset();

            finishTurn();
        }
    }

    // Счетчик хода
    @Override
    public int getTrickNumber() {
        return trickNumber;
    }

    // Название козыря
    @Override
    public Suit getTrump() {
        return trumpState.getSuit();
    }

    @Override
    public Card getLeadCard() {
        return trick.getLeadCard();
    }

    // Эффект хода
    @Override
    public Effect getEffect() {
        return currentEffect;
    }

    // Стол
    @Override
    public CardHand getDeck() {
        return deck;
    }

    // Рука моя
    @Override
    public CardHand getTrickCards() {
        return trick.getCards();
    }

    // Положить карту игрока
    public void assignCard(Seat seat, Card card) {
        trick.playCard(seat, card);
    }

    // finish move
    public void finishTurn() {
        // стартуем ход следующего игрока
        seats.refreshHands();

        // Продолжить движение
        seats.findBySeat(currentTurn).playTurn();
    }

    /**
     * @param seat  - это место игрока
     * @param cards - коллекция с этим местом
     */
    public void completeMove(Seat seat, CardHand cards) {
        // найти игрока и присвоить результаты
        seats.findBySeat(seat).applyEffect(cards, trickNumber);
        points.applyEffect(seat, cards, trickNumber);

        // A deal ends on a shutout or after the eighth round, whichever comes first.
        if (points.isShutout() || trickNumber >= 8) {
            // Конец раздачи. Round, итоги ...
            if (listener != null) {
                // The listener is notified before commitRound, so it sees uncommitted trick
                // results.
                listener.onRoundFinished();
            }

            points.commitRound();
            seats.reportScores();
        } else {
            Gdx.app.log("CARD_GAME", "( GameModel )finishRound: Еще не последний круг");

            trickNumber++;
            // The seat that completed the move plays next.
            seats.findBySeat(seat).playTurn();
        }
    }

    /*
        ------------------- ACCESSORS -------------------
    */

    public PlayerModel getPlayer(Seat seat) {
        // Any seat other than LEFT, FRONT and RIGHT returns the user player; a null seat throws.
        switch (seat) {
            case LEFT: return playerLeft;
            case FRONT: return playerFront;
            case RIGHT: return playerRight;
        }

        return playerUser;
    }

    public ScoreCounter2 getPoints() {
        return points;
    }

    public Table2 getTrick() {
        return trick;
    }

    public LeadSuit getTrumpState() {
        return trumpState;
    }

    /**
     * Передать ход указанному игроку
     */
    public void startNextPlayerMove(Seat seat) {
        Gdx.app.log("CARD_GAME_ENGINE", "[initNextPlayerMove] игрок: " + seat.getIndex());

        // Takes the player on the seat after this one, and a missing player is only logged.
        PlayerModel player = seats.findAfter(seat);

        if (player != null) {
            player.playTurn();
        } else {
            Gdx.app.error("CARD_GAME_ENGINE", "ERROR!!!");
            Gdx.app.error("CARD_GAME_ENGINE", "[initNextPlayerMove] ЧО-то не нашли следующего игрока!");
            Gdx.app.error("CARD_GAME_ENGINE", "ERROR");
        }
    }

    public boolean isGameActive() {
        return gameActive;
    }

    public void startGame(boolean kingRequired, boolean trumpRequired) {
        // Сброс всех игроков
        seats.resetAll();

        // Обнулим очки и взятки
        trick.reset();
        points.reset();

        trumpState.forceClubs();

        // Настроим правила
        trick.setKingRequired(kingRequired);
        trick.setTrumpRequired(trumpRequired);

        // Назначим старт игры юзеру
        currentTurn = Seat.USER;
        // currentTurn must be set before startRound, which starts play from it.
        gameActive = true;

        // И начнем раздачу
        startRound(true);
    }

    public void nextRound() {
        // Only POSITIVE_PATCHWORK, the last effect, ends the game; any other effect starts the
        // next deal.
        if (currentEffect == Effect.POSITIVE_PATCHWORK) {
            // Конец игры
            gameActive = false;
            if (listener != null) {
                listener.onGameFinished(points.getUserPlace());
            }
        } else {
            // Начнем следующий раунд игры
            startRound(false);
        }
    }

    public void setListener(GameListener listener) {
        this.listener = listener;
    }

    public void chooseTrump(Suit suit) {
        // Outside praise deals this call is only logged and changes nothing.
        if (currentEffect.isPraise()) {
            // Установим козырь для правил
            suits.setTrumpSuit(suit);

            trumpState.setSuit(suit);

            pendingChoice = false;
            finishTurn();
        } else {
            Gdx.app.log("CARD_GAME", "( GameModel ) -> В этой раздаче нет козыря");
        }
    }
}
