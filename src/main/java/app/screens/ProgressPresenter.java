package app.screens;

import app.cards.GameScreen;
import app.save.JoinRequest;
import game.cards.PlayerFlags;

/**
 * Collects the active flag, pressed flag, progress and flag bits. commit sends them once until
 * code 2, 3, 4 or 73 clears done.
 */
public class ProgressPresenter extends BasePresenter {
   private boolean active;
   private boolean done;
   private final ProgressPresenter.ProgressListener listener4;
   private boolean pressed;
   private float progress;
   private final PlayerFlags valueHolder;

   public ProgressPresenter(GameScreen var1, ProgressPresenter.ProgressListener var2) {
      super(var1, var2);
      this.listener4 = var2;
      this.valueHolder = new PlayerFlags();
      this.progress = 0.0F;
      this.pressed = false;
      this.active = false;
   }

   public void applyValue(PlayerFlags var1) {
      this.valueHolder.copyFrom(var1);
      // Bits are copied in first, then sent to the session right away, not held until commit.
      this.getSession().setTimeout(this.valueHolder.getBits());
   }

   public void attach() {
      super.attach();
      // Bits are reloaded from the session on each attach.
      this.valueHolder.setBits(this.getSession().getPort());
      this.active = false;
      this.pressed = false;
      this.progress = 0.0F;
      this.done = false;
   }

   public void commit() {
      if(!this.done) {
         this.done = true;
         this.getSession().setVideoParams(this.active, this.pressed, this.progress, this.valueHolder.getBits());
      }
   }

   public float getMaxValue() {
      return this.getSession().getPlaylist().getRating();
   }

   public float getProgress() {
      return this.progress;
   }

   public PlayerFlags getValueHolder() {
      return this.valueHolder;
   }

   public boolean isActive() {
      return this.active;
   }

   public boolean isPressed() {
      return this.pressed;
   }

   public void onBuffering(boolean var1) {
      super.onBuffering(var1);
      this.listener4.onCommitted();
   }

   public void onCodeChanged(byte var1) {
      super.onCodeChanged(var1);
      if(var1 == 2 || var1 == 3 || var1 == 4 || var1 == 73) {
         this.done = false;
      }

   }

   public void onReset(JoinRequest var1) {
      super.onReset(var1);
      this.listener4.onValueChanged(var1);
   }

   public void setActive(boolean var1) {
      this.active = var1;
   }

   public void setPressed(boolean var1) {
      this.pressed = var1;
   }

   public void setProgressPercent(float var1) {
      // Scales the max by var1 / 10. For example, max 50 and input 4 give 50 * 4 / 10 = 20.
      this.progress = this.getMaxValue() * var1 / 10.0F;
   }

   public interface ProgressListener extends BaseListener {
      void onCommitted();

      void onValueChanged(JoinRequest var1);
   }
}
