/*
 * Runs the online party lobby. The constructor lays out corner controls, a logo, a title and a
 * scrollable party list, then creates the presenter last. The presenter fills the list through
 * showParties, and render asks it to refresh on a timer. Party and return-button taps go back to
 * the presenter. Its answers and onGameReturn lead to a room, a resumed game, a toast or the login
 * screen. Most screen changes wait for fadeOutThen to finish. pollTimer and pollTicks drive the
 * refresh, and dialogOpen tracks whether the confirm dialog is on the stage.
 */
package app.screens3;

import app.save.JoinRequest;
import app.save.PartySlot;
import app.save.RoomInfo;

import app.screens.SelectionPresenter;
import app.screens2.BaseScreen;
import app.screens2.ScreenId;
import app.cards.GameScreen;
import app.input.ViewFactory;
import game.cards.TrickList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import beltabex.y.king.views.ToastManager;
import beltabex.y.king.views.net.Dialog;
import beltabex.y.king.views.net.GameReturnButton;
import beltabex.y.king.views.net.PartyButton;

/**
 * Lists the parties the presenter reports and passes taps on them back to it. It also holds the
 * create, search, random and count controls, plus one yes/no confirm dialog that is on the stage
 * only while it is open.
 */
public class PartyListScreen extends BaseScreen implements
        SelectionPresenter.SelectionView,
        PartyButton.PartyButtonListener, GameReturnButton.GameReturnButtonListener, Dialog.OnDialogListener {

    private final ImageButton backButton;
    private final Image logoImage;
    private final Label titleLabel;
    private final VerticalGroup partyList;
    private final ScrollPane partyScroll;
    private final ImageButton createButton, searchButton, randomButton;
    private final Image dimImage;
    private final Dialog confirmDialog;
    private final ToastManager toastManager;
    private final TextButton countButton;

    private final SelectionPresenter presenter;

    /**
     * Seconds gathered since the last whole-second crossing; render subtracts 1 each time it
     * passes 1.
     */
    private float pollTimer = 0;
    /**
     * Counts whole-second crossings since the last refresh. populateLabels resets it, but
     * pollTimer keeps its fraction.
     */
    private int pollTicks;
    /**
     * True from showConfirm until hideConfirm or onDialogClose; keyDown reads it to choose between
     * closing the dialog and leaving.
     */
    private boolean dialogOpen;

    public PartyListScreen(GameScreen game) {
        super(game);

        backButton = ViewFactory.backButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                goBack();
            }
        });
        // getWorldHeight() serves as the top edge here, and getWorldWidth() serves as the right edge
        // below. Every corner control keeps a 20-unit margin from these edges.
        backButton.setPosition(20f, game.getWorldHeight() - backButton.getHeight() - 20f);
        stage.addActor(backButton);

        // The true argument builds mipmaps, which the MipMapLinearLinear filter needs.
        Texture logoTexture = new Texture(Gdx.files.internal("online.png"), true);
        logoTexture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);

        logoImage = new Image();
        logoImage.setBounds(0, 0, 300f, 75f);
        // A 300-wide logo, centred by subtracting 150 from half the stage width, 20 units above
        // the bottom.
        logoImage.setPosition(stage.getWidth() / 2 - 150f, 20f);
        logoImage.setDrawable(new TextureRegionDrawable(new TextureRegion(logoTexture)));
        stage.addActor(logoImage);

        titleLabel = ViewFactory.titleLabel(getSkin());
        Table titleTable = new Table();
        titleTable.top();
        titleTable.setFillParent(true);
        titleTable.add(titleLabel).expandX().padTop(72f);
        stage.addActor(titleTable);

        partyList = new VerticalGroup();
        partyScroll = new ScrollPane(partyList);

        Table scrollTable = new Table();
        // 1000 wide with x at half the stage width minus 500, so it is centred. The height of the
        // stage height minus 250, starting at y 50, puts its top 200 below the stage top. For a
        // stage 720 high it spans 50 to 520.
        scrollTable.setWidth(1000);
        scrollTable.setHeight(getStage().getHeight() - 250f);
        scrollTable.add(partyScroll).fill().expand();
        scrollTable.setPosition(getStage().getWidth() / 2 - 500f, 50f);
        getStage().addActor(scrollTable);

        createButton = ViewFactory.addButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                fadeOutThen(new Runnable() {
                    @Override
                    public void run() {
                        getGame().showScreen(ScreenId.PARTY_CREATE);
                    }
                });
            }
        });
        // Bottom-right corner with a 20-unit margin.
        createButton.setPosition(game.getWorldWidth() - createButton.getWidth() - 20f, 20f);
        getStage().addActor(createButton);

        searchButton = ViewFactory.searchButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                fadeOutThen(new Runnable() {
                    @Override
                    public void run() {
                        getGame().showScreen(ScreenId.PARTY_SEARCH);
                    }
                });
            }
        });
        // Placed at y = its own height + 20. If it is as tall as createButton, it sits directly on
        // top of it: with 100-unit buttons, create spans 20 to 120 and search 120 to 220.
        searchButton.setPosition(game.getWorldWidth() - searchButton.getWidth() - 20f,
                searchButton.getHeight() + 20f);
        getStage().addActor(searchButton);

        randomButton = ViewFactory.searchRandomButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Taps are ignored while a random join is in progress. Otherwise a confirm dialog
                // asks first, and only "yes" starts the join.
                if (!presenter.isJoiningRandom()) {
                    showConfirm(getTextSource().getFindRandomGameQuestion(), new Dialog.OnDialogHandleListener() {
                        @Override
                        public void onYes() {
                            presenter.joinRandomParty();
                        }

                        @Override
                        public void onNo() {
                        }
                    });
                }
            }
        });
        // Bottom-left corner.
        randomButton.setPosition(20f, 20f);
        getStage().addActor(randomButton);

        countButton = ViewFactory.findCountButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The toast reads the presenter's count when tapped, which can differ from the
                // text last set by showOnlineCount.
                toastManager.showToast(getTextSource().getOnlinePrefix() + presenter.getOnlineCount());
            }
        });
        // Top-right corner, opposite the back button.
        countButton.setPosition(game.getWorldWidth() - countButton.getWidth() - 20f,
                game.getWorldHeight() - countButton.getHeight() - 20f);
        getStage().addActor(countButton);

        // Covers the whole world area and is added to the stage only by showConfirm.
        dimImage = new Image();
        dimImage.setBounds(0, 0, getGame().getWorldWidth(), getGame().getWorldHeight());

        confirmDialog = ViewFactory.confirmDialog(getSkin(), this);
        // Centred once here, using the size the dialog has after creation.
        confirmDialog.setPosition(getGame().getWorldWidth() / 2 - confirmDialog.getWidth() / 2,
                getGame().getWorldHeight() / 2 - confirmDialog.getHeight() / 2);

        toastManager = new ToastManager(getSkin(), getGame().getWorldWidth());
        stage.addActor(toastManager.getToast());

        // Created last; the button listeners reach it only on taps, after construction.
        presenter = new SelectionPresenter(game, this);
    }

    //
    // SelectionPresenter.SelectionView
    //

    @Override
    public void showParties(int returnCode, TrickList list) {
        // Each call rebuilds the list from scratch, so a refresh replaces the parties rather than
        // appending to them.
        partyList.clearChildren();
        // A positive returnCode puts a return button at the top of the list, with that code.
        // Zero or a negative code shows none.
        if (returnCode > 0) {
            GameReturnButton returnButton = ViewFactory.gameReturnButton(getSkin(), this);
            returnButton.setCode(returnCode);
            partyList.addActor(returnButton);
        }
        // One PartyButton per slot, in list order, below any return button. Each button reports
        // its code back through onPartyButtonClick.
        if (!list.isEmpty()) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                PartySlot slot = list.get(i);
                PartyButton button = ViewFactory.partyButton(getSkin(), this);
                button.setCode(slot.getCode());
                button.setName(filterEmoji(slot.getName()));
                button.setRate(slot.getRate());
                button.setBotUsing(slot.getBotUsing());
                button.setBitSumRules(slot.getBitSumRules());
                button.setCount(slot.getCount());
                partyList.addActor(button);
            }
        }
    }

    @Override
    public void showOnlineCount(int count) {
        // Updates only the button text; the tap toast reads the presenter again.
        countButton.setText(String.valueOf(count));
    }

    @Override
    public void onError(byte code) {
        toastManager.showToast(MessageTexts.messageFor(code, getTextSource()));
    }

    @Override
    public void onPartyJoined(JoinRequest request) {
        fadeOutThen(new Runnable() {
            @Override
            public void run() {
                getGame().showRoom(request);
            }
        });
    }

    @Override
    public void onDisconnected() {
        // The login screen opens at once, with no fade-out, and PendingAction DISCONNECT.
        getGame().showLogin(LoginScreen.PendingAction.DISCONNECT);
    }

    @Override
    public void onAvatarCached(String message) {
    }

    //
    // PartyButton.PartyButtonListener
    //

    @Override
    public void onPartyButtonClick(int code) {
        // The result arrives later as onPartyJoined or onError.
        presenter.joinParty(code);
    }

    //
    // GameReturnButton.GameReturnButtonListener
    //

    @Override
    public void onGameReturnButtonClick(int code) {
        presenter.returnToGame(code);
    }

    @Override
    public void onGameReturn(RoomInfo table) {
        // Fades out, then resumes the online game described by the given RoomInfo.
        fadeOutThen(new Runnable() {
            @Override
            public void run() {
                getGame().resumeOnlineGame(table);
            }
        });
    }

    //
    // Implementation
    //

    @Override
    protected void goBack() {
        fadeOutThen(new Runnable() {
            @Override
            public void run() {
                getGame().showOnlineMenu(MainMenuScreen.MenuAction.NONE);
            }
        });
    }

    @Override
    public void onDialogClose() {
        // Called by the dialog itself. Unlike hideConfirm, it leaves the dialog's listener in
        // place.
        dialogOpen = false;
        dimImage.remove();
        if (confirmDialog != null)
            confirmDialog.remove();
    }

    @Override
    protected void populateLabels() {
        presenter.attach();
        pollTicks = 0;
        titleLabel.setText(getTextSource().getGamesTitle());
        // The count is shown at once from the presenter, not waiting for showOnlineCount.
        countButton.setText(String.valueOf(presenter.getOnlineCount()));
        // The list stays empty until the presenter calls showParties.
        partyList.clearChildren();

        dimImage.setDrawable(getGame().getBackground().getTulle());
        // The dialog gets the current texts, then hideConfirm makes sure the screen opens with it
        // closed.
        confirmDialog.onShow(getTextSource());
        hideConfirm();

        fadeInControls();
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // every fifth second the presenter is asked again
        pollTimer += Gdx.graphics.getDeltaTime();
        // The check is strictly greater than 1, and subtracting 1 keeps the remainder. So 1.02
        // leaves 0.02 and the next second is measured from there, not from zero.
        if (pollTimer > 1f) {
            pollTimer -= 1;
            // pollTicks runs 0 to 4 over the first four crossings, and the fifth crossing resets
            // it. So refreshParties runs on every fifth crossing of 1.
            if (pollTicks >= 4) {
                pollTicks = 0;

                presenter.refreshParties();
            } else {
                pollTicks++;
            }
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        // back or escape
        if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
            // The first Back closes an open confirm dialog, and only a press with none open leaves
            // the screen. false is returned either way.
            if (!hideConfirm())
                goBack();
        }

        return false;
    }

    //
    // Confirm dialog
    //

    private boolean hideConfirm() {
        if (dialogOpen) {
            dialogOpen = false;
            dimImage.remove();
            confirmDialog.remove();
            // Drops the yes/no handler given to activate, so a closed dialog holds no handler from
            // the earlier question.
            confirmDialog.clearListener();
            return true;
        }

        return false;
    }

    private void showConfirm(String message, Dialog.OnDialogHandleListener handleListener) {
        dialogOpen = true;

        // The dim image is added before the dialog so the dialog is drawn above it, and both above
        // all earlier actors, including the toast.
        stage.addActor(dimImage);
        stage.addActor(confirmDialog);

        confirmDialog.activate(message, handleListener);
    }

    //
    // Animation
    //

    protected void fadeInControls() {
        // Each control starts at alpha 0 and fades in over 0.5 seconds.
        titleLabel.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        backButton.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        logoImage.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        createButton.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        searchButton.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        randomButton.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        countButton.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        partyScroll.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
    }

    protected void fadeOutThen(Runnable task) {
        titleLabel.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        backButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        logoImage.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        createButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        searchButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        randomButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        countButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        // The task is attached to partyScroll's fade. Every fade lasts 0.5 seconds, so the next
        // screen appears only once all eight controls have faded out.
        partyScroll.addAction(Actions.sequence(Actions.fadeOut(0.5f, Interpolation.fade), Actions.run(task)));
    }
}
