/*
 * Collects the registration fields, checks them in order and sends one register request, guarded
 * by the submitted flag. The flag is set on send and cleared on attach, on an error code, on a
 * closed connection and on success, so a second submit before any answer does nothing. On success
 * the entered e-mail and password are handed to the session before the view is told.
 */
package app.screens;

import app.cards.GameScreen;

/**
 * Registration form: e-mail, nickname, password and its repeat. Submit sends them once; on
 * success the e-mail and password are stored for the login.
 */
public class PasswordChangePresenter extends BasePresenter {
   private String email = "";
   private String name = "";
   private String password = "";
   private String repeatPassword = "";
   private final PasswordChangePresenter.PasswordChangeView view;
   /**
    * True from a sent request until its answer; it stops repeated sends.
    */
   private boolean submitted;

   public PasswordChangePresenter(GameScreen game, PasswordChangePresenter.PasswordChangeView view) {
      super(game, view);
      this.view = view;
   }

   public void attach() {
      super.attach();
      // Cleared on each attach, so a screen shown again can submit even if an earlier answer never
      // came.
      this.submitted = false;
   }

   public void setEmail(String email) {
      this.email = email;
   }

   public void setName(String name) {
      // The name is stored through formatInput and returned through formatDisplay, so getName may
      // differ from the typed text; the e-mail and passwords are stored as given.
      this.name = this.formatInput(name);
   }

   public String getName() {
      return this.formatDisplay(this.name);
   }

   public void setPassword(String password) {
      this.password = password;
   }

   public void setRepeatPassword(String repeatPassword) {
      this.repeatPassword = repeatPassword;
   }

   public void onConnectionClosed(boolean unreachable) {
      super.onConnectionClosed(unreachable);
      // The view gets true only when a request was pending and the server was unreachable; a close
      // with nothing pending passes false.
      this.view.onConnectionClosed(this.submitted && unreachable);
      this.submitted = false;
   }

   public void onError(byte code) {
      super.onError(code);
      this.submitted = false;
   }

   public void onRegistered() {
      super.onRegistered();
      this.submitted = false;
      // The credentials reach the session before the view is notified, so the view's handler can
      // already read them.
      this.getSession().setEmail(this.email);
      this.getSession().setPassword(this.password);
      this.view.onRegistered();
   }

   /**
    * Fields are checked in form order (e-mail, name, password, repeat); the first failure shows
    * its error and stops.
    */
   private boolean isValid() {
      switch(InputValidator.checkFormat(this.email)) {
      case EMPTY:
         this.view.showEmailEmpty();
         return false;
      case INCORRECT:
         this.view.showEmailIncorrect();
         return false;
      // Any other result falls through to the next field's check.
      default:
      }

      switch(InputValidator.checkLength(this.name)) {
      case EMPTY:
         this.view.showNameEmpty();
         return false;
      case LONG:
         this.view.showNameTooLong();
         return false;
      default:
      }

      // Three failure kinds are possible for the password, each with its own message.
      switch(InputValidator.checkMinLength(this.password)) {
      case EMPTY:
         this.view.showPasswordEmpty();
         return false;
      case SHORT:
         this.view.showPasswordShort();
         return false;
      case INCORRECT:
         this.view.showPasswordIncorrect();
         return false;
      default:
      }

      switch(InputValidator.checkMatch(this.password, this.repeatPassword)) {
      case EMPTY:
         this.view.showRepeatEmpty();
         return false;
      case DIFFER:
         this.view.showMismatch();
         return false;
      default:
         // Reaching this default means all four checks passed.
         return true;
      }
   }

   public void submit() {
      // Because && short-circuits, isValid runs only when nothing is pending, so a pending request
      // also suppresses the error messages.
      if(!this.submitted && this.isValid()) {
         this.submitted = true;
         this.getSession().register(this.email, this.name, this.password);
      }
   }

   public interface PasswordChangeView extends BaseListener {
      void showEmailEmpty();

      void showEmailIncorrect();

      void showNameEmpty();

      void showPasswordEmpty();

      void showPasswordShort();

      void showNameTooLong();

      void showRepeatEmpty();

      void showMismatch();

      void showPasswordIncorrect();

      void onRegistered();

      void onConnectionClosed(boolean unsent);
   }
}
