/*
 * Places the right player's card backs just past the right screen edge, 80 below the vertical
 * centre, and fans them by rotation.
 */
package beltabex.y.king.views.net;

import app.cards.CardAtlas;

public class RightPlayerCardsLayout extends PlayerCardsLayout {
	
	public RightPlayerCardsLayout(CardAtlas atlas, float screenWidth, float screenHeight) {
		super(atlas, screenWidth, screenHeight);
	}

	@Override
	protected void setPositionCard(CardBackView card, int pos) {
		if (card==null) return;
		card.setPosition(mScreenWidth+80,(mScreenHeight/2)-80);
		// Each step of pos turns the card 5 degrees less than 90, plus the shared offset.
		card.setRotation(90-pos*5+PlayerCardsLayout.ROTATE_OFFSET);
		card.setOrigin(80, 0);
	}

}
