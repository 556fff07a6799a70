/*
 * Builds the game-creation screen, where the host sets table rules, visibility, a minimum rating
 * and bot use, then creates a party. The bottom table uses three columns: the info label, rules
 * button and rating label each span all three, then one row holds the visibility toggle, rating
 * slider and bot toggle, and the create button spans the last row. Each control writes straight
 * into a ProgressPresenter. Rules are edited in a RulesDialog, whose OK callback stores the flags
 * and whose Cancel discards them. When the presenter reports a joined party, the screen fades out
 * and opens the room; Back returns to the party list.
 */
package app.screens3;

import app.cards.GameScreen;
import app.input.ViewFactory;
import app.save.JoinRequest;
import app.screens.ProgressPresenter;
import app.screens2.BaseScreen;
import app.screens2.ScreenId;
import game.cards.PlayerFlags;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import beltabex.y.king.views.ToastManager;
import beltabex.y.king.views.net.RulesButton;
import beltabex.y.king.views.net.RulesDialog;

public class RulesScreen extends BaseScreen implements ProgressPresenter.ProgressListener, RulesDialog.OnRulesDialogListener {
    private final ImageButton backButton;
    private final Image logoImage;
    private final Texture logoTexture;
    private final Label titleLabel;
    private final Table contentTable;
    private final Label infoLabel;
    private final RulesButton rulesButton;
    private final Label mmrLabel;
    private final ImageButton visibleButton;
    private final Slider mmrSlider;
    private final ImageButton useBotButton;
    private final TextButton createButton;
    private final Image dimImage;
    private final RulesDialog rulesDialog;
    private final ToastManager toastManager;
    private final ProgressPresenter presenter;
    /**
     * True while the rules dialog is shown. It is cleared by dismissRules, both dialog callbacks
     * and populateLabels.
     */
    private boolean dialogActive;

