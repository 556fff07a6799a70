/*
 * Statistics screen built on BaseScreen's stage: a back button at the top left, a title at the top
 * and a centred StatView in its own full-screen table. populateLabels sets the title text,
 * rebuilds the four bars from the GamePrefs counters and fades all three parts in. goBack fades
 * them out and switches to the menu only once the fade has finished.
 */
package app.screens2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.cards.GameScreen;
import app.input.ViewFactory;
import beltabex.y.king.views.StatView;
import com.badlogic.gdx.math.Interpolation;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * Shows how often the player finished first to fourth in the offline game, as the four bars of a
 * StatView. The counts are read again on every show.
 */
public class StatsScreen extends BaseScreen {

    private final ImageButton backButton;
    private final Label titleLabel;
    private final Table statTable;
    private final StatView statView;

    public StatsScreen(final GameScreen game) {
        super(game);
        // The click goes through goBack, so any route back plays the same fade-out before the menu
        // is shown.
        backButton = ViewFactory.backButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                goBack();
            }
        });
        // 20 units in from the left and top edges: in an 800-high world with a 64-high button, y =
        // 800 - 64 - 20 = 716.
        backButton.setPosition(20, game.getWorldHeight() - backButton.getHeight() - 20);
        stage.addActor(backButton);
        titleLabel = ViewFactory.titleLabel(getSkin());
        Table titleTable = new Table();
        titleTable.top();
        titleTable.setFillParent(true);
        // expandX stretches the cell across the full width so the title sits centred; padTop(72)
        // sets its distance from the top edge.
        titleTable.add(titleLabel).expandX().padTop(72);
        stage.addActor(titleTable);
        statTable = new Table();
        statTable.center();
        statTable.setFillParent(true);
        stage.addActor(statTable);
        statView = ViewFactory.statView(getSkin());
        statTable.add(statView);
    }

    private void animateIn() {
        // Setting alpha 0 first makes each fade start from invisible, even when the actor is still
        // fully shown or only partly faded from an earlier visit.
        titleLabel.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        backButton.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        statTable.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
    }

    private void animateOut(Runnable runnable) {
        titleLabel.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        backButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        // Only the table's sequence carries the runnable. All three fades last 0.5 s, so the
        // switch comes when every part has faded.
        statTable.addAction(sequence(Actions.fadeOut(0.5f, Interpolation.fade), Actions.run(runnable)));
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
        titleLabel.setText(getTextSource().getStatsTitle());
        // The bars follow the counters that the table screen raises at the end of each game.
        statView.build(game.getPrefs().getStatFirst(), game.getPrefs().getStatSecond(),
                game.getPrefs().getStatThird(), game.getPrefs().getStatFourth());
        animateIn();
    }

}
