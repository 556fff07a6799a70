package app.screens;

import app.cards.GameScreen;
import app.save.BribeAction;
import app.save.GameState;
import app.save.Index;
import app.save.JoinRequest;
import app.save.MetadataEvent;
import app.save.PageInfo;
import app.save.Progress;
import app.save.TimingEvent;
import game.cards.ReadyState;

/**
 * Mirrors session game state. warningShown and finishShown make addBot and askReadiness fire at most
 * once until an event clears them.
 */
public class GameStatePresenter extends BasePresenter {
   private boolean alternate;
   private boolean busy;
   private boolean enabled;
   private boolean finishShown;
   private boolean hasOverride;
   private final PageInfo itemA;
   private final PageInfo itemB;
   private final PageInfo itemC;
   private final PageInfo itemD;
   private boolean locked;
   private final GameStateListener listener3;
   private int offset;
   private byte primaryMode;
   private float ratio;
   private int score;
   private byte secondaryMode;
   private ReadyState stateA;
   private ReadyState stateB;
   private ReadyState stateC;
   private ReadyState stateD;
   private boolean warningShown;

   public GameStatePresenter(GameScreen var1, GameStatePresenter.GameStateListener var2) {
      super(var1, var2);
      this.listener3 = var2;
      // Items are created once and only refilled through copyFrom, so the objects returned by
      // getBottomUser to getRightUser stay the same.
      this.itemA = new PageInfo();
      this.itemB = new PageInfo();
      this.itemC = new PageInfo();
      this.itemD = new PageInfo();
      this.busy = false;
      // All states start at NONE. attach and onGameStart reset them the same way.
      ReadyState var3 = ReadyState.NONE;
      this.stateA = var3;
      this.stateB = var3;
      this.stateC = var3;
      this.stateD = var3;
   }

   /**
    * Acts only when enabled and not busy. If B, C and D are filled, askReadiness runs once.
    * Otherwise showFourPlayersRequired fires on every call.
    */
   public void askReadiness() {
      if(this.enabled && !this.busy) {
         if(this.hasLeftUser() && this.hasTopUser() && this.hasRightUser()) {
            if(!this.finishShown) {
               this.finishShown = true;
               this.getSession().askReadiness();
            }
         } else {
            this.listener3.showFourPlayersRequired();
         }
      }

   }

   /**
    * Clears busy, the one-shot flags and the states. Loaded items, modes, score and enabled are
    * kept.
    */
   public void attach() {
      super.attach();
      this.busy = false;
      this.warningShown = false;
      this.finishShown = false;
      ReadyState var1 = ReadyState.NONE;
      this.stateA = var1;
      this.stateB = var1;
      this.stateC = var1;
      this.stateD = var1;
   }

   public void clearFinish() {
      this.hasOverride = false;
   }

   /**
    * Stops the session at most once while enabled and any of B, C or D is empty.
    */
   public void addBot() {
      if(this.enabled && (!this.hasLeftUser() || !this.hasTopUser() || !this.hasRightUser())) {
         if(!this.warningShown) {
            this.warningShown = true;
            this.getSession().addBot();
         }
      }

   }

   public boolean isFull() {
      boolean var1;
      if(this.hasBottomUser() && this.hasLeftUser() && this.hasTopUser() && this.hasRightUser()) {
         var1 = true;
      } else {
         var1 = false;
      }

      return var1;
   }

   public boolean canStart() {
      boolean var1;
      if(this.enabled && this.isFull()) {
         var1 = true;
      } else {
         var1 = false;
      }

      return var1;
   }

   public boolean isHidden() {
      return this.alternate;
   }

   /**
    * Checks isMissing for B, C and D, not isEmpty as the hasItem checks do.
    */
   public boolean hasOnlyBots() {
      boolean var1;
      if(!this.itemA.isEmpty() && this.itemB.isMissing() && this.itemC.isMissing() && this.itemD.isMissing()) {
         var1 = true;
      } else {
         var1 = false;
      }

      return var1;
   }

   public boolean isHost() {
      return this.enabled;
   }

   public boolean isNoBots() {
      return this.locked;
   }

   public boolean hasFinish() {
      return this.hasOverride;
   }

   /**
    * Compares against the image id of the session's current playlist item.
    */
   public boolean isOwnId(int var1) {
      boolean var2 = true;
      if(this.getSession().getUser().getImageId() != var1) {
         var2 = false;
      }

      return var2;
   }

