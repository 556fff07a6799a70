package app.screens;

import app.cards.GameScreen;
import app.save.PageInfo;

/**
 * Edits a key and value. Submit saves once, and the dirty flag blocks resends until buffering,
 * buffer end or a listed code clears it.
 */
public class SettingsPresenter extends BasePresenter {
   private boolean dirty;
   private final SettingsPresenter.SettingsView listener2;
   private String keyText;
   private String valueText;

   public SettingsPresenter(GameScreen var1, SettingsPresenter.SettingsView var2) {
      super(var1, var2);
      this.listener2 = var2;
   }

   /**
    * Only OK passes. LONG shows an error, and any other non-OK result fails without one.
    */
   private boolean isKeyValid(String var1) {
      InputValidator.LengthResult var2 = InputValidator.checkLength(var1);
      if(var2 == InputValidator.LengthResult.LONG) {
         this.listener2.showLongError();
      }

      boolean var3;
      if(var2 == InputValidator.LengthResult.OK) {
         var3 = true;
      } else {
         var3 = false;
      }

      return var3;
   }

   /**
    * SHORT and INCORRECT fail with an error. Every other result, EMPTY included, passes.
    */
   private boolean isValueValid(String var1) {
      switch(InputValidator.checkMinLength(var1)) {
      case SHORT:
         this.listener2.showShortError();
         return false;
      case INCORRECT:
         this.listener2.showIncorrectError();
         return false;
      default:
         return true;
      }
   }

   /**
    * The key starts from the current item's title and the value starts empty on each attach.
    */
   public void attach() {
      super.attach();
      this.keyText = this.getItem().getName();
      this.valueText = "";
      this.dirty = false;
   }

   public PageInfo getItem() {
      return this.getSession().getPlaylist();
   }

   public String getKeyDisplay() {
      return this.formatDisplay(this.keyText);
   }

   public String getKeyLabel() {
      return this.getSession().getTitle();
   }

   public String getValueText() {
      return this.valueText;
   }

   public void onBufferEnd() {
      super.onBufferEnd();
      this.dirty = false;
      // Empty texts are skipped, so the session keeps its previous title or token.
      if(this.keyText.length() > 0) {
         this.getSession().setTitle(this.keyText);
      }

      if(this.valueText.length() > 0) {
         this.getSession().setAccessToken(this.valueText);
      }

      this.listener2.onSaved();
   }

   public void onBuffering(boolean var1) {
      super.onBuffering(var1);
      this.listener2.showUpdated();
      this.dirty = false;
   }

   public void onCodeChanged(byte var1) {
      super.onCodeChanged(var1);
      // Only codes 2, 3, 4, 26, 27 and 28 clear the dirty flag.
      if(var1 == 2 || var1 == 3 || var1 == 4 || var1 == 26 || var1 == 27 || var1 == 28) {
         this.dirty = false;
      }

   }

   public void resetItem() {
      this.getSession().fetchTrack(this.getSession().getPlaylist());
   }

   public void save() {
      this.getSession().prepareCache();
   }

   public void setKeyText(String var1) {
      // The key is normalized through formatInput. The value is stored as given.
      this.keyText = this.formatInput(var1);
   }

   public void setValueText(String var1) {
      this.valueText = var1;
   }

   public void submit() {
      // The key is checked before the value, so at most one error shows per call.
      if(!this.dirty && this.isKeyValid(this.keyText) && this.isValueValid(this.valueText)) {
         this.dirty = true;
         this.getSession().saveOption(this.keyText, this.valueText);
      }

   }

   public interface SettingsView extends BaseListener {
      void onSaved();

      void showIncorrectError();

      void showLongError();

      void showShortError();

      void showUpdated();
   }
}
