package app.screens;

import app.cards.GameScreen;

/**
 * Login: holds the e-mail and password. Submit sends them once, and the submitted flag blocks
 * resends until a closed connection, a listed error code or the login answer clears it.
 */
public class WordGuessPresenter extends BasePresenter {
   private String password;
   private final WordGuessPresenter.WordGuessView view;
   private boolean submitted;
   private String email;

   public WordGuessPresenter(GameScreen game, WordGuessPresenter.WordGuessView view) {
      super(game, view);
      this.view = view;
   }

   /**
    * Only an EMPTY result fails here. Every other min-length result passes.
    */
   private boolean isPasswordValid(String password) {
      if(InputValidator.checkMinLength(password) == InputValidator.MinLengthResult.EMPTY) {
         this.view.showPasswordEmpty();
         return false;
      }

      return true;
   }

   /**
    * Returns true only for OK. EMPTY and INCORRECT each show one error and then return false.
    */
   private boolean isEmailValid(String email) {
      InputValidator.FormatResult result = InputValidator.checkFormat(email);
      switch(result) {
      case EMPTY:
         this.view.showEmailEmpty();
         break;
      case INCORRECT:
         this.view.showEmailIncorrect();
      case OK:
      }

      return result == InputValidator.FormatResult.OK;
   }

   /**
    * Reseeds both texts from the session on every attach and allows a new submission.
    */
   public void attach() {
      super.attach();
      this.email = this.getSession().getEmail();
      this.password = this.getSession().getPassword();
      this.submitted = false;
   }

   public void disconnect() {
      this.getSession().disconnect();
   }

   public String getPassword() {
      return this.password;
   }

   public String getEmail() {
      return this.email;
   }

   /**
    * The view hears of an unreachable server only if a submission was pending. The pending state
    * is cleared either way.
    */
   public void onConnectionClosed(boolean unreachable) {
      super.onConnectionClosed(unreachable);
      this.view.onConnectionClosed(this.submitted && unreachable);
      this.submitted = false;
   }

   public void onError(byte code) {
      super.onError(code);
      // Only codes 2, 3, 4, 11 and 12 clear the submitted flag. All other codes leave it
      // unchanged.
      if(code != 2 && code != 3 && code != 4 && code != 11 && code != 12) {
         return;
      }

      this.submitted = false;
   }

   public void onLoggedIn() {
      super.onLoggedIn();
      this.submitted = false;
      // Stored texts are pushed to the session before the view hears of the login.
      this.getSession().setEmail(this.email);
      this.getSession().setPassword(this.password);
      this.view.onLoggedIn();
   }

   public void setPassword(String password) {
      this.password = password;
   }

   public void setEmail(String email) {
      this.email = email;
   }

   public void submit() {
      // The e-mail is checked before the password; && stops at the first failure, so at most one
      // error shows per call.
      if(!this.submitted && this.isEmailValid(this.email) && this.isPasswordValid(this.password)) {
         this.submitted = true;
         this.getSession().logIn(this.email, this.password);
      }

   }

   public interface WordGuessView extends BaseListener {
      void onLoggedIn();

      void onConnectionClosed(boolean unsent);

      void showEmailEmpty();

      void showPasswordEmpty();

      void showEmailIncorrect();
   }
}
