/*
 * Builds a profile settings screen where the player edits a display name and password, saves them,
 * and, on Android only, picks an avatar image. The name and password buttons share one
 * InputDialog, shown over a full-screen dim image. Entered text goes to a SettingsPresenter, which
 * reports results back through the SettingsView callbacks, mostly as toasts. populateLabels runs
 * on each visit: it attaches the presenter, fills in texts and current values, schedules an avatar
 * refresh, closes any leftover dialog and fades the widgets in. The dialogActive flag is shared by
 * showInputDialog, dismissDialog and onInputDialogClose, and decides whether Back closes the
 * dialog or leaves the screen.
 */
package app.screens3;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.cards.GameScreen;
import app.input.ViewFactory;
import app.screens.SettingsPresenter;
import app.screens2.BaseScreen;
import beltabex.y.king.views.ToastManager;
import beltabex.y.king.views.net.InputButton;
import beltabex.y.king.views.net.InputDialog;
import beltabex.y.king.views.net.UserImageView;

public class OnlineScreen extends BaseScreen implements SettingsPresenter.SettingsView, InputDialog.OnInputDialogListener {
    private final ImageButton backButton;
    private final Image logoImage;
    /**
     * Owned by this screen and released in dispose after the base class has disposed its own
     * resources.
     */
    private final Texture logoTexture;
    private final Label titleLabel;
    private final Table contentTable;
    private final Label playerNameLabel;
    private final InputButton nameButton;
    private final Label passwordLabel;
    private final InputButton passwordButton;
    private final TextButton saveButton;
    private final UserImageView avatarView;
    private final ImageButton avatarButton;
    /**
     * Drawn between the screen and the open dialog; its drawable is only assigned in
     * populateLabels, from the background's tulle.
     */
    private final Image dimImage;
    private final InputDialog inputDialog;
    private final ToastManager toastManager;
    private final SettingsPresenter presenter;
    /**
     * True from showInputDialog until dismissDialog or onInputDialogClose clears it.
     */
    private boolean dialogActive;

