/*
 * Shows one suit's atlas image, looked up by the suit's label and sized 160 by 240. It takes no
 * touch input and keeps its suit for getSuit to return.
 */
package beltabex.y.king.views;

import app.cards.CardAtlas;

import app.cards2.Suit;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class SuitView extends Image {

    private final static float W = 160;
    private final static float H = 240;

    private final Suit mSuit;


    public SuitView(CardAtlas atlas, Suit suit) {
        super();

        mSuit = suit;

        setName(suit.toString());

        setDrawable(new TextureRegionDrawable(atlas.getRegion(suit.getLabel())));
        setBounds(0, 0, W, H);

        setTouchable(Touchable.disabled);

    }

    public Suit getSuit() {
        return mSuit;
    }
}
