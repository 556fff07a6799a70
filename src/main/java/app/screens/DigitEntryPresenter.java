package app.screens;

import app.cards.GameScreen;
import app.save.JoinRequest;

/**
 * Joins a party by its four-digit code. A code outside 1001..9999 is refused before anything is
 * sent.
 */
public class DigitEntryPresenter extends BasePresenter {
   private final DigitEntryPresenter.DigitEntryView listener2;

   public DigitEntryPresenter(GameScreen var1, DigitEntryPresenter.DigitEntryView var2) {
      super(var1, var2);
      this.listener2 = var2;
   }

   public void enterDigit(int var1) {
      if(!InputValidator.isValidCode(var1)) {
         this.listener2.onInvalidDigit();
         return;
      }

      this.getSession().joinParty(var1);
      this.listener2.onSubmitted();
   }

   public void onConnectionClosed(boolean unreachable) {
      super.onConnectionClosed(unreachable);
      this.listener2.finish();
   }

   public void onPartyJoined(JoinRequest var1) {
      super.onPartyJoined(var1);
      this.listener2.onUpdated(var1);
   }

   public interface DigitEntryView extends BaseListener {
      void onInvalidDigit();

      void onSubmitted();

      void onUpdated(JoinRequest var1);

      void finish();
   }
}
