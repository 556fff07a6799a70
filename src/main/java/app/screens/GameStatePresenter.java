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
 * Mirrors session game state. warningShown and finishShown make stop and resetNative fire at most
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
      // getItemA to getItemD stay the same.
      this.itemA = new PageInfo();
      this.itemB = new PageInfo();
      this.itemC = new PageInfo();
      this.itemD = new PageInfo();
      this.busy = false;
      // All states start at NONE. attach and onError reset them the same way.
      ReadyState var3 = ReadyState.NONE;
      this.stateA = var3;
      this.stateB = var3;
      this.stateC = var3;
      this.stateD = var3;
   }

   /**
    * Acts only when enabled and not busy. If B, C and D are filled, resetNative runs once.
    * Otherwise onOverrideCleared fires on every call.
    */
   public void advanceIfReady() {
      if(this.enabled && !this.busy) {
         if(this.hasItemB() && this.hasItemC() && this.hasItemD()) {
            if(!this.finishShown) {
               this.finishShown = true;
               this.getSession().resetNative();
            }
         } else {
            this.listener3.onOverrideCleared();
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

   public void clearOverride() {
      this.hasOverride = false;
   }

   /**
    * Stops the session at most once while enabled and any of B, C or D is empty.
    */
   public void flagIncomplete() {
      if(this.enabled && (!this.hasItemB() || !this.hasItemC() || !this.hasItemD())) {
         if(!this.warningShown) {
            this.warningShown = true;
            this.getSession().stop();
         }
      }

   }

   public boolean allFilled() {
      boolean var1;
      if(this.hasItemA() && this.hasItemB() && this.hasItemC() && this.hasItemD()) {
         var1 = true;
      } else {
         var1 = false;
      }

      return var1;
   }

   public boolean isActiveAndShown() {
      boolean var1;
      if(this.enabled && this.allFilled()) {
         var1 = true;
      } else {
         var1 = false;
      }

      return var1;
   }

   public boolean isAlternate() {
      return this.alternate;
   }

   /**
    * Checks isBot for B, C and D, not isEmpty as the hasItem checks do.
    */
   public boolean isComplete() {
      boolean var1;
      if(!this.itemA.isEmpty() && this.itemB.isBot() && this.itemC.isBot() && this.itemD.isBot()) {
         var1 = true;
      } else {
         var1 = false;
      }

      return var1;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public boolean isLocked() {
      return this.locked;
   }

   public boolean isOverrideSet() {
      return this.hasOverride;
   }

   /**
    * Compares against the image id of the session's current playlist item.
    */
   public boolean matchesState(int var1) {
      boolean var2 = true;
      if(this.getSession().getPlaylist().getUserId() != var1) {
         var2 = false;
      }

      return var2;
   }

   /**
    * True only when enabled, unlocked and one of B, C or D is empty. Item A is not checked.
    */
   public boolean needsAttention() {
      boolean var1 = true;
      boolean var2;
      if(this.enabled && !this.locked) {
         if(!this.hasItemB()) {
            var2 = var1;
            return var2;
         }

         if(!this.hasItemC()) {
            var2 = var1;
            return var2;
         }

         if(!this.hasItemD()) {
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
   public void loadFromItem(GameState var1) {
      if(var1 == null) {
         return;
      }

      this.score = var1.getCode();
      this.enabled = var1.isHost();
      this.alternate = var1.isHidden();
      this.locked = var1.isBotsForbidden();
      this.itemA.copyFrom(var1.getPlayer0());
      this.itemB.copyFrom(var1.getPlayer1());
      this.itemC.copyFrom(var1.getPlayer2());
      this.itemD.copyFrom(var1.getPlayer3());
      this.primaryMode = var1.getRules();
      this.secondaryMode = var1.getMarks();
      this.hasOverride = true;
      this.ratio = var1.getRatingChange();
      this.offset = var1.getPlace();
   }

   /**
    * Same fields as loadFromItem, but clears the override and zeroes ratio and offset.
    */
   public void loadFromOther(JoinRequest var1) {
      if(var1 == null) {
         return;
      }

      this.score = var1.getCode();
      this.enabled = var1.isHost();
      this.alternate = var1.isHidden();
      this.locked = var1.isBotsForbidden();
      this.itemA.copyFrom(var1.getBottomSeat());
      this.itemB.copyFrom(var1.getLeftSeat());
      this.itemC.copyFrom(var1.getTopSeat());
      this.itemD.copyFrom(var1.getRightSeat());
      this.primaryMode = var1.getRules();
      this.secondaryMode = var1.getMarks();
      this.hasOverride = false;
      this.ratio = 0.0F;
      this.offset = 0;
   }

   public int getScore() {
      return this.score;
   }

   public PageInfo getItemA() {
      return this.itemA;
   }

   public PageInfo getItemB() {
      return this.itemB;
   }

   public PageInfo getItemC() {
      return this.itemC;
   }

   public PageInfo getItemD() {
      return this.itemD;
   }

   public byte getModeA() {
      return this.primaryMode;
   }

   public byte getModeB() {
      return this.secondaryMode;
   }

   public int getOffset() {
      return this.offset;
   }

   public float getRatio() {
      return this.ratio;
   }

   public String getTextA() {
      return this.formatDisplay(this.itemA.getName());
   }

   public String getTextB() {
      return this.formatDisplay(this.itemB.getName());
   }

   public String getTextC() {
      return this.formatDisplay(this.itemC.getName());
   }

   public String getTextD() {
      return this.formatDisplay(this.itemD.getName());
   }

   public ReadyState getStateA() {
      return this.stateA;
   }

   public ReadyState getStateB() {
      return this.stateB;
   }

   public ReadyState getStateC() {
      return this.stateC;
   }

   public ReadyState getStateD() {
      return this.stateD;
   }

   public boolean hasItemA() {
      boolean var1;
      if(this.itemA.isEmpty()) {
         var1 = false;
      } else {
         var1 = true;
      }

      return var1;
   }

   public boolean hasItemB() {
      boolean var1;
      if(this.itemB.isEmpty()) {
         var1 = false;
      } else {
         var1 = true;
      }

      return var1;
   }

   public boolean hasItemC() {
      boolean var1;
      if(this.itemC.isEmpty()) {
         var1 = false;
      } else {
         var1 = true;
      }

      return var1;
   }

   public boolean hasItemD() {
      boolean var1;
      if(this.itemD.isEmpty()) {
         var1 = false;
      } else {
         var1 = true;
      }

      return var1;
   }

   public void onBuffering(boolean var1) {
      super.onBuffering(var1);
      this.listener3.onReset();
   }

   public void onClosed(Index var1) {
      super.onClosed(var1);
      this.listener3.onItemsChanged();
   }

   /**
    * 83 and 86 clear finishShown. 77 and 80 clear warningShown. 78, 79 and 88 notify
    * onItemsChanged. Other codes do nothing here.
    */
   public void onCodeChanged(byte var1) {
      super.onCodeChanged(var1);
      if(var1 != 83 && var1 != 86) {
         if(var1 == 88) {
            this.listener3.onItemsChanged();
            return;
         }

         switch(var1) {
         case 77:
         case 80:
            this.warningShown = false;
            return;
         case 78:
         case 79:
            this.listener3.onItemsChanged();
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
   public void onError(BribeAction var1) {
      super.onError(var1);
      this.busy = false;
      this.warningShown = false;
      this.finishShown = false;
      ReadyState var2 = ReadyState.NONE;
      this.stateA = var2;
      this.stateB = var2;
      this.stateC = var2;
      this.stateD = var2;
      this.listener3.onItemLoaded(var1);
   }

   /**
    * Each notification fires right after its own item is copied. A listener therefore still sees
    * old values in the items copied later.
    */
   public void onMetadata(MetadataEvent var1) {
      super.onMetadata(var1);
      this.warningShown = false;
      this.finishShown = false;
      this.secondaryMode = var1.getMarks();
      this.itemA.copyFrom(var1.getBottomSeat());
      this.listener3.onScoreChanged();
      this.itemB.copyFrom(var1.getLeftSeat());
      this.listener3.onPrimaryRequested();
      this.itemC.copyFrom(var1.getTopSeat());
      this.listener3.onItemsCleared();
      this.itemD.copyFrom(var1.getRightSeat());
      this.listener3.onProgress();
   }

   public void onProgress(Progress var1) {
      super.onProgress(var1);
      this.listener3.onEventRecorded(var1);
   }

   /**
    * While disabled, only busy edges notify: false to true calls onAlternateRequested, true to
    * false calls onFinished. While enabled, busy updates silently and finishShown resets.
    */
   public void onTiming(TimingEvent var1) {
      super.onTiming(var1);
      if(!this.enabled) {
         if(var1.isBusy()) {
            if(!this.busy) {
               this.busy = true;
               this.listener3.onAlternateRequested();
            }
         } else if(this.busy) {
            this.busy = false;
            this.listener3.onFinished();
         }
      } else {
         this.busy = var1.isBusy();
         this.finishShown = false;
      }

      // Each state notifies its listener only when its value actually changes.
      if(this.stateA != var1.getStateA()) {
         this.stateA = var1.getStateA();
         this.listener3.onStateUpdated();
      }

      if(this.stateB != var1.getStateB()) {
         this.stateB = var1.getStateB();
         this.listener3.onReadyToAdvance();
      }

      if(this.stateC != var1.getStateC()) {
         this.stateC = var1.getStateC();
         this.listener3.onCompleteCheck();
      }

      if(this.stateD != var1.getStateD()) {
         this.stateD = var1.getStateD();
         this.listener3.onTertiaryRequested();
      }

   }

   /**
    * Channel requests are ignored unless enabled and not busy.
    */
   public void requestAlternate() {
      if(this.enabled && !this.busy) {
         this.getSession().setAudioChannel((byte)2);
      }

   }

   public void requestFinal() {
      if(this.enabled && !this.busy) {
         this.getSession().setAudioChannel((byte)3);
      }

   }

   /**
    * Option requests also need their matching item filled: option one needs B, option two needs C,
    * option three needs D.
    */
   public void requestOptionOne() {
      if(this.enabled && this.hasItemB() && !this.busy) {
         this.getSession().setRepeatMode((byte)1);
      }

   }

   public void requestOptionThree() {
      if(this.enabled && this.hasItemD() && !this.busy) {
         this.getSession().setRepeatMode((byte)3);
      }

   }

   public void requestOptionTwo() {
      if(this.enabled && this.hasItemC() && !this.busy) {
         this.getSession().setRepeatMode((byte)2);
      }

   }

   /**
    * Play, close and seek are sent with no enabled or busy check.
    */
   public void requestPrimary() {
      this.getSession().play();
   }

   public void requestQuaternary() {
      if(this.enabled && !this.busy) {
         this.getSession().setAudioChannel((byte)1);
      }

   }

   public void requestSecondary() {
      this.getSession().close();
   }

   public void requestTertiary() {
      this.getSession().seekNext();
   }

   public void setItem(PageInfo var1) {
      this.getSession().fetchTrack(var1);
   }

   /**
    * The text is normalized through formatInput before it is sent.
    */
   public void updateItemText(String var1) {
      var1 = this.formatInput(var1);
      this.getSession().setUserAgent(var1);
   }

   public interface GameStateListener extends BaseListener {
      void onAlternateRequested();

      void onCompleteCheck();

      void onEventRecorded(Progress var1);

      void onFinished();

      void onItemLoaded(BribeAction var1);

      void onItemsChanged();

      void onItemsCleared();

      void onOverrideCleared();

      void onPrimaryRequested();

      void onProgress();

      void onReadyToAdvance();

      void onReset();

      void onScoreChanged();

      void onStateUpdated();

      void onTertiaryRequested();
   }
}
