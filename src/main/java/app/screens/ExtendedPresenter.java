package app.screens;

import app.cards.GameScreen;
import app.save.PageInfo;

/**
 * Presents the session's current playlist item. Buffering and playlist updates notify the listener
 * after base handling.
 */
public class ExtendedPresenter extends BasePresenter {
   private final ExtendedPresenter.ExtendedListener listener;

   public ExtendedPresenter(GameScreen var1, ExtendedPresenter.ExtendedListener var2) {
      super(var1, var2);
      this.listener = var2;
   }

   public PageInfo getCurrentItem() {
      return this.getSession().getUser();
   }

   /**
    * Reads the session's current item on each call. Formatting applies only when a screen is set.
    */
   public String getDisplayName() {
      return this.formatDisplay(this.getCurrentItem().getTitle());
   }

   public boolean isReady() {
      return this.getSession().isAdSkipped();
   }

   public void onConnectionClosed(boolean unreachable) {
      super.onConnectionClosed(unreachable);
      this.listener.onUpdate();
   }

   public void onOwnUser(PageInfo var1) {
      super.onOwnUser(var1);
      this.listener.onItemChanged(var1);
   }

   public void refresh() {
      this.getSession().logOut();
   }

   public void reset() {
      this.getSession().requestUser();
   }

   public void setCurrentItem(PageInfo var1) {
      this.getSession().fetchAvatar(var1);
   }

   public interface ExtendedListener extends BaseListener {
      void onItemChanged(PageInfo var1);

      void onUpdate();
   }
}
