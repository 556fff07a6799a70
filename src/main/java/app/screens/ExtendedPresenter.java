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
      return this.getSession().getPlaylist();
   }

   /**
    * Reads the session's current item on each call. Formatting applies only when a screen is set.
    */
   public String getDisplayName() {
      return this.formatDisplay(this.getCurrentItem().getName());
   }

   public boolean isReady() {
      return this.getSession().isFinished();
   }

   public void onBuffering(boolean var1) {
      super.onBuffering(var1);
      this.listener.onUpdate();
   }

   public void onPlaylistUpdate(PageInfo var1) {
      super.onPlaylistUpdate(var1);
      this.listener.onItemChanged(var1);
   }

   public void refresh() {
      this.getSession().clearAll();
   }

   public void reset() {
      this.getSession().flushBuffer();
   }

   public void setCurrentItem(PageInfo var1) {
      this.getSession().fetchTrack(var1);
   }

   public interface ExtendedListener extends BaseListener {
      void onItemChanged(PageInfo var1);

      void onUpdate();
   }
}
