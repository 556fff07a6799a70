/*
 * Adapts session callbacks for one screen. The constructor reads the session from the game screen
 * once, attach registers this object as the session listener, and subclasses override the
 * callbacks they need. formatInput and formatDisplay route text through the session's text filter
 * when one is set. getSession gives subclasses the same session for sending requests.
 */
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
 * Session listener with no-op defaults. Only error codes and cached avatars reach the BaseListener.
 * Subclasses call super before their own handling.
 */
public class BasePresenter implements PlayerSession.PlayerListener {
   /**
    * Receives only the two forwarded callbacks. Subclasses keep their own typed reference to the
    * same object for the rest.
    */
   private final BaseListener listener;
   /**
    * Fixed at construction, so a later change of the game screen's session is not seen here.
    */
   private final PlayerSession session;

   public BasePresenter(GameScreen game, BaseListener listener) {
      this.listener = listener;
      this.session = game.getSession();
   }

   /**
    * With no text filter, the text is returned unchanged.
    */
   protected String formatInput(String text) {
      if(this.session.getTextFilter() != null) {
         text = this.session.getTextFilter().toInput(text);
      }

      return text;
   }

   /**
    * No callback reaches this presenter until attach runs. Subclasses override attach to reset
    * their own state after calling super.
    */
   public void attach() {
      this.session.setListener(this);
   }

   /**
    * Same rule as formatInput: the text passes through unchanged when no text filter is set.
    */
   protected String formatDisplay(String text) {
      if(this.session.getTextFilter() != null) {
         text = this.session.getTextFilter().toDisplay(text);
      }

      return text;
   }

   protected PlayerSession getSession() {
      return this.session;
   }

   public void onGameKick(Index index) {
   }

   public void onProfileSaved() {
   }

   public void onConnectionClosed(boolean unreachable) {
   }

   public void onPartyKick(Index index) {
   }

   /**
    * Passes the code through unchanged. Subclasses then read the same code to clear their own
    * pending flags.
    */
   public void onError(byte code) {
      this.listener.onError(code);
   }

   public void onGameStart(BribeAction action) {
   }

   /**
    * Each callback here that takes a done Runnable leaves it unrun in this default.
    */
   public void onTrumpChoice(TurnState state, Runnable done) {
   }

   public void onPartyUsers(MetadataEvent event) {
   }

   public void onTopList(PageSet set) {
   }

   public void onDeal(RoundState state, Runnable done) {
   }

   public void onPartyList(PlaybackInfoEvent event) {
   }

   public void onGameUsers(PlaylistEvent event, Runnable done) {
   }

   public void onOwnUser(PageInfo user) {
   }

   public void onChat(Progress message) {
   }

   public void onPoints(ScoreState state, Runnable done) {
   }

   public void onGameClosing(Runnable done) {
   }

   public void onPartyJoined(JoinRequest request) {
   }

   public void onGameFinish(GameState state, Runnable done) {
   }

   public void onLoggedIn() {
   }

   public void onRegistered() {
   }

   public void onCardMoved(HandState state, Runnable done) {
   }

   public void onPasswordSent() {
   }

   public void onAvatarUploaded() {
   }

   public void onCardsTaken(SeatState state, Runnable done) {
   }

   public void onGameBots(CounterState state, Runnable done) {
   }

   public void onGameReturn(RoomInfo info) {
   }

   public void onReadiness(TimingEvent event) {
   }

   /**
    * The file name is forwarded as given, with no null check.
    */
   public void onAvatarCached(String fileName) {
      this.listener.onAvatarCached(fileName);
   }

   public void onCanMove(ListState state, Runnable done) {
   }

   public void onOnlineCount(int count) {
   }

   /**
    * Subclass listener interfaces extend this one, so a single view object serves both.
    */
   public interface BaseListener {
      void onError(byte code);

      void onAvatarCached(String fileName);
   }
}
