/*
 * Presenter for entering a party code. It checks the code, asks the session to join, and forwards
 * join and disconnect events to its view after the base presenter has handled them.
 */
package app.screens;

import app.cards.GameScreen;
import app.save.JoinRequest;

/**
 * Joins a party by its four-digit code. A code outside 1001..9999 is refused before anything is
 * sent.
 */
public class DigitEntryPresenter extends BasePresenter {
   private final DigitEntryPresenter.DigitEntryView view;

   public DigitEntryPresenter(GameScreen game, DigitEntryPresenter.DigitEntryView view) {
      super(game, view);
      this.view = view;
   }

   public void enterCode(int code) {
      if(!InputValidator.isValidCode(code)) {
         this.view.onInvalidCode();
         return;
      }

      // The view hears onSubmitted as soon as the request is handed to the session, before any
      // answer; onPartyJoined follows only when the join event arrives.
      this.getSession().joinParty(code);
      this.view.onSubmitted();
   }

   public void onConnectionClosed(boolean unreachable) {
      // The base handling runs first, then the view is told.
      super.onConnectionClosed(unreachable);
      this.view.onDisconnected();
   }

   public void onPartyJoined(JoinRequest request) {
      super.onPartyJoined(request);
      this.view.onPartyJoined(request);
   }

   public interface DigitEntryView extends BaseListener {
      void onInvalidCode();

      void onSubmitted();

      void onPartyJoined(JoinRequest request);

      void onDisconnected();
   }
}
