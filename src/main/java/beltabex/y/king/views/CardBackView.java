/*
 * Face-down image tied to one card and used for hands the user must not see; it ignores touch and
 * its texture is set only to the atlas's default back.
 */
package beltabex.y.king.views;

import app.cards.CardAtlas;

import app.cards2.Card;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class CardBackView extends Image {
    private final Card mCard;

    public CardBackView(CardAtlas cardAtlas, Card card) {
        mCard = card;
        setName(card.getLongName());
        // Same 160 by 240 size as the face-up view, so layouts can place either kind the same way.
        setBounds(0, 0, 160, 240);
        setTouchable(Touchable.disabled);
        updateTexture(cardAtlas);
    }

    public Card getCard() {
        return mCard;
    }

    public void updateTexture(CardAtlas cardAtlas) {
        setDrawable(new TextureRegionDrawable(cardAtlas.getDefaultBack()));
    }
}
