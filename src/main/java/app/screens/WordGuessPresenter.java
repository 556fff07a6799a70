package app.screens;

import app.cards.GameScreen;

/**
 * Holds a word and hint for entry. Submit sends them once, and the submitted flag blocks resends
 * until buffering, a listed code or a restore clears it.
 */
public class WordGuessPresenter extends BasePresenter {
   private String hintText;
   private final WordGuessPresenter.WordGuessView view;
   private boolean submitted;
   private String wordText;

   public WordGuessPresenter(GameScreen var1, WordGuessPresenter.WordGuessView var2) {
      super(var1, var2);
      this.view = var2;
   }

   /**
    * Only an EMPTY result fails here. Every other min-length result passes.
    */
   private boolean isHintValid(String var1) {
      if(InputValidator.checkMinLength(var1) == InputValidator.MinLengthResult.EMPTY) {
         this.view.showEmptyWordError();
         return false;
      }

      return true;
   }

   /**
    * Returns true only for OK. EMPTY and INCORRECT each show one error and then return false.
    */
   private boolean isWordValid(String var1) {
      InputValidator.FormatResult var2 = InputValidator.checkFormat(var1);
      switch(var2) {
      case EMPTY:
         this.view.showEmptyHintError();
         break;
      case INCORRECT:
         this.view.showIncorrectWordError();
      case OK:
      }

      boolean var3;
      if(var2 == InputValidator.FormatResult.OK) {
         var3 = true;
      } else {
         var3 = false;
      }

      return var3;
   }

   /**
    * Reseeds both texts from the session on every attach and allows a new submission.
    */
   public void attach() {
      super.attach();
      this.wordText = this.getSession().getEmail();
      this.hintText = this.getSession().getPassword();
      this.submitted = false;
   }

   public void cancel() {
      this.getSession().disconnect();
   }

   public String getHintText() {
      return this.hintText;
   }

   public String getWordText() {
      return this.wordText;
   }

   /**
    * Submit is enabled only if a submission was pending and the flag is true. The pending state is
    * cleared either way.
    */
   public void onConnectionClosed(boolean unreachable) {
      super.onConnectionClosed(unreachable);
      this.view.setSubmitEnabled(this.submitted && unreachable);
      this.submitted = false;
   }

   public void onError(byte var1) {
      super.onError(var1);
      // Only codes 2, 3, 4, 11 and 12 clear the submitted flag. All other codes leave it
      // unchanged.
      if(var1 != 2 && var1 != 3 && var1 != 4 && var1 != 11 && var1 != 12) {
         return;
      }

      this.submitted = false;
   }

   public void onLoggedIn() {
      super.onLoggedIn();
      this.submitted = false;
      // Stored texts are pushed to the session before the view input is cleared.
      this.getSession().setEmail(this.wordText);
      this.getSession().setPassword(this.hintText);
      this.view.clearInput();
   }

   public void setHintText(String var1) {
      this.hintText = var1;
   }

   public void setWordText(String var1) {
      this.wordText = var1;
   }

   public void submit() {
      // The word is checked before the hint, and && stops at the first failure, so at most one
      // error shows per call.
      if(!this.submitted && this.isWordValid(this.wordText) && this.isHintValid(this.hintText)) {
         this.submitted = true;
         this.getSession().logIn(this.wordText, this.hintText);
      }

   }

   public interface WordGuessView extends BaseListener {
      void clearInput();

      void setSubmitEnabled(boolean var1);

      void showEmptyHintError();

      void showEmptyWordError();

      void showIncorrectWordError();
   }
}
