/*
 * Shows a centred loading label that fades in and out when populateLabels runs, then shows an
 * interstitial and switches to the menu screen; the back key is not caught and goBack does
 * nothing.
 */
package app.screens2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.cards.GameScreen;
import app.input.ViewFactory;
import com.badlogic.gdx.math.Interpolation;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class SplashScreen extends BaseScreen {

    private final Table table;
    private final Label label;

    public SplashScreen(final GameScreen game) {
        super(game);
        table = new Table();
        // center() together with fillParent keeps the single label in the middle of the stage.
        table.center();
        table.setFillParent(true);
        stage.addActor(table);
        label = ViewFactory.titleLabel(getSkin());
        // The label is added empty; its text is set in populateLabels.
        table.add(label);
    }

    @Override
    protected boolean catchesBackKey() {
        return false;
    }

    @Override
    protected void goBack() {

    }

    @Override
    protected void populateLabels() {
        label.setText(game.getTexts().getAdsLoading());
        // alpha(0) makes the label start invisible. The fade in and fade out take 0.5 s each, so
        // after 1 s the run action shows the interstitial and then the menu.
        label.addAction(sequence(alpha(0.0f), fadeIn(0.5f, Interpolation.fade), fadeOut(0.5f, Interpolation.fade), Actions.run(new Runnable() {
            @Override
            public void run() {
                game.showInterstitial();
                game.showScreen(ScreenId.MENU);
            }
        })));
    }
}
