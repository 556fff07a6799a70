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
 * The room: its seats, readiness and settings as the server reports them. botRequested and
 * readinessAsked make addBot and askReadiness fire at most once until an event clears them.
 */
public class GameStatePresenter extends BasePresenter {
   private boolean hidden;
   private boolean checkingReadiness;
   private boolean host;
   private boolean readinessAsked;
   private boolean finishPending;
   private final PageInfo bottomUser;
   private final PageInfo leftUser;
   private final PageInfo topUser;
   private final PageInfo rightUser;
   private boolean noBots;
   private final GameStateListener view;
   private int place;
   private byte rules;
   private float ratingChange;
   private int code;
   private byte marks;
   private ReadyState bottomState;
   private ReadyState leftState;
   private ReadyState topState;
   private ReadyState rightState;
   private boolean botRequested;

   public GameStatePresenter(GameScreen game, GameStatePresenter.GameStateListener view) {
      super(game, view);
      this.view = view;
      // Users are created once and only refilled through copyFrom, so the objects returned by
      // getBottomUser to getRightUser stay the same.
      this.bottomUser = new PageInfo();
      this.leftUser = new PageInfo();
      this.topUser = new PageInfo();
      this.rightUser = new PageInfo();
      this.checkingReadiness = false;
      // All states start at NONE. attach and onGameStart reset them the same way.
      this.bottomState = ReadyState.NONE;
      this.leftState = ReadyState.NONE;
      this.topState = ReadyState.NONE;
      this.rightState = ReadyState.NONE;
   }

   /**
    * Acts only for the host while no readiness check runs. If the left, top and right seats are
    * filled, askReadiness runs once. Otherwise showFourPlayersRequired fires on every call.
    */
   public void askReadiness() {
      if(this.host && !this.checkingReadiness) {
         if(this.hasLeftUser() && this.hasTopUser() && this.hasRightUser()) {
            if(!this.readinessAsked) {
               this.readinessAsked = true;
               this.getSession().askReadiness();
            }
         } else {
            this.view.showFourPlayersRequired();
         }
      }

   }

   /**
    * Clears checkingReadiness, the one-shot flags and the states. Loaded users, rules, marks, code
    * and host are kept.
    */
   public void attach() {
      super.attach();
      this.checkingReadiness = false;
      this.botRequested = false;
      this.readinessAsked = false;
      this.bottomState = ReadyState.NONE;
      this.leftState = ReadyState.NONE;
      this.topState = ReadyState.NONE;
      this.rightState = ReadyState.NONE;
   }

   public void clearFinish() {
      this.finishPending = false;
   }

   /**
    * Asks for a bot at most once while host and the left, top or right seat is empty.
    */
   public void addBot() {
      if(this.host && (!this.hasLeftUser() || !this.hasTopUser() || !this.hasRightUser())) {
         if(!this.botRequested) {
            this.botRequested = true;
            this.getSession().addBot();
         }
      }

   }

   public boolean isFull() {
      return this.hasBottomUser() && this.hasLeftUser() && this.hasTopUser() && this.hasRightUser();
   }

   public boolean canStart() {
      return this.host && this.isFull();
   }

   public boolean isHidden() {
      return this.hidden;
   }

   /**
    * Checks isBot for the left, top and right seats, not isEmpty as the has...User
    * checks do.
    */
   public boolean hasOnlyBots() {
      return !this.bottomUser.isEmpty() && this.leftUser.isBot() && this.topUser.isBot() && this.rightUser.isBot();
   }

   public boolean isHost() {
      return this.host;
   }

   public boolean isNoBots() {
      return this.noBots;
   }

   public boolean hasFinish() {
      return this.finishPending;
   }

   /**
    * Compares against the user id of the session's own user.
    */
   public boolean isOwnId(int id) {
      return this.getSession().getUser().getUserId() == id;
   }

   /**
    * True only for the host of a party that allows bots while the left, top or right seat is
    * empty. The bottom seat is not checked.
    */
   public boolean canAddBot() {
      return this.host && !this.noBots && (!this.hasLeftUser() || !this.hasTopUser() || !this.hasRightUser());
   }

