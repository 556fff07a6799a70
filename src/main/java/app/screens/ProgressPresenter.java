/*
 * The form values live in fields, and the rules live in one PlayerFlags object that is refilled,
 * never replaced. attach reloads the rules bits from the session and resets the other fields.
 * setRules forwards new bits to the session at once, and createParty sends hidden, noBots,
 * minRating and the bits in a single call.
 */
package app.screens;

import app.cards.GameScreen;
import app.save.JoinRequest;
import game.cards.PlayerFlags;

/**
 * Create-party form: collects the hidden and no-bots flags, the minimum rating and the rules bits.
 * createParty sends them once until code 2, 3, 4 or 73 clears submitted.
 */
public class ProgressPresenter extends BasePresenter {
   private boolean hidden;
   /**
    * Set on the first createParty. Cleared by attach and by the listed error codes.
    */
   private boolean submitted;
   private final ProgressPresenter.ProgressListener view;
   private boolean noBots;
   private float minRating;
   /**
    * Final and refilled through copyFrom and setBits, so getRules returns the same object across
    * attaches.
    */
   private final PlayerFlags rules;

   public ProgressPresenter(GameScreen game, ProgressPresenter.ProgressListener view) {
      super(game, view);
      this.view = view;
      this.rules = new PlayerFlags();
      this.minRating = 0.0F;
      this.noBots = false;
      this.hidden = false;
   }

   public void setRules(PlayerFlags rules) {
      this.rules.copyFrom(rules);
      // Bits are copied in first, then sent to the session at once, not held until createParty.
      this.getSession().setRules(this.rules.getBits());
   }

   public void attach() {
      super.attach();
      // Unlike the other fields, the rules are not reset to defaults but taken from the session.
      this.rules.setBits(this.getSession().getRules());
      this.hidden = false;
      this.noBots = false;
      this.minRating = 0.0F;
      this.submitted = false;
   }

   public void createParty() {
      if(!this.submitted) {
         this.submitted = true;
         this.getSession().createParty(this.hidden, this.noBots, this.minRating, this.rules.getBits());
      }
   }

   /**
    * Reads the own user's rating from the session on each call. setMinRatingTenths scales this
    * value.
    */
   public float getRating() {
      return this.getSession().getUser().getRating();
   }

   public float getMinRating() {
      return this.minRating;
   }

   public PlayerFlags getRules() {
      return this.rules;
   }

   public boolean isHidden() {
      return this.hidden;
   }

   public boolean isNoBots() {
      return this.noBots;
   }

   public void onConnectionClosed(boolean unreachable) {
      super.onConnectionClosed(unreachable);
      this.view.onDisconnected();
   }

   public void onError(byte code) {
      super.onError(code);
      // Any other code leaves submitted set, so createParty stays blocked.
      if(code == 2 || code == 3 || code == 4 || code == 73) {
         this.submitted = false;
      }

   }

   public void onPartyJoined(JoinRequest request) {
      super.onPartyJoined(request);
      this.view.onPartyJoined(request);
   }

   public void setHidden(boolean hidden) {
      this.hidden = hidden;
   }

   public void setNoBots(boolean noBots) {
      this.noBots = noBots;
   }

   /**
    * No range check: tenths above 10 give a minimum above the own rating.
    */
   public void setMinRatingTenths(float tenths) {
      // Scales the own rating by tenths / 10: rating 50 and input 4 give 50 * 4 / 10 = 20.
      this.minRating = this.getRating() * tenths / 10.0F;
   }

   public interface ProgressListener extends BaseListener {
      void onDisconnected();

      void onPartyJoined(JoinRequest request);
   }
}
