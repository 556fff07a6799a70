/*
 * Collects an e-mail address and hands it to a PinPresenter, which reports back through the
 * PinView callbacks that this screen turns into toasts. Tapping the e-mail field opens a shared
 * InputDialog over a dim image, and the text entered is lowercased and written to both the
 * presenter and the field. The dialogShown flag records whether that overlay is up, and keyDown
 * reads it so Back or Escape closes an open dialog before leaving for the login screen.
 * populateLabels attaches the presenter, fills every text, closes any leftover dialog and fades
 * the items in.
 */
package app.screens3;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.cards.GameScreen;
import app.input.ViewFactory;
import app.screens.PinPresenter;
import app.screens2.BaseScreen;
import beltabex.y.king.views.ToastManager;
import beltabex.y.king.views.net.InputButton;
import beltabex.y.king.views.net.InputDialog;

/**
 * Implements both the presenter's view and the dialog's listener, so PinPresenter and InputDialog
 * call back into this object.
 */
public class NameInputScreen extends BaseScreen implements PinPresenter.PinView, InputDialog.OnInputDialogListener {

    private final ImageButton backButton;
    private final Label titleLabel;
    private final Label subtitleLabel;
    private final Table bottomTable;
    private final Label emailLabel;
    private final InputButton emailButton;
    private final TextButton sendButton;
    private final Image dimImage;
    private final InputDialog inputDialog;
    private final ToastManager toastManager;
    private final PinPresenter presenter;

    /**
     * Set by showInputDialog and cleared by hideInputDialog or onInputDialogClose; it starts
     * false.
     */
    private boolean dialogShown;

