/*
 * Lets the player choose one of twelve card backs from a grid on a scene2d stage. Each thumbnail
 * is a 160x240 button built from getBack(id); tapping it stores the id through setCardBack, fades
 * the screen out and then shows settings. The back button also fades out to settings, and
 * populateLabels sets the title and runs the slide-up fade-in.
 */
package app.screens2;

import com.badlogic.gdx.graphics.Texture;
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

public class SkinSelectScreen extends BaseScreen {

    private final ImageButton backButton;
    private final Label titleLabel;
    /**
     * Fill-parent table holding the two rows of card backs; it is the actor the slide animations
     * move.
     */
    private final Table cardBackTable;

    public SkinSelectScreen(final GameScreen game) {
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
        // expandX gives the title's cell the full width, so the label is centred; padTop(72) sets
        // it 72 units below the top.
        titleTable.add(titleLabel).expandX().padTop(72);
        stage.addActor(titleTable);
        cardBackTable = new Table();
        cardBackTable.center();
        cardBackTable.setFillParent(true);
        stage.addActor(cardBackTable);
        // Twelve card-back cells in two rows of six. The ids 1 to 12 are passed to getBack, and
        // pack() sizes the table to its cells.
        cardBackTable.add(createCardBackCell(1)).pad(10);
        cardBackTable.add(createCardBackCell(2)).pad(10);
        cardBackTable.add(createCardBackCell(3)).pad(10);
        cardBackTable.add(createCardBackCell(4)).pad(10);
        cardBackTable.add(createCardBackCell(5)).pad(10);
        cardBackTable.add(createCardBackCell(6)).pad(10);
        cardBackTable.row();
        cardBackTable.add(createCardBackCell(7)).pad(10);
        cardBackTable.add(createCardBackCell(8)).pad(10);
        cardBackTable.add(createCardBackCell(9)).pad(10);
        cardBackTable.add(createCardBackCell(10)).pad(10);
        cardBackTable.add(createCardBackCell(11)).pad(10);
        cardBackTable.add(createCardBackCell(12)).pad(10);
        cardBackTable.row();
        cardBackTable.pack();
    }

    private ImageButton createCardBackButton(int id, ClickListener listener) {
        final TextureRegion cardTextureRegion = game.getCardAtlas().getBack(id);
        final Texture texture = cardTextureRegion.getTexture();
        // setFilter changes the whole Texture the region comes from, so every region on that
        // texture is drawn with Linear filtering, which smooths the image when it is drawn at a
        // size other than its pixel size.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        final ImageButton imageButton = new ImageButton(new TextureRegionDrawable(cardTextureRegion));
        imageButton.setSize(160, 240);
        // A null listener gives a button that ignores taps.
        if (listener != null) imageButton.addListener(listener);
        return imageButton;
    }

    /**
     * The listener captures this cell's index, so cell n always stores card back n.
     */
    private ImageButton createCardBackCell(final int index) {
        return createCardBackButton(index, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The card-back index is stored at click time, before the fade-out, and settings are
                // shown 0.5 s later.
                game.getPrefs().setCardBack(index);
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
        // Starting from (0, 0), moveBy drops the table 20 units, and it then rises back to (0, 0)
        // over 0.5 s with pow2Out while fading in; from (0, -20) after animateOut, it drops to (0,
        // -40) and rises 40.
        cardBackTable.addAction(sequence(alpha(0.0f), moveBy(0, -20), parallel(fadeIn(0.5f), Actions.moveTo(0, 0, 0.5f, Interpolation.pow2Out))));
    }

    private void animateOut(Runnable runnable) {
        titleLabel.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        backButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        // The runnable runs only after both the 0.5 s fade and the 20-unit drop end, matching the
        // title and back button fades.
        cardBackTable.addAction(sequence(parallel(Actions.fadeOut(0.5f, Interpolation.fade), Actions.moveTo(0, -20, 0.5f, Interpolation.fade)), Actions.run(runnable)));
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
        // Set before animateIn, so the title already shows its text as it fades in.
        titleLabel.setText(game.getTexts().getCardBackTitle());
        animateIn();
    }

}
