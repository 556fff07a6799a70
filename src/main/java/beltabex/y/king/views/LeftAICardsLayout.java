/*
 * Fans the left opponent's card backs from a point beyond the left edge, turning them about their
 * bottom-centre point, starting at -110 degrees and adding 5 for each card.
 */
package beltabex.y.king.views;

import app.screens2.GameScreen;

public class LeftAICardsLayout extends AICardsLayout {
    private static final String TAG_PREFIX = "( Left AI ) => ";

    public LeftAICardsLayout(GameScreen screen) {
        super(screen);
    }

    @Override
    protected void setPositionCard(CardBackView card, int cardIndex) {
        card.setPosition(-240f, mScreen.getGame().getWorldHeight() / 2 - 80f);
        card.setRotation(cardIndex * 5 - 110);
        card.setOrigin(80f, 0f);
    }
}
