/*
 * A fixed 70x120 image of one card, drawn from the atlas's small region for the card's key and
 * named with the card's label. It starts hidden and ignores touch input.
 */
package beltabex.y.king.views.net;

import app.cards.CardAtlas;

import game.cards.Card;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class SmallCardView extends Image {
    private final static int WIDTH = 70;
    private final static int HEIGHT = 120;

    public SmallCardView(CardAtlas atlas, Card card) {
        super();
        this.setName(card.getLabel());
        this.setDrawable(new TextureRegionDrawable(atlas.getSmallRegion(card.getKey())));
        this.setBounds(0, 0, WIDTH, HEIGHT);
        // With touch disabled, input passes through to actors underneath.
        this.setTouchable(Touchable.disabled);
        this.setVisible(false);
    }
}
