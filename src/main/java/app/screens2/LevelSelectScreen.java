/*
 * Lets the player pick one of twelve backgrounds from a grid of thumbnails on a scene2d stage. A
 * tap on a thumbnail stores its id through setBackground, fades the screen out and then shows
 * settings; the back button also fades out to settings. populateLabels sets the title text and
 * starts the entrance animation, which slides the grid up while it fades in.
 */
package app.screens2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.cards.GameScreen;
import app.input.ViewFactory;
import com.badlogic.gdx.math.Interpolation;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class LevelSelectScreen extends BaseScreen {

    private final ImageButton backButton;
    private final Label titleLabel;
    /**
     * Fill-parent table that holds the thumbnail grid; it is the actor the slide animations move.
     */
    private final Table backgroundTable;

    public LevelSelectScreen(final GameScreen game) {
        super(game);
        backButton = ViewFactory.backButton(getSkin(), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                goBack();
            }
        });
        // The button is placed 20 units in from the left and 20 units below the getWorldHeight()
        // value.
        backButton.setPosition(20, game.getWorldHeight() - backButton.getHeight() - 20);
        stage.addActor(backButton);
        titleLabel = ViewFactory.titleLabel(getSkin());
        Table titleTable = new Table();
        titleTable.top();
        titleTable.setFillParent(true);
        // expandX gives the title's cell the full width, so the label is centred horizontally;
        // padTop(72) keeps it 72 units below the top edge.
        titleTable.add(titleLabel).expandX().padTop(72);
        stage.addActor(titleTable);
        backgroundTable = new Table();
        backgroundTable.center();
        backgroundTable.setFillParent(true);
        stage.addActor(backgroundTable);
        // Twelve cells in two rows of six. Each row() ends a row and pack() sizes the table to its
        // cells. The background ids 1 to 12 are passed to getBackgroundSmall.
        backgroundTable.add(createBackgroundCell(1)).pad(10);
        backgroundTable.add(createBackgroundCell(2)).pad(10);
        backgroundTable.add(createBackgroundCell(3)).pad(10);
        backgroundTable.add(createBackgroundCell(4)).pad(10);
        backgroundTable.add(createBackgroundCell(5)).pad(10);
        backgroundTable.add(createBackgroundCell(6)).pad(10);
        backgroundTable.row();
        backgroundTable.add(createBackgroundCell(7)).pad(10);
        backgroundTable.add(createBackgroundCell(8)).pad(10);
        backgroundTable.add(createBackgroundCell(9)).pad(10);
        backgroundTable.add(createBackgroundCell(10)).pad(10);
        backgroundTable.add(createBackgroundCell(11)).pad(10);
        backgroundTable.add(createBackgroundCell(12)).pad(10);
        backgroundTable.row();
        backgroundTable.pack();
    }

    /**
     * Wraps getBackgroundSmall(id) in a 160x240 image button; a null listener gives a button with
     * no click handling.
     */
    private ImageButton createBackgroundButton(int id, ClickListener listener) {
        final TextureRegion textureRegion = game.getCardAtlas().getBackgroundSmall(id);
        final ImageButton imageButton = new ImageButton(new TextureRegionDrawable(textureRegion));
        imageButton.setSize(160, 240);
        if (listener != null) imageButton.addListener(listener);
        return imageButton;
    }

    /**
     * Each cell's listener captures its own background id, so thumbnail n always selects
     * background n.
     */
    private ImageButton createBackgroundCell(final int background) {
        return createBackgroundButton(background, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The background is stored on the click itself, so it is already selected while the
                // screen fades out.
                game.getBackground().setBackground(background);
                animateOut(new Runnable() {
                    @Override
                    public void run() {
                        game.showScreen(ScreenId.SETTINGS);
                    }
                });
            }
        });
    }

    private void animateIn() {
        titleLabel.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        backButton.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        // The table rests at (0, 0): moveBy drops it 20 units, then it rises back to (0, 0) over
        // 0.5 s while fading in. If animateOut left it at (0, -20), moveBy puts it at (0, -40) and
        // the rise is 40 units.
        backgroundTable.addAction(sequence(alpha(0.0f), moveBy(0, -20), parallel(fadeIn(0.5f), Actions.moveTo(0, 0, 0.5f, Interpolation.pow2Out))));
    }

    private void animateOut(Runnable runnable) {
        titleLabel.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        backButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        // The fade and a 20-unit drop run in parallel for 0.5 s, and the runnable waits for both;
        // the title and back button fade over the same 0.5 s.
        backgroundTable.addAction(sequence(parallel(Actions.fadeOut(0.5f, Interpolation.fade), Actions.moveTo(0, -20, 0.5f, Interpolation.fade)), Actions.run(runnable)));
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
        titleLabel.setText(game.getTexts().getBackgroundTitle());
        animateIn();
    }

}
