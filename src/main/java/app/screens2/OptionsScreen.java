package app.screens2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.cards.GameScreen;
import app.input.ViewFactory;
import beltabex.y.king.views.ToastManager;

/**
 * Screen with two toggles bound to the prefs' isKingNeed and isTrampNeed flags, plus a wide
 * button that leads to startNewGame. Every exit plays animateOut first and changes screen only when
 * that finishes.
 */
public class OptionsScreen extends BaseScreen {
    private final ImageButton backButton;
    private final Label titleLabel;
    private final Table buttonTable;
    private final ImageButton kingNeedToggle;
    private final ImageButton trampNeedToggle;
    private final TextButton startButton;
    private final ToastManager toastManager;

    public OptionsScreen(final GameScreen game) {
        super(game);
        backButton = ViewFactory.backButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                goBack();
            }
        });
        backButton.setPosition
                (20f, game.getWorldHeight() - backButton.getHeight() - 20f);
        stage.addActor(backButton);
        titleLabel = ViewFactory.titleLabel(getSkin());
        final Table titleTable = new Table();
        titleTable.top();
        titleTable.setFillParent(true);
        titleTable.add(titleLabel).expandX().padTop(72f);
        stage.addActor(titleTable);

        buttonTable = new Table();
        buttonTable.bottom().padBottom(100f);
        buttonTable.setFillParent(true);
        stage.addActor(buttonTable);

        kingNeedToggle = ViewFactory.settingsKingNeedButton(getSkin());
        kingNeedToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The button flips its own checked state on click. Re-reading the prefs
                // afterwards keeps the icon matching the stored flag rather than the number of
                // clicks. toastManager is assigned last in the constructor, but this code runs
                // only on a click, after construction has finished.
                game.toggleKingNeed();
                kingNeedToggle.setChecked(game.getPrefs().isKingNeed());
                if (game.getPrefs().isKingNeed()) {
                    toastManager.showToast(game.getTexts().getMustPlayKingOfHearts());
                } else {
                    toastManager.showToast(game.getTexts().getNeedNotPlayKingOfHearts());
                }
            }
        });
        // The initial state comes from the prefs. These are ClickListeners, so this programmatic
        // setChecked does not run the toggle logic.
        kingNeedToggle.setChecked(game.getPrefs().isKingNeed());
        buttonTable.add(kingNeedToggle).pad(10f);

        trampNeedToggle = ViewFactory.settingsTrampNeedButton(getSkin());
        trampNeedToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.toggleTrampNeed();
                // As with the first toggle, the checked state is taken from the prefs after the
                // call, not from the click.
                trampNeedToggle.setChecked(game.getPrefs().isTrampNeed());
                if (game.getPrefs().isTrampNeed()) {
                    toastManager.showToast(game.getTexts().getMustPlayTrump());
                } else {
                    toastManager.showToast(game.getTexts().getNeedNotPlayTrump());
                }
            }
        });
        trampNeedToggle.setChecked(game.getPrefs().isTrampNeed());
        buttonTable.add(trampNeedToggle).pad(10f);
        buttonTable.row();

        startButton = ViewFactory.wideTextButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                animateOut(new Runnable() {
                    @Override
                    public void run() {
                        game.startNewGame();
                    }
                });
            }
        });
        // colspan(2) lets the wide button span both toggle columns of the row above. The fixed
        // size keeps the cell at the button's own dimensions.
        buttonTable.add(startButton)
                .size(startButton.getWidth(), startButton.getHeight())
                .colspan(2);
        buttonTable.row();
        buttonTable.pack();

        // Added after all other actors so the toast draws on top of them.
        toastManager = new ToastManager(getSkin(), getGame().getWorldWidth());
        stage.addActor(toastManager.getToast());
    }

    /**
     * The table starts transparent and 20 units low (y = -20), then fades in while rising to y = 0
     * over 0.5 s. The title and back button only fade.
     */
    private void animateIn() {
        titleLabel.addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(0.5f)));
        backButton.addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(0.5f)));
        buttonTable.addAction(Actions.sequence(
                Actions.alpha(0f), Actions.moveBy(0f, -20f),
                Actions.parallel(Actions.fadeIn(0.5f),
                        Actions.moveTo(0f, 0f, 0.5f, Interpolation.pow2Out))));
    }

    /**
     * The runnable is chained only to buttonTable's sequence. The other fades last the same 0.5 s,
     * so everything has faded by the time it runs.
     */
    private void animateOut(Runnable runnable) {
        titleLabel.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        backButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        buttonTable.addAction(Actions.sequence(
                Actions.parallel(Actions.fadeOut(0.5f, Interpolation.fade),
                Actions.moveTo(0f, -20f, 0.5f, Interpolation.fade)),
                Actions.run(runnable)));
    }

    @Override
    protected void goBack() {
        animateOut(new Runnable() {
            @Override
            public void run() {
                getGame().showScreen(ScreenId.MENU);
            }
        });
    }

    @Override
    protected void populateLabels() {
        // Clears any toast left from an earlier visit before the screen fades in.
        toastManager.hideToasts();
        titleLabel.setText(game.getTexts().getRulesSettingsTitle());
        startButton.setText(game.getTexts().getStartButton());
        animateIn();
    }
}
