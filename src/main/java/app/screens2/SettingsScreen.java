package app.screens2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.cards.GameScreen;
import app.input.ViewFactory;
import com.badlogic.gdx.math.Interpolation;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class SettingsScreen extends BaseScreen {

    private final ImageButton backButton;
    private final Label titleLabel;
    private final Table optionTable;
    private final Label sliderValueLabel;
    private final Slider delaySlider;
    private final Label hintLabel;

    public SettingsScreen(final GameScreen game) {
        super(game);
        backButton = ViewFactory.backButton(getSkin(), new ClickListener() {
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
        titleTable.add(titleLabel).expandX().padTop(72);
        stage.addActor(titleTable);
        optionTable = new Table();
        optionTable.center();
        optionTable.setFillParent(true);
        stage.addActor(optionTable);
        sliderValueLabel = ViewFactory.defaultLabel(getSkin());
        optionTable.add(sliderValueLabel).padBottom(50).expandX();
        optionTable.row();
        // The listener reads the delaySlider field. By the time setValue triggers it below, the
        // assignment has completed. The cast truncates the value, for example 42.7 becomes 42.
        delaySlider = ViewFactory.slider(getSkin(), new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                int value = (int) delaySlider.getValue();
                game.getPrefs().setTakeCardsDelay(value);
                sliderValueLabel.setText(value + game.getTexts().getSecondsSuffix());
            }
        });
        // The factory's slider runs 0..10; the delay setting takes only 0..3 seconds.
        delaySlider.setRange(0, 3);
        // The listener is attached first, so if this value differs from the slider's start value,
        // it fires a change event that writes it back through setTakeCardsDelay and fills in the
        // label. An equal value fires nothing.
        delaySlider.setValue(game.getPrefs().getTakeCardsDelay());
        optionTable.add(delaySlider).size(delaySlider.getWidth(), delaySlider.getHeight());
        optionTable.row();
        hintLabel = ViewFactory.defaultLabel(getSkin());
        optionTable.add(hintLabel).padTop(50).expandX();
        optionTable.pack();
    }

    private void animateIn() {
        titleLabel.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        backButton.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        // alpha(0) undoes the alpha left by animateOut. The table drops 20 units and then eases
        // back to the origin while fading in.
        optionTable.addAction(sequence(alpha(0.0f), moveBy(0, -20), parallel(fadeIn(0.5f), Actions.moveTo(0, 0, 0.5f, Interpolation.pow2Out))));
    }

    private void animateOut(Runnable runnable) {
        titleLabel.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        backButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        // Only the table's sequence runs the runnable, after the parallel 0.5 s fade and 20-unit
        // drop.
        optionTable.addAction(sequence(parallel(Actions.fadeOut(0.5f, Interpolation.fade), Actions.moveTo(0, -20, 0.5f, Interpolation.fade)), Actions.run(runnable)));
    }

    @Override
    protected void goBack() {
        animateOut(new Runnable() {
            @Override
            public void run() {
                getGame().showScreen(ScreenId.SETTINGS);
            }
        });
    }

    @Override
    protected void populateLabels() {
        titleLabel.setText(game.getTexts().getDelaySettingsTitle());
        // The label is refreshed from the stored delay on every show, because the listener only
        // runs when the value changes.
        sliderValueLabel.setText(game.getPrefs().getTakeCardsDelay() + game.getTexts().getSecondsSuffix());
        hintLabel.setText(game.getTexts().getDelayCardsOnTable());
        animateIn();
    }

}
