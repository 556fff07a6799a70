/*
 * Runs the in-game table screen of a four-seat trick-taking card game. A ScreenPresenter built in
 * the constructor drives it: the presenter calls the ScreenView methods here to deal hands, move
 * cards, show tricks, points, trump and chat. The screen turns the user's touches into card plays
 * through the TurnState field. A card can be picked up only in USER_WAITING_MOVE, and it is played
 * either by releasing it above the hand or by holding it still until holdTask fires. Modal dialogs
 * share one dimming image and the dialogOpen flag, chat uses chatOpen, and closeTopOverlay reads
 * both flags to decide what Escape or Back closes.
 */
package app.screens3;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import beltabex.y.king.views.ToastManager;
import beltabex.y.king.views.net.CardView;
import beltabex.y.king.views.net.ChatDialogLayout;
import beltabex.y.king.views.net.ChatMessageLayout;
import beltabex.y.king.views.net.ChoiceTrampView;
import beltabex.y.king.views.net.Dialog;
import beltabex.y.king.views.net.FrontPlayerCardsLayout;
import beltabex.y.king.views.net.InputDialog;
import beltabex.y.king.views.net.LastRoundLayout;
import beltabex.y.king.views.net.LeftPlayerCardsLayout;
import beltabex.y.king.views.net.PlayerBribesLayout;
import beltabex.y.king.views.net.PlayerViewLayout;
import beltabex.y.king.views.net.PointButton;
import beltabex.y.king.views.net.PointsDialog;
import beltabex.y.king.views.net.RightPlayerCardsLayout;
import beltabex.y.king.views.net.RuleView;
import beltabex.y.king.views.net.SettingsDialog;
import beltabex.y.king.views.net.SmallCardView;
import beltabex.y.king.views.net.TableCardsLayout;
import beltabex.y.king.views.net.TrampView;
import beltabex.y.king.views.net.UserCardsLayout;
import beltabex.y.king.views.net.UserDialog;
import beltabex.y.king.views.net.WaitMoveView;

import app.screens2.BaseScreen;
import app.screens2.ScreenId;
import app.screens.ScreenPresenter;

import app.cards2.Effect;
import app.cards2.PointsEntry;
import app.cards2.Suit;
import app.input.NearbyChecker;
import app.input.ViewFactory;
import app.save.PageInfo;
import app.save.RoomInfo;
import app.save.BribeAction;
import app.save.GameState;
import game.cards.Card;
import game.cards.CardBubble;
import game.cards.Deck;
import game.cards.Seat;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * Serves as the presenter's view and also as the listener for the player views, the chat log,
 * every dialog and the trump chooser, so callbacks from all of these end up in methods of this one
 * object.
 */
