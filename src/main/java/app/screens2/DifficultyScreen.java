/*
 * Shows a title, a back button and two stacked wide buttons; each of those buttons stores a
 * language choice in game.getTexts() and then returns to the menu. Every exit goes through
 * animateOut, which fades the widgets over 0.5 s and switches screen only when the button table's
 * fade ends. populateLabels fills the title and both buttons from the current texts, then plays
 * animateIn so the widgets fade in from alpha 0.
 */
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

/**
 * Lets the player pick the language, Russian (1) or English (2); either choice returns to the menu.
 */
public class DifficultyScreen extends BaseScreen {
    private final ImageButton backButton;
    private final Label titleLabel;
    private final Table buttonTable;
    private final TextButton russianButton;
    private final TextButton englishButton;

    public DifficultyScreen(GameScreen game) {
        super(game);
        backButton = ViewFactory.backButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                goBack();
            }
        });
        // Puts the back button 20 units in from the left and top edges; subtracting its height
        // makes its top edge, not its bottom, sit 20 below the world's top.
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
        buttonTable.center();
        buttonTable.setFillParent(true);
        stage.addActor(buttonTable);

        russianButton = ViewFactory.wideTextButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The language is stored at once; only the screen change waits for the 0.5 s
                // fade-out.
                game.getTexts().setLanguage(1);
                animateOut(new Runnable() {
                    @Override
                    public void run() {
                        game.showScreen(ScreenId.MENU);
                    }
                });
            }
        });
        // Each cell takes the button's own factory-built width and height, so the table neither
        // stretches nor shrinks the wide buttons.
        buttonTable.add(russianButton)
                .size(russianButton.getWidth(), russianButton.getHeight());
        buttonTable.row();

        englishButton = ViewFactory.wideTextButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.getTexts().setLanguage(2);
                animateOut(new Runnable() {
                    @Override
                    public void run() {
                        game.showScreen(ScreenId.MENU);
                    }
                });
            }
        });
        buttonTable.add(englishButton)
                .size(englishButton.getWidth(), englishButton.getHeight());
        buttonTable.row();
        buttonTable.pack();
    }

    private void animateIn() {
        // Setting alpha to 0 first means the fade-in always starts from invisible, however the
        // last animateOut left the widget.
        titleLabel.addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(0.5f)));
        backButton.addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(0.5f)));
        // The table fills its parent, so its resting position is (0, 0): it is dropped to y = -20,
        // then slides from -20 back to 0 over 0.5 s with pow2Out easing while fading in.
        buttonTable.addAction(Actions.sequence(
                Actions.alpha(0f), Actions.moveBy(0f, -20f),
                Actions.parallel(Actions.fadeIn(0.5f),
                        Actions.moveTo(0f, 0f, 0.5f, Interpolation.pow2Out))));
    }

    /**
     * Only the button table's sequence carries the runnable, after its 0.5 s fade and slide to y =
     * -20; the title and back button fade over the same 0.5 s, so they are already gone when the
     * screen changes.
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
        // Back returns to the menu without changing the stored language.
        animateOut(new Runnable() {
            @Override
            public void run() {
                getGame().showScreen(ScreenId.MENU);
            }
        });
    }

    @Override
    protected void populateLabels() {
        // Texts are read here rather than in the constructor, so the labels follow whatever
        // language game.getTexts() holds at the time they are populated.
        titleLabel.setText(game.getTexts().getLanguageTitle());
        russianButton.setText(game.getTexts().getRussianButton());
        englishButton.setText(game.getTexts().getEnglishButton());
        animateIn();
    }
}
