/*
 * Runs one seat's side of a hand: it holds the seat's cards, its own ScoreCounter, a Rule that
 * judges legality and a CardChooser for computer seats. startTurn handles the trump choice under
 * praise rules. playTurn marks each card's legality, then either waits for the user or lets the
 * strategy pick. Both play paths remove the card, clear the playable marks, tell the listener and
 * then call game.assignCard. setRules must run before startTurn, because startTurn reads rules and
 * rules starts unset.
 */
package app.cards2;

import app.bot.CardChooser;
import com.badlogic.gdx.Gdx;

public class PlayerModel {

    private final GameModel game;
    private final Seat seat;
    /**
     * Consulted only for seats other than USER, since both USER branches return before the
     * strategy is used.
     */
    private final CardChooser strategy;  
    private final CardHand hand;
    private final ScoreCounter scorer;
    private final Rule evaluator;
    /**
     * Set true only when the USER seat's turn starts in playTurn, and cleared by playCard and
     * reset.
     */
    private boolean awaitingMove;
    private Effect rules;
    private Listener listener;

    public interface Listener {

        void onHandChanged( Seat seat, CardHand hand );

        void onCardPlayed( Seat seat, Card card );

        void onScoreReported( Seat seat, CardHand collected, int count );

        void onTurnStarted( Seat seat );
    }

    /**
     * The hand and scorer are created here and stay the same objects for the player's life. Rules
     * and listener stay null until setRules and setListener are called.
     */
    public PlayerModel( GameModel controller, Seat seat, Rule ruleEngine, CardChooser strategy ) {
        this.game = controller;
        this.seat = seat;
        this.evaluator = ruleEngine;
        this.strategy = strategy;
        this.hand = new CardHand();
        this.scorer = new ScoreCounter();
    }

    /**
     * Delegates to this player's own scorer, so collected cards and counts are kept per seat.
     */
    public void applyEffect( CardHand cards, int trickNumber ) {
        scorer.applyEffect( cards, trickNumber );
    }

    public void startTurn() {
        // Under praise rules only the first three cards are offered for the trump choice, both to
        // the UI and to the strategy.
        if( rules.isPraise() ) {
            if( this.seat == Seat.USER ) {
                // Human player: wait for UI to choose a trump suit
                if( listener != null )
                    listener.onHandChanged( seat, hand.getFirstThree() );
                return;
            }

            // A computer seat decides at once and passes the suit to game.chooseTrump. For USER
            // nothing is chosen in this method.
            Suit chosen = strategy.chooseSuit( hand.getFirstThree() );
            game.chooseTrump( chosen );
        } else {
            Gdx.app.log( "CARD_GAME", "( PlayerModel ) -> В данной раздаче нет козыря" );
        }
    }

    public Seat getSeat() {
        return seat;
    }

    public void playTurn() {
        // Compute validity for each card in the current hand based on the rules
        Gdx.app.log( "CARD_GAME","( PlayerModel )=============================================" );
        Gdx.app.log( "CARD_GAME","( PlayerModel )|      Ход игрока - " + this.seat.getIndex() );
        Gdx.app.log( "CARD_GAME","( PlayerModel )=============================================" );
        // Tracks whether at least one card is legal. A hand with none is only logged, and the turn
        // goes on.
        boolean anyLegal = false;
        for( Card card : hand ) {
            boolean valid = evaluator.isLegal( card, hand );
            // Playable marks a legal card. The value is read back on the next line, so legality and
            // the flag stay the same.
            card.setPlayable( valid );
            if( card.isPlayable() )
                anyLegal = true;
        }
        if( !anyLegal )
            Gdx.app.error( "CARD_GAME","( PlayerModel )----ОШИБКА!!!!----" );
        
        // Legality is marked before this branch, so the UI sees playable cards when onTurnStarted
        // fires. The card itself arrives later through playCard.
        if( seat == Seat.USER ) {
            // User's hand is interactive — only enable "awaitingMove" and notify UI
            awaitingMove = true;
            if( listener != null )
                listener.onTurnStarted( seat );
            return;
        }

        // For computer players use a strategy to pick the card to play
        Card toPlay = strategy.pickCard( hand );
        // If the strategy returns null, the hand is unchanged and game.assignCard is not called.
        if( toPlay != null ) {
            Gdx.app.log( "CARD_GAME","( PlayerModel ) - - - - - - - - - - - - - - - - - - - -" );
            Gdx.app.log( "CARD_GAME","( PlayerModel )Игрок - " + seat.getIndex() + " делает ход >>> " + toPlay.getLongName() );
            Gdx.app.log( "CARD_GAME","( PlayerModel ) - - - - - - - - - - - - - - - - - - - -" );
            // The card leaves the hand before setAllPlayable, so the reset marks cover only the
            // cards still held.
            hand.remove( toPlay );
            hand.setAllPlayable( true );
            
            // The listener hears of the card before game.assignCard runs.
            if( listener != null )
                listener.onCardPlayed( this.seat, toPlay );
            
            game.assignCard( this.seat, toPlay );
        } else
            Gdx.app.error( "CARD_GAME_PLAYER_MODEL","Ошибка!!! Карта не выбрана!" );
    }

    /**
     * Finishes the USER turn that playTurn started, with the card the UI chose. It follows the
     * same order as the computer path: remove, reset marks, notify, assign.
     */
    public void playCard( Card card ) {
        Gdx.app.log( "CARD_GAME_PLAYER_MODEL"," * " );
        Gdx.app.log( "CARD_GAME_PLAYER_MODEL"," - - - - - - - - - - - - - - - - - - - -" );
        Gdx.app.log( "CARD_GAME_PLAYER_MODEL","Игрок - " + seat.getIndex() + " >>> " + card.getLongName() );
        Gdx.app.log( "CARD_GAME_PLAYER_MODEL"," - - - - - - - - - - - - - - - - - - - -" );
        Gdx.app.log( "CARD_GAME_PLAYER_MODEL"," * " );
        awaitingMove = false;
        hand.remove( card );
        hand.setAllPlayable( true );
        
        // Reads the listener once into a local, so the null check and the call use the same
        // object.
        Listener l = listener;
        if( l != null )
            l.onCardPlayed( seat, card );
        
        game.assignCard( seat, card );
    }

    /**
     * Also resets the scorer with the new rules, so each deal's scoring starts from empty.
     */
    public void setRules( Effect rules ) {
        this.rules = rules;
        scorer.reset( rules );
    }

    /**
     * Rules, scorer and listener are kept. Only the cards and the waiting flag are cleared.
     */
    public void reset() {
        hand.clear();
        awaitingMove = false;
    }

    /**
     * Copies the cards into the player's own hand rather than keeping newCards, so hand stays the
     * object made in the constructor.
     */
    public void setHand( CardHand newCards ) {
        hand.clear();
        hand.addAll( newCards );
    }

    public void setListener( Listener listener ) {
        this.listener = listener;
    }

    public void reportScore() {
        if( listener != null )
            listener.onScoreReported( seat, scorer.getCollected(), scorer.getCount() );
    }

    /**
     * The hand is sorted before the listener sees it, so the UI always gets it in order.
     */
    public void refreshHand() {
        hand.sortByOrder();
        if( listener != null )
            listener.onHandChanged( seat, hand );
    }
}
