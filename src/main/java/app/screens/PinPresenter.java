package app.screens;

import app.cards.GameScreen;

/**
 * Password recovery: holds the e-mail and sends it once; the submitted flag blocks resends until
 * the answer, an error code or a closed connection clears it.
 */
public class PinPresenter extends BasePresenter {
   private String pin;
   private final PinPresenter.PinView view;
   private boolean submitted;

   public PinPresenter(GameScreen var1, PinPresenter.PinView var2) {
      super(var1, var2);
      this.view = var2;
   }

   /**
    * Starts from the stored e-mail on every attach.
    */
   public void attach() {
      super.attach();
      this.pin = this.getSession().getEmail();
      this.submitted = false;
   }

   public String getPin() {
      return this.pin;
   }

   public void setPin(String var1) {
      this.pin = var1;
   }

   public void onConnectionClosed(boolean unreachable) {
      super.onConnectionClosed(unreachable);
      this.view.setSubmitEnabled(this.submitted && unreachable);
      this.submitted = false;
   }

   public void onError(byte var1) {
      super.onError(var1);
      this.submitted = false;
   }

   public void onPasswordSent() {
      super.onPasswordSent();
      this.submitted = false;
      this.view.showReset();
   }

   public void submit() {
      switch(InputValidator.checkFormat(this.pin)) {
      case EMPTY:
         this.view.showEmpty();
         return;
      case INCORRECT:
         this.view.showIncorrect();
         return;
      default:
      }

      if(!this.submitted) {
         this.submitted = true;
         this.getSession().recoverPassword(this.pin);
      }
   }

   public interface PinView extends BaseListener {
      void setSubmitEnabled(boolean var1);

      void showIncorrect();

      void showEmpty();

      void showReset();
   }
}
