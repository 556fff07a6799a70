package beltabex.y.king.views.net;

import app.cards.CardAtlas;

public class FrontPlayerCardsLayout extends PlayerCardsLayout {

    public FrontPlayerCardsLayout(CardAtlas atlas, float screenWidth, float screenHeight) {
        super(atlas, screenWidth, screenHeight);
    }

    @Override
    protected void setPositionCard(CardBackView next, int index) {

        if (next == null)
            return;

        next.setPosition(mScreenWidth/2F - 80F, mScreenHeight - 80F);
        next.setRotation(index*5 - ROTATE_OFFSET);
        next.setOrigin(80F, 240F);
    }
}
