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
 * Lets the player pick level 1 or 2; either choice returns to the menu.
 */
public class DifficultyScreen extends BaseScreen {
    private final ImageButton backButton;
    private final Label titleLabel;
    private final Table buttonTable;
    private final TextButton levelOneButton;
    private final TextButton levelTwoButton;

    public DifficultyScreen(GameScreen game) {
        super(game);
        backButton = ViewFactory.backButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                goBack();
            }
        });
        backButton.setPosition
                (20f, game.getDefaultWidth() - backButton.getHeight() - 20f);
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

        levelOneButton = ViewFactory.wideTextButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The level is stored at once; only the screen change waits for the 0.5 s
                // fade-out.
                game.getGameData().setLanguage(1);
                animateOut(new Runnable() {
                    @Override
                    public void run() {
                        game.showScreen(ScreenId.MENU);
                    }
                });
            }
        });
        // The fixed cell size keeps each wide button at the size the factory gave it instead of a
        // size driven by the table.
        buttonTable.add(levelOneButton)
                .size(levelOneButton.getWidth(), levelOneButton.getHeight());
        buttonTable.row();

        levelTwoButton = ViewFactory.wideTextButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.getGameData().setLanguage(2);
                animateOut(new Runnable() {
                    @Override
                    public void run() {
                        game.showScreen(ScreenId.MENU);
                    }
                });
            }
        });
        buttonTable.add(levelTwoButton)
                .size(levelTwoButton.getWidth(), levelTwoButton.getHeight());
        buttonTable.row();
        buttonTable.pack();
    }

    /**
     * The table starts transparent at y = -20 and rises to y = 0 while fading in over 0.5 s. The
     * title and back button only fade.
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
     * Only buttonTable's sequence carries the runnable. The title and back fades have the same
     * length, so all have finished when it runs.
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
        // Back returns to the menu without changing the stored level.
        animateOut(new Runnable() {
            @Override
            public void run() {
                getGame().showScreen(ScreenId.MENU);
            }
        });
    }

    @Override
    protected void populateLabels() {
        // Texts are set before animateIn so the fade shows the current strings.
        titleLabel.setText(game.getGameData().getLanguageTitle());
        levelOneButton.setText(game.getGameData().getRussianButton());
        levelTwoButton.setText(game.getGameData().getEnglishButton());
        animateIn();
    }
}
