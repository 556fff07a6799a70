/*
 * Fans the front opponent's card backs at top centre: all cards share one spot and turn about
 * their top-centre point, starting at -20 degrees and adding 5 for each card.
 */
package beltabex.y.king.views;

import app.screens2.GameScreen;

public class FrontAICardsLayout extends AICardsLayout {
    private static final String TAG_PREFIX = "( Front AI ) => ";

    public FrontAICardsLayout(GameScreen screen) {
        super(screen);
    }

    @Override
    protected void setPositionCard(CardBackView card, int cardIndex) {
        card.setPosition(mScreen.getGame().getWorldWidth() / 2 - 80f,
                mScreen.getGame().getWorldHeight() - 80f);
        card.setRotation(cardIndex * 5 - ROTATE_OFFSET);
        card.setOrigin(80f, 240f);
    }
}
