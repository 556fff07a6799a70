package app.screens;

import app.cards.GameScreen;

/**
 * Registration form: e-mail (account name), nickname (current password), password and its
 * repeat. Submit sends them once; on success the e-mail and password are stored for the login.
 */
public class PasswordChangePresenter extends BasePresenter {
   private String accountName = "";
   private String currentPassword = "";
   private String newPassword = "";
   private String repeatPassword = "";
   private final PasswordChangePresenter.PasswordChangeView view;
   private boolean submitted;

   public PasswordChangePresenter(GameScreen var1, PasswordChangePresenter.PasswordChangeView var2) {
      super(var1, var2);
      this.view = var2;
   }

   public void attach() {
      super.attach();
      this.submitted = false;
   }

   public void setAccountName(String var1) {
      this.accountName = var1;
   }

   public void setCurrentPassword(String var1) {
      this.currentPassword = this.formatInput(var1);
   }

   public String getCurrentPassword() {
      return this.formatDisplay(this.currentPassword);
   }

   public void setNewPassword(String var1) {
      this.newPassword = var1;
   }

   public void setRepeatPassword(String var1) {
      this.repeatPassword = var1;
   }

   public void onConnectionClosed(boolean unreachable) {
      super.onConnectionClosed(unreachable);
      this.view.onResult(this.submitted && unreachable);
      this.submitted = false;
   }

   public void onError(byte var1) {
      super.onError(var1);
      this.submitted = false;
   }

   public void onRegistered() {
      super.onRegistered();
      this.submitted = false;
      this.getSession().setEmail(this.accountName);
      this.getSession().setPassword(this.newPassword);
      this.view.showSaved();
   }

   /**
    * Fields are checked in form order (e-mail, name, password, repeat); the first failure shows
    * its error and stops.
    */
   private boolean isValid() {
      switch(InputValidator.checkFormat(this.accountName)) {
      case EMPTY:
         this.view.showNameEmpty();
         return false;
      case INCORRECT:
         this.view.showNameIncorrect();
         return false;
      default:
      }

      switch(InputValidator.checkLength(this.currentPassword)) {
      case EMPTY:
         this.view.showCurrentEmpty();
         return false;
      case LONG:
         this.view.showPasswordTooLong();
         return false;
      default:
      }

      switch(InputValidator.checkMinLength(this.newPassword)) {
      case EMPTY:
         this.view.showPasswordEmpty();
         return false;
      case SHORT:
         this.view.showPasswordShort();
         return false;
      case INCORRECT:
         this.view.showIncorrectWordError();
         return false;
      default:
      }

      switch(InputValidator.checkMatch(this.newPassword, this.repeatPassword)) {
      case EMPTY:
         this.view.showRepeatEmpty();
         return false;
      case DIFFER:
         this.view.showMismatch();
         return false;
      default:
         return true;
      }
   }

   public void submit() {
      if(!this.submitted && this.isValid()) {
         this.submitted = true;
         this.getSession().register(this.accountName, this.currentPassword, this.newPassword);
      }
   }

   public interface PasswordChangeView extends BaseListener {
      void showNameEmpty();

      void showNameIncorrect();

      void showCurrentEmpty();

      void showPasswordEmpty();

      void showPasswordShort();

      void showPasswordTooLong();

      void showRepeatEmpty();

      void showMismatch();

      void showIncorrectWordError();

      void showSaved();

      void onResult(boolean var1);
   }
}
