/*
 * Runs a registration form with four fields: e-mail, name, password and repeat password. Each
 * field is a button that opens a shared input dialog. The accepted text is passed to a
 * PasswordChangePresenter and shown back on the button. The save button asks the presenter to
 * submit. The presenter reports each validation or server result through a show* or on* callback,
 * most of which put up a toast, while success goes to the login screen. The dim overlay and the
 * input dialog are on the stage only while a dialog is open. dialogOpen records that state for
 * keyDown, which decides whether Back closes the dialog or leaves the screen.
 */
package app.screens3;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Interpolation;
import app.screens.PasswordChangePresenter;
import app.screens2.BaseScreen;
import app.screens2.ScreenId;
import app.cards.GameScreen;
import app.input.ViewFactory;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import beltabex.y.king.views.ToastManager;
import beltabex.y.king.views.net.InputButton;
import beltabex.y.king.views.net.InputDialog;

public class CreateRoomScreen extends BaseScreen
        implements PasswordChangePresenter.PasswordChangeView, InputDialog.OnInputDialogListener {

    private final ImageButton backButton;
    private final Label titleLabel, subtitleLabel;
    private final Table fieldTable;
    private final InputButton emailButton, nameButton, passwordButton, repeatPasswordButton;
    private final TextButton saveButton;
    private final Label emailLabel, nameLabel, passwordLabel, repeatPasswordLabel;
    private final ImageButton agreementButton;
    private final Image dimImage;
    private final InputDialog inputDialog;
    private final ToastManager toastManager;
    private final PasswordChangePresenter presenter;

    /**
     * Set by showInputDialog and cleared by hideInputDialog and onInputDialogClose.
     */
    private boolean dialogOpen;

    public CreateRoomScreen(GameScreen game) {
        super(game);

        backButton = ViewFactory.backButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                goBack();
            }
        });
        // Top-left corner with a 20-unit margin; the agreement button mirrors it in the top-right.
        backButton.setPosition(20f, game.getWorldHeight() - backButton.getHeight() - 20f);
        stage.addActor(backButton);

        titleLabel = ViewFactory.titleLabel(getSkin());
        Table titleTable = new Table();
        titleTable.top();
        titleTable.setFillParent(true);
        titleTable.add(titleLabel).expandX().padTop(72f);
        stage.addActor(titleTable);

        subtitleLabel = ViewFactory.defaultLabel(getSkin());
        Table subtitleTable = new Table();
        subtitleTable.setFillParent(true);
        // Anchored to the bottom edge with 10 units of padding, below the form.
        subtitleTable.bottom();
        subtitleTable.add(subtitleLabel).expandX().padBottom(10f);
        getStage().addActor(subtitleTable);

        fieldTable = new Table();
        // The form is anchored to the bottom with 150 units of padding, leaving room for the
        // subtitle beneath it.
        fieldTable.bottom();
        fieldTable.padBottom(150f);
        fieldTable.setFillParent(true);
        getStage().addActor(fieldTable);

        emailLabel = ViewFactory.defaultLabel(getSkin());
        // Each cell is fixed at the size the widget has now, before populateLabels sets any text,
        // so later text does not resize the cell.
        fieldTable.add(emailLabel).size(emailLabel.getWidth(), emailLabel.getHeight());

        nameLabel = ViewFactory.defaultLabel(getSkin());
        fieldTable.add(nameLabel).size(nameLabel.getWidth(), nameLabel.getHeight());

        // The table forms two columns: a row of labels, then a row with the matching input buttons
        // beneath them.
        fieldTable.row();

        emailButton = ViewFactory.inputButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // E-mail input: limit 32, emoji false. The accepted text is lowercased before the
                // presenter or the button sees it, so "A@B.ru" is stored and shown as "a@b.ru".
                showInputDialog(emailButton.getValue(), 32, false, new InputDialog.OnInputDialogHandleListener() {
                    @Override
                    public void onInput(String message) {
                        final String email = message.toLowerCase();
                        presenter.setEmail(email);
                        emailButton.setValue(email);
                    }
                });
            }
        });
        fieldTable.add(emailButton).size(emailButton.getWidth(), emailButton.getHeight());

        nameButton = ViewFactory.inputButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // This is the only field opened with emoji true, and its limit is 20. The
                // button then shows what the presenter holds, not the raw input.
                showInputDialog(nameButton.getValue(), 20, true, new InputDialog.OnInputDialogHandleListener() {
                    @Override
                    public void onInput(String message) {
                        presenter.setName(message);
                        nameButton.setValue(presenter.getName());
                    }
                });
            }
        });
        fieldTable.add(nameButton).size(nameButton.getWidth(), nameButton.getHeight());

        fieldTable.row();

        passwordLabel = ViewFactory.defaultLabel(getSkin());
        fieldTable.add(passwordLabel).size(passwordLabel.getWidth(), passwordLabel.getHeight());

        repeatPasswordLabel = ViewFactory.defaultLabel(getSkin());
        fieldTable.add(repeatPasswordLabel).size(repeatPasswordLabel.getWidth(), repeatPasswordLabel.getHeight());

        fieldTable.row();

        passwordButton = ViewFactory.inputButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Both password fields use limit 32 and emoji false. Unlike the e-mail, the text
                // goes to the presenter and the button unchanged.
                showInputDialog(passwordButton.getValue(), 32, false, new InputDialog.OnInputDialogHandleListener() {
                    @Override
                    public void onInput(String message) {
                        presenter.setPassword(message);
                        passwordButton.setValue(message);
                    }
                });
            }
        });
        // Only the two password buttons get initPassword.
        passwordButton.initPassword();
        fieldTable.add(passwordButton).size(passwordButton.getWidth(), passwordButton.getHeight());

        repeatPasswordButton = ViewFactory.inputButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showInputDialog(repeatPasswordButton.getValue(), 32, false, new InputDialog.OnInputDialogHandleListener() {
                    @Override
                    public void onInput(String message) {
                        presenter.setRepeatPassword(message);
                        repeatPasswordButton.setValue(message);
                    }
                });
            }
        });
        repeatPasswordButton.initPassword();
        fieldTable.add(repeatPasswordButton).size(repeatPasswordButton.getWidth(), repeatPasswordButton.getHeight());

        fieldTable.row();

        saveButton = ViewFactory.wideTextButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Validation happens in the presenter, and each failure comes back as one of the
                // show* callbacks below.
                presenter.submit();
            }
        });
        // colspan(2) lets the save button stretch across both columns of the form.
        fieldTable.add(saveButton).size(saveButton.getWidth(), saveButton.getHeight()).colspan(2);

        fieldTable.row();
        // pack sizes the table to its rows before it is shown.
        fieldTable.pack();

        agreementButton = ViewFactory.agreementButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                fadeOutThen(new Runnable() {
                    @Override
                    public void run() {
                        getGame().showScreen(ScreenId.AGREEMENT);
                    }
                });
            }
        });
        // Top-right corner, 20 units in from the right edge getWorldWidth() and the top edge
        // getWorldHeight().
        agreementButton.setPosition(game.getWorldWidth() - agreementButton.getWidth() - 20f,
                game.getWorldHeight() - agreementButton.getHeight() - 20f);
        getStage().addActor(agreementButton);

        // Covers the whole world area. It is not added to the stage here: showInputDialog adds it
        // and its drawable is set in populateLabels.
        dimImage = new Image();
        dimImage.setBounds(0, 0, getGame().getWorldWidth(), getGame().getWorldHeight());

        // Passing this makes the dialog call back here for emoji handling and for closing.
        inputDialog = ViewFactory.inputDialog(getSkin(), this);

        // The toast is added during construction, so the dim image and dialog, added later when
        // opened, are drawn above it.
        toastManager = new ToastManager(getSkin(), getGame().getWorldWidth());
        stage.addActor(toastManager.getToast());

        // The presenter is created last; the field listeners reach it only when tapped, after
        // construction.
        presenter = new PasswordChangePresenter(game, this);
    }

    //
    // PasswordChangePresenter.PasswordChangeView
    //

    @Override
    public void showEmailEmpty() {
        // Each show* callback maps one validation outcome from the presenter to a single localised
        // toast.
        toastManager.showToast(getTextSource().getEnterEmail());
    }

    @Override
    public void showEmailIncorrect() {
        toastManager.showToast(getTextSource().getInvalidEmail());
    }

    @Override
    public void showNameEmpty() {
        toastManager.showToast(getTextSource().getEnterName());
    }

    @Override
    public void showPasswordEmpty() {
        toastManager.showToast(getTextSource().getEnterPassword());
    }

    @Override
    public void showPasswordShort() {
        toastManager.showToast(getTextSource().getPasswordTooShort());
    }

    @Override
    public void showNameTooLong() {
        toastManager.showToast(getTextSource().getNameTooLong());
    }

    @Override
    public void showRepeatEmpty() {
        toastManager.showToast(getTextSource().getRepeatPassword());
    }

    @Override
    public void showMismatch() {
        toastManager.showToast(getTextSource().getPasswordsMismatch());
    }

    @Override
    public void showPasswordIncorrect() {
        toastManager.showToast(getTextSource().getPasswordCharsRequirement());
    }

    @Override
    public void onRegistered() {
        // On success the login screen opens at once with no fade-out and PendingAction NONE.
        getGame().showLogin(LoginScreen.PendingAction.NONE);
    }

    @Override
    public void onError(byte code) {
        toastManager.showToast(MessageTexts.messageFor(code, getTextSource()));
    }

    @Override
    public void onConnectionClosed(boolean result) {
        // Only a true result produces a toast; a false result closes silently.
        if (result) {
            toastManager.showToast(getTextSource().getRegistrationError());
        }
    }

    @Override
    public void onAvatarCached(String message) {
    }

    //
    // InputDialog.OnInputDialogListener
    //

    @Override
    public String onInputDialogFilterEmoji(String message) {
        // Both emoji hooks delegate to the helpers inherited from BaseScreen.
        return filterEmoji(message);
    }

    @Override
    public String onInputDialogClearEmoji(String message) {
        return clearEmojis(message);
    }

    @Override
    public void onInputDialogClose() {
        // Called by the dialog itself. It clears dialogOpen and takes both the dim image and the
        // dialog off the stage.
        dialogOpen = false;
        dimImage.remove();
        inputDialog.remove();
    }

    //
    // Implementation
    //

    @Override
    protected void goBack() {
        fadeOutThen(new Runnable() {
            @Override
            public void run() {
                getGame().showLogin(LoginScreen.PendingAction.NONE);
            }
        });
    }

    @Override
    protected void populateLabels() {
        // The presenter is attached before the texts are set.
        presenter.attach();
        titleLabel.setText(getTextSource().getRegistrationTitle());
        subtitleLabel.setText(getTextSource().getSaveAgreementNotice());
        emailLabel.setText(getTextSource().getEmailLabel());
        nameLabel.setText(getTextSource().getNameLabel());
        passwordLabel.setText(getTextSource().getPasswordLabel());
        repeatPasswordLabel.setText(getTextSource().getPasswordAgainLabel());
        saveButton.setText(getTextSource().getSaveButton());

        // The overlay's drawable comes from the game background and is set on each population, not
        // in the constructor.
        dimImage.setDrawable(getGame().getBackground().getTulle());
        inputDialog.onShow(getTextSource());
        // Ensures the form opens with no dialog showing, even if one was open when the screen was
        // last left.
        hideInputDialog();

        fadeInControls();
    }

    @Override
    public boolean keyDown(int keycode) {
        // back or escape
        if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
            // A first Back or Escape closes an open dialog. Only when none is open does it leave
            // the screen, so two presses are needed to leave from an open dialog.
            if (!hideInputDialog())
                goBack();

            // false is returned even when the key was handled.
            return false;
        }
        // enter
        if (keycode == Keys.ENTER) {
            // Enter confirms the dialog only while it is activated; with no dialog open it does
            // nothing.
            if (inputDialog.isActivated())
                inputDialog.onOk();

            return false;
        }

        return false;
    }

    //
    // Background
    //

    private boolean hideInputDialog() {
        if (dialogOpen) {
            dialogOpen = false;
            dimImage.remove();
            // onCancel is called only if the dialog is still activated. The method returns true so
            // keyDown knows the press was used to close the dialog.
            if (inputDialog.isActivated()) inputDialog.onCancel();
            return true;
        }

        return false;
    }

    private void showInputDialog(String entry, int length, boolean emoji, InputDialog.OnInputDialogHandleListener handleListener) {
        // With a null handler no dialog opens and dialogOpen stays unchanged.
        if (handleListener == null) return;
        dialogOpen = true;
        // The dim image goes on before the dialog, so the dialog is drawn above the overlay and
        // both cover every earlier actor.
        stage.addActor(dimImage);
        stage.addActor(inputDialog);
        inputDialog.activate(entry, length, emoji, handleListener);
        // The position is set after activate, using the size the dialog has at that point. It is
        // centred with x = getWorldWidth() / 2 - width / 2, and its top edge is at getWorldHeight().
        inputDialog.setPosition(getGame().getWorldWidth() / 2 - inputDialog.getWidth() / 2, getGame().getWorldHeight() - inputDialog.getHeight());
    }

    //
    // Animation
    //

    private void fadeInControls() {
        // Every control is set to alpha 0 and then faded in over 0.5 seconds.
        titleLabel.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        backButton.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        fieldTable.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        agreementButton.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        subtitleLabel.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
    }

    private void fadeOutThen(Runnable task) {
        titleLabel.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        backButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        fieldTable.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        agreementButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        // The task rides on subtitleLabel's sequence. Because all five fades last 0.5 seconds, it
        // runs once every control has faded out.
        subtitleLabel.addAction(Actions.sequence(Actions.fadeOut(0.5f, Interpolation.fade), Actions.run(task)));
    }
}