    public RulesScreen(GameScreen game) {
        super(game);
        backButton = ViewFactory.backButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                goBack();
            }
        });
        backButton.setPosition(20, game.getWorldHeight() - backButton.getHeight() - 20);
        stage.addActor(backButton);
        logoTexture = new Texture(Gdx.files.internal("online.png"), true);
        logoTexture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        logoImage = new Image();
        logoImage.setBounds(0, 0, 300, 75);
        logoImage.setPosition(stage.getWidth() / 2 - 150, 20);
        logoImage.setDrawable(new TextureRegionDrawable(new TextureRegion(logoTexture)));
        stage.addActor(logoImage);
        titleLabel = ViewFactory.titleLabel(getSkin());
        final Table wrapperTable = new Table();
        wrapperTable.top();
        wrapperTable.setFillParent(true);
        wrapperTable.add(titleLabel).expandX().padTop(72);
        stage.addActor(wrapperTable);
        contentTable = new Table();
        contentTable.bottom();
        contentTable.padBottom(150);
        contentTable.setFillParent(true);
        getStage().addActor(contentTable);
        infoLabel = ViewFactory.defaultLabel(getSkin());
        // colspan(3) lets single-widget rows span the three-cell row below.
        contentTable.add(infoLabel).size(infoLabel.getWidth(), infoLabel.getHeight()).colspan(3);
        contentTable.row();
        rulesButton = ViewFactory.rulesButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showRules(presenter.getRules());
            }
        });
        contentTable.add(rulesButton).size(rulesButton.getWidth(), rulesButton.getHeight()).colspan(3);
        contentTable.row();
        mmrLabel = ViewFactory.defaultLabel(getSkin());
        contentTable.add(mmrLabel).size(mmrLabel.getWidth(), mmrLabel.getHeight()).colspan(3);
        contentTable.row();
        visibleButton = ViewFactory.visibleButton(getSkin());
        visibleButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The toast reflects the presenter's hidden state after the update, not the
                // checkbox directly.
                presenter.setHidden(visibleButton.isChecked());
                if (presenter.isHidden()) {
                    toastManager.showToast(getTextSource().getGameHidden());
                } else {
                    toastManager.showToast(getTextSource().getGamePublic());
                }
            }
        });
        contentTable.add(visibleButton).size(visibleButton.getWidth(), visibleButton.getHeight());
        mmrSlider = ViewFactory.slider(getSkin(), new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                presenter.setMinRatingTenths(mmrSlider.getValue());
                // The label shows the presenter's minimum rating rounded to a whole number; for
                // example, 12.6 appears as 13.
                mmrLabel.setText(getTextSource().getMinMmrPrefix() + Math.round(presenter.getMinRating()));
            }
        });
        contentTable.add(mmrSlider).size(mmrSlider.getWidth(), mmrSlider.getHeight());
        useBotButton = ViewFactory.useBotButton(getSkin());
        useBotButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                presenter.setNoBots(useBotButton.isChecked());
                if (presenter.isNoBots()) {
                    toastManager.showToast(getTextSource().getDoNotUseBot());
                } else {
                    toastManager.showToast(getTextSource().getUseBot());
                }
            }
        });
        // The bot toggle is the third cell of the toggle and slider row, which ends with the row
        // call below.
        contentTable.add(useBotButton).size(useBotButton.getWidth(), useBotButton.getHeight());
        contentTable.row();
        createButton = ViewFactory.wideTextButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                presenter.createParty();
            }
        });
        // The create button is the final row, so no row call follows it.
        contentTable.add(createButton).size(createButton.getWidth(), createButton.getHeight()).colspan(3);
        dimImage = new Image();
        dimImage.setBounds(0, 0, getGame().getWorldWidth(), getGame().getWorldHeight());
        rulesDialog = ViewFactory.rulesDialog(getSkin(), this);
        // The dialog is centred once here; for example, an 800x480 world and a 400x300 dialog give
        // (200, 90).
        rulesDialog.setAndSavePosition(getGame().getWorldWidth() / 2f - rulesDialog.getWidth() / 2, getGame().getWorldHeight() / 2f - rulesDialog.getHeight() / 2);
        toastManager = new ToastManager(getSkin(), getGame().getWorldWidth());
        stage.addActor(toastManager.getToast());
        // Created last, after the toast manager and every control it reports to.
        presenter = new ProgressPresenter(game, this);
    }

    @Override
    public void onError(byte code) {
        toastManager.showToast(MessageTexts.messageFor(code, getTextSource()));
    }

    @Override
    public void onDisconnected() {
        getGame().showLogin(LoginScreen.PendingAction.DISCONNECT);
    }

    @Override
    public void onPartyJoined(JoinRequest request) {
        // The room opens only after contentTable's fade finishes, since fadeOutAndRun chains the
        // callback there.
        fadeOutAndRun(new Runnable() {
            @Override
            public void run() {
                getGame().showRoom(request);
            }
        });
    }

    @Override
    protected void goBack() {
        fadeOutAndRun(new Runnable() {
            @Override
            public void run() {
                getGame().showScreen(ScreenId.PARTY_LIST);
            }
        });
    }

    @Override
    protected void populateLabels() {
        // attach runs before the presenter's values are read below.
        presenter.attach();
        titleLabel.setText(getTextSource().getGameCreateTitle());
        infoLabel.setText(getTextSource().getRulesSettingsLabel());
        createButton.setText(getTextSource().getCreateButton());
        dimImage.setDrawable(getGame().getBackground().getTulle());
        rulesDialog.onShow(getTextSource());
        // Both toggles and the rules button are reloaded from the presenter on each visit.
        visibleButton.setChecked(presenter.isHidden());
        useBotButton.setChecked(presenter.isNoBots());
        rulesButton.set(presenter.getRules());
        // The slider restarts at 0 on every visit.
        mmrSlider.setValue(0);
        mmrLabel.setText(getTextSource().getMinMmrPrefix() + Math.round(presenter.getMinRating()));
        // A dialog left open from an earlier visit is removed at once, without its hide animation,
        // and the flag is reset.
        dimImage.remove();
        rulesDialog.remove();
        dialogActive = false;
        fadeInAll();
    }

    @Override
    public boolean keyDown(int keyCode) {
        // Back or Escape closes the rules dialog if it is open, and otherwise leaves the screen.
        // Every key returns false, so none is reported as consumed.
        switch (keyCode) {
            case Keys.BACK:
            case Keys.ESCAPE:
                if (!dismissRules()) {
                    goBack();
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Returns true only when the dialog was open. The dim image is removed at once, while the
     * dialog is hidden through its animation.
     */
    private boolean dismissRules() {
        if (dialogActive) {
            dialogActive = false;
            dimImage.remove();
            rulesDialog.animHide();
            return true;
        }
        return false;
    }

    private void fadeInAll() {
        titleLabel.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        backButton.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        logoImage.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        // visibleButton sits inside contentTable, so its own fade compounds with the table's.
        visibleButton.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
        contentTable.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
    }

    private void fadeOutAndRun(Runnable callback) {
        titleLabel.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        backButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        logoImage.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        visibleButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        // Only contentTable carries the callback, so navigation waits for its 0.5 s fade.
        contentTable.addAction(Actions.sequence(Actions.fadeOut(0.5f, Interpolation.fade), Actions.run(callback)));
    }

    /**
     * The dim image goes on the stage before the dialog, so the dialog draws above it. The flags
     * are loaded before animShow, so the dialog opens showing them.
     */
    private void showRules(PlayerFlags flags) {
        dialogActive = true;
        stage.addActor(dimImage);
        stage.addActor(rulesDialog);
        rulesDialog.setRules(flags);
        rulesDialog.animShow();
    }

    @Override
    public void onRulesDialogOk(PlayerFlags flags) {
        dialogActive = false;
        dimImage.remove();
        rulesDialog.animHide();
        presenter.setRules(flags);
        rulesButton.set(flags);
    }

    @Override
    public void onRulesDialogCancel() {
        dialogActive = false;
        dimImage.remove();
        rulesDialog.animHide();
    }

    @Override
    public void onRulesDialogKingNeed(boolean state) {
        if (state) {
            toastManager.showToast(getTextSource().getMustPlayKingOfHearts());
        } else {
            toastManager.showToast(getTextSource().getNeedNotPlayKingOfHearts());
        }
    }

    @Override
    public void onRulesDialogTrampNeed(boolean state) {
        if (state) {
            toastManager.showToast(getTextSource().getMustPlayTrump());
        } else {
            toastManager.showToast(getTextSource().getNeedNotPlayTrump());
        }
    }

    @Override
    public void onAvatarCached(String name) {}

    @Override
    public void dispose() {
        // Disposes the base screen first, then this screen's own logo texture.
        super.dispose();
        logoTexture.dispose();
    }
}
