/*
 * Shows a four-seat card game on a scene2d stage and acts as the listener of an EventRelay that is
 * built around the game model. Each relay callback (hands, played and placed cards, tricks, trump
 * requests, effects, points, game end) is routed to the layout for that seat or to the table,
 * bribe, trump or dialog layout. User input goes back the other way: a dragged or long-pressed
 * card, a trump choice, and the public continue methods call into the relay. The `state` field
 * gates touches, so a card can be picked only after the relay starts the user's turn. Two Timer
 * tasks (long press and hurry-up reminder) and a points popup share the touch and popup flags.
 */
package app.screens2;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cards2.Card;
import app.cards2.CardHand;
import app.cards2.Effect;
import app.cards2.PointsEntry;
import app.cards2.Seat;
import app.cards2.Suit;

import app.input.RandomPicker;
import app.input.ViewFactory;
import app.screens.EventRelay;
import beltabex.y.king.views.BribesLayout;
import beltabex.y.king.views.CardBackView;
import beltabex.y.king.views.CardView;
import beltabex.y.king.views.DialogsLayout;
import beltabex.y.king.views.FrontAICardsLayout;
import beltabex.y.king.views.LastRoundLayout;
import beltabex.y.king.views.LeftAICardsLayout;
import beltabex.y.king.views.RightAICardsLayout;
import beltabex.y.king.views.SmallCardView;
import beltabex.y.king.views.TableCardsLayout;
import beltabex.y.king.views.TrampLayout;
import beltabex.y.king.views.UserCardsLayout;
import beltabex.y.king.views.net.ChoiceTrampView;
import beltabex.y.king.views.net.PointButton;
import beltabex.y.king.views.net.PointsDialog;

import static game.cards.Seat.values;

/**
 * Listens to the relay, the points dialog and the trump chooser; the relay is built in the
 * constructor with this screen as its listener, so callbacks can only arrive after construction.
 */
