package app.screens;

import app.cards.GameScreen;
import app.save.PageInfo;

/**
 * Presents the own user of the session. A closed connection and the own user's answer notify the
 * listener after base handling.
 */
public class ExtendedPresenter extends BasePresenter {
   private final ExtendedPresenter.ExtendedListener listener;

   public ExtendedPresenter(GameScreen game, ExtendedPresenter.ExtendedListener listener) {
      super(game, listener);
      this.listener = listener;
   }

   public PageInfo getUser() {
      return this.getSession().getUser();
   }

   /**
    * Reads the session's own user on each call. Formatting applies only when a text filter is set.
    */
   public String getDisplayName() {
      return this.formatDisplay(this.getUser().getName());
   }

   public boolean isAdSkipped() {
      return this.getSession().isAdSkipped();
   }

   public void onConnectionClosed(boolean unreachable) {
      super.onConnectionClosed(unreachable);
      this.listener.onDisconnected();
   }

   public void onOwnUser(PageInfo user) {
      super.onOwnUser(user);
      this.listener.onOwnUser(user);
   }

   public void logOut() {
      this.getSession().logOut();
   }

   public void requestUser() {
      this.getSession().requestUser();
   }

   public void fetchAvatar(PageInfo user) {
      this.getSession().fetchAvatar(user);
   }

   public interface ExtendedListener extends BaseListener {
      void onOwnUser(PageInfo user);

      void onDisconnected();
   }
}
