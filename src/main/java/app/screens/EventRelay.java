package app.screens;

import app.cards2.Card;
import app.cards2.CardHand;
import app.cards2.Effect;
import app.cards2.GameModel;
import app.cards2.LeadSuit;
import app.cards2.PlayerModel;
import app.cards2.PlayerModel.Listener;
import app.cards2.PointsEntry;
import app.cards2.ScoreCounter2;
import app.cards2.Seat;
import app.cards2.Suit;
import app.cards2.Table2;

import java.util.List;
import java.util.Map;

/**
 * Funnels callbacks from one GameModel's four seats, score table, tricks, suit source and the
 * model itself into a single EventListener. Several callbacks are renamed on the way.
 */
public class EventRelay implements PlayerModel.Listener, Table2.TableListener, ScoreCounter2.ScoreListener, LeadSuit.SuitListener, GameModel.GameListener {
   private final GameModel model;
   private final EventRelay.EventListener listener;

   public EventRelay(GameModel var1, EventRelay.EventListener var2) {
      this.model = var1;
      this.listener = var2;
      // Registers the same relay for every seat, so the seat argument tells events apart.
      var1.getPlayer(Seat.USER).setListener(this);
      var1.getPlayer(Seat.LEFT).setListener(this);
      var1.getPlayer(Seat.FRONT).setListener(this);
      var1.getPlayer(Seat.RIGHT).setListener(this);
      var1.getScores().setListener(this);
      var1.getTricks().setListener(this);
      var1.getPatchwork().setListener(this);
      var1.setListener(this);
   }

   /**
    * Undoes every registration made in the constructor. Without this, the model keeps calling a
    * relay that is no longer used.
    */
   public void detachAll() {
      this.model.getScores().setListener((Table2.TableListener)null);
      this.model.getTricks().setListener((ScoreCounter2.ScoreListener)null);
      this.model.getPatchwork().setListener((LeadSuit.SuitListener)null);
      this.model.getPlayer(Seat.USER).setListener((Listener)null);
      this.model.getPlayer(Seat.LEFT).setListener((Listener)null);
      this.model.getPlayer(Seat.FRONT).setListener((Listener)null);
      this.model.getPlayer(Seat.RIGHT).setListener((Listener)null);
      this.model.setListener((GameModel.GameListener)null);
   }

   public Effect getEffect() {
      return this.model.getEffect();
   }

   public CardHand getTable() {
      return this.model.getTable();
   }

   public void onEffectChanged(Effect var1) {
      // The listener may be null. Each callback checks it, and events are dropped when none is
      // set.
      if(this.listener != null) {
         this.listener.onEffectChanged(var1);
      }

   }

   public void onCardPlayed(Seat var1, Card var2) {
      if(this.listener != null) {
         this.listener.onCardPlayed(var1, var2);
      }

   }

   public void onCardPlaced(Seat var1, Card var2) {
      if(this.listener != null) {
         this.listener.onCardPlaced(var1, var2);
      }

   }

   /**
    * The user's place at the end of the game is forwarded as onGameFinished.
    */
   public void onPointsAwarded(int var1) {
      if(this.listener != null) {
         this.listener.onGameFinished(var1);
      }

   }

   /**
    * The four ints and the entry list are passed through unchanged and in the same order.
    */
   public void onRoundCommitted(int var1, int var2, int var3, int var4, List<PointsEntry> var5) {
      if(this.listener != null) {
         this.listener.onPointsChanged(var1, var2, var3, var4, var5);
      }

   }

   public void onSuitChanged(Suit var1, boolean var2) {
      if(this.listener != null) {
         this.listener.onSuitChanged(var1, var2);
      }

   }

   public void onTrickWinner(Seat var1) {
      if(this.listener != null) {
         this.listener.onTrickWinner(var1);
      }

   }

   public void onTurnStarted(Seat var1) {
      if(this.listener != null) {
         this.listener.onTurnStarted(var1);
      }

   }

   public void onScoreReported(Seat var1, CardHand var2, int var3) {
      if(this.listener != null) {
         this.listener.onScoreReported(var1, var2, var3);
      }

   }

   public void onHandChanged(Seat var1, CardHand var2) {
      if(this.listener != null) {
         this.listener.onHandChanged(var1, var2);
      }

   }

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
   public void onWinnersChanged(Map<Seat, Card> var1) {
      if(this.listener != null) {
         this.listener.onLastTrick(var1);
      }

   }

   public void continueAfterDeal() {
      this.model.resolvePatchwork();
   }

   public void chooseTrump(Suit var1) {
      this.model.chooseTrump(var1);
   }

   /**
    * Cards are always played for the USER seat.
    */
   public void playCard(Card var1) {
      this.model.getPlayer(Seat.USER).playCard(var1);
   }

   /**
    * Once the view has shown the card or the trick, play goes on through the trick table, not the
    * model itself.
    */
   public void continueAfterCard() {
      this.model.getScores().finishTrick();
   }

   public void continueAfterTrick() {
      this.model.getScores().notifyTrickTaken();
   }

   public interface EventListener {
      void onGameFinished(int var1);

      void onPointsChanged(int var1, int var2, int var3, int var4, List<PointsEntry> var5);

      void onCardPlayed(Seat var1, Card var2);

      void onCardPlaced(Seat var1, Card var2);

      void onLastTrick(Map<Seat, Card> var1);

      void onTrumpAsked();

      void onSuitChanged(Suit var1, boolean var2);

      void onEffectChanged(Effect var1);

      void onTrickWinner(Seat var1);

      void onTurnStarted(Seat var1);

      void onScoreReported(Seat var1, CardHand var2, int var3);

      void onHandChanged(Seat var1, CardHand var2);

      void onDealFinished();
   }
}
