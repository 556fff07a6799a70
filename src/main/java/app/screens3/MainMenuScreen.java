/*
 * Menu screen showing a logo, an online badge, a games button, a row with user-icon and top-100
 * buttons, and a user button bound to an ExtendedPresenter. populateLabels attaches the presenter,
 * fills the user button from it, calls requestUser unless the pending MenuAction is AUTHORIZE,
 * removes any user dialog and fades everything in. The presenter answers through ExtendedListener:
 * onOwnUser updates the user button, onAvatarCached swaps the dialog's image, onError shows a
 * toast and onDisconnected returns to login. userDialogOpen and dimImage track the user dialog
 * overlay shared by showUser, hideUserDialog, onUserDialogClose, onAvatarCached and keyDown. The
 * two textures are loaded in the constructor and released in dispose.
 */
package app.screens3;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Interpolation;
import app.cards.GameScreen;
import app.input.ViewFactory;
import app.save.PageInfo;
import app.screens.ExtendedPresenter;
import app.screens2.BaseScreen;
import app.screens2.ScreenId;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import beltabex.y.king.views.ToastManager;
import beltabex.y.king.views.net.UserButton;
import beltabex.y.king.views.net.UserDialog;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class MainMenuScreen extends BaseScreen implements ExtendedPresenter.ExtendedListener, UserDialog.OnUserDialogListener {

    /**
     * With NONE, populateLabels calls presenter.requestUser; with AUTHORIZE, it skips that call.
     */
    public enum MenuAction {
        NONE,
        AUTHORIZE
    }

    /**
     * Set by showUser and cleared by hideUserDialog, onUserDialogClose and populateLabels.
     * onAvatarCached and the Back key read it.
     */
    private boolean userDialogOpen;
    /**
     * Never reset here; AUTHORIZE stays until setMenuAction changes it, so presenter.requestUser keeps
     * being skipped.
     */
    private MenuAction pendingAction = MenuAction.NONE;

    private final ImageButton backButton;
    private final Image logoImage;
    private final Image onlineImage;
    /**
     * Both textures are created by this screen and released in dispose.
     */
    private final Texture texLogo, texOnline;
    private final Table bottomTable;
    private final TextButton gamesButton;
    private final Table buttonRow;
    private final UserButton userButton;
    private final Image dimImage;
    private final UserDialog userDialog;
    private final ToastManager toastManager;
    private final ExtendedPresenter presenter;

    public MainMenuScreen(GameScreen game) {
        super(game);

        backButton = ViewFactory.backButton(getSkin(),
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        goBack();
                    }
                });
        backButton.setPosition(20, game.getWorldHeight() - backButton.getHeight() - 20);
        stage.addActor(backButton);

        // The second argument requests mipmaps, which the MipMapLinearLinear minifying filter set
        // on the next line relies on.
        texLogo = new Texture(Gdx.files.internal("logo.png"), true);
        texLogo.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);

        logoImage = new Image();
        logoImage.setBounds(0, 0, 512, 512);
        // The 512 by 512 logo is centred horizontally with its top at the stage top. On a 1920 by
        // 1080 stage, x = 960 - 256 = 704 and y = 1080 - 512 = 568.
        logoImage.setPosition(stage.getWidth() / 2 - 256, stage.getHeight() - 512);
        logoImage.setDrawable(new TextureRegionDrawable(new TextureRegion(texLogo)));
        stage.addActor(logoImage);

        texOnline = new Texture(Gdx.files.internal("online.png"), true);
        texOnline.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);

        onlineImage = new Image();
        onlineImage.setBounds(0, 0, 300, 75);
        // The 300 by 75 badge is centred horizontally, 20 units above the bottom. On a 1920-wide
        // stage, x = 960 - 150 = 810.
        onlineImage.setPosition(stage.getWidth() / 2 - 150, 20);
        onlineImage.setDrawable(new TextureRegionDrawable(new TextureRegion(texOnline)));
        stage.addActor(onlineImage);

        bottomTable = new Table();
        bottomTable.bottom();
        bottomTable.padBottom(150);
        bottomTable.setFillParent(true);
        getStage().addActor(bottomTable);

        gamesButton = ViewFactory.wideTextButton(getSkin(),
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        fadeOutAndRun(new Runnable() {
                            @Override
                            public void run() {
                                // isAdSkipped is read when the fade ends, not at the moment of the
                                // click.
                                getGame().showPartyList(presenter.isAdSkipped());
                            }
                        });
                    }
                });
        bottomTable.add(gamesButton).size(gamesButton.getWidth(), gamesButton.getHeight());
        bottomTable.pack();

        buttonRow = new Table();
        buttonRow.bottom();
        buttonRow.padBottom(50);
        // The row spans the world width. Its two cells each expandX, with 50 units of side
        // padding, which keeps one button at the left edge and one at the right.
        buttonRow.setWidth(getGame().getWorldWidth());
        getStage().addActor(buttonRow);

        buttonRow.add(ViewFactory.userIconButton(getSkin(),
                        new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                fadeOutAndRun(new Runnable() {
                                    @Override
                                    public void run() {
                                        getGame().showScreen(ScreenId.NAME_PASSWORD);
                                    }
                                });
                            }
                        }))
                .left().padLeft(50).expandX();

        buttonRow.add(ViewFactory.top100Button(getSkin(),
                        new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                fadeOutAndRun(new Runnable() {
                                    @Override
                                    public void run() {
                                        getGame().showScreen(ScreenId.TOP_LIST);
                                    }
                                });
                            }
                        }))
                .right().padRight(50).expandX();
        buttonRow.row();

        userButton = ViewFactory.userButton(getSkin(),
                new UserButton.UserButtonListener() {
                    @Override
                    public void onClick(int position) {
                        // The click position is ignored. The dialog opens first, so when
                        // onAvatarCached later arrives, userDialogOpen is already true and the
                        // fetched image can replace whatever was found on disk.
                        showUser(presenter.getUser());
                        presenter.fetchAvatar(presenter.getUser());
                    }
                });
        // The button is centred vertically, 50 units from the left. With a world height of 1080
        // and a button height of 200, y = 540 - 100 = 440.
        userButton.setPosition(50, game.getWorldHeight() / 2F - userButton.getHeight() / 2);
        getStage().addActor(userButton);

        dimImage = new Image();
        dimImage.setBounds(0, 0, getGame().getWorldWidth(), getGame().getWorldHeight());

        userDialog = ViewFactory.userDialog(getSkin(), this);
        // The dialog is centred once here, since its size is known right after creation.
        userDialog.setAndSavePosition(getGame().getWorldWidth() / 2F - userDialog.getWidth() / 2F, getGame().getWorldHeight() / 2F - userDialog.getHeight() / 2F);
        // Text shown in the dialog passes through filterEmoji.
        userDialog.setTextFilter(new UserDialog.OnUserDialogTextFilter() {
            @Override
            public String onUserDialogTextFilter(String text) {
                return filterEmoji(text);
            }
        });

        toastManager = new ToastManager(getSkin(), getGame().getWorldWidth());
        stage.addActor(toastManager.getToast());

        presenter = new ExtendedPresenter(game, this);
    }

    /**
     * Returns true only when it closed the dialog, letting keyDown fall back to goBack otherwise.
     * The dialog is hidden with animHide, while the dim image is removed at once.
     */
    private boolean hideUserDialog() {
        if (userDialogOpen) {
            userDialogOpen = false;
            dimImage.remove();
            userDialog.animHide();
            return true;
        }
        return false;
    }

    /**
     * When the Gdx.files checks fail, avatar stays null and setUserImage receives null. The
     * dim image is added before the dialog so it is drawn beneath it.
     */
    private void showUser(PageInfo info) {
        userDialogOpen = true;
        FileHandle avatar = null;
        // The local file is used only when local storage is available and the file exists.
        if (Gdx.files.isLocalStorageAvailable() && Gdx.files.local(info.getImageName()).exists()) {
            avatar = Gdx.files.local(info.getImageName());
        }
        userDialog.setUser(info);
        userDialog.setUserImage(avatar);
        stage.addActor(dimImage);
        stage.addActor(userDialog);
        userDialog.animShow();
    }

    @Override
    public void onAvatarCached(String text) {
        // An avatar is applied only while the dialog is open and isUserShown is true, and only if
        // the named file exists in local storage; otherwise the call changes nothing.
        if (userDialogOpen) {
            if (userDialog != null && userDialog.isUserShown()) {
                if (Gdx.files.isLocalStorageAvailable() && Gdx.files.local(text).exists()) {
                    userDialog.setUserImage(Gdx.files.local(text));
                }
            }
        }
    }

    @Override
    public void onError(byte code) {
        toastManager.showToast(MessageTexts.messageFor(code, getTextSource()));
    }

    @Override
    public void onOwnUser(PageInfo info) {
        // A null info is ignored and the button keeps its previous name and rating.
        if (info == null) {
            return;
        }
        // The name passes through filterEmoji before it is shown on the button.
        userButton.set(filterEmoji(info.getName()), info.getRating());
    }

    @Override
    public void onDisconnected() {
        // This switches to the login screen immediately, without a fade. DISCONNECT makes
        // LoginScreen show its connection-lost toast on that showing.
        getGame().showLogin(LoginScreen.PendingAction.DISCONNECT);
    }

    /**
     * The presenter is refreshed before the fade starts. LOGOUT makes LoginScreen call
     * presenter.disconnect on its next showing.
     */
    @Override
    protected void goBack() {
        presenter.logOut();
        fadeOutAndRun(new Runnable() {
            @Override
            public void run() {
                getGame().showLogin(LoginScreen.PendingAction.LOGOUT);
            }
        });
    }

    /**
     * attach comes first because getDisplayName and getUser are read right after. NONE
     * resets the presenter; AUTHORIZE keeps its state. Any dialog is then removed without
     * animation.
     */
    @Override
    protected void populateLabels() {
        presenter.attach();
        gamesButton.setText(getTextSource().getGamesButton());
        userButton.set(presenter.getDisplayName(), presenter.getUser().getRating());
        dimImage.setDrawable(getGame().getBackground().getTulle());
        userDialog.onShow(getTextSource());
        switch (pendingAction) {
            case NONE:
                presenter.requestUser();
                break;
            case AUTHORIZE:
                break;
        }
        dimImage.remove();
        userDialog.remove();
        userDialogOpen = false;
        fadeInElements();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Every path returns false. The first Back press closes an open dialog; a press with no
        // dialog open logs out through goBack.
        switch (keycode) {
            // back and escape keys
            case Keys.BACK:
            case Keys.ESCAPE: {
                if (!hideUserDialog()) {
                    goBack();
                }
                break;
            }
        }
        return false;
    }

    @Override
    public void onUserDialogClose() {
        // Does the same cleanup as hideUserDialog, but runs whether or not the flag was set.
        userDialogOpen = false;
        dimImage.remove();
        userDialog.animHide();
    }

    /**
     * Read by every later populateLabels until this is called again.
     */
    public void setMenuAction(MenuAction pendingAction) {
        this.pendingAction = pendingAction;
    }

    /**
     * Alpha is set to 0 before each fade-in, so the elements start invisible even after a previous
     * fadeOutAndRun.
     */
    protected void fadeInElements() {
        backButton.addAction(
                sequence(
                        alpha(0f),
                        fadeIn(0.5f)
                )
        );
        logoImage.addAction(
                sequence(
                        alpha(0f),
                        fadeIn(0.5f)
                )
        );
        onlineImage.addAction(
                sequence(
                        alpha(0f),
                        fadeIn(0.5f)
                )
        );
        bottomTable.addAction(
                sequence(
                        alpha(0f),
                        fadeIn(0.5f)
                )
        );
        userButton.addAction(
                sequence(
                        alpha(0f),
                        fadeIn(0.5f)
                )
        );
        // buttonRow drops 20 units and then fades in while moving to the absolute point (0, 0).
        // After a fade-out has left it at y = -20, it goes to -40 and then returns to 0.
        buttonRow.addAction(
                sequence(
                        alpha(0f),
                        moveBy(0F, -20F),
                        parallel(
                                fadeIn(0.5f),
                                moveTo(0f, 0f, 0.5f, Interpolation.pow2Out)
                        )
                )
        );
    }

    protected void fadeOutAndRun(final Runnable action) {
        float duration = 0.5F;
        backButton.addAction(fadeOut(duration, Interpolation.fade));
        logoImage.addAction(fadeOut(duration, Interpolation.fade));
        onlineImage.addAction(fadeOut(duration, Interpolation.fade));
        bottomTable.addAction(fadeOut(duration, Interpolation.fade));
        userButton.addAction(fadeOut(duration, Interpolation.fade));
        // Only this sequence runs the action, so the screen switch happens exactly once, after the
        // 0.5-second fade.
        buttonRow.addAction(sequence(
                parallel(
                        fadeOut(duration, Interpolation.fade),
                        moveTo(0f, -20f, duration, Interpolation.fade)
                ),
                run(action)
        ));
    }

    @Override
    public void dispose() {
        // super.dispose runs first, then the two textures this screen loaded itself are released.
        super.dispose();
        texLogo.dispose();
        texOnline.dispose();
    }
}