    public NameInputScreen(GameScreen game) {
        super(game);

        backButton = ViewFactory.backButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                fadeOutItems();
            }
        });
        // Placed 20 units in from the left and 20 below the top edge, which is taken from
        // game.getWorldHeight().
        backButton.setPosition(20,
                game.getWorldHeight() - backButton.getHeight() - 20);
        stage.addActor(backButton);

        titleLabel = ViewFactory.titleLabel(getSkin());
        Table titleTable = new Table();
        titleTable.top();
        titleTable.setFillParent(true);
        titleTable.add(titleLabel).expandX().padTop(72);
        stage.addActor(titleTable);

        subtitleLabel = ViewFactory.defaultLabel(getSkin());
        Table subtitleTable = new Table();
        subtitleTable.setFillParent(true);
        subtitleTable.bottom();
        subtitleTable.add(subtitleLabel).expandX().padBottom(10);
        getStage().addActor(subtitleTable);

        bottomTable = new Table();
        bottomTable.bottom();
        // This table and the subtitle table both fill the stage and align to the bottom. The
        // 150-unit pad lifts these rows above the subtitle, which sits 10 units up.
        bottomTable.padBottom(150);
        bottomTable.setFillParent(true);
        getStage().addActor(bottomTable);

        emailLabel = ViewFactory.defaultLabel(getSkin());
        // The cell takes the label's size at construction time, before populateLabels has given it
        // any text.
        bottomTable.add(emailLabel).size(emailLabel.getWidth(), emailLabel.getHeight());

        bottomTable.row();

        emailButton = ViewFactory.inputButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The dialog opens prefilled with the value the button currently shows.
                showInputDialog(emailButton.getValue(), new InputDialog.OnInputDialogHandleListener() {
                    @Override
                    public void onInput(String text) {
                        // The e-mail is lowercased before it is stored, so the presenter and the
                        // button always hold the same lowercase string.
                        text = text.toLowerCase();
                        presenter.setEmail(text);
                        emailButton.setValue(text);
                    }
                });
            }
        });
        bottomTable.add(emailButton).size(emailButton.getWidth(), emailButton.getHeight());

        bottomTable.row();

        sendButton = ViewFactory.wideTextButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                presenter.submit();
            }
        });
        bottomTable.add(sendButton).size(sendButton.getWidth(), sendButton.getHeight());

        bottomTable.pack();
        getStage().addActor(bottomTable);

        dimImage = new Image();
        dimImage.setBounds(0, 0, getGame().getWorldWidth(), getGame().getWorldHeight());

        inputDialog = ViewFactory.inputDialog(getSkin(), this);

        toastManager = new ToastManager(getSkin(), getGame().getWorldWidth());
        stage.addActor(toastManager.getToast());

        // The click listeners above refer to presenter, but they only run on later clicks, after
        // this assignment.
        presenter = new PinPresenter(game, this);
    }

    /**
     * Returns true if the dialog overlay was up, which lets keyDown treat Back as consumed. The
     * dim image is removed here, while the dialog is cancelled only if it is still accepting
     * input.
     */
    private boolean hideInputDialog(){
        if(dialogShown){
            dialogShown = false;
            dimImage.remove();
            if(inputDialog.isActivated()){
                inputDialog.onCancel();
            }
            return true;
        }
        return false;
    }

    private void showInputDialog(String defText, InputDialog.OnInputDialogHandleListener listener){
        // A null listener returns before any state changes, so dialogShown stays false and nothing
        // is added to the stage.
        if(listener == null){
            return;
        }
        dialogShown = true;
        // The dim image is added before the dialog so the stage draws it underneath.
        stage.addActor(dimImage);
        stage.addActor(inputDialog);
        inputDialog.activate(defText, 32, false, listener);
        // Centred horizontally with its top on the world's top edge: in a 720-wide world a
        // 400-wide dialog gets x = 360 - 200 = 160.
        inputDialog.setPosition(getGame().getWorldWidth()/2f - inputDialog.getWidth()/2,
                getGame().getWorldHeight() - inputDialog.getHeight());
    }

    @Override
    public void onError(byte code) {
        toastManager.showToast(MessageTexts.messageFor(code, getTextSource()));
    }

    @Override
    public void onAvatarCached(String text) {

    }

    @Override
    public void onConnectionClosed(boolean enabled) {
        // A closed connection shows the server-unavailable toast only when enabled is true.
        if (enabled) {
            toastManager.showToast(getTextSource().getServerUnavailable());
        }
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
    protected void goBack() {
        fadeOutItems();
    }

    @Override
    protected void populateLabels() {
        // The presenter is attached before its e-mail is read back into the field further down.
        presenter.attach();

        titleLabel.setText(getTextSource().getSendPasswordTitle());
        subtitleLabel.setText(getTextSource().getPasswordWillBeSent());
        emailLabel.setText(getTextSource().getYourEmailLabel());
        sendButton.setText(getTextSource().getSendButton());
        emailButton.setValue(presenter.getEmail());

        // Clears a dialog or dim image left over from an earlier visit, without leaving the
        // screen.
        hideInputDialog();

        fadeInItems();
    }

    /**
     * Enter confirms the dialog only while it is accepting input. Back is handled here only, like
     * the other screens (super would leave the screen a second time).
     */
    @Override
    public boolean keyDown(int keycode) {
        switch (keycode) {
            case Keys.BACK:
            case Keys.ESCAPE:
                if(!hideInputDialog()){
                    goBack();
                }
                break;
            case Keys.ENTER:
                if(inputDialog.isActivated()){
                    inputDialog.onOk();
                }
                break;
        }
        // Always false, so the key is reported unhandled whichever branch ran.
        return false;
    }

    protected void fadeInItems() {
        // Each item is set to alpha 0 first, so it fades from invisible over half a second even if
        // an earlier fade-out left it partly visible.
        titleLabel.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(.5f)));
        backButton.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(.5f)));
        subtitleLabel.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(.5f)));
        bottomTable.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(.5f)));
    }

    protected void fadeOutItems() {
        titleLabel.addAction(Actions.fadeOut(.5f, Interpolation.fade));
        backButton.addAction(Actions.fadeOut(.5f, Interpolation.fade));
        subtitleLabel.addAction(Actions.fadeOut(.5f, Interpolation.fade));
        // All four fades last 0.5 seconds, but only the bottom table's sequence carries the switch
        // to the login screen, which runs once its fade has finished.
        bottomTable.addAction(Actions.sequence(Actions.fadeOut(.5f, Interpolation.fade), Actions.run(new Runnable() {
            @Override
            public void run() {
                getGame().showLogin(LoginScreen.PendingAction.NONE);
            }
        })));
    }

    @Override
    public String onInputDialogClearEmoji(String text) {
        return clearEmojis(text);
    }

    @Override
    public void onInputDialogClose() {
        // Does the same cleanup as hideInputDialog but also removes the dialog actor itself from
        // the stage.
        dialogShown = false;
        dimImage.remove();
        inputDialog.remove();
    }

    @Override
    public String onInputDialogFilterEmoji(String text) {
        return filterEmoji(text);
    }

    @Override
    public void showPasswordSent() {
        toastManager.showToast(getTextSource().getWillBeSentSoon());
    }
}
