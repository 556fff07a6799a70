package app.cards2;

import com.badlogic.gdx.Gdx;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The current trick of up to four cards, the owner of each card, and the Rule used to mark legal
 * cards.
 */
public class Table2 implements Rule {

    public interface TableListener {

        void onCardPlaced( Seat seat, Card card );

        void onTrickWinner( Seat seat );

        void onCardsBySeatChanged( Map<Seat, Card> cardsBySeat );
    }

    private final GameModel game;
    private final CardHand cards;
    private final CardHand takenCards;
    private final Map<Card,Seat> cardOwners;
    private final Map<Seat,Card> cardsBySeat;
    private final List<Suit> brokenSuits;
    private TableListener listener;
    private Effect rules;
    private Card leadCard;
    private Seat lastSeat;
    private Card lastCard;
    private Seat winnerSeat;
    private boolean kingRequired;
    private boolean trumpRequired;
    private boolean cardPlayed = false;
    private boolean trickFinished = false;

    public Table2( GameModel controller ) {
        this.game = controller;
        this.cards = new CardHand();
        this.takenCards = new CardHand();
        this.cardOwners = new HashMap<>();
        this.cardsBySeat = new HashMap<>();
        this.brokenSuits = new ArrayList<>();
        this.rules = Effect.DO_NOT_TAKE_BRIBE;
    }

    /**
     * Проверяет следование ведущей масти.
     *
     * @param card карта игрока
     * @param deck колода для проверки
     * @return {@code true} если следование соблюдено
     */

    private boolean followsLead( Card card, CardHand deck ) {
        // With no lead card, or no lead suit in the hand, any card is legal. Otherwise the card
        // must match the lead suit.
        if( leadCard == null )
            return true;

        if( !deck.hasSuit( leadCard.getSuit() ) )
            return true;

        if( leadCard.getSuit() == card.getSuit() )
            return true;

        return false;
    }

    /**
     * Проверяет следование черве или неведущей масти.
     *
     * @param card карта игрока
     * @param deck колода для проверки
     * @return {@code true} если следование соблюдено
     */

    private boolean followsHearts( Card card, CardHand deck ) {
        if( leadCard == null )
            return !deck.hasOffSuit( Suit.HEARTS ) || !card.isHearts();

        if( !deck.hasSuit( leadCard.getSuit() ) )
            return true;

        if( leadCard.getSuit() == card.getSuit() )
            return true;

        return false;
    }

    /**
     * Проверяет, допустим ли уход карты с руки игрока в соответствии с правилами игры.
     *
     * @param card карта для проверки
     * @param hand рука
     * @return {@code true} если ход допустим
     */

    @Override
    public boolean isLegal( Card card, CardHand hand ) {
        if( card == null )
            return false;

        // A last card is always legal, ahead of every restriction below.
        if( hand.size() == 1 )
            return true;

        // These restrictions run before the follow rules and override them. For king rules, a hand
        // without the non-heart lead suit that hasKingOfHearts() may play only the king of hearts.
        if( kingRequired && leadCard != null && rules.isKingOrPatchwork() ) {
            if( leadCard.getSuit() != Suit.HEARTS && !hand.hasSuit( leadCard.getSuit() ) && hand.hasKingOfHearts() ) {
                Gdx.app.debug( "MODEL", "( Table ) =>  Можно ходить только королем черви" );
                return card.isKingOfHearts();
            }
        }

        // Under praise rules, a hand without the non-trump lead suit that hasTrump() may play
        // only isTrump() cards.
        if( trumpRequired && leadCard != null && rules.isPraise() ) {
            if( !leadCard.isTrump() && !hand.hasSuit( leadCard.getSuit() ) && hand.hasTrump() ) {
                Gdx.app.debug( "MODEL", "( Table ) =>  Можно ходить только козырем" );
                return card.isTrump();
            }
        }

        return rules.isHeartsRelated() ? followsHearts( card, hand ) : followsLead( card, hand );
    }

    /**
     * Размещает карту игрока на столе.
     *
     * @param seat игрок
     * @param card карта
     */

    public void playCard( Seat seat, Card card ) {
        // A fifth card is logged and dropped with no state change.
        if( cards.size() >= 4 ) {
            Gdx.app.error( "MODEL", "( Table ) => На столе уже 4 карты" );
            return;
        }

        // This is overwritten by every card, so it holds the seat of the most recent card.
        lastSeat = seat;
        lastCard = card;
        lastCard.setPlayable( false );

        // Only the first card of a trick becomes leadCard.
        if( cards.isEmpty() )
            leadCard = lastCard;

        cards.add( lastCard );
        // Owners build up across tricks until setRules or reset clears them.
        cardOwners.put( lastCard, lastSeat );
        notifyCardPlayed();
    }

