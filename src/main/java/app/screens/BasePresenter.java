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
      this.session = var1.getSession();
   }

   /**
    * With no current screen, the text is returned unchanged.
    */
   protected String formatInput(String var1) {
      if(this.session.getScreen() != null) {
         var1 = this.session.getScreen().toInput(var1);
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
      if(this.session.getScreen() != null) {
         var1 = this.session.getScreen().toDisplay(var1);
      }

      return var1;
   }

   protected PlayerSession getSession() {
      return this.session;
   }

   public void onAborted(Index var1) {
   }

   public void onBufferEnd() {
   }

   public void onBuffering(boolean var1) {
   }

   public void onClosed(Index var1) {
   }

   /**
    * Every code is forwarded to the listener, including codes that subclasses also act on.
    */
   public void onCodeChanged(byte var1) {
      this.listener.onKey(var1);
   }

   public void onError(BribeAction var1) {
   }

   public void onMessage(TurnState var1, Runnable var2) {
   }

   public void onMetadata(MetadataEvent var1) {
   }

   public void onMetadataLoaded(PageSet var1) {
   }

   public void onNetworkEvent(RoundState var1, Runnable var2) {
   }

   public void onPlaybackInfo(PlaybackInfoEvent var1) {
   }

   public void onPlaylistEvent(PlaylistEvent var1, Runnable var2) {
   }

   public void onPlaylistUpdate(PageInfo var1) {
   }

   public void onProgress(Progress var1) {
   }

   public void onQueueEvent(ScoreState var1, Runnable var2) {
   }

   public void onRefreshRequested(Runnable var1) {
   }

   public void onReset(JoinRequest var1) {
   }

   public void onSeekEvent(GameState var1, Runnable var2) {
   }

   public void onSessionRestored() {
   }

   public void onStart() {
   }

   public void onStateChange(HandState var1, Runnable var2) {
   }

   public void onStopped() {
   }

   public void onStreamEnd() {
   }

   public void onStreamEvent(SeatState var1, Runnable var2) {
   }

   public void onSubtitleEvent(CounterState var1, Runnable var2) {
   }

   public void onSwitch(RoomInfo var1) {
   }

   public void onTiming(TimingEvent var1) {
   }

   public void onTrackCached(String var1) {
      this.listener.onText(var1);
   }

   public void onTrackEvent(ListState var1, Runnable var2) {
   }

   public void onTrackSelected(int var1) {
   }

   public interface BaseListener {
      void onKey(byte var1);

      void onText(String var1);
   }
}