public class GameScreen extends BaseScreen implements ScreenPresenter.ScreenView,
        PlayerViewLayout.OnPlayerViewLayoutListener,
        ChatMessageLayout.OnChatMessageLayoutListener,
        InputDialog.OnInputDialogListener,
        UserDialog.OnUserDialogListener,
        PointsDialog.OnPointsDialogListener,
        SettingsDialog.OnSettingsDialogListener,
        Dialog.OnDialogListener,
        ChoiceTrampView.OnChoiceTrampListener {
    
    /**
     * Card input is blocked until populateLabels, onUserTurn or onError allows it.
     */
    private TurnState state = TurnState.SYS_ACTIONS;
    
    /**
     * One CardView and one SmallCardView per card of the presenter's deck, built once in the
     * constructor and keyed by Card; the table, hand, bribe and last-round layouts all receive
     * these same maps, so a card is one actor wherever it appears.
     */
    private final Map<Card, CardView> cardViews;
    private final Map<Card, SmallCardView> smallCardViews;
    private final WaitMoveView waitMoveView;
    private final RuleView ruleView;
    private final PointButton pointButton;
    private final LastRoundLayout lastRoundLayout;
    private final TableCardsLayout tableCardsLayout;
    private final UserCardsLayout userCardsLayout;
    private final LeftPlayerCardsLayout leftCardsLayout;
    private final FrontPlayerCardsLayout frontCardsLayout;
    private final RightPlayerCardsLayout rightCardsLayout;
    private final PlayerBribesLayout bribesLayout;
    private final PlayerViewLayout playerViewLayout;
    private final TrampView trampView;
    private final ChatDialogLayout chatDialogLayout;
    private final ChoiceTrampView trampChoiceView;
    private final Label statusLabel;
    private final Label dealLabel;
    private final ImageButton settingsButton;
    private final ImageButton chatButton;
    private final ChatMessageLayout chatMessageLayout;
    /**
     * Single dimming image shared by every modal dialog; each show method adds it just before its
     * dialog and each close path removes it.
     */
    private final Image dimImage;
    
    private final InputDialog inputDialog;
    private final UserDialog userDialog;
    private final PointsDialog pointsDialog;
    private final SettingsDialog settingsDialog;
    private final Dialog confirmDialog;
    
    private final ToastManager toastManager;
    
    private final ScreenPresenter controller;
    
    /**
     * tapCandidate stays true while the finger has not left the area around downX and downY as
     * judged by NearbyChecker; holdTriggered marks that holdTask has already played the card for
     * this gesture; touchHeld is set on touchDown and cleared on the matching touchUp.
     */
    private boolean tapCandidate;
    private boolean holdTriggered;
    private boolean touchHeld;
    /**
     * These two flags let closeTopOverlay tell whether Escape or Back has something to close
     * before falling back to goBack.
     */
    private boolean chatOpen;
    private boolean dialogOpen;
    private float downX;
    private float downY;
    /**
     * Pointer index of the finger that picked the card; drags and releases from any other pointer
     * are ignored.
     */
    private int dragPointer;
    
    /**
     * draggedCard is the card under the finger. returningCard is a card handed to the controller,
     * kept until onError returns it.
     */
    private CardView draggedCard;
    private CardView returningCard;
    
    public GameScreen(app.cards.GameScreen game) {
        super(game);
        
        // The listener sits on the whole stage, so it receives every touch and picks out CardView
        // targets itself instead of each card having its own listener.
        getStage().addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A drag starts only when the hit actor is a CardView, the screen is in
                // USER_WAITING_MOVE and the card's canMove allows it; any other touch leaves all
                // state unchanged.
                if (event.getTarget() != null) {
                    if (event.getTarget() instanceof CardView) {
                        CardView cardView = (CardView) event.getTarget();
                        if (state == TurnState.USER_WAITING_MOVE && cardView.canMove()) {
                            draggedCard = cardView;
                            dragPointer = pointer;
                            // Brings the picked card above its neighbours in the hand so it draws
                            // on top while dragged.
                            draggedCard.toFront();
                            state = TurnState.USER_MOVING;
                            touchHeld = true;
                            tapCandidate = true;
                            downX = x;
                            downY = y;
                            holdTriggered = false;
                            // Clearing the actions also cancels a pending delayed reveal from
                            // showTurn, so the prompt does not reappear in the middle of the drag.
                            statusLabel.setText("");
                            statusLabel.clearActions();
                            // The guard keeps at most one pending hold; 0.8 seconds later holdTask
                            // plays the card only if the finger is still down and has not moved
                            // away.
                            if (!holdTask.isScheduled()) {
                                Timer.schedule(holdTask, 0.8f);
                            }
                        }
                    }
                }
                // Returning true for every touchDown, even one that started no drag, makes the
                // stage send this touch's later touchDragged and touchUp events to this listener.
                return true;
            }
            
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // After a hold has played the card, further movement is ignored and the card stays
                // put. Only the finger that picked the card moves it.
                if (!holdTriggered && state == TurnState.USER_MOVING && draggedCard != null && pointer == dragPointer) {
                    // Leaving the area once ends tap candidacy for this gesture and cancels the
                    // pending hold, so a slow drag can never play the card by holding.
                    if (tapCandidate && !NearbyChecker.isNear(x, y, downX, downY)) {
                        holdTask.cancel();
                        tapCandidate = false;
                    }
                    draggedCard.move(x, y);
                }
            }
            
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only the release of the finger that started this drag counts; USER_MOVING also
                // fails after a hold has played the card, because holdTask moves the state to
                // SYS_ACTIONS.
                if (state == TurnState.USER_MOVING && draggedCard != null && pointer == dragPointer) {
                    touchHeld = false;
                    if (tapCandidate) {
                        if (!NearbyChecker.isNear(x, y, downX, downY)) {
                            tapCandidate = false;
                        }
                    }
                    
                    // Cancelled before anything else so the hold cannot fire after the finger is
                    // gone.
                    holdTask.cancel();
                    // If the hold task played the card, the release only clears draggedCard. A
                    // refused hold has cleared holdTriggered, so its release goes on below.
                    if (!holdTriggered) {
                        // a card released above the hand is played, otherwise it goes back
                        if (y > 360) {
                            // On acceptance no new drag can start until the state returns to
                            // USER_WAITING_MOVE. The card is parked on the table and kept as
                            // returningCard for a later onError.
                            if (controller.tryMoveCard(draggedCard.getCard().getIndex())) {
                                state = TurnState.SYS_ACTIONS;
                                // Parks the accepted card near the table centre; with a 1280 by
                                // 720 world it lands at x = 640 - 80 = 560, y = 360 - 240 = 120.
                                draggedCard.setPosition(getGame().getWorldWidth() / 2 - 80, getGame().getWorldHeight() / 2 - 240);
                                returningCard = draggedCard;
                            } else {
                                // Refused by the presenter: the state goes back to
                                // USER_WAITING_MOVE so another card can be picked, and
                                // updateZIndex restores hand order once the slide back ends.
                                state = TurnState.USER_WAITING_MOVE;
                                draggedCard.animationReturn(new Runnable() {
                                    @Override
                                    public void run() {
                                        userCardsLayout.updateZIndex();
                                    }
                                });
                            }
                        } else {
                            // Released at y 360 or below, the presenter is never asked and the
                            // card slides back to the hand.
                            state = TurnState.USER_WAITING_MOVE;
                            draggedCard.animationReturn(new Runnable() {
                                @Override
                                public void run() {
                                    userCardsLayout.updateZIndex();
                                }
                            });
                        }
                    }
                    // Cleared on every matching release, so returnHeldCard finds nothing to return
                    // afterwards.
                    draggedCard = null;
                }
            }
        });
        
        // The presenter must exist before the card maps, because they are filled from its deck;
        // the touch listener above only reaches it once a touch arrives.
        controller = new ScreenPresenter(game, this);
        cardViews = new HashMap<>();
        smallCardViews = new HashMap<>();
        for (Card card : controller.getDeck()) {
            CardView cardView = new CardView(getGame().getCardAtlas(), card);
            cardViews.put(card, cardView);
            smallCardViews.put(card, new SmallCardView(getGame().getCardAtlas(), card));
        }
        
        // Centred horizontally and placed 240 units below the stage's vertical centre.
        waitMoveView = ViewFactory.waitMoveView(getSkin());
        waitMoveView.setPosition(
                getStage().getWidth() / 2 - waitMoveView.getWidth() / 2,
                getStage().getHeight() / 2 - 240
        );
        
        ruleView = ViewFactory.ruleView(getSkin());
        ruleView.setPosition(getGame().getWorldWidth() - 210 - 180, getGame().getWorldHeight() - 100);
        
        pointButton = ViewFactory.pointButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showPointsDialog();
            }
        });
        // Pinned to the top-left corner of the world; setEffect places the deal label just to its
        // right.
        pointButton.setPosition(0, getWorldHeight() - pointButton.getHeight());
        
        stage.addActor(pointButton);
        
        // Only lastRoundLayout gets the small card views; the table and the user's hand move the
        // full-size ones.
        lastRoundLayout = new LastRoundLayout(getWorldWidth(), getWorldHeight(), smallCardViews);
        tableCardsLayout = new TableCardsLayout(getWorldWidth(), getWorldHeight(), cardViews);
        userCardsLayout = new UserCardsLayout(getWorldWidth(), cardViews);
        leftCardsLayout = new LeftPlayerCardsLayout(getAssets(), getWorldWidth(), getWorldHeight());
        frontCardsLayout = new FrontPlayerCardsLayout(getAssets(), getWorldWidth(), getWorldHeight());
        rightCardsLayout = new RightPlayerCardsLayout(getAssets(), getWorldWidth(), getWorldHeight());
        bribesLayout = new PlayerBribesLayout(getSkin(), getAssets(), getWorldWidth(), getWorldHeight());
        playerViewLayout = new PlayerViewLayout(getSkin(), getWorldWidth(), getWorldHeight());
        trampView = new TrampView(getAssets());
        trampView.setPosition(getWorldWidth() / 2 + 320, getWorldHeight() / 2);
        chatDialogLayout = new ChatDialogLayout(getSkin(), getWorldWidth(), getWorldHeight());
        // Built but not added to the stage here; askTrump adds it, and onTrampChoice or setEffect
        // take it off again.
        trampChoiceView = ViewFactory.choiceTrampView(getSkin(), this);
        trampChoiceView.setPosition(
                getGame().getWorldWidth() / 2 - trampChoiceView.getWidth() / 2,
                getGame().getWorldHeight() / 2 - trampChoiceView.getHeight() / 2
        );
        statusLabel = ViewFactory.userLabel(getSkin());
        dealLabel = ViewFactory.distributionLabel(getSkin());
        settingsButton = ViewFactory.settingsButton(getGame().getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                showSettingsDialog();
            }
        });
        // settingsButton sits at the left edge and chatButton 200 units in from the right edge,
        // both at height 240.
        settingsButton.setPosition(0, 240);
        chatButton = ViewFactory.chatButton(getGame().getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                showChat();
            }
        });
        chatButton.setPosition(getGame().getWorldWidth() - 200, 240);
        
        // The chat log is not added here; showChat adds it, while onChatClose, closeTopOverlay and
        // populateLabels remove it.
        chatMessageLayout = new ChatMessageLayout(getSkin(), getWorldWidth(), getWorldHeight(), this);
        chatMessageLayout.setBackground(getBackgroundDrawable());
        
        // Actors added later draw on top and are hit first, so the user's hand covers the
        // opponents' layouts and the chat bubble layout covers everything added before it.
        getStage().addActor(waitMoveView);
        getStage().addActor(ruleView);
        getStage().addActor(statusLabel);
        getStage().addActor(dealLabel);
        getStage().addActor(lastRoundLayout);
        getStage().addActor(trampView);
        getStage().addActor(tableCardsLayout);
        getStage().addActor(leftCardsLayout);
        getStage().addActor(frontCardsLayout);
        getStage().addActor(rightCardsLayout);
        getStage().addActor(bribesLayout);
        getStage().addActor(playerViewLayout);
        getStage().addActor(userCardsLayout);
        getStage().addActor(settingsButton);
        getStage().addActor(chatButton);
        getStage().addActor(chatDialogLayout);
        
        // Gets its drawable in populateLabels, from the current background.
        dimImage = new Image();
        dimImage.setBounds(0f, 0f, getGame().getWorldWidth(), getGame().getWorldHeight());
        
        // The dialogs are created here but are only put on the stage by their show methods.
        inputDialog = ViewFactory.inputDialog(getSkin(), this);
        userDialog = ViewFactory.userDialog(getSkin(), this);
        userDialog.setAndSavePosition(
                getGame().getWorldWidth() / 2 - userDialog.getWidth() / 2,
                getGame().getWorldHeight() / 2 - userDialog.getHeight() / 2
        );
        // User and points dialogs run their text through the base screen's filterEmoji before
        // showing it.
        userDialog.setTextFilter(new UserDialog.OnUserDialogTextFilter() {
            @Override
            public String onUserDialogTextFilter(String text) {
                return filterEmoji(text);
            }
        });
        pointsDialog = ViewFactory.pointsDialog(getSkin(), this);
        pointsDialog.setAndSavePosition(
                getGame().getWorldWidth() / 2 - pointsDialog.getWidth() / 2,
                getGame().getWorldHeight() / 2 - pointsDialog.getHeight() / 2
        );
        pointsDialog.setTextFilter(new PointsDialog.OnPointsDialogTextFilter() {
            @Override
            public String onPointsDialogTextFilter(String text) {
                return filterEmoji(text);
            }
        });
        settingsDialog = ViewFactory.settingsDialog(getSkin(), this);
        settingsDialog.setAndSavePosition(
                getGame().getWorldWidth() / 2 - settingsDialog.getWidth() / 2,
                getGame().getWorldHeight() / 2 - settingsDialog.getHeight() / 2
        );
        confirmDialog = ViewFactory.confirmDialog(getSkin(), this);
        confirmDialog.setPosition(
                getGame().getWorldWidth() / 2 - confirmDialog.getWidth() / 2,
                getGame().getWorldHeight() / 2 - confirmDialog.getHeight() / 2
        );
        
        // The toast actor is added last among the actors added here, so it draws above them;
        // dialogs added later by the show methods draw above it.
        toastManager = new ToastManager(getSkin(), getGame().getWorldWidth());
        
        stage.addActor(toastManager.getToast());
        
        // Registers this screen so that a tap on a player view reaches onClicked.
        playerViewLayout.setListener(this);
    }
    
    /**
     * Asks for confirmation first; only a yes leaves the table through the presenter and switches
     * to the party list, a no does nothing and the dialog's own close path removes it.
     */
    @Override
    protected void goBack() {
        showConfirmDialog(getGame().getTexts().getLeaveGameQuestion(), new Dialog.OnDialogHandleListener() {
            @Override
            public void onYes() {
                controller.leaveTable();
                getGame().showScreen(ScreenId.PARTY_LIST);
            }

            @Override
            public void onNo() {
            }
        });
    }
    
    /**
     * Enter submits the input dialog only while it is activated. Escape or Back closes the topmost
     * overlay, and only when none is open does it ask about leaving. It always returns false.
     */
    @Override
    public boolean keyDown(int keyCode) {
        if (keyCode == Input.Keys.ENTER) {
            if (inputDialog != null && inputDialog.isActivated()) {
                inputDialog.onOk();
            }
        }
        if (keyCode == Input.Keys.ESCAPE || keyCode == Input.Keys.BACK) {
            if (!closeTopOverlay()) {
                goBack();
            }
        }
        return false;
    }
    
    /**
     * Resets the screen for a fresh showing: attaches the presenter, sets the turn state from
     * whose turn it is, stops card animations, applies changed preferences, refreshes dialog texts
     * and removes every overlay.
     */
    @Override
    public void populateLabels() {
        draggedCard = null;
        controller.attach();
        if (controller.isUserTurn()) {
            state = TurnState.USER_WAITING_MOVE;
        } else {
            state = TurnState.SYS_ACTIONS;
        }
        // Stops any animation left running from an earlier showing so cards do not keep moving
        // against the new layout.
        for (CardView card: cardViews.values()) {
            card.clearActions();
        }
        // Card textures are rebuilt only when consumeCardStyleChanged returns true, and the card
        // backs only when consumeCardBackChanged does.
        if (getGame().getPrefs().consumeCardStyleChanged()) {
            for (CardView card: cardViews.values()) {
                card.updateTexture(getAssets());
            }
        }
        if (getGame().getPrefs().consumeCardBackChanged()) {
            leftCardsLayout.updateTextures(getAssets());
            frontCardsLayout.updateTextures(getAssets());
            rightCardsLayout.updateTextures(getAssets());
            bribesLayout.updateTexture(getAssets());
        }
        chatDialogLayout.setDialogsOff(getGame().getPrefs().isDialogOff());
        lastRoundLayout.setLastRoundOff(getGame().getPrefs().isLastRoundOff());
        dimImage.setDrawable(getGame().getBackground().getTulle());
        // Each dialog receives the current text source before it can next be shown.
        inputDialog.onShow(getTextSource());
        userDialog.onShow(getTextSource());
        pointsDialog.onShow(getTextSource());
        settingsDialog.onShow(getTextSource());
        confirmDialog.onShow(getTextSource());
        chatMessageLayout.clearChat();
        waitMoveView.stop();
        chatMessageLayout.remove();
        dimImage.remove();
        inputDialog.remove();
        userDialog.remove();
        pointsDialog.remove();
        settingsDialog.remove();
        confirmDialog.remove();
        chatOpen = false;
    }
    
    /**
     * Maps the deal's effect to its rule text; null or any constant without a case returns an
     * empty string, and all four PRAISE_SUIT constants share one text.
     */
    private String dealRuleText(Effect effect) {
        if (effect == null) {
            return "";
        }
        switch (effect) {
            case DO_NOT_TAKE_BRIBE:
                return game.getTexts().getDoNotTakeBribes();
            case DO_NOT_TAKE_HEARTS:
                return game.getTexts().getDoNotTakeHearts();
            case DO_NOT_TAKE_JACKS:
                return game.getTexts().getDoNotTakeJacks();
            case DO_NOT_TAKE_QUEENS:
                return game.getTexts().getDoNotTakeQueens();
            case DO_NOT_TAKE_TWO_LAST_BRIBE:
                return game.getTexts().getDoNotTakeTwoLastBribes();
            case DO_NOT_TAKE_KING:
                return game.getTexts().getDoNotTakeKing();
            case POSITIVE_PATCHWORK:
                return game.getTexts().getPositivePatchwork();
            case NEGATIVE_PATCHWORK:
                return game.getTexts().getNegativePatchwork();
            case PRAISE_SUIT_1:
            case PRAISE_SUIT_2:
            case PRAISE_SUIT_3:
            case PRAISE_SUIT_4:
                return game.getTexts().getPraiseSuit();
        }
        return "";
    }
    
    /**
     * Adding the log re-adds it at the top of the stage, above everything else, then scrolls it.
     */
    private void showChat() {
        chatOpen = true;
        getStage().addActor(chatMessageLayout);
        chatMessageLayout.scrollUp();
    }
    
    /**
     * The dim image is added before the dialog so the dialog draws above it; the listener gets the
     * yes or no answer.
     */
    private void showConfirmDialog(String text, Dialog.OnDialogHandleListener listener) {
        if (confirmDialog != null) {
            dialogOpen = true;
            stage.addActor(dimImage);
            stage.addActor(confirmDialog);
            confirmDialog.activate(text, listener);
        }
    }
    
    /**
     * Opens an empty input; the position is set after activate, centred at the top edge of the
     * world.
     */
    private void showInputDialog(InputDialog.OnInputDialogHandleListener listener) {
        if (inputDialog != null) {
            dialogOpen = true;
            stage.addActor(dimImage);
            stage.addActor(inputDialog);
            inputDialog.activate("", 64, true, listener);
            inputDialog.setPosition(
                    getGame().getWorldWidth() / 2 - inputDialog.getWidth() / 2,
                    getGame().getWorldHeight() - inputDialog.getHeight()
            );
        }
    }

    private void showPointsDialog() {
        dialogOpen = true;
        stage.addActor(dimImage);
        stage.addActor(pointsDialog);
        pointsDialog.animShow();
    }
    
    private void showSettingsDialog() {
        dialogOpen = true;
        stage.addActor(dimImage);
        stage.addActor(settingsDialog);
        settingsDialog.setValues(
                getGame().getPrefs().isSoundOff(),
                getGame().getPrefs().isLastRoundOff(),
                getGame().getPrefs().isDialogOff()
        );
        settingsDialog.animShow();
    }
    
    /**
     * The avatar comes from local storage only when that storage is available and a file with the
     * page's image name exists; otherwise setUserImage gets null.
     */
    private void showUserDialog(PageInfo pageInfo) {
        if (userDialog != null) {
            dialogOpen = true;
            stage.addActor(dimImage);
            stage.addActor(userDialog);
            FileHandle avatarData = null;
            if (Gdx.files.isLocalStorageAvailable()) {
                if (Gdx.files.local(pageInfo.getImageName()).exists()) {
                    avatarData = Gdx.files.local(pageInfo.getImageName());
                }
            }
            userDialog.setUser(pageInfo);
            if (avatarData != null) {
                userDialog.setUserImage(avatarData);
            } else {
                userDialog.setUserImage(null);
            }
            userDialog.animShow();
        }
    }
    
    /**
     * The chooser is removed only when the presenter accepts the suit, so after a refused choice
     * it stays up for another try.
     */
    @Override
    public void onTrampChoice(Suit suit) {
        if (controller.tryChooseTrump(suit)) {
            trampChoiceView.remove();
        }
    }
    
    /**
     * Only the three opponent seats have a card-back layout; any other seat, the user's included,
     * is ignored.
     */
    @Override
    public void setCardCount(Seat seat, int length) {
        switch (seat) {
            case LEFT:
                leftCardsLayout.onCardsEvent(length);
                return;
            case FRONT:
                frontCardsLayout.onCardsEvent(length);
                return;
            case RIGHT:
                rightCardsLayout.onCardsEvent(length);
                return;
        }
    }
    
    @Override
    public void onRoomLeft() {
        getGame().showScreen(ScreenId.PARTY_LIST);
    }
    
    /**
     * The left hand's card backs are emptied by setting the count to 0 before the bribes are
     * drawn; the front and right variants below work the same way.
     */
    @Override
    public void showLeftBribes(Deck deck, int length) {
        leftCardsLayout.onCardsEvent(0);
        bribesLayout.setLeftPlayerBribes(deck, length, cardViews);
    }
    
    /**
     * A null bubble is dropped; otherwise the message goes both to the speech bubbles and to the
     * chat log.
     */
    @Override
    public void showChatMessage(CardBubble bubble) {
        if (bubble == null) {
            return;
        }
        chatDialogLayout.onChatMessage(bubble);
        chatMessageLayout.onChatMessage(bubble);
    }
    
    @Override
    public void onGameClosing() {
        toastManager.showToast(getTextSource().getGameClosingSoon());
    }
    
    @Override
    public void onNoTrump() {
        trampView.resetSuit();
    }
    
    @Override
    public void onAvatarCached(String value) {
    
    }
    
    /**
     * The user dialog opens only for an occupied seat held by a person: a null, empty or bot seat
     * does nothing. The avatar fetch is requested after the dialog shows with whatever local image
     * exists.
     */
    @Override
    public void onClicked(Seat which) {
        PageInfo pageInfo = controller.getSeatUser(which);
        if (pageInfo != null) {
            if (!pageInfo.isEmpty()) {
                if (!pageInfo.isBot()) {
                    showUserDialog(pageInfo);
                    controller.fetchAvatar(pageInfo);
                }
            }
        }
    }
    
    /**
     * Clears the turn prompt and stops the waiting indicator, then animates a card leaving that
     * opponent's hand; a null seat or the user's seat changes nothing.
     */
    @Override
    public void onOpponentCardMoved(Seat seat) {
        if (seat != null) {
            statusLabel.setText("");
            statusLabel.clearActions();
            waitMoveView.stop();
            switch (seat) {
                case LEFT:
                    leftCardsLayout.onCardMovedEvent();
                    break;
                case FRONT:
                    frontCardsLayout.onCardMovedEvent();
                    break;
                case RIGHT:
                    rightCardsLayout.onCardMovedEvent();
                    break;
            }
        }
    }
    
    @Override
    public void setRules(byte bitSum) {
        ruleView.setBitSum(bitSum);
    }
    
    /**
     * The points dialog is told only when a seat becomes a bot; false reaches the player view
     * alone.
     */
    @Override
    public void setBot(Seat which, boolean bot) {
        playerViewLayout.onBotEvent(which, bot);
        if (bot) {
            pointsDialog.setPlayerBot(which);
        }
    }
    
    @Override
    public void onDisconnected() {
        getGame().showLogin(LoginScreen.PendingAction.DISCONNECT);
    }
    
    @Override
    public void showTableCards(Deck deck, Map<Card, Seat> mapping) {
        tableCardsLayout.onTableInit(deck, mapping);
    }
    
    /**
     * Updates the per-seat totals on the button and in the dialog, and resets the trump display as
     * well.
     */
    @Override
    public void showPoints(int user, int left, int front, int right, List<PointsEntry> entries) {
        pointButton.setUserPoints(user);
        pointButton.setLeftPoints(left);
        pointButton.setFrontPoints(front);
        pointButton.setRightPoints(right);
        pointsDialog.setPoints(user, left, front, right, entries);
        trampView.resetSuit();
    }
    
    @Override
    public void showLastTrick(Map<Seat, Card> mapping) {
        lastRoundLayout.onLastRoundEvent(mapping);
    }
    
    @Override
    public void showFrontBribes(Deck deck, int length) {
        frontCardsLayout.onCardsEvent(0);
        bribesLayout.setFrontPlayerBribes(deck, length, cardViews);
    }
    
    /**
     * The label is hidden, filled and centred, then shown by showLabelTask after 3 seconds. An
     * opponent's prompt uses its name when text is non-empty, otherwise an arrow, e.g. LEFT gives
     * the prefix followed by " ◀". text must be non-null whenever which is not USER. show false
     * clears the text and cancels a pending reveal.
     */
    @Override
    public void showTurn(Seat which, String text, boolean show) {
        if (show) {
            statusLabel.setVisible(false);
            if (which == Seat.USER) {
                statusLabel.setText(getTextSource().getYourMove());
            } else {
                if (text.length() > 0) {
                    statusLabel.setText(getTextSource().getMovePrefix() + text);
                } else {
                    switch (which) {
                        case LEFT:
                            statusLabel.setText(getTextSource().getMovePrefix() + " ◀");
                            break;
                        case FRONT:
                            statusLabel.setText(getTextSource().getMovePrefix()+ " ▲");
                            break;
                        case RIGHT:
                            statusLabel.setText(getTextSource().getMovePrefix() + " ▶");
                            break;
                    }
                }
            }
            // Placed after setText so getPrefWidth measures the new text. With getWorldWidth() at 1280
            // and a 300 wide text, x = 640 - 150 = 490.
            statusLabel.setPosition(
                    getGame().getWorldWidth() / 2 - statusLabel.getPrefWidth() / 2,
                    240
            );
            statusLabel.addAction(Actions.sequence(Actions.delay(3.0f), Actions.run(showLabelTask)));
        } else {
            statusLabel.setText("");
            statusLabel.clearActions();
        }
    }
    
    /**
     * Same pattern as showTurn with a 0.5 second reveal; an empty name falls back to an arrow
     * placed before the suffix, and name must be non-null whenever seat is not USER.
     */
    @Override
    public void showTrumpChooser(Seat seat, String name) {
        statusLabel.setVisible(false);
        if (seat == Seat.USER) {
            statusLabel.setText(getTextSource().getChooseTrump());
        } else {
            if (name.length() > 0) {
                statusLabel.setText(name + getTextSource().getChoosesTrumpSuffix());
            } else {
                switch (seat) {
                    case LEFT:
                        statusLabel.setText("◀ " + getTextSource().getChoosesTrumpSuffix());
                        break;
                    case FRONT:
                        statusLabel.setText("▲ " + getTextSource().getChoosesTrumpSuffix());
                        break;
                    case RIGHT:
                        statusLabel.setText("▶ " + getTextSource().getChoosesTrumpSuffix());
                        break;
                }
            }
        }
        statusLabel.setPosition(
                getGame().getWorldWidth() / 2 - statusLabel.getPrefWidth() / 2,
                240
        );
        statusLabel.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(showLabelTask)));
    }
    
    /**
     * Clears the prompt and waiting indicator, then takes the played card out of the hand layout.
     */
    @Override
    public void onUserCardMoved(Card card) {
        statusLabel.setText("");
        statusLabel.clearActions();
        waitMoveView.stop();
        userCardsLayout.onCardMovedEvent(card);
    }
    
    @Override
    public void setPlayerName(Seat seat, String label) {
        playerViewLayout.onNameEvent(seat, label);
        pointsDialog.setPlayerName(seat, label);
    }
    
    @Override
    public void showRightBribes(Deck deck, int length) {
        rightCardsLayout.onCardsEvent(0);
        bribesLayout.setRightPlayerBribes(deck, length, cardViews);
    }
    
    @Override
    public void onGameFinish(GameState gameState) {
        getGame().showRoomAfterGame(gameState);
    }
    
    /**
     * The move sound plays before the animation; next is handed on to the table layout unchanged.
     */
    @Override
    public void moveCardToTable(Seat dst, Card card, Runnable next) {
        getGame().playCardMoveSound();
        tableCardsLayout.onCardMovedEvent(dst, card, next);
    }
    
    @Override
    public void takeTrick(Seat src, Runnable next) {
        tableCardsLayout.onCardsTakenEvent(src, next);
    }
    
    /**
     * Entering USER_WAITING_TRAMP_CHOICE keeps touchDown from picking up cards while the chooser
     * is on top of the stage.
     */
    @Override
    public void askTrump() {
        state = TurnState.USER_WAITING_TRAMP_CHOICE;
        bribesLayout.clearBribes();
        getStage().addActor(trampChoiceView);
    }
    
    /**
     * Shows the rule text at the top, just right of the point button, and clears old bribes and
     * the trump chooser for the new deal.
     */
    @Override
    public void setEffect(Effect effect) {
        dealLabel.setText(dealRuleText(effect));
        dealLabel.setPosition(pointButton.getWidth(), getWorldHeight() - dealLabel.getPrefHeight());
        dealLabel.setVisible(true);
        bribesLayout.clearBribes();
        trampChoiceView.remove();
    }
    
    /**
     * Returns only a card still under the finger; a card already handed to the presenter is held
     * in returningCard and only onError brings it back.
     */
    @Override
    public void returnHeldCard() {
        if (draggedCard != null) {
            draggedCard.animationReturn(new Runnable() {
                @Override
                public void run() {
                    userCardsLayout.updateZIndex();
                }
            });
            draggedCard = null;
        }
    }
    
    @Override
    public void onError(byte code) {
        // only code 89 sends the played card back to the hand
        if (code != 89) {
            return;
        }
        // returningCard is cleared only when the slide back ends, so it stays set while the
        // animation runs.
        if (returningCard != null) {
            returningCard.animationReturn(new Runnable() {
                @Override
                public void run() {
                    userCardsLayout.updateZIndex();
                    returningCard = null;
                }
            });
        }
        // Re-derives the state from the presenter, so the user can pick a card again only when it
        // is still their turn.
        if (controller.isUserTurn()) {
            state = TurnState.USER_WAITING_MOVE;
        } else {
            state = TurnState.SYS_ACTIONS;
        }
    }
    
    /**
     * Empties the hand and hides the deal label before the user's bribes are drawn; task is handed
     * on to the bribe layout.
     */
    @Override
    public void showUserBribes(Deck deck, int level, Runnable task) {
        statusLabel.setText("");
        statusLabel.clearActions();
        dealLabel.setVisible(false);
        userCardsLayout.clearCards();
        bribesLayout.setUserBribesEvent(deck, level, cardViews, task);
    }
    
    @Override
    public void showHand(Deck deck) {
        bribesLayout.clearBribes();
        userCardsLayout.onSetCards(deck);
    }
    
    /**
     * Both entry points only forward to the presenter, which then drives the screen through the
     * view methods.
     */
    public void startGame(BribeAction start) {
        controller.startGame(start);
    }
    
    public void resumeGame(RoomInfo table) {
        controller.restoreGame(table);
    }
    
    /**
     * Enables card pickup and starts the waiting indicator from the presenter's last message time.
     */
    @Override
    public void onUserTurn() {
        state = TurnState.USER_WAITING_MOVE;
        waitMoveView.start(controller.getLastMessageTime());
    }
    
    /**
     * Shows the error toast, then leaves for the party list.
     */
    @Override
    public void onGameKick() {
        toastManager.showToast(getTextSource().getError());
        getGame().showScreen(ScreenId.PARTY_LIST);
    }
    
    @Override
    public void setTrump(Suit suit) {
        trampView.setSuit(suit);
    }
    
    /**
     * The text typed into the input dialog is passed to onChatMessageInput, which sends it through
     * the presenter.
     */
    @Override
    public void onChatMessagePreInput() {
        showInputDialog(new InputDialog.OnInputDialogHandleListener() {
            @Override
            public void onInput(String text) {
                onChatMessageInput(text);
            }
        });
    }
    
    @Override
    public void onChatMessageInput(String text) {
        controller.sendChat(text);
    }
    
    @Override
    public void onChatClose() {
        chatMessageLayout.remove();
        chatOpen = false;
    }
    
    /**
     * Each close callback clears dialogOpen and removes the dim image along with its own dialog.
     */
    @Override
    public void onDialogClose() {
        dialogOpen = false;
        dimImage.remove();
        if (confirmDialog != null) {
            confirmDialog.remove();
        }
    }
    
    /**
     * Both emoji callbacks delegate to the base screen's helpers.
     */
    @Override
    public String onInputDialogClearEmoji(String text) {
        return clearEmojis(text);
    }
    
    @Override
    public void onInputDialogClose() {
        dialogOpen = false;
        dimImage.remove();
        if (inputDialog != null) {
            inputDialog.remove();
        }
    }
    
    @Override
    public String onInputDialogFilterEmoji(String text) {
        return filterEmoji(text);
    }
    
    @Override
    public void onUserDialogClose() {
        dialogOpen = false;
        dimImage.remove();
        if (userDialog != null) {
            userDialog.remove();
        }
    }
    
    /**
     * Points and settings dialogs are hidden with animHide instead of being removed at once.
     */
    @Override
    public void onPointsDialogClose() {
        dialogOpen = false;
        dimImage.remove();
        pointsDialog.animHide();
    }
    
    @Override
    public void onSettingsDialogClose() {
        dialogOpen = false;
        dimImage.remove();
        settingsDialog.animHide();
    }
    
    /**
     * Each toggle takes the new value from the preference's toggle result, applies it where a
     * layout needs it and toasts the matching text.
     */
    @Override
    public void onSettingsDialogDialog() {
        boolean isOff = getGame().getPrefs().toggleDialogOff();
        chatDialogLayout.setDialogsOff(isOff);
        toastManager.showToast(isOff ? getTextSource().getHideDialogs() : getTextSource().getShowDialogs());
    }
    
    @Override
    public void onSettingsDialogLastRound() {
        boolean isOff = getGame().getPrefs().toggleLastRoundOff();
        lastRoundLayout.setLastRoundOff(isOff);
        toastManager.showToast(isOff ? getTextSource().getHideLastRound() : getTextSource().getShowLastRound());
    }
    
    @Override
    public void onSettingsDialogSound() {
        boolean isOff = getGame().getPrefs().toggleSoundOff();
        toastManager.showToast(isOff ? getTextSource().getSoundOff() : getTextSource().getSoundOn());
    }
    
    /**
     * USER_WAITING_MOVE is the only state in which a touch can pick up a card. USER_MOVING lasts
     * for one drag. USER_WAITING_TRAMP_CHOICE is entered from askTrump, and SYS_ACTIONS blocks card
     * input.
     */
    public enum TurnState {
        USER_WAITING_MOVE,
        USER_MOVING,
        USER_WAITING_TRAMP_CHOICE,
        SYS_ACTIONS
    }
    
    /**
     * Closes one overlay per call, in priority order: the active input dialog is cancelled, then
     * the chat log closes, then every other dialog is hidden together. It returns true if
     * something closed, false if nothing was open.
     */
    private boolean closeTopOverlay() {
        if (dialogOpen && inputDialog.isActivated()) {
            dialogOpen = false;
            dimImage.remove();
            inputDialog.onCancel();
            return true;
        }
        if (chatOpen) {
            chatOpen = false;
            chatMessageLayout.remove();
            return true;
        }
        if (dialogOpen) {
            dialogOpen = false;
            dimImage.remove();
            pointsDialog.animHide();
            userDialog.animHide();
            settingsDialog.remove();
            confirmDialog.remove();
            confirmDialog.clearListener();
            return true;
        }
        return false;
    }
    
    /**
     * Run by the delayed actions from showTurn and showTrumpChooser to reveal the status label
     * those methods hid while changing its text and position.
     */
    private final Runnable showLabelTask = new Runnable() {
        // Fires only while the finger is still down, has not left the down point and has not fired
        // yet. On acceptance draggedCard is cleared here, so the touchUp branch is skipped for
        // this gesture and the card stays where it was dragged. returningCard lets onError
        // bring it back.
        @Override
        public void run() {
            if (statusLabel != null) {
                statusLabel.setVisible(true);
            }
        }
    };
    
    // plays the touched card when it is held in place long enough
    private final Timer.Task holdTask = new Timer.Task() {
        @Override
        public void run() {
            // A hold acts once per gesture, and only while the same finger is still down and has
            // not moved away.
            if (touchHeld && tapCandidate && !holdTriggered) {
                holdTriggered = true;
                if (draggedCard != null) {
                    if (controller.tryMoveCard(draggedCard.getCard().getIndex())) {
                        // Moving to SYS_ACTIONS also makes the coming touchUp skip its branch,
                        // since that branch requires USER_MOVING.
                        state = TurnState.SYS_ACTIONS;
                        returningCard = draggedCard;
                        draggedCard = null;
                    } else {
                        // Refused: the touch goes on as a drag, and its release returns the card.
                        holdTriggered = false;
                    }
                }
            }
        }
    };
}
