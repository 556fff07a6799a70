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
   private final GameModel device;
   private final EventRelay.EventListener listener;

   public EventRelay(GameModel var1, EventRelay.EventListener var2) {
      this.device = var1;
      this.listener = var2;
      // Registers the same relay for every seat, so the seat argument tells events apart.
      var1.getPlayer(Seat.USER).setListener(this);
      var1.getPlayer(Seat.LEFT).setListener(this);
      var1.getPlayer(Seat.FRONT).setListener(this);
      var1.getPlayer(Seat.RIGHT).setListener(this);
      var1.getTrick().setListener(this);
      var1.getPoints().setListener(this);
      var1.getTrumpState().setListener(this);
      var1.setListener(this);
   }

   /**
    * Undoes every registration made in the constructor. Without this, the model keeps calling a
    * relay that is no longer used.
    */
   public void detachAll() {
      this.device.getTrick().setListener((Table2.TableListener)null);
      this.device.getPoints().setListener((ScoreCounter2.ScoreListener)null);
      this.device.getTrumpState().setListener((LeadSuit.SuitListener)null);
      this.device.getPlayer(Seat.USER).setListener((Listener)null);
      this.device.getPlayer(Seat.LEFT).setListener((Listener)null);
      this.device.getPlayer(Seat.FRONT).setListener((Listener)null);
      this.device.getPlayer(Seat.RIGHT).setListener((Listener)null);
      this.device.setListener((GameModel.GameListener)null);
   }

   public Effect getSnapshot() {
      return this.device.getEffect();
   }

   public CardHand getStatus() {
      return this.device.getDeck();
   }

   public void onEffectChanged(Effect var1) {
      // The listener may be null. Each callback checks it, and events are dropped when none is
      // set.
      if(this.listener != null) {
         this.listener.onSnapshot(var1);
      }

   }

   public void onCardPlayed(Seat var1, Card var2) {
      if(this.listener != null) {
         this.listener.onMessageAdded(var1, var2);
      }

   }

   public void onCardPlaced(Seat var1, Card var2) {
      if(this.listener != null) {
         this.listener.onMessageRemoved(var1, var2);
      }

   }

   /**
    * Points awarded are forwarded as onCount.
    */
   public void onGameFinished(int var1) {
      if(this.listener != null) {
         this.listener.onCount(var1);
      }

   }

   /**
    * The four ints and the entry list are passed through unchanged and in the same order.
    */
   public void onRoundCommitted(int var1, int var2, int var3, int var4, List<PointsEntry> var5) {
      if(this.listener != null) {
         this.listener.onLayoutUpdated(var1, var2, var3, var4, var5);
      }

   }

   public void onSuitChanged(Suit var1, boolean var2) {
      if(this.listener != null) {
         this.listener.onSettingsChanged(var1, var2);
      }

   }

   public void onTrickWinner(Seat var1) {
      if(this.listener != null) {
         this.listener.onSourceChanged(var1);
      }

   }

   public void onTurnStarted(Seat var1) {
      if(this.listener != null) {
         this.listener.onSourceSelected(var1);
      }

   }

   public void onScoreReported(Seat var1, CardHand var2, int var3) {
      if(this.listener != null) {
         this.listener.onStateChanged(var1, var2, var3);
      }

   }

   public void onHandChanged(Seat var1, CardHand var2) {
      if(this.listener != null) {
         this.listener.onStatus(var1, var2);
      }

   }

   public void onRoundFinished() {
      if(this.listener != null) {
         this.listener.onTick();
      }

   }

   /**
    * The user's turn is forwarded as onReady.
    */
   public void onUserTurn() {
      if(this.listener != null) {
         this.listener.onReady();
      }

   }

   /**
    * The cardsBySeat map is forwarded as onMessages.
    */
   public void onCardsBySeatChanged(Map<Seat, Card> var1) {
      if(this.listener != null) {
         this.listener.onMessages(var1);
      }

   }

   public void reset() {
      this.device.nextRound();
   }

   public void applySettings(Suit var1) {
      this.device.chooseTrump(var1);
   }

   /**
    * Cards are always played for the USER seat.
    */
   public void sendMessage(Card var1) {
      this.device.getPlayer(Seat.USER).playCard(var1);
   }

   /**
    * Timer control goes through the score table, not the model itself.
    */
   public void startTimer() {
      this.device.getTrick().finishTrick();
   }

   public void stopTimer() {
      this.device.getTrick().notifyTrickTaken();
   }

   public interface EventListener {
      void onCount(int var1);

      void onLayoutUpdated(int var1, int var2, int var3, int var4, List<PointsEntry> var5);

      void onMessageAdded(Seat var1, Card var2);

      void onMessageRemoved(Seat var1, Card var2);

      void onMessages(Map<Seat, Card> var1);

      void onReady();

      void onSettingsChanged(Suit var1, boolean var2);

      void onSnapshot(Effect var1);

      void onSourceChanged(Seat var1);

      void onSourceSelected(Seat var1);

      void onStateChanged(Seat var1, CardHand var2, int var3);

      void onStatus(Seat var1, CardHand var2);

      void onTick();
   }
}
