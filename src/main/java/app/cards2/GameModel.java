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
        void onPointsAwarded(int points);
        void onRoundFinished();
    }

    // Текущий эффект игры
    private       Effect currentEffect;
    private       Seat   currentTurn;

    // Состояние игры
    private       boolean roundActive;
    private       boolean pendingChoice;

    // Номер круга. В раздаче не больше 8 кругов.
    private       int roundNumber;

    // Колода
    private final SuitMap        deck = new SuitMap();
    /**
     * Declared after deck, because createDeck reads deck during field initialisation.
     */
    private final CardHand       table = CardHand.createDeck(deck);
    // Таблица очков
    private final Table2         scores = new Table2(this);
    /**
     * scores, tricks, patchworkState and bidding receive this before the constructor body runs, so
     * they must not read GameState yet.
     */
    private final ScoreCounter2  tricks = new ScoreCounter2(this);
    // Козырь
    private final LeadSuit patchworkState = new LeadSuit(this);
    // Игровой движок
    private final BotPlayer bidding = new BotPlayer(this);
    // Игровые игроки
    private final PlayerModel playerUser = new PlayerModel(this, Seat.USER, scores, bidding);
    private final PlayerModel playerLeft = new PlayerModel(this, Seat.LEFT, scores, bidding);
    private final PlayerModel playerFront = new PlayerModel(this, Seat.FRONT, scores, bidding);
    private final PlayerModel playerRight = new PlayerModel(this, Seat.RIGHT, scores, bidding);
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
            // next returns null after POSITIVE_PATCHWORK. resolvePatchwork ends the game at that
            // effect, so this line is never reached with it.
            currentEffect = currentEffect.next(); // Берем эффект и движемся по списку эффектов
        }

        if (listener != null) {
            // The listener learns the new effect before the round number, hands and deck are
            // reset.
            listener.onEffectChanged(currentEffect);
        }

        // Первый круг раздачи
        this.roundNumber = 1;

        // Every scoring part must receive the effect before the cards are dealt.
        scores.setRules(currentEffect);
        tricks.setRules(currentEffect);
        patchworkState.setRules(currentEffect);

        // Управляем игроками
        seats.applyRound(currentEffect);

        // Перетасуем колоду
        table.setAllPlayed(false);
        // setAllPlayed(false) clears the played marks before shuffling, and deck state is reset after it.
        table.shuffle();
        deck.clearTrump();

        patchworkState.reset();

        // Раздача
        for (PlayerModel player : seats) {
            // The user always takes the first quarter of the shuffled table.
            switch (player.getSeat()) {
                case LEFT: {
                    player.setHand(table.getSecondQuarter());
                    break;
                }
                case FRONT: {
                    player.setHand(table.getThirdQuarter());
                    break;
                }
                case RIGHT: {
                    player.setHand(table.getFourthQuarter());
                    break;
                }
                case USER: {
                    player.setHand(table.getFirstQuarter());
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
            seats.findByCode(currentTurn).startTurn();
        } else {
            pendingChoice = false;
            // Without a trump choice, deck and patchwork are reset again and play starts at once.
            deck.clearTrump();
            patchworkState.reset();

            finishTurn();
        }
    }

    // Счетчик хода
    @Override
    public int getRoundNumber() {
        return roundNumber;
    }

    // Название козыря
    @Override
    public Suit getTrump() {
        return patchworkState.getSuit();
    }

    @Override
    public Card getCurrentCard() {
        return scores.getLeadCard();
    }

    // Эффект хода
    @Override
    public Effect getEffect() {
        return currentEffect;
    }

    // Стол
    @Override
    public CardHand getTable() {
        return table;
    }

    // Рука моя
    @Override
    public CardHand getHand() {
        return scores.getCards();
    }

    // Положить карту игрока
    public void assignCard(Seat seat, Card card) {
        scores.playCard(seat, card);
    }

    // finish move
    public void finishTurn() {
        // стартуем ход следующего игрока
        seats.finishTurns();

        // Продолжить движение
        seats.findByCode(currentTurn).playTurn();
    }

    /**
     * @param seat  - это место игрока
     * @param cards - коллекция с этим местом
     */
    public void completeMove(Seat seat, CardHand cards) {
        // найти игрока и присвоить результаты
        seats.findByCode(seat).applyEffect(cards, roundNumber);
        tricks.applyEffect(seat, cards, roundNumber);

        // A deal ends on a shutout or after the eighth round, whichever comes first.
        if (tricks.isShutout() || roundNumber >= 8) {
            // Конец раздачи. Round, итоги ...
            if (listener != null) {
                // The listener is notified before commitRound, so it sees uncommitted trick
                // results.
                listener.onRoundFinished();
            }

            tricks.commitRound();
            seats.beginTurns();
        } else {
            Gdx.app.log("CARD_GAME", "( GameModel )finishRound: Еще не последний круг");

            roundNumber++;
            // The seat that completed the move plays next.
            seats.findByCode(seat).playTurn();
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

    public ScoreCounter2 getTricks() {
        return tricks;
    }

    public Table2 getScores() {
        return scores;
    }

    public LeadSuit getPatchwork() {
        return patchworkState;
    }

    /**
     * Передать ход указанному игроку
     */
    public void startPlayerMove(Seat seat) {
        Gdx.app.log("CARD_GAME_ENGINE", "[initNextPlayerMove] игрок: " + seat.getIndex());

        // Looks the player up by seat, not by code, and a missing player is only logged.
        PlayerModel player = seats.findBySeat(seat);

        if (player != null) {
            player.playTurn();
        } else {
            Gdx.app.error("CARD_GAME_ENGINE", "ERROR!!!");
            Gdx.app.error("CARD_GAME_ENGINE", "[initNextPlayerMove] ЧО-то не нашли следующего игрока!");
            Gdx.app.error("CARD_GAME_ENGINE", "ERROR");
        }
    }

    public boolean isRoundActive() {
        return roundActive;
    }

    public void startGame(boolean disablePenalties, boolean disableScoring) {
        // Сброс всех игроков
        seats.resetAll();

        // Обнулим очки и взятки
        scores.reset();
        tricks.reset();

        patchworkState.forceClubs();

        // Настроим правила
        scores.setKingRestricted(disablePenalties);
        scores.setHeartsRestricted(disableScoring);

        // Назначим старт игры юзеру
        currentTurn = Seat.USER;
        // currentTurn must be set before startRound, which starts play from it.
        roundActive = true;

        // И начнем раздачу
        startRound(true);
    }

    public void resolvePatchwork() {
        // Only POSITIVE_PATCHWORK, the last effect, ends the game; any other effect starts the
        // next deal.
        if (currentEffect == Effect.POSITIVE_PATCHWORK) {
            // Конец игры
            roundActive = false;
            if (listener != null) {
                listener.onPointsAwarded(tricks.countLeaders());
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
            deck.setTrumpSuit(suit);

            patchworkState.setSuit(suit);

            pendingChoice = false;
            finishTurn();
        } else {
            Gdx.app.log("CARD_GAME", "( GameModel ) -> В этой раздаче нет козыря");
        }
    }
}