    /**
     * Завершает взятку и определяет победителя.
     */

    public void finishTrick() {
        // Runs once per played card: notifyCardPlayed sets the flag and this clears it.
        if( !cardPlayed )
            return;

        cardPlayed = false;

        if( cards.size() < 4 ) {
            // With fewer than four cards, control returns to the game with the seat that just
            // played.
            game.startNextPlayerMove( lastSeat );
            return;
        }

        // Each non-trump lead suit is recorded only once.
        if( !leadCard.isTrump() && !brokenSuits.contains( leadCard.getSuit() ) )
            brokenSuits.add( leadCard.getSuit() );

        // The winner must be found before the cards are cleared.
        Card topCard = cards.getWinningCard();

        winnerSeat = getOwner( topCard );
        cards.setAllPlayed( true );
        // takenCards keeps this trick's cards after cards is cleared, for completeMove in
        // notifyTrickTaken.
        takenCards.clear();
        takenCards.addAll( cards );
        // Maps each seat to the card it played in this trick.
        cardsBySeat.clear();

        for( Card card : cards )
            if( cardOwners.containsKey( card ) )
                cardsBySeat.put( cardOwners.get( card ), card );

        if( listener != null )
            listener.onCardsBySeatChanged( cardsBySeat );

        cards.clear();
        // Cleared so that the next playCard starts a new lead.
        leadCard = null;

        Gdx.app.log( "MODEL", "( Table ) =>  Старшая карта - " + topCard.getLongName() );
        Gdx.app.log( "MODEL", "( Table ) => Карты забирает игрок " + winnerSeat.getIndex() );
        Gdx.app.log( "MODEL", "( Table ) => ###################################" );
        notifyTrickWinner();
    }

    /**
     * Обрабатывает завершение взятки.
     */

    public void notifyTrickTaken() {
        // trickFinished makes completeMove run once per finished trick. It is set in
        // notifyTrickWinner.
        if( !trickFinished )
            return;

        trickFinished = false;
        game.completeMove( winnerSeat, takenCards );
    }

    /**
     * Уведомляет обработчика о победителе взятки.
     */

    public void notifyTrickWinner() {
        trickFinished = true;
        if( listener != null )
            listener.onTrickWinner( winnerSeat );
    }

    /**
     * Уведомляет обработчика о розыгранной карте.
     */

    public void notifyCardPlayed() {
        cardPlayed = true;
        if( listener != null )
            listener.onCardPlaced( lastSeat, lastCard );
    }

    /**
     * Возвращает владельца указанной карты.
     *
     * @param card карта
     * @return позиция владельца
     */

    public Seat getOwner( Card card ) {
        // An unknown card logs an error and returns null.
        if( cardOwners.containsKey( card ))
            return cardOwners.get( card );

        Gdx.app.error( "MODEL", "( Table ) => Нет игрока для карты " + card.getLongName() );
        return null;
    }

    /**
     * Возвращает карты, разыгранные на столе, в виде списка.
     *
     * @return список карт
     */

    public CardHand getCards() {
        // Returns the live table hand, not a copy.
        return this.cards;
    }

    /**
     * Возвращает ведущую (первую) карту взятки.
     *
     * @return ведущая карта или null, если стол пуст
     */

    public Card getLeadCard() {
        return leadCard;
    }

    /**
     * Устанавливает правила и очищает стол.
     *
     * @param rules правила игры
     */

    public void setRules( Effect rules ) {
        // The cards on the table and leadCard are left as they are. The listener gets the emptied
        // cardsBySeat map.
        this.rules = rules;
        cardOwners.clear();
        brokenSuits.clear();
        cardsBySeat.clear();
        if( listener != null )
            listener.onCardsBySeatChanged( cardsBySeat );
    }

    // --- Управление ---

    /**
     * Сбрасывает таблицу в состояние по умолчанию.
     */

    public void reset() {
        // Rules, cardsBySeat, the listener and both restriction flags are kept.
        cards.clear();
        takenCards.clear();
        cardOwners.clear();
        leadCard = null;
        brokenSuits.clear();
        lastSeat = null;
        lastCard = null;
        winnerSeat = null;
        cardPlayed = false;
        trickFinished = false;
    }

    /**
     * Включает или выключает обязательство хода королём червей.
     *
     * @param flag флаг ограничения
     */

    public void setKingRequired( boolean flag ) {
        kingRequired = flag;
    }

    public void setTrumpRequired( boolean flag ) {
        trumpRequired = flag;
    }

    public void setListener( TableListener listener ) {
        this.listener = listener;
    }

}
