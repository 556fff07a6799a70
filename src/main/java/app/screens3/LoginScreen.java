/*
 * Shows an e-mail and password sign-in form backed by a WordGuessPresenter: each field opens one
 * shared input dialog, and its result is written both to the presenter and to the field. The
 * authorize button calls presenter.submit. The presenter, built with this screen as its view,
 * answers through the WordGuessView methods, which show toasts or leave for the online menu via
 * onLoggedIn. Other screens queue a PendingAction with setPendingAction before this screen shows.
 * populateLabels then attaches the presenter, applies that action once, refreshes texts and field
 * values, closes any open dialog and fades everything in. dialogOpen and dimImage form the dialog
 * overlay state shared by showInputDialog, hideInputDialog, onInputDialogClose and keyDown, and
 * every screen change waits for fadeOutAndRun's 0.5-second fade.
 */
package app.screens3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Interpolation;
import app.cards.GameScreen;
import app.input.ViewFactory;
import app.screens.WordGuessPresenter;
import app.screens2.BaseScreen;
import app.screens2.ScreenId;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import beltabex.y.king.views.ToastManager;
import beltabex.y.king.views.net.InputButton;
import beltabex.y.king.views.net.InputDialog;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class LoginScreen extends BaseScreen implements WordGuessPresenter.WordGuessView, InputDialog.OnInputDialogListener {

    /**
     * populateLabels handles each value: NONE does nothing, LOGOUT calls presenter.disconnect, and
     * DISCONNECT shows the connection-lost toast.
     */
    public enum PendingAction {
        NONE,
        LOGOUT,
        DISCONNECT
    }

    /**
     * Set by showInputDialog and cleared by hideInputDialog or onInputDialogClose. keyDown relies
     * on it to decide whether Back closes the dialog or leaves the screen.
     */
    private boolean dialogOpen;
    /**
     * Applied once on the next populateLabels and then reset to NONE. onConnectionClosed also clears
     * it.
     */
    private PendingAction pendingAction = PendingAction.NONE;

    private final ImageButton backButton;
    private final Label titleLabel;
    private final Table formTable;
    private final Label emailLabel;
    private final InputButton emailInput;
    private final Label passwordLabel;
    private final InputButton passwordInput;
    private final TextButton authorizeButton;
    private final Table buttonTable;
    private final Label footerLabel;
    private final Image dimImage;
    private final InputDialog inputDialog;
    private final ToastManager toastManager;
    private final WordGuessPresenter presenter;

    public LoginScreen(GameScreen game) {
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

        titleLabel = ViewFactory.titleLabel(getSkin());
        Table titleTable = new Table();
        titleTable.top();
        titleTable.setFillParent(true);
        titleTable.add(titleLabel).expandX().padTop(72F);
        stage.addActor(titleTable);

        formTable = new Table();
        formTable.bottom();
        // The table is bottom-aligned with 150 units of padding, so its rows stack upward from 150
        // above the bottom edge in the order they are added: e-mail label, e-mail input, password
        // label, password input, then the authorize button.
        formTable.padBottom(150);
        formTable.setFillParent(true);
        getStage().addActor(formTable);

        emailLabel = ViewFactory.defaultLabel(getSkin());
        // Each cell is fixed to the widget's current width and height as ViewFactory built it, so
        // the table layout does not resize the widget.
        formTable.add(emailLabel).size(emailLabel.getWidth(), emailLabel.getHeight());
        formTable.row();

        emailInput = ViewFactory.inputButton(getSkin(),
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The dialog opens with the field's current value and passes a limit of 32
                        // to activate.
                        showInputDialog(emailInput.getValue(), 32, new InputDialog.OnInputDialogHandleListener() {

                            @Override
                            public void onInput(String text) {
                                // The e-mail is lowercased before it reaches the presenter, so the
                                // presenter and the field hold the same value.
                                text = text.toLowerCase();
                                presenter.setEmail(text);
                                emailInput.setValue(text);
                            }
                        });
                    }
                });
        formTable.add(emailInput).size(emailInput.getWidth(), emailInput.getHeight());
        formTable.row();

        passwordLabel = ViewFactory.defaultLabel(getSkin());
        formTable.add(passwordLabel).size(passwordLabel.getWidth(), passwordLabel.getHeight());
        formTable.row();

        passwordInput = ViewFactory.inputButton(getSkin(),
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        showInputDialog(passwordInput.getValue(), 32, new InputDialog.OnInputDialogHandleListener() {

                            @Override
                            public void onInput(String text) {
                                // The password is passed on unchanged, unlike the e-mail.
                                presenter.setPassword(text);
                                passwordInput.setValue(text);
                            }
                        });
                    }
                });
        passwordInput.initPassword();
        formTable.add(passwordInput).size(passwordInput.getWidth(), passwordInput.getHeight());
        formTable.row();

        authorizeButton = ViewFactory.wideTextButton(getSkin(),
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        Gdx.app.log("SCREEN", "authorize clicked");
                        // The presenter was built with this screen as its view, so results come
                        // back through the showEmail, showPassword, onError and onLoggedIn methods
                        // below rather than as a return value.
                        presenter.submit();

                    }
                });
        formTable.add(authorizeButton).size(authorizeButton.getWidth(), authorizeButton.getHeight());
        formTable.row();
        formTable.pack();

        buttonTable = new Table();
        buttonTable.bottom();
        buttonTable.pad(50);
        // Only the width is set, so the signup and restore cells, each with expandX, split the
        // stage width between a left-aligned and a right-aligned button.
        buttonTable.setWidth(getStage().getWidth());
        getStage().addActor(buttonTable);

        // Both navigation buttons fade the screen out first and switch to REGISTER or RESTORE only
        // when the fade ends.
        buttonTable.add(ViewFactory.signupButton(getSkin(),
                        new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                fadeOutAndRun(new Runnable() {
                                    @Override
                                    public void run() {
                                        getGame().showScreen(ScreenId.REGISTER);
                                    }
                                });
                            }
                        }))
                .left().expandX();

        buttonTable.add(ViewFactory.restoreButton(getSkin(),
                        new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                fadeOutAndRun(new Runnable() {
                                    @Override
                                    public void run() {
                                        getGame().showScreen(ScreenId.RESTORE);
                                    }
                                });
                            }
                        }))
                .right().expandX();

        footerLabel = ViewFactory.defaultLabel(getSkin());
        footerLabel.setText(getGame().getVersionText());
        // Centered with getWorldWidth as the screen width: a scale of 1920 and a preferred width of 400
        // give x = 960 - 200 = 760. The preferred width is read after setText.
        footerLabel.setPosition(game.getWorldWidth() / 2F - footerLabel.getPrefWidth() / 2F, 10);
        getStage().addActor(footerLabel);

        dimImage = new Image();
        // Spans getWorldWidth by getWorldHeight from the origin. It is added only while a dialog is
        // open.
        dimImage.setBounds(0, 0, getGame().getWorldWidth(), getGame().getWorldHeight());

        // One dialog serves both fields. It is added to the stage only when showInputDialog opens
        // it.
        inputDialog = ViewFactory.inputDialog(getSkin(), this);

        toastManager = new ToastManager(getSkin(), getGame().getWorldWidth());
        // The toast is added after the form and buttons, so it draws above them. The dim image and
        // dialog are added later, when a dialog opens, so they draw above the toast.
        stage.addActor(toastManager.getToast());

        // The presenter is built last, after every widget its callbacks touch already exists.
        presenter = new WordGuessPresenter(game, this);
    }

    /**
     * Returns true only when a dialog was open, which lets keyDown fall back to goBack otherwise.
     * onCancel is called only while the dialog still reports itself as activated.
     */
    private boolean hideInputDialog() {
        if (dialogOpen) {
            dialogOpen = false;
            dimImage.remove();
            if (inputDialog.isActivated()) {
                inputDialog.onCancel();
            }
            return true;
        }
        return false;
    }

    private void fadeInElements() {
        titleLabel.addAction(
                sequence(
                        alpha(0f),
                        fadeIn(0.5f)
                )
        );
        backButton.addAction(
                sequence(
                        alpha(0f),
                        fadeIn(0.5f)
                )
        );
        formTable.addAction(
                sequence(
                        alpha(0f),
                        fadeIn(0.5f)
                )
        );
        footerLabel.addAction(
                sequence(
                        alpha(0f),
                        fadeIn(0.5f)
                )
        );
        // Each fade-in forces alpha to 0, drops the table 20 units and then fades it in while
        // moving it to the absolute point (0, 0). After a fade-out has left it at y = -20, moveBy
        // sends it to -40 and moveTo brings it back to 0, so it always ends at the origin.
        buttonTable.addAction(
                sequence(
                        alpha(0f),
                        moveBy(0f, -20f),
                        parallel(
                                fadeIn(0.5f),
                                moveTo(0f, 0f, 0.5f, Interpolation.pow2Out)
                        )
                )
        );
    }

    private void fadeOutAndRun(final Runnable action) {
        float duration = 0.5F;
        titleLabel.addAction(fadeOut(duration, Interpolation.fade));
        backButton.addAction(fadeOut(duration, Interpolation.fade));
        formTable.addAction(fadeOut(duration, Interpolation.fade));
        footerLabel.addAction(fadeOut(duration, Interpolation.fade));
        // The other four actors fade in parallel for the same duration. Only this sequence runs
        // the action, so the screen switch happens once, after the fade.
        buttonTable.addAction(sequence(
                parallel(
                        fadeOut(duration, Interpolation.fade),
                        moveTo(0f, -20f, duration, Interpolation.fade)
                ),
                run(action)
        ));
    }

    private void showInputDialog(String message, int limit, InputDialog.OnInputDialogHandleListener handleListener) {
        // A null listener makes the call do nothing: no flag, no dim image, no dialog.
        if (handleListener == null) {
            return;
        }
        dialogOpen = true;
        // The dim image is added before the dialog so that the dialog draws on top of it.
        stage.addActor(dimImage);
        stage.addActor(inputDialog);
        inputDialog.activate(message, limit, false, handleListener);
        // The position is set after activate and uses the dialog's size at that point. It centres
        // the dialog horizontally with its top flush to the world's top: with a 1920 by 1080 world
        // and an 800 by 400 dialog, x = 960 - 400 = 560 and y = 1080 - 400 = 680.
        inputDialog.setPosition(getGame().getWorldWidth() / 2f - inputDialog.getWidth() / 2f, getGame().getWorldHeight() - inputDialog.getHeight());
    }

    @Override
    public void showPasswordEmpty() {
        toastManager.showToast(getTextSource().getEnterPassword());
    }

    @Override
    public void onError(byte code) {
        // The byte code is turned into text by MessageTexts.messageFor, using the current text
        // source.
        toastManager.showToast(MessageTexts.messageFor(code, getTextSource()));
    }

    @Override
    public void onConnectionClosed(boolean lock) {
        // A toast is shown only when lock is true, but the pending action is cleared in every
        // case, so a queued LOGOUT or DISCONNECT does not run on the next populateLabels.
        if (lock) {
            toastManager.showToast(getTextSource().getServerUnavailable());
        }
        pendingAction = PendingAction.NONE;
    }

    @Override
    public void showEmailIncorrect() {
        toastManager.showToast(getTextSource().getInvalidEmail());
    }

    @Override
    public void showEmailEmpty() {
        toastManager.showToast(getTextSource().getEnterEmail());
    }

    @Override
    public void onAvatarCached(String text) {

    }

    @Override
    protected void goBack() {
        fadeOutAndRun(new Runnable() {
            @Override
            public void run() {
                getGame().showScreen(ScreenId.MENU);
            }
        });
    }

    /**
     * The presenter is attached before the pending action is handled, because LOGOUT calls
     * presenter.disconnect. Field values are then restored from the presenter.
     */
    @Override
    protected void populateLabels() {
        presenter.attach();
        // Each branch other than NONE resets the field, so a queued action takes effect on one
        // showing only.
        switch (pendingAction) {
            case NONE:
                break;
            case LOGOUT:
                presenter.disconnect();
                pendingAction = PendingAction.NONE;
                break;
            case DISCONNECT:
                toastManager.showToast(getTextSource().getConnectionLost());
                pendingAction = PendingAction.NONE;
                break;
        }
        titleLabel.setText(getTextSource().getAuthorizationTitle());
        emailLabel.setText(getTextSource().getEmailLabel());
        passwordLabel.setText(getTextSource().getPasswordLabel());
        authorizeButton.setText(getTextSource().getEnterButton());
        // The dim drawable is reassigned on each showing from the game's background.
        dimImage.setDrawable(getGame().getBackground().getTulle());
        inputDialog.onShow(getTextSource());
        // The fields are reloaded from the presenter, so they show the e-mail and password the
        // presenter currently holds.
        emailInput.setValue(presenter.getEmail());
        passwordInput.setValue(presenter.getPassword());
        // Closes a dialog left open from an earlier showing; when none is open this does nothing.
        hideInputDialog();
        fadeInElements();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Every path returns false, so this method never reports the key as handled. Back and
        // Escape close an open dialog first and only otherwise leave the screen; Enter confirms
        // only while the dialog is activated.
        switch (keycode) {
            // back and escape keys
            case Keys.BACK:
            case Keys.ESCAPE: {
                if (!hideInputDialog()) {
                    goBack();
                }
                break;
            }
            // enter key
            case Keys.ENTER:
                if (inputDialog.isActivated()) {
                    inputDialog.onOk();
                }
                break;
        }
        return false;
    }

    /**
     * Opens the menu with AUTHORIZE, which makes the menu skip presenter.requestUser on its next
     * showing.
     */
    @Override
    public void onLoggedIn() {
        // The screen switch waits for the fade. Passing AUTHORIZE to showOnlineMenu marks this
        // login for the menu screen.
        fadeOutAndRun(new Runnable() {
            @Override
            public void run() {
                getGame().showOnlineMenu(MainMenuScreen.MenuAction.AUTHORIZE);
            }
        });
    }

    @Override
    public String onInputDialogClearEmoji(String text) {
        // Both emoji callbacks pass the text unchanged to clearEmojis or filterEmoji and return
        // their result.
        return clearEmojis(text);
    }

    @Override
    public void onInputDialogClose() {
        // Does the same cleanup as hideInputDialog without calling onCancel, and also takes the
        // dialog off the stage.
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

    /**
     * Read by the next populateLabels. A call to onConnectionClosed before then resets it to NONE.
     */
    public void setPendingAction(PendingAction pendingAction) {
        this.pendingAction = pendingAction;
    }

}
