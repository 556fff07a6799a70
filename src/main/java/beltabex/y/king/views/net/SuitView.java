/*
 * A fixed 160x240 image of one suit, drawn from the atlas region named by the suit's label. The
 * actor's name is the suit's toString, and getSuit returns the suit it was built with.
 */
package beltabex.y.king.views.net;

import app.cards.CardAtlas;

import app.cards2.Suit;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class SuitView extends Image {
    private final Suit mSuit;

    public SuitView(CardAtlas atlas, Suit suit) {
        super();
        this.mSuit = suit;
        this.setName(mSuit.toString());
        this.setDrawable(new TextureRegionDrawable(atlas.getRegion(mSuit.getLabel())));
        this.setBounds(0, 0, 160, 240);
        // Ignores touch input, so it never blocks hits on actors underneath.
        this.setTouchable(Touchable.disabled);
    }

    public Suit getSuit() {
        return mSuit;
    }
}
