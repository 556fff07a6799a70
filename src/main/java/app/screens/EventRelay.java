/*
 * Connects a card game model to one view listener. The constructor registers this relay on the
 * four seat players, the trick table, the points counter, the trump state and the model. Every
 * callback is passed to the listener, some under another name, only when the listener is not null.
 * In the other direction, the view drives play through chooseTrump, playCard and the continue
 * methods, which call into the model or its trick table. detachAll sets the same eight
 * registrations back to null.
 */
package app.screens;

import app.cards2.Card;
import app.cards2.CardHand;
import app.cards2.Effect;
import app.cards2.GameModel;
import app.cards2.LeadSuit;
import app.cards2.PlayerModel;
import app.cards2.PointsEntry;
import app.cards2.ScoreCounter2;
import app.cards2.Seat;
import app.cards2.Suit;
import app.cards2.Table2;

import java.util.List;
import java.util.Map;

public class EventRelay implements PlayerModel.Listener, Table2.TableListener, ScoreCounter2.ScoreListener, LeadSuit.SuitListener, GameModel.GameListener {
   /**
    * Read for its parts on every call, so getEffect and getDeck report the model's current values.
    */
   private final GameModel model;
   /**
    * May be null. Each forwarding method checks it, so a relay without a view still registers and
    * simply drops events.
    */
   private final EventRelay.EventListener listener;

   public EventRelay(GameModel model, EventRelay.EventListener listener) {
      this.model = model;
      this.listener = listener;
      // All four seats share this relay, so the seat argument tells the players apart in the
      // seat-based callbacks.
      model.getPlayer(Seat.USER).setListener(this);
      model.getPlayer(Seat.LEFT).setListener(this);
      model.getPlayer(Seat.FRONT).setListener(this);
      model.getPlayer(Seat.RIGHT).setListener(this);
      model.getTrick().setListener(this);
      model.getPoints().setListener(this);
      model.getTrumpState().setListener(this);
      model.setListener(this);
   }

   /**
    * Sets to null each of the eight listeners the constructor set.
    */
   public void detachAll() {
      this.model.getTrick().setListener(null);
      this.model.getPoints().setListener(null);
      this.model.getTrumpState().setListener(null);
      this.model.getPlayer(Seat.USER).setListener(null);
      this.model.getPlayer(Seat.LEFT).setListener(null);
      this.model.getPlayer(Seat.FRONT).setListener(null);
      this.model.getPlayer(Seat.RIGHT).setListener(null);
      this.model.setListener(null);
   }

   /**
    * Both getters read through to the model on every call rather than caching.
    */
   public Effect getEffect() {
      return this.model.getEffect();
   }

   public CardHand getDeck() {
      return this.model.getDeck();
   }

   public void onEffectChanged(Effect effect) {
      if(this.listener != null) {
         this.listener.onEffectChanged(effect);
      }

   }

   public void onCardPlayed(Seat seat, Card card) {
      if(this.listener != null) {
         this.listener.onCardPlayed(seat, card);
      }

   }

   public void onCardPlaced(Seat seat, Card card) {
      if(this.listener != null) {
         this.listener.onCardPlaced(seat, card);
      }

   }

   /**
    * The user's place at the end of the game is forwarded as onGameFinished.
    */
   public void onGameFinished(int place) {
      if(this.listener != null) {
         this.listener.onGameFinished(place);
      }

   }

   /**
    * The four totals are passed in the order user, left, front, right, with the history list as
    * received, under the name onPointsChanged.
    */
   public void onRoundCommitted(int user, int left, int front, int right, List<PointsEntry> history) {
      if(this.listener != null) {
         this.listener.onPointsChanged(user, left, front, right, history);
      }

   }

   public void onSuitChanged(Suit suit, boolean trump) {
      if(this.listener != null) {
         this.listener.onSuitChanged(suit, trump);
      }

   }

   public void onTrickWinner(Seat seat) {
      if(this.listener != null) {
         this.listener.onTrickWinner(seat);
      }

   }

   public void onTurnStarted(Seat seat) {
      if(this.listener != null) {
         this.listener.onTurnStarted(seat);
      }

   }

   public void onScoreReported(Seat seat, CardHand collected, int count) {
      if(this.listener != null) {
         this.listener.onScoreReported(seat, collected, count);
      }

   }

   public void onHandChanged(Seat seat, CardHand hand) {
      if(this.listener != null) {
         this.listener.onHandChanged(seat, hand);
      }

   }

   /**
    * A finished round reaches the view as onDealFinished. continueAfterDeal is the call that asks
    * the model for the next round.
    */
   public void onRoundFinished() {
      if(this.listener != null) {
         this.listener.onDealFinished();
      }

   }

   /**
    * The user's turn to choose the trump is forwarded as onTrumpAsked.
    */
   public void onUserTurn() {
      if(this.listener != null) {
         this.listener.onTrumpAsked();
      }

   }

   /**
    * The cards of the last trick, by seat, are forwarded as onLastTrick.
    */
   public void onCardsBySeatChanged(Map<Seat, Card> cards) {
      if(this.listener != null) {
         this.listener.onLastTrick(cards);
      }

   }

   public void continueAfterDeal() {
      this.model.nextRound();
   }

   public void chooseTrump(Suit suit) {
      this.model.chooseTrump(suit);
   }

   /**
    * The card is always played through the USER seat's player. Plays for the other seats are not
    * started here.
    */
   public void playCard(Card card) {
      this.model.getPlayer(Seat.USER).playCard(card);
   }

   /**
    * Once the view has shown the card or the trick, play goes on through the trick table, not the
    * model itself.
    */
   public void continueAfterCard() {
      this.model.getTrick().finishTrick();
   }

   /**
    * Calls notifyTrickTaken on the trick table, while continueAfterCard calls finishTrick on the
    * same table.
    */
   public void continueAfterTrick() {
      this.model.getTrick().notifyTrickTaken();
   }

   /**
    * Callback names follow the view's side and differ from the model's for rounds, points, trump
    * requests and the last trick.
    */
   public interface EventListener {
      void onGameFinished(int place);

      void onPointsChanged(int user, int left, int front, int right, List<PointsEntry> history);

      void onCardPlayed(Seat seat, Card card);

      void onCardPlaced(Seat seat, Card card);

      void onLastTrick(Map<Seat, Card> cards);

      void onTrumpAsked();

      void onSuitChanged(Suit suit, boolean trump);

      void onEffectChanged(Effect effect);

      void onTrickWinner(Seat seat);

      void onTurnStarted(Seat seat);

      void onScoreReported(Seat seat, CardHand collected, int count);

      void onHandChanged(Seat seat, CardHand hand);

      void onDealFinished();
   }
}