   /**
    * True only when enabled, unlocked and one of B, C or D is empty. Item A is not checked.
    */
   public boolean canAddBot() {
      boolean var1 = true;
      boolean var2;
      if(this.enabled && !this.locked) {
         if(!this.hasLeftUser()) {
            var2 = var1;
            return var2;
         }

         if(!this.hasTopUser()) {
            var2 = var1;
            return var2;
         }

         if(!this.hasRightUser()) {
            var2 = var1;
            return var2;
         }
      }

      var2 = false;
      return var2;
   }

   /**
    * Null is ignored. Marks the override as set and takes timer and round from the state.
    */
   public void loadFromGame(GameState var1) {
      if(var1 == null) {
         return;
      }

      this.score = var1.getTurn();
      this.enabled = var1.isStarted();
      this.alternate = var1.isFinished();
      this.locked = var1.isPaused();
      this.itemA.copyFrom(var1.getPlayer0());
      this.itemB.copyFrom(var1.getPlayer1());
      this.itemC.copyFrom(var1.getPlayer2());
      this.itemD.copyFrom(var1.getPlayer3());
      this.primaryMode = var1.getDealer();
      this.secondaryMode = var1.getLeader();
      this.hasOverride = true;
      this.ratio = var1.getTimer();
      this.offset = var1.getRound();
   }

   /**
    * Same fields as loadFromGame, but clears the override and zeroes ratio and offset.
    */
   public void loadFromJoin(JoinRequest var1) {
      if(var1 == null) {
         return;
      }

      this.score = var1.getTurn();
      this.enabled = var1.isStarted();
      this.alternate = var1.isFinished();
      this.locked = var1.isPaused();
      this.itemA.copyFrom(var1.getItemA());
      this.itemB.copyFrom(var1.getItemB());
      this.itemC.copyFrom(var1.getItemC());
      this.itemD.copyFrom(var1.getItemD());
      this.primaryMode = var1.getDealer();
      this.secondaryMode = var1.getLeader();
      this.hasOverride = false;
      this.ratio = 0.0F;
      this.offset = 0;
   }

   public int getCode() {
      return this.score;
   }

   public PageInfo getBottomUser() {
      return this.itemA;
   }

   public PageInfo getLeftUser() {
      return this.itemB;
   }

   public PageInfo getTopUser() {
      return this.itemC;
   }

   public PageInfo getRightUser() {
      return this.itemD;
   }

   public byte getRules() {
      return this.primaryMode;
   }

   public byte getMarks() {
      return this.secondaryMode;
   }

   public int getPlace() {
      return this.offset;
   }

   public float getRatingChange() {
      return this.ratio;
   }

   public String getBottomName() {
      return this.formatDisplay(this.itemA.getTitle());
   }

   public String getLeftName() {
      return this.formatDisplay(this.itemB.getTitle());
   }

   public String getTopName() {
      return this.formatDisplay(this.itemC.getTitle());
   }

   public String getRightName() {
      return this.formatDisplay(this.itemD.getTitle());
   }

   public ReadyState getBottomState() {
      return this.stateA;
   }

   public ReadyState getLeftState() {
      return this.stateB;
   }

   public ReadyState getTopState() {
      return this.stateC;
   }

   public ReadyState getRightState() {
      return this.stateD;
   }

   public boolean hasBottomUser() {
      boolean var1;
      if(this.itemA.isEmpty()) {
         var1 = false;
      } else {
         var1 = true;
      }

      return var1;
   }

   public boolean hasLeftUser() {
      boolean var1;
      if(this.itemB.isEmpty()) {
         var1 = false;
      } else {
         var1 = true;
      }

      return var1;
   }

   public boolean hasTopUser() {
      boolean var1;
      if(this.itemC.isEmpty()) {
         var1 = false;
      } else {
         var1 = true;
      }

      return var1;
   }

   public boolean hasRightUser() {
      boolean var1;
      if(this.itemD.isEmpty()) {
         var1 = false;
      } else {
         var1 = true;
      }

      return var1;
   }

   public void onConnectionClosed(boolean unreachable) {
      super.onConnectionClosed(unreachable);
      this.listener3.onDisconnected();
   }

   public void onPartyKick(Index var1) {
      super.onPartyKick(var1);
      this.listener3.onRoomLeft();
   }

   /**
    * 83 and 86 clear finishShown. 77 and 80 clear warningShown. 78, 79 and 88 notify
    * onRoomLeft. Other codes do nothing here.
    */
   public void onError(byte var1) {
      super.onError(var1);
      if(var1 != 83 && var1 != 86) {
         if(var1 == 88) {
            this.listener3.onRoomLeft();
            return;
         }

         switch(var1) {
         case 77:
         case 80:
            this.warningShown = false;
            return;
         case 78:
         case 79:
            this.listener3.onRoomLeft();
            return;
         default:
            return;
         }
      }

      this.finishShown = false;
   }

