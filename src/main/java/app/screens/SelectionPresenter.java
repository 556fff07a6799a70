package app.screens;

import app.cards.GameScreen;
import app.save.JoinRequest;
import app.save.PlaybackInfoEvent;
import app.save.RoomInfo;
import game.cards.TrickList;

/**
 * Party list: asks for the list on attach and on every unlock, joins a party by code, at random
 * (at most once until the next unlock) or returns to a running game. count is the online count.
 */
public class SelectionPresenter extends BasePresenter {
   private int count;
   private final SelectionPresenter.SelectionView listener2;
   private boolean locked;

   public SelectionPresenter(GameScreen var1, SelectionPresenter.SelectionView var2) {
      super(var1, var2);
      this.listener2 = var2;
   }

   public void attach() {
      super.attach();
      this.locked = false;
      this.getSession().requestParties();
   }

   public int getCount() {
      return this.count;
   }

   public boolean isLocked() {
      return this.locked;
   }

   public void lock() {
      this.locked = true;
      this.getSession().joinRandomParty();
   }

   public void unlock() {
      this.locked = false;
      this.getSession().requestParties();
   }

   public void setIndex(int var1) {
      this.getSession().joinParty(var1);
   }

   public void setMode(int var1) {
      this.getSession().returnToGame(var1);
   }

   public void onConnectionClosed(boolean unreachable) {
      super.onConnectionClosed(unreachable);
      this.listener2.finish();
   }

   public void onPartyList(PlaybackInfoEvent var1) {
      super.onPartyList(var1);
      this.listener2.showSelection(var1.getReturnCode(), var1.getList());
   }

   public void onPartyJoined(JoinRequest var1) {
      super.onPartyJoined(var1);
      this.listener2.onUpdated(var1);
   }

   public void onGameReturn(RoomInfo var1) {
      super.onGameReturn(var1);
      this.listener2.showSession(var1);
   }

   public void onOnlineCount(int var1) {
      super.onOnlineCount(var1);
      this.count = var1;
      this.listener2.showIndex(var1);
   }

   public interface SelectionView extends BaseListener {
      void showSelection(int var1, TrickList var2);

      void showIndex(int var1);

      void onUpdated(JoinRequest var1);

      void finish();

      void showSession(RoomInfo var1);
   }
}
