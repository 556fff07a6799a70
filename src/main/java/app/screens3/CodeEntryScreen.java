/*
 * Shows a keypad screen where the player types a four-digit code to join a party. The constructor
 * lays out a back button, a logo, a title and a centred CodeView, then creates the presenter last.
 * Each entered code goes to the presenter. The presenter's view callbacks show a toast, clear the
 * digits, or leave the screen. Leaving for the party list or a room goes through fadeOutThen, so
 * the next screen is shown only after the fade ends. A disconnect goes straight to the login
 * screen. populateLabels attaches the presenter, sets the title, clears the code and fades the
 * controls in.
 */
package app.screens3;

import app.save.JoinRequest;

import app.screens.DigitEntryPresenter;
import app.screens2.BaseScreen;
import app.screens2.ScreenId;
import app.cards.GameScreen;
import app.input.ViewFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import beltabex.y.king.views.ToastManager;
import beltabex.y.king.views.net.CodeView;

/**
 * Screen for entering a four-digit code on a keypad. The code goes to the presenter, which answers
 * through the view callbacks.
 */
public class CodeEntryScreen extends BaseScreen
        implements DigitEntryPresenter.DigitEntryView {

    private final ImageButton backButton;
    private final Image logoImage;
    /**
     * Kept as a field, unlike a local texture, so dispose can release it when the screen is
     * dropped.
     */
    private final Texture logoTexture;
    private final Label titleLabel;
    private final Table codeTable;
    private final CodeView codeView;
    private final ToastManager toastManager;
    private final DigitEntryPresenter presenter;

    public CodeEntryScreen(GameScreen game) {
        super(game);

        backButton = ViewFactory.backButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                goBack();
            }
        });
        // Top-left corner, with a 20-unit margin from the left edge and from the top edge
        // getWorldHeight().
        backButton.setPosition(20f, game.getWorldHeight() - backButton.getHeight() - 20f);
        stage.addActor(backButton);

        // The true argument builds mipmaps, which the MipMapLinearLinear minification filter on
        // the next line needs.
        logoTexture = new Texture(Gdx.files.internal("online.png"), true);
        logoTexture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);

        logoImage = new Image();
        logoImage.setBounds(0, 0, 300f, 75f);
        // The image is 300 wide, so an x of half the stage width minus 150 centres it
        // horizontally, 20 units above the bottom.
        logoImage.setPosition(stage.getWidth() / 2 - 150f, 20f);
        logoImage.setDrawable(new TextureRegionDrawable(new TextureRegion(logoTexture)));
        stage.addActor(logoImage);

        titleLabel = ViewFactory.titleLabel(getSkin());
        Table titleTable = new Table();
        titleTable.top();
        titleTable.setFillParent(true);
        titleTable.add(titleLabel).expandX().padTop(72f);
        stage.addActor(titleTable);

        codeTable = new Table();
        codeTable.center();
        codeTable.setFillParent(true);
        getStage().addActor(codeTable);

        // The listener reads presenter only when onEnter runs, so a presenter assigned at the end
        // of the constructor is in place before the first tap.
        codeView = new CodeView(getSkin(), new CodeView.OnCodeListener() {
            @Override
            public void onEnter(int code) {
                // The code is not checked here. A rejected code comes back as onInvalidCode.
                presenter.enterCode(code);
            }
        });
        codeTable.add(codeView);
        codeTable.pack();

        // The toast is added after the other controls, so the stage draws it above them.
        toastManager = new ToastManager(getSkin(), getGame().getWorldWidth());
        stage.addActor(toastManager.getToast());

        presenter = new DigitEntryPresenter(game, this);
    }

    //
    // DigitEntryPresenter.DigitEntryView
    //

    @Override
    public void onError(byte code) {
        // MessageTexts turns the presenter's byte error code into a localised message.
        toastManager.showToast(MessageTexts.messageFor(code, getTextSource()));
    }

    @Override
    public void onInvalidCode() {
        toastManager.showToast(getTextSource().getIncorrectCode());
    }

    @Override
    public void onSubmitted() {
        // A submitted code is cleared so the keypad is ready for the next attempt.
        codeView.clearCode();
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
        // No fade here: the login screen is shown at once, with the DISCONNECT pending action.
        getGame().showLogin(LoginScreen.PendingAction.DISCONNECT);
    }

    @Override
    public void onAvatarCached(String message) {
    }

    //
    // Implementation
    //

    @Override
    protected void goBack() {
        fadeOutThen(new Runnable() {
            @Override
            public void run() {
                getGame().showScreen(ScreenId.PARTY_LIST);
            }
        });
    }

    @Override
    protected void populateLabels() {
        // This runs each time the screen's texts are filled, so digits left over from an earlier
        // visit are cleared as well.
        presenter.attach();
        titleLabel.setText(getTextSource().getGameSearchTitle());
        codeView.clearCode();

        fadeInControls();
    }

    //
    // Animation
    //

    protected void fadeInControls() {
        // alpha(0) comes first so each control starts fully transparent, even if a previous
        // fadeOutThen left it at some other alpha.
        titleLabel.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        backButton.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        logoImage.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        codeTable.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
    }

    /**
     * All four fades last 0.5 seconds and start together. Only codeTable's sequence carries the
     * task, so it runs once, when every fade has ended.
     */
    protected void fadeOutThen(Runnable task) {
        titleLabel.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        backButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        logoImage.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        codeTable.addAction(Actions.sequence(Actions.fadeOut(0.5f, Interpolation.fade), Actions.run(task)));
    }

    @Override
    public void dispose() {
        // The base class does not know about logoTexture, so it is released here after
        // super.dispose().
        super.dispose();
        logoTexture.dispose();
    }
}
