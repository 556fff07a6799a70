package app.screens;

import app.cards.GameScreen;
import app.save.PageInfo;

/**
 * Edits the own name and password. Submit saves once, and the submitted flag blocks resends until
 * a closed connection, the answer or a listed error code clears it.
 */
public class SettingsPresenter extends BasePresenter {
   private boolean submitted;
   private final SettingsPresenter.SettingsView view;
   private String name;
   private String password;

   public SettingsPresenter(GameScreen game, SettingsPresenter.SettingsView view) {
      super(game, view);
      this.view = view;
   }

   /**
    * Only OK passes. LONG shows an error, and any other non-OK result fails without one.
    */
   private boolean isNameValid(String name) {
      InputValidator.LengthResult result = InputValidator.checkLength(name);
      if(result == InputValidator.LengthResult.LONG) {
         this.view.showNameTooLong();
      }

      return result == InputValidator.LengthResult.OK;
   }

   /**
    * SHORT and INCORRECT fail with an error. Every other result, EMPTY included, passes.
    */
   private boolean isPasswordValid(String password) {
      switch(InputValidator.checkMinLength(password)) {
      case SHORT:
         this.view.showPasswordShort();
         return false;
      case INCORRECT:
         this.view.showPasswordIncorrect();
         return false;
      default:
         return true;
      }
   }

   /**
    * The name starts from the own user's and the password starts empty on each attach.
    */
   public void attach() {
      super.attach();
      this.name = this.getUser().getName();
      this.password = "";
      this.submitted = false;
   }

   public PageInfo getUser() {
      return this.getSession().getUser();
   }

   public String getDisplayName() {
      return this.formatDisplay(this.name);
   }

   public String getEmail() {
      return this.getSession().getEmail();
   }

   public String getPassword() {
      return this.password;
   }

   public void onProfileSaved() {
      super.onProfileSaved();
      this.submitted = false;
      // Empty texts are skipped, so the session keeps its previous name or password.
      if(this.name.length() > 0) {
         this.getSession().setUserName(this.name);
      }

      if(this.password.length() > 0) {
         this.getSession().setPassword(this.password);
      }

      this.view.onProfileSaved();
   }

   public void onConnectionClosed(boolean unreachable) {
      super.onConnectionClosed(unreachable);
      this.view.onDisconnected();
      this.submitted = false;
   }

   public void onError(byte code) {
      super.onError(code);
      // Only codes 2, 3, 4, 26, 27 and 28 clear the submitted flag.
      if(code == 2 || code == 3 || code == 4 || code == 26 || code == 27 || code == 28) {
         this.submitted = false;
      }

   }

   public void fetchAvatar() {
      this.getSession().fetchAvatar(this.getSession().getUser());
   }

   public void prepareCache() {
      this.getSession().prepareCache();
   }

   public void setName(String name) {
      // The name is normalized through formatInput. The password is stored as given.
      this.name = this.formatInput(name);
   }

   public void setPassword(String password) {
      this.password = password;
   }

   public void submit() {
      // The name is checked before the password, so at most one error shows per call.
      if(!this.submitted && this.isNameValid(this.name) && this.isPasswordValid(this.password)) {
         this.submitted = true;
         this.getSession().saveProfile(this.name, this.password);
      }

   }

   public interface SettingsView extends BaseListener {
      void onProfileSaved();

      void showPasswordIncorrect();

      void showNameTooLong();

      void showPasswordShort();

      void onDisconnected();
   }
}