   /**
    * Null is ignored. Marks the finish as pending and takes the rating change and place from the
    * state.
    */
   public void loadFromGame(GameState state) {
      if(state == null) {
         return;
      }

      this.code = state.getCode();
      this.host = state.isHost();
      this.hidden = state.isHidden();
      this.noBots = state.isBotsForbidden();
      this.bottomUser.copyFrom(state.getPlayer0());
      this.leftUser.copyFrom(state.getPlayer1());
      this.topUser.copyFrom(state.getPlayer2());
      this.rightUser.copyFrom(state.getPlayer3());
      this.rules = state.getRules();
      this.marks = state.getMarks();
      this.finishPending = true;
      this.ratingChange = state.getRatingChange();
      this.place = state.getPlace();
   }

   /**
    * Same fields as loadFromGame, but clears the pending finish and zeroes ratingChange and place.
    */
   public void loadFromJoin(JoinRequest request) {
      if(request == null) {
         return;
      }

      this.code = request.getCode();
      this.host = request.isHost();
      this.hidden = request.isHidden();
      this.noBots = request.isBotsForbidden();
      this.bottomUser.copyFrom(request.getBottomSeat());
      this.leftUser.copyFrom(request.getLeftSeat());
      this.topUser.copyFrom(request.getTopSeat());
      this.rightUser.copyFrom(request.getRightSeat());
      this.rules = request.getRules();
      this.marks = request.getMarks();
      this.finishPending = false;
      this.ratingChange = 0.0F;
      this.place = 0;
   }

   public int getCode() {
      return this.code;
   }

   public PageInfo getBottomUser() {
      return this.bottomUser;
   }

   public PageInfo getLeftUser() {
      return this.leftUser;
   }

   public PageInfo getTopUser() {
      return this.topUser;
   }

   public PageInfo getRightUser() {
      return this.rightUser;
   }

   public byte getRules() {
      return this.rules;
   }

   public byte getMarks() {
      return this.marks;
   }

   public int getPlace() {
      return this.place;
   }

   public float getRatingChange() {
      return this.ratingChange;
   }

   public String getBottomName() {
      return this.formatDisplay(this.bottomUser.getName());
   }

   public String getLeftName() {
      return this.formatDisplay(this.leftUser.getName());
   }

   public String getTopName() {
      return this.formatDisplay(this.topUser.getName());
   }

   public String getRightName() {
      return this.formatDisplay(this.rightUser.getName());
   }

   public ReadyState getBottomState() {
      return this.bottomState;
   }

   public ReadyState getLeftState() {
      return this.leftState;
   }

   public ReadyState getTopState() {
      return this.topState;
   }

   public ReadyState getRightState() {
      return this.rightState;
   }

   public boolean hasBottomUser() {
      return !this.bottomUser.isEmpty();
   }

   public boolean hasLeftUser() {
      return !this.leftUser.isEmpty();
   }

   public boolean hasTopUser() {
      return !this.topUser.isEmpty();
   }

   public boolean hasRightUser() {
      return !this.rightUser.isEmpty();
   }

   public void onConnectionClosed(boolean unreachable) {
      super.onConnectionClosed(unreachable);
      this.view.onDisconnected();
   }

   public void onPartyKick(Index index) {
      super.onPartyKick(index);
      this.view.onRoomLeft();
   }

   /**
    * 83 and 86 clear readinessAsked. 77 and 80 clear botRequested. 78, 79 and 88 notify
    * onRoomLeft. Other codes do nothing here.
    */
   public void onError(byte code) {
      super.onError(code);
      if(code != 83 && code != 86) {
         if(code == 88) {
            this.view.onRoomLeft();
            return;
         }

         switch(code) {
         case 77:
         case 80:
            this.botRequested = false;
            return;
         case 78:
         case 79:
            this.view.onRoomLeft();
            return;
         default:
            return;
         }
      }

      this.readinessAsked = false;
   }

   /**
    * All local state is reset before the listener hears about the error.
    */
   public void onGameStart(BribeAction action) {
      super.onGameStart(action);
      this.checkingReadiness = false;
      this.botRequested = false;
      this.readinessAsked = false;
      this.bottomState = ReadyState.NONE;
      this.leftState = ReadyState.NONE;
      this.topState = ReadyState.NONE;
      this.rightState = ReadyState.NONE;
      this.view.onGameStart(action);
   }

