/*
 * An image that shows the current trump suit. It holds four suit drawables built once from the
 * atlas and starts hidden. setSuit swaps in the matching drawable and makes the image visible, and
 * resetSuit hides it again. With a null atlas every drawable is null, so setSuit only toggles
 * visibility.
 */
package beltabex.y.king.views.net;

import app.cards.CardAtlas;

import app.cards2.Suit;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class TrampView extends Image {
    private final Drawable mHearts;
    private final Drawable mDiamonds;
    private final Drawable mClubs;
    private final Drawable mSpades;

    public TrampView(CardAtlas atlas) {
        super();
        if (atlas != null) {
            mHearts = new TextureRegionDrawable(atlas.getRegion(Suit.HEARTS.getLabel()));
            mDiamonds = new TextureRegionDrawable(atlas.getRegion(Suit.DIAMONDS.getLabel()));
            mClubs = new TextureRegionDrawable(atlas.getRegion(Suit.CLUBS.getLabel()));
            mSpades = new TextureRegionDrawable(atlas.getRegion(Suit.SPADES.getLabel()));
        } else {
            mHearts = null;
            mDiamonds = null;
            mClubs = null;
            mSpades = null;
        }
        // Fixed 160x240 bounds with touch disabled, matching the size SuitView uses.
        this.setBounds(0, 0, 160, 240);
        this.setTouchable(Touchable.disabled);
        this.setVisible(false);
    }

    public void resetSuit() {
        this.setVisible(false);
    }

    public void setSuit(Suit suit) {
        // A null suit throws NullPointerException from the enum switch. If the matching drawable
        // is null, the previous drawable stays but the image is still shown.
        switch (suit) {
            case HEARTS:
                if (mHearts != null) {
                    this.setDrawable(mHearts);
                }
                break;
            case DIAMONDS:
                if (mDiamonds != null) {
                    this.setDrawable(mDiamonds);
                }
                break;
            case CLUBS:
                if (mClubs != null) {
                    this.setDrawable(mClubs);
                }
                break;
            case SPADES:
                if (mSpades != null) {
                    this.setDrawable(mSpades);
                }
                break;
        }
        this.setVisible(true);
    }
}
