/*
 * Places the right-hand AI's face-down cards just past the world's right edge, fanned by rotation.
 */
package beltabex.y.king.views;

import app.screens2.GameScreen;

public class RightAICardsLayout extends AICardsLayout {

    public RightAICardsLayout(GameScreen screen) {
        super(screen);
    }

    @Override
    protected void setPositionCard(CardBackView card, int cardIndex) {
        card.setPosition(mScreen.getGame().getWorldWidth() + 80, mScreen.getGame().getWorldHeight() / 2f - 80);
        // Card 0 turns 110 degrees and card 4 turns 90, each pivoting on (80, 0).
        card.setRotation(110 - cardIndex * 5);
        card.setOrigin(80, 0);
    }

}
