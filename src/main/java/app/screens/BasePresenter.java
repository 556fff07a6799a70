package app.screens;

import app.cards.GameScreen;
import app.cards.PlayerSession;
import app.save.BribeAction;
import app.save.CounterState;
import app.save.GameState;
import app.save.HandState;
import app.save.Index;
import app.save.JoinRequest;
import app.save.ListState;
import app.save.MetadataEvent;
import app.save.PageInfo;
import app.save.PageSet;
import app.save.PlaybackInfoEvent;
import app.save.PlaylistEvent;
import app.save.Progress;
import app.save.RoomInfo;
import app.save.RoundState;
import app.save.ScoreState;
import app.save.SeatState;
import app.save.TimingEvent;
import app.save.TurnState;

/**
 * Session listener with no-op defaults. Only key codes and cached text reach the BaseListener.
 * Subclasses call super before their own handling.
 */
public class BasePresenter implements PlayerSession.PlayerListener {
   private final BaseListener listener;
   private final PlayerSession session;

   public BasePresenter(GameScreen var1, BaseListener var2) {
      this.listener = var2;
      // The session is fetched from the screen once and kept for the presenter's lifetime.
      this.session = var1.getPartyScreen();
   }

   /**
    * With no current screen, the text is returned unchanged.
    */
   protected String formatInput(String var1) {
      if(this.session.getTextFilter() != null) {
         var1 = this.session.getTextFilter().toInput(var1);
      }

      return var1;
   }

   /**
    * Subclass overrides call this before resetting their own state, so this presenter is
    * registered as the listener first.
    */
   public void attach() {
      this.session.setListener(this);
   }

   /**
    * Same rule as formatInput: the text passes through unchanged when no screen is set.
    */
   protected String formatDisplay(String var1) {
      if(this.session.getTextFilter() != null) {
         var1 = this.session.getTextFilter().toDisplay(var1);
      }

      return var1;
   }

   protected PlayerSession getSession() {
      return this.session;
   }

   public void onGameKick(Index var1) {
   }

   public void onProfileSaved() {
   }

   public void onConnectionClosed(boolean unreachable) {
   }

   public void onPartyKick(Index var1) {
   }

   /**
    * Every code is forwarded to the listener, including codes that subclasses also act on.
    */
   public void onError(byte var1) {
      this.listener.onError(var1);
   }

   public void onGameStart(BribeAction var1) {
   }

   public void onTrumpChoice(TurnState var1, Runnable var2) {
   }

   public void onPartyUsers(MetadataEvent var1) {
   }

   public void onTopList(PageSet var1) {
   }

   public void onDeal(RoundState var1, Runnable var2) {
   }

   public void onPartyList(PlaybackInfoEvent var1) {
   }

   public void onGameUsers(PlaylistEvent var1, Runnable var2) {
   }

   public void onOwnUser(PageInfo var1) {
   }

   public void onChat(Progress var1) {
   }

   public void onPoints(ScoreState var1, Runnable var2) {
   }

   public void onGameClosing(Runnable var1) {
   }

   public void onPartyJoined(JoinRequest var1) {
   }

   public void onGameFinish(GameState var1, Runnable var2) {
   }

   public void onLoggedIn() {
   }

   public void onRegistered() {
   }

   public void onCardMoved(HandState var1, Runnable var2) {
   }

   public void onPasswordSent() {
   }

   public void onAvatarUploaded() {
   }

   public void onCardsTaken(SeatState var1, Runnable var2) {
   }

   public void onGameBots(CounterState var1, Runnable var2) {
   }

   public void onGameReturn(RoomInfo var1) {
   }

   public void onReadiness(TimingEvent var1) {
   }

   public void onAvatarCached(String var1) {
      this.listener.onAvatarCached(var1);
   }

   public void onCanMove(ListState var1, Runnable var2) {
   }

   public void onOnlineCount(int var1) {
   }

   public interface BaseListener {
      void onError(byte var1);

      void onAvatarCached(String var1);
   }
}