   /**
    * Each notification fires right after its own user is copied. A listener therefore still sees
    * old values in the users copied later.
    */
   public void onPartyUsers(MetadataEvent event) {
      super.onPartyUsers(event);
      this.botRequested = false;
      this.readinessAsked = false;
      this.marks = event.getMarks();
      this.bottomUser.copyFrom(event.getBottomSeat());
      this.view.onBottomUserChanged();
      this.leftUser.copyFrom(event.getLeftSeat());
      this.view.onLeftUserChanged();
      this.topUser.copyFrom(event.getTopSeat());
      this.view.onTopUserChanged();
      this.rightUser.copyFrom(event.getRightSeat());
      this.view.onRightUserChanged();
   }

   public void onChat(Progress message) {
      super.onChat(message);
      this.view.onChat(message);
   }

   /**
    * For a guest, only edges of the readiness check notify: false to true calls onReadinessAsked,
    * true to false calls onReadinessEnded. For the host, checkingReadiness updates silently and
    * readinessAsked resets.
    */
   public void onReadiness(TimingEvent event) {
      super.onReadiness(event);
      if(!this.host) {
         if(event.isCheckingReadiness()) {
            if(!this.checkingReadiness) {
               this.checkingReadiness = true;
               this.view.onReadinessAsked();
            }
         } else if(this.checkingReadiness) {
            this.checkingReadiness = false;
            this.view.onReadinessEnded();
         }
      } else {
         this.checkingReadiness = event.isCheckingReadiness();
         this.readinessAsked = false;
      }

      // Each state notifies its listener only when its value actually changes.
      if(this.bottomState != event.getBottomState()) {
         this.bottomState = event.getBottomState();
         this.view.onBottomStateChanged();
      }

      if(this.leftState != event.getLeftState()) {
         this.leftState = event.getLeftState();
         this.view.onLeftStateChanged();
      }

      if(this.topState != event.getTopState()) {
         this.topState = event.getTopState();
         this.view.onTopStateChanged();
      }

      if(this.rightState != event.getRightState()) {
         this.rightState = event.getRightState();
         this.view.onRightStateChanged();
      }

   }

   /**
    * Seat swaps are ignored unless host and no readiness check runs.
    */
   public void swapTopRight() {
      if(this.host && !this.checkingReadiness) {
         this.getSession().swapSeats((byte)2);
      }

   }

   public void swapLeftRight() {
      if(this.host && !this.checkingReadiness) {
         this.getSession().swapSeats((byte)3);
      }

   }

   /**
    * Kicks also need their seat filled: kickLeft the left seat, kickTop the top one, kickRight the
    * right one.
    */
   public void kickLeft() {
      if(this.host && this.hasLeftUser() && !this.checkingReadiness) {
         this.getSession().kickPlayer((byte)1);
      }

   }

   public void kickRight() {
      if(this.host && this.hasRightUser() && !this.checkingReadiness) {
         this.getSession().kickPlayer((byte)3);
      }

   }

   public void kickTop() {
      if(this.host && this.hasTopUser() && !this.checkingReadiness) {
         this.getSession().kickPlayer((byte)2);
      }

   }

   /**
    * Leave, not ready and ready are sent without the host and readiness tests.
    */
   public void leaveParty() {
      this.getSession().leaveParty();
   }

   public void swapLeftTop() {
      if(this.host && !this.checkingReadiness) {
         this.getSession().swapSeats((byte)1);
      }

   }

   public void answerNotReady() {
      this.getSession().answerNotReady();
   }

   public void answerReady() {
      this.getSession().answerReady();
   }

   public void fetchAvatar(PageInfo user) {
      this.getSession().fetchAvatar(user);
   }

   /**
    * The text is normalized through formatInput before it is sent.
    */
   public void sendChat(String text) {
      text = this.formatInput(text);
      this.getSession().sendChat(text);
   }

   public interface GameStateListener extends BaseListener {
      void onReadinessAsked();

      void onTopStateChanged();

      void onChat(Progress message);

      void onReadinessEnded();

      void onGameStart(BribeAction action);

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
