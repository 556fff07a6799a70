/*
 * Shows six card-face styles on a scene2d stage, each as a fanned group of four cards, under a
 * title and a back button. Touching a group stores its number through setCardStyle, fades the
 * screen out and then shows the settings screen; the back button also fades out and returns to
 * settings. populateLabels sets the title and starts the fade-in.
 */
package app.screens2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.cards.GameScreen;
import app.cards2.Rank;
import app.cards2.Suit;
import app.input.ViewFactory;
import com.badlogic.gdx.math.Interpolation;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class CardSelectScreen extends BaseScreen {

    private final ImageButton backButton;
    private final Label titleLabel;
    private final WidgetGroup cardGroup;

    public CardSelectScreen(final GameScreen game) {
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
        cardGroup = new WidgetGroup();
        // The numbers 1 to 6 are both the style passed to getCardRegion and the slot chosen in
        // createCardGroup's layout switch.
        cardGroup.addActor(createCardGroup(1));
        cardGroup.addActor(createCardGroup(2));
        cardGroup.addActor(createCardGroup(3));
        cardGroup.addActor(createCardGroup(4));
        cardGroup.addActor(createCardGroup(5));
        cardGroup.addActor(createCardGroup(6));
        stage.addActor(cardGroup);
    }

    /**
     * Builds one 160x240 card image for the given style number; only ACE, KING, QUEEN and JACK get
     * a position, and any other rank falls through the switch with no setPosition call.
     */
    private ImageButton createCardButton(Rank rank, Suit suit, int position) {
        TextureRegion textureRegion = game.getCardAtlas().getCardRegion(rank, suit, position);
        ImageButton imageButton = new ImageButton(new TextureRegionDrawable(textureRegion));
        imageButton.setSize(160, 240);
        // Cards of one style are fanned out with a small offset per rank
        switch (rank) {
            case ACE:
                imageButton.setPosition(0, 0);
                break;
            case KING:
                imageButton.setPosition(40, 10);
                break;
            case QUEEN:
                imageButton.setPosition(80, 20);
                break;
            case JACK:
                imageButton.setPosition(120, 30);
                // Each step is 40 right and 10 up, so the fan spans 120 + 160 = 280 units wide and
                // 30 + 240 = 270 high.
                break;
        }

        return imageButton;
    }

    private WidgetGroup createCardGroup(final int position) {
        WidgetGroup group = new WidgetGroup();
        group.addActor(createCardButton(Rank.ACE, Suit.SPADES, position));
        group.addActor(createCardButton(Rank.KING, Suit.DIAMONDS, position));
        group.addActor(createCardButton(Rank.QUEEN, Suit.HEARTS, position));
        group.addActor(createCardButton(Rank.JACK, Suit.CLUBS, position));
        // The listener is on the whole group, so a touch on any of its four cards selects the
        // style; it reacts on touch down, not on release.
        group.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.getPrefs().setCardStyle(position);
                animateOut(new Runnable() {
                    @Override
                    public void run() {
                        game.showScreen(ScreenId.SETTINGS);
                    }
                });
                // Returning true marks the touch as handled, so this listener also receives the
                // rest of that touch.
                return true;
            }
        });
        // Slots form a 3x2 grid around the stage centre: columns at centre x - 560, - 160 and +
        // 240 (400 apart, leaving 120 between 280-wide fans), and rows at centre y and 360 below
        // it (90 between 270-high fans). A position outside 1 to 6 leaves the group at its origin.
        switch (position) {
            case 1:
                group.setPosition(stage.getWidth() / 2 - 560, stage.getHeight() / 2);
                break;
            case 2:
                group.setPosition(stage.getWidth() / 2 - 160, stage.getHeight() / 2);
                break;
            case 3:
                group.setPosition(stage.getWidth() / 2 + 240, stage.getHeight() / 2);
                break;
            case 4:
                group.setPosition(stage.getWidth() / 2 - 560, stage.getHeight() / 2 - 360);
                break;
            case 5:
                group.setPosition(stage.getWidth() / 2 - 160, stage.getHeight() / 2 - 360);
                break;
            case 6:
                group.setPosition(stage.getWidth() / 2 + 240, stage.getHeight() / 2 - 360);
                break;
        }
        return group;
    }

    private void animateIn() {
        titleLabel.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        backButton.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
        // Fading the parent group fades all six card groups together, since children are drawn
        // with the parent's alpha.
        cardGroup.addAction(sequence(alpha(0.0f), fadeIn(0.5f)));
    }

    private void animateOut(Runnable runnable) {
        titleLabel.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        backButton.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
        // The runnable is chained on the card group, so settings appear after its 0.5 s fade; the
        // title and back button finish at the same moment.
        cardGroup.addAction(sequence(Actions.fadeOut(0.5f, Interpolation.fade), Actions.run(runnable)));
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
        titleLabel.setText(game.getTexts().getCardsTitle());
        animateIn();
    }

}
