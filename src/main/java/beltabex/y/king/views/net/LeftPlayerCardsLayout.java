/*
 * Places the left player's card backs: every card sits at one point beyond the left edge and is
 * fanned by rotating about a shared origin.
 */
package beltabex.y.king.views.net;

import app.cards.CardAtlas;

/** Слой карт левого игрока с рубашкой карты
 *
 */
public class LeftPlayerCardsLayout extends PlayerCardsLayout {

    public LeftPlayerCardsLayout(final CardAtlas cardAtlas,
                                 final float screenWidth, final float screenHeight) {
        super(cardAtlas, screenWidth, screenHeight);
    }

    @Override
    protected void setPositionCard(CardBackView view, int cardIdx) {
        if (view == null) {
            return;
        }
        view.setPosition(-240, mScreenHeight / 2f - 80);
        // Index 0 gives -90 minus ROTATE_OFFSET degrees, and each later card turns 5 degrees more.
        view.setRotation(cardIdx * 5 - 90 - ROTATE_OFFSET);
        view.setOrigin(80, 0);
    }
}
