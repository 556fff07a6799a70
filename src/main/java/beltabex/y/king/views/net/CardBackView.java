/*
 * Shows the atlas's default card back as a 160 by 240 image at the origin that ignores touches.
 */
package beltabex.y.king.views.net;

import app.cards.CardAtlas;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.badlogic.gdx.graphics.Texture;

public class CardBackView extends Image {

    public CardBackView(CardAtlas atlas) {
        super();
        setBounds(0, 0, 160, 240);
        setTouchable(Touchable.disabled);
        updateTexture(atlas);
    }

    public void updateTexture(CardAtlas atlas) {
        TextureRegion region = atlas.getDefaultBack();
        // Linear filtering is set on the whole texture, so every region packed into it is filtered
        // the same way.
        region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        setDrawable(new TextureRegionDrawable(region));
    }
}