   /**
    * All local state is reset before the listener hears about the error.
    */
   public void onGameStart(BribeAction var1) {
      super.onGameStart(var1);
      this.busy = false;
      this.warningShown = false;
      this.finishShown = false;
      ReadyState var2 = ReadyState.NONE;
      this.stateA = var2;
      this.stateB = var2;
      this.stateC = var2;
      this.stateD = var2;
      this.listener3.onGameStart(var1);
   }

   /**
    * Each notification fires right after its own item is copied. A listener therefore still sees
    * old values in the items copied later.
    */
   public void onPartyUsers(MetadataEvent var1) {
      super.onPartyUsers(var1);
      this.warningShown = false;
      this.finishShown = false;
      this.secondaryMode = var1.getLeader();
      this.itemA.copyFrom(var1.getItemA());
      this.listener3.onBottomUserChanged();
      this.itemB.copyFrom(var1.getItemB());
      this.listener3.onLeftUserChanged();
      this.itemC.copyFrom(var1.getItemC());
      this.listener3.onTopUserChanged();
      this.itemD.copyFrom(var1.getItemD());
      this.listener3.onRightUserChanged();
   }

   public void onChat(Progress var1) {
      super.onChat(var1);
      this.listener3.onChat(var1);
   }

   /**
    * While disabled, only busy edges notify: false to true calls onReadinessAsked, true to
    * false calls onReadinessEnded. While enabled, busy updates silently and finishShown resets.
    */
   public void onReadiness(TimingEvent var1) {
      super.onReadiness(var1);
      if(!this.enabled) {
         if(var1.isBusy()) {
            if(!this.busy) {
               this.busy = true;
               this.listener3.onReadinessAsked();
            }
         } else if(this.busy) {
            this.busy = false;
            this.listener3.onReadinessEnded();
         }
      } else {
         this.busy = var1.isBusy();
         this.finishShown = false;
      }

      // Each state notifies its listener only when its value actually changes.
      if(this.stateA != var1.getStateA()) {
         this.stateA = var1.getStateA();
         this.listener3.onBottomStateChanged();
      }

      if(this.stateB != var1.getStateB()) {
         this.stateB = var1.getStateB();
         this.listener3.onLeftStateChanged();
      }

      if(this.stateC != var1.getStateC()) {
         this.stateC = var1.getStateC();
         this.listener3.onTopStateChanged();
      }

      if(this.stateD != var1.getStateD()) {
         this.stateD = var1.getStateD();
         this.listener3.onRightStateChanged();
      }

   }

   /**
    * Channel requests are ignored unless enabled and not busy.
    */
   public void swapTopRight() {
      if(this.enabled && !this.busy) {
         this.getSession().swapSeats((byte)2);
      }

   }

   public void swapLeftRight() {
      if(this.enabled && !this.busy) {
         this.getSession().swapSeats((byte)3);
      }

   }

   /**
    * Option requests also need their matching item filled: option one needs B, option two needs C,
    * option three needs D.
    */
   public void kickLeft() {
      if(this.enabled && this.hasLeftUser() && !this.busy) {
         this.getSession().kickPlayer((byte)1);
      }

   }

   public void kickRight() {
      if(this.enabled && this.hasRightUser() && !this.busy) {
         this.getSession().kickPlayer((byte)3);
      }

   }

   public void kickTop() {
      if(this.enabled && this.hasTopUser() && !this.busy) {
         this.getSession().kickPlayer((byte)2);
      }

   }

   /**
    * Leave, not ready and ready are sent with no enabled or busy check.
    */
   public void leaveParty() {
      this.getSession().leaveParty();
   }

   public void swapLeftTop() {
      if(this.enabled && !this.busy) {
         this.getSession().swapSeats((byte)1);
      }

   }

   public void answerNotReady() {
      this.getSession().answerNotReady();
   }

   public void answerReady() {
      this.getSession().answerReady();
   }

   public void fetchAvatar(PageInfo var1) {
      this.getSession().fetchAvatar(var1);
   }

   /**
    * The text is normalized through formatInput before it is sent.
    */
   public void sendChat(String var1) {
      var1 = this.formatInput(var1);
      this.getSession().sendChat(var1);
   }

   public interface GameStateListener extends BaseListener {
      void onReadinessAsked();

      void onTopStateChanged();

      void onChat(Progress var1);

      void onReadinessEnded();

      void onGameStart(BribeAction var1);

      void onRoomLeft();

      void onTopUserChanged();

      void showFourPlayersRequired();

      void onLeftUserChanged();

      void onRightUserChanged();

      void onLeftStateChanged();

      void onDisconnected();

      void onBottomUserChanged();

      void onBottomStateChanged();

      void onRightStateChanged();
   }
}
