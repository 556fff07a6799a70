package app.screens;

import app.cards.GameScreen;

/**
 * Password recovery: holds the e-mail and sends it once; the submitted flag blocks resends until
 * the answer, an error code or a closed connection clears it.
 */
public class PinPresenter extends BasePresenter {
   private String email;
   private final PinPresenter.PinView view;
   private boolean submitted;

   public PinPresenter(GameScreen game, PinPresenter.PinView view) {
      super(game, view);
      this.view = view;
   }

   /**
    * Starts from the stored e-mail on every attach.
    */
   public void attach() {
      super.attach();
      this.email = this.getSession().getEmail();
      this.submitted = false;
   }

   public String getEmail() {
      return this.email;
   }

   public void setEmail(String email) {
      this.email = email;
   }

   public void onConnectionClosed(boolean unreachable) {
      super.onConnectionClosed(unreachable);
      this.view.onConnectionClosed(this.submitted && unreachable);
      this.submitted = false;
   }

   public void onError(byte code) {
      super.onError(code);
      this.submitted = false;
   }

   public void onPasswordSent() {
      super.onPasswordSent();
      this.submitted = false;
      this.view.showPasswordSent();
   }

   public void submit() {
      switch(InputValidator.checkFormat(this.email)) {
      case EMPTY:
         this.view.showEmailEmpty();
         return;
      case INCORRECT:
         this.view.showEmailIncorrect();
         return;
      default:
      }

      if(!this.submitted) {
         this.submitted = true;
         this.getSession().recoverPassword(this.email);
      }
   }

   public interface PinView extends BaseListener {
      void onConnectionClosed(boolean unsent);

      void showEmailIncorrect();

      void showEmailEmpty();

      void showPasswordSent();
   }
}