    public OnlineScreen(final GameScreen game) {
        super(game);
        backButton = ViewFactory.backButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                goBack();
            }
        });
        // Places the button 20 units in from the left and 20 below the top, with getWorldHeight
        // used as the vertical extent.
        backButton.setPosition(20, game.getWorldHeight() - backButton.getHeight() - 20);
        stage.addActor(backButton);
        // The true argument builds mipmaps, which the MipMapLinearLinear minification filter set
        // on the next line samples from.
        logoTexture = new Texture(Gdx.files.internal("online.png"), true);
        logoTexture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        logoImage = new Image();
        // The size is fixed at 300x75, and the next line centres it horizontally 20 units above
        // the bottom edge; for example, a stage 800 wide gives x = 400 - 150 = 250.
        logoImage.setBounds(0, 0, 300, 75);
        logoImage.setPosition(stage.getWidth() / 2 - 150, 20);
        logoImage.setDrawable(new TextureRegionDrawable(new TextureRegion(logoTexture)));
        stage.addActor(logoImage);
        titleLabel = ViewFactory.titleLabel(getSkin());
        final Table wrapperTable = new Table();
        wrapperTable.top();
        wrapperTable.setFillParent(true);
        // The wrapper fills the stage and aligns its single cell to the top, so the title sits 72
        // units below the top edge and is centred across the width.
        wrapperTable.add(titleLabel).expandX().padTop(72);
        stage.addActor(wrapperTable);
        contentTable = new Table();
        // The table fills the stage, but its rows gather at the bottom, 150 units above the edge.
        contentTable.bottom();
        contentTable.padBottom(150);
        contentTable.setFillParent(true);
        getStage().addActor(contentTable);
        playerNameLabel = ViewFactory.defaultLabel(getSkin());
        // Each cell is pinned to the actor's size at this moment, so later text changes do not
        // resize the column.
        contentTable.add(playerNameLabel).size(playerNameLabel.getWidth(), playerNameLabel.getHeight());
        contentTable.row();
        nameButton = ViewFactory.inputButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The name dialog passes true for emoji and the password dialog passes false.
                showInputDialog(nameButton.getValue(), true, new InputDialog.OnInputDialogHandleListener() {
                    @Override
                    public void onInput(String text) {
                        presenter.setName(text);
                        // The button shows the presenter's display name rather than the raw input,
                        // so the screen reflects whatever value the presenter keeps.
                        nameButton.setValue(presenter.getDisplayName());
                    }
                });
            }
        });
        contentTable.add(nameButton).size(nameButton.getWidth(), nameButton.getHeight());
        contentTable.row();
        passwordLabel = ViewFactory.defaultLabel(getSkin());
        contentTable.add(passwordLabel).size(passwordLabel.getWidth(), passwordLabel.getHeight());
        contentTable.row();
        passwordButton = ViewFactory.inputButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showInputDialog(passwordButton.getValue(), false, new InputDialog.OnInputDialogHandleListener() {
                    @Override
                    public void onInput(String text) {
                        presenter.setPassword(text);
                        // Unlike the name, the password button shows the text exactly as typed.
                        passwordButton.setValue(text);
                    }
                });
            }
        });
        passwordButton.initPassword();
        contentTable.add(passwordButton).size(passwordButton.getWidth(), passwordButton.getHeight());
        contentTable.row();
        saveButton = ViewFactory.wideTextButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                presenter.submit();
            }
        });
        contentTable.add(saveButton).size(saveButton.getWidth(), saveButton.getHeight());
        contentTable.row();
        // Packs the table to its rows' preferred sizes before the first frame lays it out.
        contentTable.pack();
        avatarView = ViewFactory.userImageView(getSkin());
        // Centres the avatar vertically, using getWorldHeight as the screen height.
        avatarView.setPosition(100, game.getWorldHeight() / 2 - avatarView.getHeight() / 2);
        getStage().addActor(avatarView);
        avatarButton = ViewFactory.folderButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                getGame().pickAvatar();
            }
        });
        // Puts the avatar button directly under the avatar.
        avatarButton.setPosition(100, avatarView.getY() - avatarButton.getHeight());
        getStage().addActor(avatarButton);
        dimImage = new Image();
        // Covers the whole world, so while it is on the stage, touches meant for the widgets
        // beneath it land on the image instead.
        dimImage.setBounds(0, 0, getGame().getWorldWidth(), getGame().getWorldHeight());
        inputDialog = ViewFactory.inputDialog(getSkin(), this);
        toastManager = new ToastManager(getSkin(), getGame().getWorldWidth());
        stage.addActor(toastManager.getToast());
        // The presenter is created after every widget and the toast manager exist, so its
        // callbacks into this screen find these fields set.
        presenter = new SettingsPresenter(game, this);
        // The avatar button is only offered on Android
        if (Gdx.app.getType() != Application.ApplicationType.Android) {
            avatarButton.setVisible(false);
        }
    }

    @Override
    public void showNameTooLong() {
        toastManager.showToast(getTextSource().getNameTooLong());
    }

    @Override
    public void showPasswordShort() {
        toastManager.showToast(getTextSource().getPasswordTooShort());
    }

    @Override
    public void onError(byte code) {
        // The error byte is turned into text by MessageTexts using the current text source.
        toastManager.showToast(MessageTexts.messageFor(code, getTextSource()));
    }

    @Override
    public void onDisconnected() {
        // A lost connection sends the player to the login screen with the DISCONNECT action.
        getGame().showLogin(LoginScreen.PendingAction.DISCONNECT);
    }

    @Override
    public void showPasswordIncorrect() {
        // The incorrect-password case shows the character-requirement text.
        toastManager.showToast(getTextSource().getPasswordCharsRequirement());
    }

    @Override
    protected void goBack() {
        // Navigation is chained only onto avatarView's fade in fadeOutAll, so the menu appears
        // after all six 0.5 s fades have run together.
        fadeOutAll(new Runnable() {
            @Override
            public void run() {
                getGame().showOnlineMenu(MainMenuScreen.MenuAction.NONE);
            }
        });
    }

    @Override
    protected void populateLabels() {
        // attach runs before any presenter getter below is read.
        presenter.attach();
        titleLabel.setText(presenter.getEmail());
        playerNameLabel.setText(getTextSource().getNameLabel());
        passwordLabel.setText(getTextSource().getPasswordLabel());
        saveButton.setText(getTextSource().getSaveButton());
        dimImage.setDrawable(getGame().getBackground().getTulle());
        inputDialog.onShow(getTextSource());
        nameButton.setValue(presenter.getDisplayName());
        passwordButton.setValue(presenter.getPassword());
        updateAvatar();
        presenter.fetchAvatar();
        presenter.prepareCache();
        // Any dialog left open from an earlier visit is closed before the fade-in restarts every
        // widget from alpha 0.
        dismissDialog();
        fadeInAll();
    }

    @Override
    public boolean keyDown(int keyCode) {
        // Back or Escape closes an open dialog first and leaves the screen only when none was
        // open. Enter confirms an activated dialog. Every branch returns false, so no key is
        // reported as consumed.
        switch (keyCode) {
            case Keys.BACK:
            case Keys.ESCAPE:
                if (!dismissDialog()) {
                    goBack();
                }
                return false;
            case Keys.ENTER:
                if (inputDialog != null && inputDialog.isActivated()) {
                    inputDialog.onOk();
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Returns true only when a dialog was open. It clears the flag and the dim image, and it
     * cancels the dialog only if it is still activated.
     */
    private boolean dismissDialog() {
        if (dialogActive) {
            dialogActive = false;
            dimImage.remove();
            if (inputDialog.isActivated()) {
                inputDialog.onCancel();
            }
            return true;
        }
        return false;
    }

    private void fadeInAll() {
        // Each actor is set to fully transparent and then fades to opaque over 0.5 s.
        backButton.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        logoImage.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        titleLabel.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        contentTable.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        avatarView.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        avatarButton.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
    }

    private void fadeOutAll(Runnable callback) {
        backButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        logoImage.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        titleLabel.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        contentTable.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        avatarButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        avatarView.addAction(Actions.sequence(Actions.fadeOut(0.5f, Interpolation.fade), Actions.run(callback)));
    }

    /**
     * A null listener returns before any state changes. Otherwise, the dim image is added before
     * the dialog, so the dialog is drawn above it. The position is computed after activate, from
     * the dialog's size at that point: centred horizontally with its top flush with the world's
     * top. For example, a world 800 wide and a dialog 400 wide give x = 200.
     */
    private void showInputDialog(String text, boolean emoji, InputDialog.OnInputDialogHandleListener listener) {
        if (listener == null) {
            return;
        }
        dialogActive = true;
        stage.addActor(dimImage);
        stage.addActor(inputDialog);
        inputDialog.activate(text, 20, emoji, listener);
        inputDialog.setPosition(getGame().getWorldWidth() / 2f - inputDialog.getWidth() / 2, getGame().getWorldHeight() - inputDialog.getHeight());
    }

    @Override
    public void onInputDialogClose() {
        dialogActive = false;
        dimImage.remove();
        if (inputDialog != null) {
            inputDialog.remove();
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

    /**
     * Called from populateLabels and onAvatarCached. Each call queues its own delayed action on
     * the stage, so several calls in quick succession each perform a separate lookup.
     */
    public void updateAvatar() {
        // Waits 1s, then tries the image name, then the image suffix name. If neither succeeds, or
        // the outer check fails, null is passed and the view shows no image.
        getStage().addAction(Actions.sequence(Actions.delay(1f), Actions.run(new Runnable() {
            @Override
            public void run() {
                FileHandle avatar = null;
                // Without local storage, avatar stays null and the view is cleared.
                if (Gdx.files.isLocalStorageAvailable()) {
                    String fileName = presenter.getUser().getImageName();

                    if (Gdx.files.local(fileName).exists()) {
                        avatar = Gdx.files.local(fileName);
                    } else {
                        fileName = presenter.getUser().getImageSuffix();
                        if (Gdx.files.local(fileName).exists()) {
                            avatar = Gdx.files.local(fileName);
                        } else {
                            avatar = null;
                        }
                    }
                }

                avatarView.setUserImage(avatar);
            }
        })));
    }

    @Override
    public void onProfileSaved() {
        toastManager.showToast(getTextSource().getSaved());
    }

    @Override
    public void onAvatarCached(String name) {
        updateAvatar();
    }

    @Override
    public void dispose() {
        // Disposes the base screen first, then the logo texture created in the constructor.
        super.dispose();
        logoTexture.dispose();
    }
}
