/*
 * Fans card backs near the top centre of the screen. Every card shares one position and turns five
 * degrees per index, less ROTATE_OFFSET, about a pivot at (80, 240), and null views are skipped.
 */
package beltabex.y.king.views.net;

import app.cards.CardAtlas;

public class FrontPlayerCardsLayout extends PlayerCardsLayout {

    public FrontPlayerCardsLayout(CardAtlas atlas, float screenWidth, float screenHeight) {
        super(atlas, screenWidth, screenHeight);
    }

    @Override
    protected void setPositionCard(CardBackView view, int index) {

        if (view == null)
            return;

        view.setPosition(mScreenWidth/2F - 80F, mScreenHeight - 80F);
        view.setRotation(index*5 - ROTATE_OFFSET);
        view.setOrigin(80F, 240F);
    }
}
