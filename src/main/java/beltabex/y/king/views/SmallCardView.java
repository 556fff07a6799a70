/*
 * An Image of a card's small atlas picture, 70 by 120 and named by the card's long name, that
 * starts hidden and never takes touch input.
 */
package beltabex.y.king.views;

import app.cards.CardAtlas;

import app.cards2.Card;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class SmallCardView extends Image {


    public SmallCardView(CardAtlas atlas, Card card) {
        super();

        setName(card.getLongName());
        setDrawable(new TextureRegionDrawable(atlas.getSmallRegion(card.getShortName())));
        setBounds(0, 0, 70, 120);
        setTouchable(Touchable.disabled);
        setVisible(false);
    }


}
