/*
 * Runs the lobby of a four-seat online room: the bottom seat plus left, top and right seats, rule
 * badges, a chat list, and buttons to ask readiness, add a bot, chat and share the room code. A
 * GameStatePresenter created at the end of the constructor holds the room state and calls back
 * through the GameStateListener methods, and each callback reads the presenter and redraws only
 * the affected seat or buttons. For the host, a stage-wide touch listener and a 0.8 second timer
 * turn a long press on the left, top or right player into a drag that ends in a swap or kick
 * request. The modal dialogs share one dim overlay and the dialogShown flag, which BACK and ESCAPE
 * use to close a dialog before offering to leave. populateLabels attaches the presenter and
 * rebuilds the whole view from it.
 */
package app.screens3;

import app.cards.GameScreen;
import app.input.NearbyChecker;
import app.input.TextUtils;
import app.input.ViewFactory;
import app.save.BribeAction;
import app.save.GameState;
import app.save.JoinRequest;
import app.save.PageInfo;
import app.save.Progress;
import app.screens.GameStatePresenter;
import app.screens2.BaseScreen;
import app.screens2.ScreenId;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import beltabex.y.king.views.ToastManager;
import beltabex.y.king.views.net.Dialog;
import beltabex.y.king.views.net.FinishDialog;
import beltabex.y.king.views.net.HiddenView;
import beltabex.y.king.views.net.InputDialog;
import beltabex.y.king.views.net.KickView;
import beltabex.y.king.views.net.NotUseBotView;
import beltabex.y.king.views.net.PlayerPlaceView;
import beltabex.y.king.views.net.RuleView;
import beltabex.y.king.views.net.UserButton;
import beltabex.y.king.views.net.UserDialog;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class RoomScreen extends BaseScreen implements GameStatePresenter.GameStateListener,
        FinishDialog.OnFinishDialogListener,
        UserDialog.OnUserDialogListener,
        Dialog.OnDialogListener,
        InputDialog.OnInputDialogListener {

    private final ImageButton exitButton;
    private final Label titleLabel;

    private final RuleView ruleView;
    private final HiddenView hiddenView;
    private final NotUseBotView notUseBotView;

    private final PlayerPlaceView leftSeat;
    private final PlayerPlaceView topSeat;
    private final PlayerPlaceView rightSeat;
    private final KickView kickView;

    private final UserButton bottomUser;
    private final UserButton leftUser;
    private final UserButton topUser;
    private final UserButton rightUser;

    private final ImageButton readyCheckButton;
    private final ImageButton addBotButton;
    private final ImageButton chatButton;
    private final ImageButton shareButton;

    private final Table chatTable;
    private final ScrollPane chatScroll;
    private final ScrollToBottom scrollToBottom;

    private final Image dimOverlay;
    private final InputDialog chatInputDialog;
    private final FinishDialog finishDialog;
    private final UserDialog userDialog;
    private final Dialog confirmDialog;

    private final ToastManager toastManager;

    private final GameStatePresenter roomController;

    /**
     * Touch state shared by the stage listener and dragDelay. pressedButton is the user button hit
     * at touch down. draggedButton is set only once dragDelay turns that press into a drag.
     * tapCandidate stays true while the finger remains near touchDownX and touchDownY, and
     * touchActive is true from a touch down on a user button until the next touch up.
     */
    private UserButton pressedButton;
    private UserButton draggedButton;
    private boolean tapCandidate;
    private float touchDownX;
    private float touchDownY;
    /**
     * Set by dragDelay when a drag starts and cleared on touch up. Every user button click handler
     * returns early while it is true, so releasing a drag does not also open the player dialog.
     */
    private boolean dragging;
    private boolean touchActive;
    /**
     * Sender id of the last chat entry. onChat adds a name header only when the sender changes.
     * populateLabels resets it to 0 when it clears the chat table, so the next message gets a
     * header again unless its sender id is itself 0.
     */
    private int lastUserId;
    /**
     * True while one of the four dialogs is open. Each show method sets it, and dismissDialogs and
     * each close callback clear it. keyDown and onAvatarCached read it.
     */
    private boolean dialogShown;

    /**
     * Builds every actor once. Actors added to the stage later draw above earlier ones. The dim
     * overlay and the dialogs are not added here; the show methods push them onto the stage when
     * they open, so they land on top. The presenter is created last, and the listeners below only
     * reach it when they run, which is after construction.
     */
    public RoomScreen(GameScreen game) {
        super(game);

        exitButton = ViewFactory.backButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                goBack();
            }
        });
        // Keeps a 20-unit margin from the top-left corner, measured in world height.
        exitButton.setPosition(20, game.getWorldHeight() - exitButton.getHeight() - 20);
        stage.addActor(exitButton);

        titleLabel = ViewFactory.titleLabel(getSkin());

        Table topTable = new Table();
        topTable.top();
        topTable.setFillParent(true);
        topTable.add(titleLabel).expandX().padTop(72);
        stage.addActor(topTable);

        ruleView = ViewFactory.ruleView(getSkin());
        // Neutral defaults. populateLabels replaces them with the presenter's rules, hidden flag
        // and no-bots flag.
        ruleView.setBitSum((byte) 0);
        ruleView.setPosition(420, 750);

        hiddenView = ViewFactory.hiddenView(getSkin());
        hiddenView.setHidden(false);
        hiddenView.setPosition(320, 750);

        notUseBotView = ViewFactory.notUseBotView(getSkin());
        notUseBotView.setNotUseBot(false);
        notUseBotView.setPosition(580, 750);

        // Each seat outline sits at the same spot as the matching user button: left (100, 300),
        // top (300, 500), right (500, 300). A drop target therefore covers the player it would
        // swap with. The outlines stay hidden until dragDelay starts a drag.
        leftSeat = ViewFactory.playerPlaceView(getSkin());
        leftSeat.setPosition(100, 300);
        leftSeat.hide();

        topSeat = ViewFactory.playerPlaceView(getSkin());
        topSeat.setPosition(300, 500);
        topSeat.hide();

        rightSeat = ViewFactory.playerPlaceView(getSkin());
        rightSeat.setPosition(500, 300);
        rightSeat.hide();

        // The drop area for kicks, hidden outside a drag.
        kickView = ViewFactory.kickView(getSkin());
        kickView.setPosition(20, 600);
        kickView.hide();

        // This group is added before userGroup, so the player buttons draw above the seat outlines
        // and the kick area while one is dragged over them.
        Group miscGroup = new Group();
        miscGroup.addActor(ruleView);
        miscGroup.addActor(hiddenView);
        miscGroup.addActor(notUseBotView);
        miscGroup.addActor(leftSeat);
        miscGroup.addActor(topSeat);
        miscGroup.addActor(rightSeat);
        miscGroup.addActor(kickView);
        getStage().addActor(miscGroup);

        // Opens the player dialog and asks the presenter for the avatar. The avatar may still be
        // missing when the dialog opens, and onAvatarCached fills it in later. Unlike the other
        // three seats, this handler does not check whether the seat is occupied.
        bottomUser = ViewFactory.userButton(getSkin(), new UserButton.UserButtonListener() {
            @Override
            public void onClick(int index) {
                if (dragging) {
                    return;
                }
                showUserInfo(roomController.getBottomUser());
                roomController.fetchAvatar(roomController.getBottomUser());
            }
        });
        bottomUser.setPosition(300, 100);
        // setPosition followed by savePosition on each button; after a drop, touchUp calls
        // animationReturn on the dragged button.
        bottomUser.savePosition();

        leftUser = ViewFactory.userButton(getSkin(), new UserButton.UserButtonListener() {
            @Override
            public void onClick(int index) {
                if (dragging) {
                    return;
                }
                // No dialog opens for an empty left seat, so showUserInfo never gets a missing
                // player here.
                if (!roomController.hasLeftUser()) {
                    return;
                }
                showUserInfo(roomController.getLeftUser());
                roomController.fetchAvatar(roomController.getLeftUser());
            }
        });
        leftUser.setPosition(100, 300);
        leftUser.savePosition();

        topUser = ViewFactory.userButton(getSkin(), new UserButton.UserButtonListener() {
            @Override
            public void onClick(int index) {
                if (dragging) {
                    return;
                }
                if (!roomController.hasTopUser()) {
                    return;
                }
                showUserInfo(roomController.getTopUser());
                roomController.fetchAvatar(roomController.getTopUser());
            }
        });
        topUser.setPosition(300, 500);
        topUser.savePosition();

        rightUser = ViewFactory.userButton(getSkin(), new UserButton.UserButtonListener() {
            @Override
            public void onClick(int index) {
                if (dragging) {
                    return;
                }
                if (!roomController.hasRightUser()) {
                    return;
                }
                showUserInfo(roomController.getRightUser());
                roomController.fetchAvatar(roomController.getRightUser());
            }
        });
        rightUser.setPosition(500, 300);
        rightUser.savePosition();

        Group userGroup = new Group();
        userGroup.addActor(bottomUser);
        userGroup.addActor(leftUser);
        userGroup.addActor(topUser);
        userGroup.addActor(rightUser);
        getStage().addActor(userGroup);

        // Starts a readiness round for the room. Its visibility comes from canStart and
        // hasOnlyBots, set in populateLabels and in each seat-change callback.
        readyCheckButton = ViewFactory.yesButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                roomController.askReadiness();
            }
        });
        readyCheckButton.setPosition(20, 20);
        getStage().addActor(readyCheckButton);

        addBotButton = ViewFactory.addBotButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                roomController.addBot();
            }
        });
        // Sits on top of readyCheckButton, and the visibility checks in populateLabels and the
        // controller callbacks decide which of the two shows.
        addBotButton.setPosition(20, 20);
        getStage().addActor(addBotButton);

        chatButton = ViewFactory.chatButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The entered chat text goes to the presenter. Messages reach the chat list only
                // through onChat.
                showChatInput(new InputDialog.OnInputDialogHandleListener() {
                    @Override
                    public void onInput(String text) {
                        roomController.sendChat(text);
                    }
                });
            }
        });
        chatButton.setPosition(780, 20);
        getStage().addActor(chatButton);

        shareButton = ViewFactory.shareButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Shares the room's code. populateLabels shows this button only for the host.
                getGame().shareRoom(roomController.getCode());
            }
        });
        // Top-right corner with a 20-unit margin, measured on the stage size rather than the world
        // size.
        shareButton.setPosition(getStage().getWidth() - shareButton.getWidth() - 20, getStage().getHeight() - shareButton.getHeight() - 20);
        getStage().addActor(shareButton);

        // Chat entries are stacked in chatTable inside a scroll pane. A single ScrollToBottom
        // instance is reused for every new message. The 800 by 800 container sits at x = stage
        // width - 820, so its right edge is 20 units from the stage edge and its bottom is 20
        // units up.
        chatTable = new Table();
        chatScroll = new ScrollPane(chatTable);
        scrollToBottom = new ScrollToBottom(chatScroll);
        Table chatTopTable = new Table();
        chatTopTable.setWidth(800);
        chatTopTable.setHeight(800);
        chatTopTable.add(chatScroll).fill().expand();
        chatTopTable.setPosition(getStage().getWidth() - 820, 20);
        getStage().addActor(chatTopTable);

        // Listens on the stage, so it sees touches anywhere, including on the user buttons.
        // Returning true from touchDown keeps the later drag and up events for that touch coming
        // here. For non-hosts those events return at once, so only the host can drag players.
        getStage().addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!roomController.isHost()) {
                    return true;
                }
                // Remembers the pressed button and raises it within userGroup so it draws over the
                // other players. It then records the press point and resets dragging, ready for
                // the long-press timer.
                if (event.getTarget() != null && event.getTarget() instanceof UserButton) {
                    pressedButton = (UserButton) event.getTarget();
                    pressedButton.toFront();
                    touchActive = true;
                    tapCandidate = true;
                    touchDownX = x;
                    touchDownY = y;
                    dragging = false;
                    // While the task is pending, a second touch down does not reschedule it, so
                    // the timer still counts from the first press.
                    if (!dragDelay.isScheduled()) {
                        Timer.schedule(dragDelay, 0.8f);
                    }
                }
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (!roomController.isHost()) {
                    return;
                }

                // Moving away from the press point ends the tap candidacy. If that happens before
                // the 0.8 second timer fires, dragDelay finds tapCandidate false and no drag
                // starts.
                if (tapCandidate && !NearbyChecker.isNear(x, y, touchDownX, touchDownY)) {
                    tapCandidate = false;
                }

                // Only a real drag moves the button. Each possible drop target gets the current
                // point through checkSquare on every move.
                if (dragging && draggedButton != null) {
                    draggedButton.move(x, y);
                    leftSeat.checkSquare(x, y);
                    topSeat.checkSquare(x, y);
                    rightSeat.checkSquare(x, y);
                    kickView.checkSquare(x, y);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!roomController.isHost()) {
                    return;
                }
                touchActive = false;
                // Cancelling the pending timer stops a quick tap from turning into a drag after
                // the finger is lifted.
                dragDelay.cancel();
                if (draggedButton != null && dragging) {
                    dragging = false;
                    // Each drop request names the pair of seats involved, whichever of the two is
                    // dragged. Left and top give swapLeftTop, left and right give
                    // swapLeftRight, and top and right give swapTopRight. Dropping on the kick
                    // area gives kickLeft, kickTop or kickRight for the left, top or right player.
                    if (draggedButton == leftUser) {
                        if (topSeat.isInSquare(x, y)) {
                            roomController.swapLeftTop();
                        } else if (rightSeat.isInSquare(x, y)) {
                            roomController.swapLeftRight();
                        } else if (kickView.isInSquare(x, y)) {
                            roomController.kickLeft();
                        }
                    } else if (draggedButton == topUser) {
                        if (leftSeat.isInSquare(x, y)) {
                            roomController.swapLeftTop();
                        } else if (rightSeat.isInSquare(x, y)) {
                            roomController.swapTopRight();
                        } else if (kickView.isInSquare(x, y)) {
                            roomController.kickTop();
                        }
                    } else if (draggedButton == rightUser) {
                        if (leftSeat.isInSquare(x, y)) {
                            roomController.swapLeftRight();
                        } else if (topSeat.isInSquare(x, y)) {
                            roomController.swapTopRight();
                        } else if (kickView.isInSquare(x, y)) {
                            roomController.kickRight();
                        }
                    }
                    // The button goes back whether or not the drop hit a target. Any new seating
                    // comes from the presenter's callbacks, not from this move.
                    draggedButton.animationReturn();
                }
                // On every host touch up, drag or tap, the targets are hidden and both button
                // references are dropped, so the next press starts clean.
                leftSeat.hide();
                topSeat.hide();
                rightSeat.hide();
                kickView.hide();
                pressedButton = null;
                draggedButton = null;

            }

        });

        // Its drawable is set in populateLabels. The show methods add it to the stage just before
        // their dialog, so it covers the room but sits under the dialog.
        dimOverlay = new Image();
        // Covers getWorldWidth() by getWorldHeight(), the same extents the dialogs are centred in.
        dimOverlay.setBounds(0f, 0f, getGame().getWorldWidth(), getGame().getWorldHeight());

        chatInputDialog = ViewFactory.inputDialog(getSkin(), this);

        finishDialog = ViewFactory.finishDialog(getSkin(), this);
        // The dialog is centred by subtracting half its size from half the world size. For
        // example, a world width of 1280 and a dialog width of 600 give x = 640 - 300 = 340.
        // setAndSavePosition also stores that spot.
        finishDialog.setAndSavePosition(getGame().getWorldWidth() / 2f - finishDialog.getWidth() / 2f, getGame().getWorldHeight() / 2f - finishDialog.getHeight() / 2f);

        userDialog = ViewFactory.userDialog(getSkin(), this);
        userDialog.setAndSavePosition(getGame().getWorldWidth() / 2f - userDialog.getWidth() / 2f, getGame().getWorldHeight() / 2f - userDialog.getHeight() / 2f);
        // Text shown in the player dialog is run through filterEmoji first.
        userDialog.setTextFilter(new UserDialog.OnUserDialogTextFilter() {
            @Override
            public String onUserDialogTextFilter(String text) {
                return filterEmoji(text);
            }
        });

        confirmDialog = ViewFactory.confirmDialog(getSkin(), this);
        // The confirm dialog is centred the same way but with plain setPosition.
        confirmDialog.setPosition(getGame().getWorldWidth() / 2f - confirmDialog.getWidth() / 2f, getGame().getWorldHeight() / 2f - confirmDialog.getHeight() / 2f);

        // The toast is added during construction, so dialogs and the overlay added later draw over
        // it.
        toastManager = new ToastManager(getSkin(), getGame().getWorldWidth());
        stage.addActor(toastManager.getToast());

        roomController = new GameStatePresenter(game, this);
    }

    /**
     * Returns false and changes nothing when no dialog is flagged as open. Otherwise it clears the
     * flag and the overlay and closes all four dialogs, whichever one is showing, then returns
     * true. keyDown uses the result to decide between closing a dialog and offering to leave.
     */
    private boolean dismissDialogs() {
        if (!dialogShown) {
            return false;
        }
        dialogShown = false;
        dimOverlay.remove();

        // The chat input is cancelled only while active.
        if (chatInputDialog.isActivated()) {
            chatInputDialog.onCancel();
        }
        finishDialog.animHide();
        userDialog.animHide();
        confirmDialog.remove();
        // After the confirm dialog is removed, clearListener is called on it, so the yes/no
        // handler passed to showConfirm is not kept with it.
        confirmDialog.clearListener();
        return true;
    }

    /**
     * getMarks is a bit mask with one bit per seat: 1 bottom, 2 left, 4 top, 8 right. For example,
     * marks 5 (binary 0101) passes true to setIP on the bottom and top buttons and false on the
     * others. An empty seat's button is hidden, which also stops it from receiving touches.
     */
    private void refreshBottomUser() {
        if (roomController.hasBottomUser()) {
            bottomUser.setVisible(true);
            bottomUser.set(roomController.getBottomName(), roomController.getBottomUser().getRating());
            bottomUser.setUserId(roomController.getBottomUser().getUserId());
            bottomUser.setIP((roomController.getMarks() & 1) == 1);
        } else {
            bottomUser.setVisible(false);
        }
    }

    private void refreshLeftUser() {
        if (roomController.hasLeftUser()) {
            leftUser.setVisible(true);
            leftUser.set(roomController.getLeftName(), roomController.getLeftUser().getRating());
            leftUser.setUserId(roomController.getLeftUser().getUserId());
            leftUser.setIP((roomController.getMarks() & 2) == 2);
        } else {
            leftUser.setVisible(false);
        }
    }

    private void refreshTopUser() {
        if (roomController.hasTopUser()) {
            topUser.setVisible(true);
            topUser.set(roomController.getTopName(), roomController.getTopUser().getRating());
            topUser.setUserId(roomController.getTopUser().getUserId());
            topUser.setIP((roomController.getMarks() & 4) == 4);
        } else {
            topUser.setVisible(false);
        }
    }

    private void refreshRightUser() {
        if (roomController.hasRightUser()) {
            rightUser.setVisible(true);
            rightUser.set(roomController.getRightName(), roomController.getRightUser().getRating());
            rightUser.setUserId(roomController.getRightUser().getUserId());
            rightUser.setIP((roomController.getMarks() & 8) == 8);
        } else {
            rightUser.setVisible(false);
        }
    }

    /**
     * Maps the presenter's seat state to the button's look. Any state other than WAIT_READY, READY
     * and NOT_READY, and an empty seat, both show the none state.
     */
    private void refreshBottomState() {
        if (roomController.hasBottomUser()) {
            switch (roomController.getBottomState()) {
                case WAIT_READY:
                    bottomUser.setStateWaitReady();
                    break;
                case READY:
                    bottomUser.setStateReady();
                    break;
                case NOT_READY:
                    bottomUser.setStateNotReady();
                    break;
                default:
                    bottomUser.setStateNone();
                    break;
            }
        } else {
            bottomUser.setStateNone();
        }
    }

    private void refreshLeftState() {
        if (roomController.hasLeftUser()) {
            switch (roomController.getLeftState()) {
                case WAIT_READY:
                    leftUser.setStateWaitReady();
                    break;
                case READY:
                    leftUser.setStateReady();
                    break;
                case NOT_READY:
                    leftUser.setStateNotReady();
                    break;
                default:
                    leftUser.setStateNone();
                    break;
            }
        } else {
            leftUser.setStateNone();
        }
    }

    private void refreshTopState() {
        if (roomController.hasTopUser()) {
            switch (roomController.getTopState()) {
                case WAIT_READY:
                    topUser.setStateWaitReady();
                    break;
                case READY:
                    topUser.setStateReady();
                    break;
                case NOT_READY:
                    topUser.setStateNotReady();
                    break;
                default:
                    topUser.setStateNone();
                    break;
            }
        } else {
            topUser.setStateNone();
        }
    }

    private void refreshRightState() {
        if (roomController.hasRightUser()) {
            switch (roomController.getRightState()) {
                case WAIT_READY:
                    rightUser.setStateWaitReady();
                    break;
                case READY:
                    rightUser.setStateReady();
                    break;
                case NOT_READY:
                    rightUser.setStateNotReady();
                    break;
                default:
                    rightUser.setStateNone();
                    break;
            }
        } else {
            rightUser.setStateNone();
        }
    }

    @Override
    protected void populateLabels() {

        roomController.attach();

        // The title is the text source's game prefix followed by the room code.
        titleLabel.setText(getTextSource().getGamePrefix() + roomController.getCode());
        ruleView.setBitSum(roomController.getRules());
        hiddenView.setHidden(roomController.isHidden());
        notUseBotView.setNotUseBot(roomController.isNoBots());
        shareButton.setVisible(roomController.isHost());

        // Worked case: when canAddBot is false and hasOnlyBots is false, readyCheckButton follows
        // canStart. If that is also false, neither button shows at (20, 20).
        addBotButton.setVisible(roomController.canAddBot());
        // readyCheckButton and addBotButton share the position (20, 20), and visibility decides which
        // one is seen. readyCheckButton is always shown once hasOnlyBots() holds.
        if (roomController.hasOnlyBots()) {
            readyCheckButton.setVisible(true);
        } else {
            readyCheckButton.setVisible(roomController.canStart());
        }

        // The overlay's drawable comes from the game's background, looked up on each call.
        dimOverlay.setDrawable(getGame().getBackground().getTulle());

        // The chat, player and confirm dialogs get the current text source. The finish dialog is
        // not passed it here.
        chatInputDialog.onShow(getTextSource());
        userDialog.onShow(getTextSource());
        confirmDialog.onShow(getTextSource());

        refreshBottomUser();
        refreshLeftUser();
        refreshTopUser();
        refreshRightUser();
        refreshBottomState();
        refreshLeftState();
        refreshTopState();
        refreshRightState();

        lastUserId = 0;
        chatTable.clearChildren();

        // Any dialog left from earlier is removed at once, without the hide animations that
        // dismissDialogs uses.
        dimOverlay.remove();
        if (chatInputDialog.isActivated()) {
            chatInputDialog.onCancel();
        }
        finishDialog.remove();
        userDialog.remove();
        confirmDialog.remove();
        confirmDialog.clearListener();

        if (roomController.hasFinish()) {
            // The pending finish is cleared before the dialog opens, so a later populateLabels
            // does not show it a second time.
            roomController.clearFinish();
            getGame().playFinishSound();
            showFinish(roomController.getPlace(), roomController.getRatingChange());
        }

        fadeInAll();
    }

    /**
     * The error code is turned into text through MessageTexts and shown as a toast.
     */
    @Override
    public void onError(final byte code) {
        toastManager.showToast(MessageTexts.messageFor(code, getTextSource()));
    }

    /**
     * Only hands the join data to the presenter. This screen draws it when populateLabels or the
     * listener callbacks read the presenter.
     */
    public void enterRoom(final JoinRequest room) {
        roomController.loadFromJoin(room);
    }

    public void returnFromGame(final GameState result) {
        roomController.loadFromGame(result);
    }

    /**
     * Shows a toast with the text source's message for when four players are required.
     */
    @Override
    public void showFourPlayersRequired() {
        toastManager.showToast(getTextSource().getFourPlayersRequired());
    }

    /**
     * A seat change can change canAddBot, hasOnlyBots and canStart, so both shared-position
     * buttons are recomputed before the seat is redrawn. The seat's ready state is not touched
     * here; it is redrawn through onRightStateChanged.
     */
    @Override
    public void onRightUserChanged() {
        addBotButton.setVisible(roomController.canAddBot());
        if (roomController.hasOnlyBots()) {
            readyCheckButton.setVisible(true);
        } else {
            readyCheckButton.setVisible(roomController.canStart());
        }
        refreshRightUser();
    }

    @Override
    public void onRightStateChanged() {
        refreshRightState();
    }

    /**
     * Same steps as onRightUserChanged, for the top seat.
     */
    @Override
    public void onTopUserChanged() {
        addBotButton.setVisible(roomController.canAddBot());
        if (roomController.hasOnlyBots()) {
            readyCheckButton.setVisible(true);
        } else {
            readyCheckButton.setVisible(roomController.canStart());
        }
        refreshTopUser();
    }

    @Override
    public void onTopStateChanged() {
        refreshTopState();
    }

    /**
     * Same steps as onRightUserChanged, for the left seat.
     */
    @Override
    public void onLeftUserChanged() {
        addBotButton.setVisible(roomController.canAddBot());
        if (roomController.hasOnlyBots()) {
            readyCheckButton.setVisible(true);
        } else {
            readyCheckButton.setVisible(roomController.canStart());
        }
        refreshLeftUser();
    }

    /**
     * Same steps as onRightUserChanged, for the bottom seat.
     */
    @Override
    public void onBottomUserChanged() {
        addBotButton.setVisible(roomController.canAddBot());
        if (roomController.hasOnlyBots()) {
            readyCheckButton.setVisible(true);
        } else {
            readyCheckButton.setVisible(roomController.canStart());
        }
        refreshBottomUser();
    }

    @Override
    public void onBottomStateChanged() {
        refreshBottomState();
    }

    @Override
    public void onLeftStateChanged() {
        refreshLeftState();
    }

    /**
     * Goes straight to the login screen with the DISCONNECT pending action, with no fade.
     */
    @Override
    public void onDisconnected() {
        getGame().showLogin(LoginScreen.PendingAction.DISCONNECT);
    }

    /**
     * The start data is held by the closure until the 0.5 second fade ends, and only then does the
     * online game begin.
     */
    @Override
    public void onGameStart(final BribeAction start) {
        fadeOutAll(new Runnable() {
            @Override
            public void run() {
                getGame().startOnlineGame(start);
            }
        });
    }

    /**
     * text is a local file path. It is applied only while the player dialog is open and showing a
     * player. It is ignored when local storage is unavailable or the file does not exist yet.
     */
    @Override
    public void onAvatarCached(final String text) {
        if (dialogShown && userDialog != null && userDialog.isUserShown()) {
            if (!Gdx.files.isLocalStorageAvailable()) {
                return;
            }
            if (Gdx.files.local(text).exists()) {
                userDialog.setUserImage(Gdx.files.local(text));
            }
        }
    }

    /**
     * The confirm dialog is a single shared instance, so anything open, such as the leave
     * question, is closed first. The answer then goes to the presenter as ready or not ready.
     */
    @Override
    public void onReadinessAsked() {
        dismissDialogs();
        showConfirm(getTextSource().getReadyQuestion(), new Dialog.OnDialogHandleListener() {
            @Override
            public void onYes() {
                roomController.answerReady();
            }

            @Override
            public void onNo() {
                roomController.answerNotReady();
            }
        });
    }

    /**
     * Closes the readiness question if the player has not answered by the time the round ends.
     */
    @Override
    public void onReadinessEnded() {
        dismissDialogs();
    }

    /**
     * Closes any dialog, then moves to the party list once the fade-out finishes.
     */
    @Override
    public void onRoomLeft() {
        dismissDialogs();
        fadeOutAll(new Runnable() {
            @Override
            public void run() {
                getGame().showScreen(ScreenId.PARTY_LIST);
            }
        });
    }

    /**
     * Each actor is set fully transparent and then fades in over 0.5 seconds. The overlay, the
     * dialogs and the toast are not included.
     */
    private void fadeInAll() {
        titleLabel.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        exitButton.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));

        ruleView.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        hiddenView.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        notUseBotView.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));

        leftSeat.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        topSeat.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        rightSeat.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        kickView.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));

        bottomUser.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        leftUser.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        topUser.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        rightUser.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));

        readyCheckButton.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        addBotButton.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        chatButton.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));

        shareButton.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));

        chatScroll.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
    }

    /**
     * Every actor fades out over 0.5 seconds. The callback is chained only onto chatScroll's fade,
     * so it runs once, when that fade ends, which is when the others of the same length end too.
     */
    private void fadeOutAll(final Runnable action) {
        titleLabel.addAction(fadeOut(0.5f, Interpolation.fade));
        exitButton.addAction(fadeOut(0.5f, Interpolation.fade));

        ruleView.addAction(fadeOut(0.5f, Interpolation.fade));
        hiddenView.addAction(fadeOut(0.5f, Interpolation.fade));
        notUseBotView.addAction(fadeOut(0.5f, Interpolation.fade));

        leftSeat.addAction(fadeOut(0.5f, Interpolation.fade));
        topSeat.addAction(fadeOut(0.5f, Interpolation.fade));
        rightSeat.addAction(fadeOut(0.5f, Interpolation.fade));
        kickView.addAction(fadeOut(0.5f, Interpolation.fade));

        bottomUser.addAction(fadeOut(0.5f, Interpolation.fade));
        leftUser.addAction(fadeOut(0.5f, Interpolation.fade));
        topUser.addAction(fadeOut(0.5f, Interpolation.fade));
        rightUser.addAction(fadeOut(0.5f, Interpolation.fade));

        readyCheckButton.addAction(fadeOut(0.5f, Interpolation.fade));
        addBotButton.addAction(fadeOut(0.5f, Interpolation.fade));
        chatButton.addAction(fadeOut(0.5f, Interpolation.fade));

        shareButton.addAction(fadeOut(0.5f, Interpolation.fade));

        chatScroll.addAction(sequence(fadeOut(0.5f, Interpolation.fade), run(action)));
    }

    /**
     * The overlay is added before the dialog so the dialog draws above it. Adding an actor already
     * on the stage moves it to the top, so reopening also brings both to the front.
     */
    private void showConfirm(final String text, final Dialog.OnDialogHandleListener listener) {
        dialogShown = true;

        stage.addActor(dimOverlay);
        stage.addActor(confirmDialog);
        confirmDialog.activate(text, listener);
    }

    /**
     * Receives the finishing place and the rating change from populateLabels and passes them to
     * the dialog before it animates in.
     */
    private void showFinish(final int place, final float points) {
        dialogShown = true;

        finishDialog.setInfo(place, points);
        stage.addActor(dimOverlay);
        stage.addActor(finishDialog);
        finishDialog.animShow();
    }

    /**
     * The input dialog is activated with empty starting text before it is positioned. Its handler
     * receives the text when it is confirmed, from the dialog or from ENTER in keyDown.
     */
    private void showChatInput(final InputDialog.OnInputDialogHandleListener listener) {
        dialogShown = true;

        stage.addActor(dimOverlay);
        stage.addActor(chatInputDialog);
        chatInputDialog.activate("", 64, true, listener);
        // The dialog is centred horizontally using getWorldWidth(), and its top edge is placed at
        // getWorldHeight(). These are the same extents the other dialogs are centred in.
        chatInputDialog.setPosition(getGame().getWorldWidth() / 2f - chatInputDialog.getWidth() / 2f, getGame().getWorldHeight() - chatInputDialog.getHeight());
    }

    /**
     * The dialog gets the player first and then the image, which may be null, before it animates
     * in.
     */
    private void showUserInfo(final PageInfo user) {
        dialogShown = true;

        stage.addActor(dimOverlay);
        stage.addActor(userDialog);
        // avatar is null when assets are unavailable or the avatar is not yet loaded. onAvatarCached can set
        // the image later while the dialog is still open.
        final FileHandle avatar = Gdx.files.isLocalStorageAvailable() && Gdx.files.local(user.getImageName()).exists() ? Gdx.files.local(user.getImageName()) : null;

        userDialog.setUser(user);
        userDialog.setUserImage(avatar);

        userDialog.animShow();
    }

    /**
     * Uses the shared confirm dialog. Choosing no does nothing here.
     */
    @Override
    protected void goBack() {
        showConfirm(getTextSource().getLeaveGroupQuestion(), new Dialog.OnDialogHandleListener() {
            @Override
            public void onYes() {
                // leaveParty is sent before the fade, and the screen switch waits until the
                // fade ends.
                roomController.leaveParty();
                fadeOutAll(new Runnable() {
                    @Override
                    public void run() {
                        getGame().showScreen(ScreenId.PARTY_LIST);
                    }
                });
            }

            @Override
            public void onNo() {

            }
        });
    }

    @Override
    public void onChat(Progress progress) {
        if (progress == null) {
            return;
        }
        int align;
        if (roomController.isOwnId(progress.getUserId())) {
            align = Align.right;
        } else {
            align = Align.left;
        }

        if (lastUserId != progress.getUserId()) {
            lastUserId = progress.getUserId();
            final Label userNameLabel = ViewFactory.userLabel(getSkin());
            userNameLabel.setAlignment(align, align);
            String displayName = filterEmoji(progress.getName());
            displayName = TextUtils.prepareName(displayName);
            userNameLabel.setText(displayName);
            int safety = 0;
            // The name is shortened at most three times while its label is wider than 300. safety
            // is checked as 0, 1 and 2 and passes, then 3 < 3 fails. Because of the &&, safety
            // only increases while the width is still too large.
            while (userNameLabel.getPrefWidth() > 300 && safety++ < 3) {
                displayName = TextUtils.shortenName(displayName);
                userNameLabel.setText(displayName);
            }
            chatTable.add(userNameLabel).expandX().align(align).padTop(25);
            chatTable.row();
        }

        final TextButton messageButton;
        if (roomController.isOwnId(progress.getUserId())) {
            messageButton = ViewFactory.chatPanelRightButton(getSkin());
        } else {
            messageButton = ViewFactory.chatPanelLeftButton(getSkin());
        }
        final String messageText = filterEmoji(progress.getText());
        final StringBuilder wrappedText = new StringBuilder();

        // Break the message into lines of 12 characters
        for (int idx = 0; idx < messageText.length(); idx++) {
            // A break is placed before every index that is a non-zero multiple of 12. For example,
            // a 30-character message gets breaks before index 12 and index 24, giving lines of 12,
            // 12 and 6 characters. Empty text gives an empty panel.
            if (idx > 0 && idx % 12 == 0) {
                wrappedText.append("\n");
            }
            wrappedText.append(messageText.charAt(idx));
        }

        messageButton.setText(wrappedText.toString());
        chatTable.add(messageButton).align(align);
        chatTable.row();
        // The scroll waits 0.5 seconds so that, by the time it runs, the table has grown to
        // include the new row.
        chatScroll.addAction(delay(0.5f, run(scrollToBottom)));
    }

    @Override
    public boolean keyDown(int keycode) {
        switch (keycode) {
            case Input.Keys.BACK:
            case Input.Keys.ESCAPE:
                if (!dismissDialogs()) {
                    goBack();
                }
                break;
            case Input.Keys.ENTER:
                if (chatInputDialog != null && chatInputDialog.isActivated()) {
                    chatInputDialog.onOk();
                }
                break;
            default:
                break;
        }
        return false;
    }

    // A long press on a player other than the bottom one starts dragging it to a seat or to the kick area
    private final Timer.Task dragDelay = new Timer.Task() {
        @Override
        public void run() {
            // Every condition is checked again when the timer fires: the user may have lifted the
            // finger, moved away or lost host status in the 0.8 seconds since the press.
            if (roomController.isHost() && touchActive && tapCandidate && !dragging) {
                dragging = true;
                if (pressedButton != null && pressedButton != bottomUser) {
                    draggedButton = pressedButton;
                    draggedButton.alpha();
                    // Only the outlines of the two other seats are shown, matching the swap pairs
                    // handled in touchUp, and the kick area is always offered. pressedButton is
                    // cleared once the drag takes over.
                    if (draggedButton == leftUser) {
                        topSeat.show();
                        rightSeat.show();
                    } else if (draggedButton == topUser) {
                        leftSeat.show();
                        rightSeat.show();
                    } else if (draggedButton == rightUser) {
                        leftSeat.show();
                        topSeat.show();
                    }
                    kickView.show();
                    pressedButton = null;
                }
            }
        }
    };

    @Override
    public void onUserDialogClose() {
        dialogShown = false;
        dimOverlay.remove();
        userDialog.animHide();
    }

    @Override
    public void onFinishDialogClose() {
        dialogShown = false;
        dimOverlay.remove();
        finishDialog.remove();
    }

    @Override
    public void onDialogClose() {
        dialogShown = false;
        dimOverlay.remove();
        confirmDialog.remove();
    }

    @Override
    public void onInputDialogClose() {
        dialogShown = false;
        dimOverlay.remove();
        if (chatInputDialog != null) {
            chatInputDialog.remove();
        }
    }

    /**
     * Scrolls a pane to its end. ScrollPane clamps the requested Y to its maximum scroll, so
     * passing the pane's preferred height lands at the bottom.
     */
    private static class ScrollToBottom implements Runnable {

        private final ScrollPane scrollPane;

        private ScrollToBottom(ScrollPane scrollPane) {
            this.scrollPane = scrollPane;
        }

        @Override
        public void run() {
            scrollPane.setScrollY(scrollPane.getPrefHeight());
        }
    }

    @Override
    public String onInputDialogClearEmoji(String text) {
        return clearEmojis(text);
    }

    @Override
    public String onInputDialogFilterEmoji(String text) {
        return filterEmoji(text);
    }
}
