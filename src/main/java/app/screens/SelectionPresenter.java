/*
 * Screen logic for picking an online party. User actions (refresh the list, join by code, join at
 * random, return to a running game) go straight to the session from getSession. Each session reply
 * is first handled by BasePresenter and then passed to the SelectionView. The presenter keeps the
 * last online player count, and a flag that joinRandomParty raises and that attach and
 * refreshParties lower, which a view can read through isJoiningRandom.
 */
package app.screens;

import app.cards.GameScreen;
import app.save.JoinRequest;
import app.save.PlaybackInfoEvent;
import app.save.RoomInfo;
import game.cards.TrickList;

/**
 * Party list: asks for the list on attach and on every refreshParties, joins a party by code, at
 * random (at most once until the next refreshParties) or returns to a running game.
 */
public class SelectionPresenter extends BasePresenter {
   private int onlineCount;
   private final SelectionPresenter.SelectionView view;
   /**
    * True only between a joinRandomParty call and the next attach or refreshParties; nothing in
    * this class reads it.
    */
   private boolean joiningRandom;

   public SelectionPresenter(GameScreen game, SelectionPresenter.SelectionView view) {
      super(game, view);
      this.view = view;
   }

   public void attach() {
      super.attach();
      // Lowered on every attach, so a random join started on an earlier visit is not reported as
      // pending when the screen comes back.
      this.joiningRandom = false;
      this.getSession().requestParties();
   }

   public int getOnlineCount() {
      return this.onlineCount;
   }

   public boolean isJoiningRandom() {
      return this.joiningRandom;
   }

   public void joinRandomParty() {
      this.joiningRandom = true;
      this.getSession().joinRandomParty();
   }

   public void refreshParties() {
      this.joiningRandom = false;
      this.getSession().requestParties();
   }

   public void joinParty(int code) {
      this.getSession().joinParty(code);
   }

   public void returnToGame(int code) {
      this.getSession().returnToGame(code);
   }

   public void onConnectionClosed(boolean unreachable) {
      super.onConnectionClosed(unreachable);
      this.view.onDisconnected();
   }

   public void onPartyList(PlaybackInfoEvent event) {
      super.onPartyList(event);
      // The return code and list reach the view exactly as the event carries them.
      this.view.showParties(event.getReturnCode(), event.getList());
   }

   public void onPartyJoined(JoinRequest request) {
      super.onPartyJoined(request);
      this.view.onPartyJoined(request);
   }

   public void onGameReturn(RoomInfo info) {
      super.onGameReturn(info);
      this.view.onGameReturn(info);
   }

   public void onOnlineCount(int count) {
      super.onOnlineCount(count);
      // Stored before the view is told, so a view that calls getOnlineCount from showOnlineCount
      // already gets the new value.
      this.onlineCount = count;
      this.view.showOnlineCount(count);
   }

   public interface SelectionView extends BaseListener {
      void showParties(int returnCode, TrickList parties);

      void showOnlineCount(int count);

      void onPartyJoined(JoinRequest request);

      void onDisconnected();

      void onGameReturn(RoomInfo info);
   }
}