public class GameScreen extends BaseScreen implements EventRelay.EventListener,
        PointsDialog.OnPointsDialogListener,
        ChoiceTrampView.OnChoiceTrampListener {
    private final Image backgroundImage;
    private final PointsDialog pointsDialog;
    private final float pointsDialogX;
    private final float pointsDialogY;
    /**
     * Starts in SYS_ACTIONS so every touch is ignored until onTurnStarted reports the user's seat.
     */
    private State state = State.SYS_ACTIONS;
    /**
     * One view of each kind per deck card, built once in the constructor and handed out through
     * the getters to the layouts, which receive this screen.
     */
    private final Map<Card, CardView> cardViews;
    private final Map<Card, CardBackView> cardBackViews;
    private final Map<Card, SmallCardView> smallCardViews;
    private final TableCardsLayout tableCardsLayout;
    private final LastRoundLayout lastRoundLayout;
    private final UserCardsLayout userCardsLayout;
    private final LeftAICardsLayout leftCardsLayout;
    private final FrontAICardsLayout frontCardsLayout;
    private final RightAICardsLayout rightCardsLayout;
    private final BribesLayout bribesLayout;
    private final Table rootTable;
    private final Label statusLabel;
    private final PointButton pointButton;
    /**
     * True from a point-button click until hidePopup runs; it is what makes a second hidePopup
     * call a no-op.
     */
    private boolean popupVisible;
    private final EventRelay controller;
    private final TrampLayout trampLayout;
    private final DialogsLayout dialogsLayout;
    private final ChoiceTrampView trampChoiceView;
    /**
     * Zero until the first populateLabels copies it from the prefs.
     */
    private int takeCardsDelay;
    /**
     * Drag bookkeeping: touching holds from touchDown until touchUp, dragPending holds until the
     * finger leaves the 20-unit square around the start point, and longPressed records that the
     * timer already played the card.
     */
    private CardView draggedCard;
    private float touchStartX, touchStartY;
    private boolean touching;
    private boolean dragPending;
    private boolean longPressed;


    // Plays the touched card when the finger is held still long enough.
    private final Timer.Task longPressTask = new Timer.Task() {
        @Override
        public void run() {
            // Fires only if the finger is still down and has not moved away; the longPressed flag
            // keeps the same press from playing twice.
            if (touching && dragPending && !longPressed) {
                longPressed = true;
                if (draggedCard != null) {
                    // State leaves USER_MOVING before playCard, so later drag and up events for
                    // this touch fall through the listener's state checks.
                    state = State.SYS_ACTIONS;
                    controller.playCard(draggedCard.getCard());
                }
            }
        }
    };


    // Shows a random hint dialog while the user is thinking, repeating every 13 seconds.
    private final Timer.Task reminderTask = new Timer.Task() {
        @Override
        public void run() {
            // The hint is shown as if said by a random seat, with a randomly picked hurry-up text.
            dialogsLayout.onDialog(Seat.randomSeat(), game.getTexts().getHurryUp(RandomPicker.pick()));
            // Re-arms itself, so hints repeat until the task is cancelled when the user's card is
            // added in onCardPlayed or the table is reset. The first run comes 5 s after
            // onTurnStarted.
            Timer.schedule(this, 13.0f);
        }
    };

    /**
     * Which input the screen accepts: card touches only in USER_WAITING_MOVE, none while the trump
     * chooser is up or the relay is acting.
     */
    public enum State {
        USER_WAITING_MOVE,
        USER_MOVING,
        USER_WAITING_TRAMP_CHOICE,
        SYS_ACTIONS
    }

    public GameScreen(app.cards.GameScreen game) {
        super(game);

        // A single listener on the whole stage; the event target decides whether a touch concerns
        // a card.
        stage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Actor actor = event.getTarget();
                // instanceof is already false for null, so the null test adds no case.
                if (actor != null && actor instanceof CardView) {
                    CardView cardView = (CardView) actor;
                    // Cards the view reports as not movable, and any touch outside the user's
                    // waiting state, start no drag.
                    if (state == State.USER_WAITING_MOVE && cardView.canMove()) {
                        draggedCard = cardView;
                        draggedCard.toFront();
                        state = State.USER_MOVING;
                        touching = true;
                        dragPending = true;
                        touchStartX = x;
                        touchStartY = y;
                        longPressed = false;

                        // A still finger plays the card after 0.8 s; touchDragged or touchUp
                        // cancel this first if the finger moves off or lifts.
                        if (!longPressTask.isScheduled()) {
                            Timer.schedule(longPressTask, 0.8f);
                        }
                    }
                }
                // True for every touch, so the stage keeps sending drag and up events for it even
                // when no card was picked.
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (state == State.USER_MOVING && draggedCard != null) {
                    if (dragPending) {
                        // The test is per axis. From a start of (100, 100), a move to (115, 118)
                        // is still near, but (125, 100) is not; leaving once ends the long press
                        // for good, even if the finger comes back.
                        if (!isNear(x, y, touchStartX, touchStartY)) {
                            longPressTask.cancel();
                            dragPending = false;
                        }
                    }
                    // The card follows the finger whether or not a long press is still pending.
                    draggedCard.move(x, y);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (state == State.USER_MOVING && draggedCard != null) {
                    touching = false;
                    if (dragPending) {
                        if (!isNear(x, y, touchStartX, touchStartY)) {
                            dragPending = false;
                        }
                    }
                    // Cancelled on release, so the long press can never fire after the finger is
                    // up.
                    longPressTask.cancel();

                    if (!longPressed) {
                        // Dropped above the hand: play the card, otherwise put it back.
                        if (y > 360.0f) {
                            state = State.SYS_ACTIONS;
                            controller.playCard(draggedCard.getCard());
                        } else {
                            state = State.USER_WAITING_MOVE;
                            // toFront in touchDown lifted the card over its neighbours, so the
                            // hand's stacking order is rebuilt once the return animation ends.
                            draggedCard.animationReturn(new Runnable() {
                                @Override
                                public void run() {
                                    userCardsLayout.updateZIndex();
                                }
                            });
                        }
                    }

                    // Cleared so that stray drag events are ignored until the next touchDown picks
                    // a card.
                    draggedCard = null;
                }
            }
        });

        // Bottom-anchored full-stage table; its only cell holds the status label, raised 240 units
        // by the padding.
        this.rootTable = new Table();
        this.rootTable.bottom();
        this.rootTable.setFillParent(true);
        stage.addActor(rootTable);

        this.statusLabel = ViewFactory.titleLabel(getSkin());
        rootTable.add(statusLabel).padBottom(240.0f).expandX();
        rootTable.row();

        // Opening the points popup adds the tulle and the dialog as the last stage actors, so they
        // draw above every layout. The dialog starts shifted by (-20, +20) and slides to its
        // centre; moveTo is absolute, so it ends centred wherever the previous close left it.
        this.pointButton = ViewFactory.pointButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                popupVisible = true;
                stage.addActor(backgroundImage);
                stage.addActor(pointsDialog);

                backgroundImage.addAction(Actions.sequence(
                        Actions.alpha(0),
                        Actions.fadeIn(0.2f)
                ));

                pointsDialog.addAction(Actions.sequence(
                        Actions.alpha(0.0f),
                        Actions.moveBy(-20.0f, 20.0f),
                        Actions.parallel(
                                Actions.fadeIn(0.2f),
                                Actions.moveTo(pointsDialogX, pointsDialogY, 0.2f, Interpolation.pow2Out)
                        )
                ));
            }
        });

        // Left edge of the stage, 200 units below its top.
        pointButton.setPosition(0, stage.getHeight() - 200.0f);
        stage.addActor(pointButton);

        // Must exist before the deck loop below, which asks it for the cards.
        this.controller = new EventRelay(game.getModel(), this);
        this.cardViews = new HashMap<Card, CardView>();
        this.cardBackViews = new HashMap<Card, CardBackView>();
        this.smallCardViews = new HashMap<Card, SmallCardView>();

        // Every card gets its full-size, back and small view here, so layouts look views up
        // instead of creating actors during play.
        for (Card card : controller.getDeck()) {
            cardViews.put(card, new CardView(game.getCardAtlas(), card));
            cardBackViews.put(card, new CardBackView(game.getCardAtlas(), card));
            smallCardViews.put(card, new SmallCardView(game.getCardAtlas(), card));
        }

        this.tableCardsLayout = new TableCardsLayout(this);
        this.userCardsLayout = new UserCardsLayout(this);
        this.leftCardsLayout = new LeftAICardsLayout(this);
        this.frontCardsLayout = new FrontAICardsLayout(this);
        this.rightCardsLayout = new RightAICardsLayout(this);
        this.bribesLayout = new BribesLayout(getSkin(), getAssets(), getWorldWidth(), getWorldHeight());
        this.lastRoundLayout = new LastRoundLayout(this);
        this.trampLayout = new TrampLayout(this);
        this.trampChoiceView = ViewFactory.choiceTrampView(getSkin(), this);
        // Centred in the world; it is added to the stage only in onTrumpAsked.
        this.trampChoiceView.setPosition((this.getGame().getWorldWidth() / 2.0f) - (this.trampChoiceView.getWidth() / 2.0f),
                (this.getGame().getWorldHeight() / 2.0f) - (this.trampChoiceView.getHeight() / 2.0f));
        this.dialogsLayout = new DialogsLayout(getSkin(), getWorldWidth(), getWorldHeight());

        // Covers the whole world behind the popup; it is on the stage only while the popup is
        // shown.
        this.backgroundImage = new Image();
        backgroundImage.setBounds(0, 0, getGame().getWorldWidth(), getGame().getWorldHeight());
        backgroundImage.setDrawable(getGame().getBackground().getTulle());

        this.pointsDialog = ViewFactory.pointsDialog(getSkin(), this);
        // The centred dialog position, used as the end of the open slide and the base of the close
        // slide.
        pointsDialogX = getGame().getWorldWidth() / 2.0f - pointsDialog.getWidth() / 2.0f;
        pointsDialogY = getGame().getWorldHeight() / 2.0f - pointsDialog.getHeight() / 2.0f;
        pointsDialog.setPosition(pointsDialogX, pointsDialogY);

        // Draw order follows this order: trump and table cards at the bottom, then the AI hands,
        // last round and user hand, with bribes and dialogs on top. The point button and root
        // table, added earlier, draw below all of these.
        stage.addActor(trampLayout);
        stage.addActor(tableCardsLayout);
        stage.addActor(leftCardsLayout);
        stage.addActor(frontCardsLayout);
        stage.addActor(rightCardsLayout);
        stage.addActor(lastRoundLayout);
        stage.addActor(userCardsLayout);
        stage.addActor(bribesLayout);
        stage.addActor(dialogsLayout);
    }

  /**
   * A square test, not a circle: both |dx| and |dy| must be under 20, so (19, 19) is near while
   * (20, 0) is not.
   */
  private boolean isNear(float x, float y, float startX, float startY ) {
      float distance = 20.0f;
    return Math.abs(x - startX) < distance && Math.abs(y - startY) < distance;
  }

    /**
     * Each layout and the root table jumps to alpha 0 and fades to full over 0.2 s; populateLabels
     * calls this last, so the screen appears after its views are updated.
     */
    private void fadeInLayouts() {
        tableCardsLayout.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.fadeIn(0.2f)
        ));

        userCardsLayout.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.fadeIn(0.2f)
        ));

        leftCardsLayout.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.fadeIn(0.2f)
        ));

        frontCardsLayout.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.fadeIn(0.2f)
        ));

        rightCardsLayout.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.fadeIn(0.2f)
        ));

        bribesLayout.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.fadeIn(0.2f)
        ));

        lastRoundLayout.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.fadeIn(0.2f)
        ));

        trampLayout.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.fadeIn(0.2f)
        ));

        dialogsLayout.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.fadeIn(0.2f)
        ));

        rootTable.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.fadeIn(0.2f)
        ));
    }

    /**
     * All fades last 0.2 s, so running the listener at the end of the root table's fade also means
     * the other layouts are done. The point button and popup are not faded.
     */
    private void fadeOutLayouts(final Runnable listener) {
        tableCardsLayout.addAction(Actions.fadeOut(0.2f, Interpolation.fade));
        userCardsLayout.addAction(Actions.fadeOut(0.2f, Interpolation.fade));
        leftCardsLayout.addAction(Actions.fadeOut(0.2f, Interpolation.fade));
        frontCardsLayout.addAction(Actions.fadeOut(0.2f, Interpolation.fade));
        rightCardsLayout.addAction(Actions.fadeOut(0.2f, Interpolation.fade));
        bribesLayout.addAction(Actions.fadeOut(0.2f, Interpolation.fade));
        lastRoundLayout.addAction(Actions.fadeOut(0.2f, Interpolation.fade));
        trampLayout.addAction(Actions.fadeOut(0.2f, Interpolation.fade));
        dialogsLayout.addAction(Actions.fadeOut(0.2f, Interpolation.fade));
        rootTable.addAction(Actions.sequence(
                Actions.fadeOut(0.2f, Interpolation.fade),
                Actions.run(listener)
        ));
    }


    /**
     * Returns whether a popup was open. Both actors remove themselves from the stage after their
     * 0.2 s fade, so the next button click can add them again.
     */
    protected boolean hidePopup() {
        if (popupVisible) {
            popupVisible = false;
            backgroundImage.addAction(Actions.sequence(
                    Actions.fadeOut(0.2f, Interpolation.fade),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            backgroundImage.remove();
                        }
                    })
            ));

            pointsDialog.addAction(Actions.sequence(
                    Actions.parallel(
                            Actions.fadeOut(0.2f, Interpolation.fade),
                            Actions.moveTo(pointsDialogX - 20.0f, pointsDialogY + 20.0f, 0.2f, Interpolation.fade)),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            pointsDialog.remove();
                        }
                    })
            ));

            return true;
        }

        return false;
    }

    public Map<Card, CardBackView> getCardBackViews() {
        return cardBackViews;
    }

    public Map<Card, CardView> getCardViews() {
        return cardViews;
    }

    /**
     * Each effect change also shows the label, even if a trump request had hidden it.
     */
    @Override
    public void onEffectChanged(Effect effect) {
        statusLabel.setText(getStatusText(effect));
        statusLabel.setVisible(true);
    }

    /**
     * The four praise-suit effects share one text; any effect not listed yields an empty string,
     * which leaves the label blank.
     */
    public String getStatusText(Effect effect) {
        switch (effect) {
            case NEGATIVE_PATCHWORK:
                return game.getTexts().getNegativePatchwork();
            case POSITIVE_PATCHWORK:
                return game.getTexts().getPositivePatchwork();
            case PRAISE_SUIT_1:
            case PRAISE_SUIT_2:
            case PRAISE_SUIT_3:
            case PRAISE_SUIT_4:
                return game.getTexts().getPraiseSuit();
            case DO_NOT_TAKE_QUEENS:
                return game.getTexts().getDoNotTakeQueens();
            case DO_NOT_TAKE_JACKS:
                return game.getTexts().getDoNotTakeJacks();
            case DO_NOT_TAKE_KING:
                return game.getTexts().getDoNotTakeKing();
            case DO_NOT_TAKE_HEARTS:
                return game.getTexts().getDoNotTakeHearts();
            case DO_NOT_TAKE_BRIBE:
                return game.getTexts().getDoNotTakeBribes();
            case DO_NOT_TAKE_TWO_LAST_BRIBE:
                return game.getTexts().getDoNotTakeTwoLastBribes();
            default:
                return "";
        }
    }

    /**
     * The place is counted in the stats before the finish sound and the place screen.
     */
    @Override
    public void onGameFinished(int place) {
        game.getPrefs().incrementStat(place);
        game.playFinishSound();
        game.showPlace(place);
    }

    public Map<Card, SmallCardView> getSmallCardViews() {
        return smallCardViews;
    }

    /**
     * Switching state makes card touches inert until onTurnStarted. The old trump marker and
     * bribes are cleared, and the chooser goes to the top of the stage until onTrampChoice or
     * resetTable removes it.
     */
    @Override
    public void onTrumpAsked() {
        state = State.USER_WAITING_TRAMP_CHOICE;
        statusLabel.setVisible(false);
        trampLayout.removeAll();
        bribesLayout.clearBribes();
        getStage().addActor(trampChoiceView);
    }

    /**
     * The only bribe callback: the user's bribe event passes it, the other seats' calls pass none,
     * so continueAfterDeal is sent to the relay only when BribesLayout runs it.
     */
    private final Runnable onBribesCleared = new Runnable() {
        @Override
        public void run() {
            bribesLayout.clearBribes();
            controller.continueAfterDeal();
        }
    };

    @Override
    public void onScoreReported(Seat seat, CardHand collected, int count) {
        switch (seat) {
            case USER:
                // Every seat's layout shares the same card view map, so the collected cards reuse
                // the actors from play.
                bribesLayout.setUserBribesEvent(collected, count, cardViews, onBribesCleared);
                break;
            case LEFT:
                bribesLayout.setLeftPlayerBribes(collected, count, cardViews);
                break;
            case FRONT:
                bribesLayout.setFrontPlayerBribes(collected, count, cardViews);
                break;
            case RIGHT:
                bribesLayout.setRightPlayerBribes(collected, count, cardViews);
                break;
            default:
                break;
        }
    }

    /**
     * Puts the screen back to SYS_ACTIONS, empties every card layout, resets both points displays
     * and stops the reminder, so nothing from the last game stays on screen or fires later.
     */
    public void resetTable() {
        state = State.SYS_ACTIONS;
        tableCardsLayout.removeAll();
        userCardsLayout.removeAll();
        leftCardsLayout.removeAll();
        frontCardsLayout.removeAll();
        rightCardsLayout.removeAll();
        lastRoundLayout.removeAll();
        pointButton.resetState();
        pointsDialog.resetPoints();
        bribesLayout.clearBribes();
        trampChoiceView.remove();
        reminderTask.cancel();
        // Card views are dealt again in every game, so the old trick's pending moves are dropped.
        for (CardView card: cardViews.values()) {
            card.clearActions();
        }
    }

    /**
     * Both are public hooks that hand control back to the relay for the next step, after a card or
     * after a trick.
     */
    public void startTurn() {
        controller.continueAfterCard();
    }

    public void endTurn() {
        controller.continueAfterTrick();
    }

    @Override
    public app.cards.GameScreen getGame() {
        return game;
    }

    /**
     * The button gets the four totals and the dialog also gets the entries list. Clearing the
     * trump layout here means the trump marker goes away whenever points are reported.
     */
    @Override
    public void onPointsChanged(int userPoints,
                                int leftPoints,
                                int frontPoints,
                                int rightPoints,
                                List<PointsEntry> entries) {
        pointButton.setUserPoints(userPoints);
        pointButton.setLeftPoints(leftPoints);
        pointButton.setFrontPoints(frontPoints);
        pointButton.setRightPoints(rightPoints);
        pointsDialog.setPoints(userPoints, leftPoints, frontPoints, rightPoints, entries);
        trampLayout.removeAll();
    }

    /**
     * Detaching first stops relay callbacks into a disposed screen. Both tasks are cancelled
     * because Timer tasks run on their own schedule and would otherwise still fire.
     */
    @Override
    public void dispose() {
        controller.detachAll();
        reminderTask.cancel();
        longPressTask.cancel();
        super.dispose();
    }

    /**
     * Leaving for the menu waits for the 0.2 s fade-out to finish.
     */
    @Override
    protected void goBack() {
        fadeOutLayouts(new Runnable() {
            @Override
            public void run() {
                getGame().showScreen(ScreenId.MENU);
            }
        });
    }

    /**
     * Refreshes views after prefs may have changed: card textures from the current atlas, bribe
     * backs only when the prefs report a changed card back, the dialog and last-round switches,
     * and the cached delay. It restores the status label for the two user states and leaves it as
     * is otherwise. It ends by closing any popup and fading the layouts in.
     */
    @Override
    public void populateLabels() {
        for (CardView image : cardViews.values()) {
            image.updateTexture(game.getCardAtlas());
        }

        for (CardBackView image : cardBackViews.values()) {
            image.updateTexture(game.getCardAtlas());
        }

        if (getGame().getPrefs().consumeCardBackChanged()) {
            bribesLayout.updateTexture(game.getCardAtlas());
        }

        dialogsLayout.setDialogsOff(game.getPrefs().isDialogOff());

        switch (state) {
            case USER_WAITING_MOVE:
                statusLabel.setText(getStatusText(controller.getEffect()));
                statusLabel.setVisible(true);
                break;
            case USER_WAITING_TRAMP_CHOICE:
                statusLabel.setVisible(false);
                break;
        }

        pointsDialog.onShow(game.getTexts());
        // Every seat value is passed to the dialog, one call per seat.
        for (var seat : values()) pointsDialog.setPlayerBot(seat);

        if (lastRoundLayout != null) {
            if (game.getPrefs().isLastRoundOff()) {
                lastRoundLayout.hide();
            } else {
                lastRoundLayout.show();
            }
        }

        // The take-cards delay is cached here and used by onTrickWinner, so later changes in the
        // prefs apply only after the next populateLabels.
        takeCardsDelay = game.getPrefs().getTakeCardsDelay();

        hidePopup();
        fadeInLayouts();
    }

    /**
     * Only the user's card stops the hurry-up reminder; each seat's own layout moves the card out
     * of its hand.
     */
    @Override
    public void onCardPlayed(final Seat seat, final Card card) {
        switch (seat) {
            case USER: {
                reminderTask.cancel();
                userCardsLayout.onUserCardMoved(card);
                break;
            }
            case LEFT: {
                leftCardsLayout.onCardMoved(card);
                break;
            }
            case FRONT: {
                frontCardsLayout.onCardMoved(card);
                break;
            }
            case RIGHT: {
                rightCardsLayout.onCardMoved(card);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * The sound plays on every placed card, before the table layout shows it.
     */
    @Override
    public void onCardPlaced(Seat seat, final Card card) {
        game.playCardMoveSound();
        tableCardsLayout.onSetTableCard(seat, card);
    }

    /**
     * Uses the delay cached by populateLabels, not the current pref.
     */
    @Override
    public void onTrickWinner(Seat seat) {
        tableCardsLayout.onTableCardsTaken(seat, takeCardsDelay);
    }

    /**
     * Back or Escape first close an open popup, and for that press super.keyDown is skipped; with
     * no popup open, the key goes to super as usual.
     */
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            if (hidePopup()) {
                return false;
            }
        }
        return super.keyDown(keycode);
    }

    /**
     * Only the user's hand is laid out face up; the AI layouts get the hand through their own
     * onSetCards.
     */
    @Override
    public void onHandChanged(Seat seat, CardHand hand) {
        switch (seat) {
            case USER:
                userCardsLayout.onSetUserCards(hand);
                break;
            case LEFT:
                leftCardsLayout.onSetCards(hand);
                break;
            case FRONT:
                frontCardsLayout.onSetCards(hand);
                break;
            case RIGHT:
                rightCardsLayout.onSetCards(hand);
                break;
        }
    }

    @Override
    public void onPointsDialogClose() {
        hidePopup();
    }

    /**
     * The choice goes to the relay before the chooser leaves the stage.
     */
    @Override
    public void onTrampChoice(Suit suit) {
        controller.chooseTrump(suit);
        trampChoiceView.remove();
    }

    @Override
    public void onLastTrick(Map<Seat, Card> cards) {
        lastRoundLayout.onShowLastRound(cards);
    }

    /**
     * Turns of other seats change nothing here. For the user, the isScheduled test keeps a running
     * reminder from being reset, so hints keep their 13 s rhythm across turns.
     */
    @Override
    public void onTurnStarted(Seat seat) {
        if (seat == Seat.USER) {
            state = State.USER_WAITING_MOVE;
            if (!reminderTask.isScheduled()) {
                Timer.schedule(reminderTask, 5.0f);
            }
            statusLabel.setVisible(true);
        }
    }

    /**
     * Hides the status and empties the hand and last-round layouts; the table and bribe layouts
     * keep their cards.
     */
    @Override
    public void onDealFinished() {
        statusLabel.setVisible(false);
        lastRoundLayout.removeAll();
        leftCardsLayout.removeAll();
        frontCardsLayout.removeAll();
        rightCardsLayout.removeAll();
        userCardsLayout.removeAll();
    }

    /**
     * The trump flag is passed through, so the layout can show a plain suit or a trump.
     */
    @Override
    public void onSuitChanged(Suit suit, boolean trump) {
        trampLayout.onTrampShow(suit, trump);
    }
}
