package beltabex.y.king.views.net;

import app.cards.CardAtlas;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import e0.g_2;
import e0.l_2;

/**
 * Plain card back at card size; it ignores touches and can be re-skinned.
 */
public class CardBackView extends Image {

    public CardBackView(CardAtlas atlas) {
        super();
        setBounds(0, 0, 160, 240);
        setTouchable(Touchable.disabled);
        updateTexture(atlas);
    }

    /**
     * Re-reads the default back, so a later call picks up any change in the atlas.
     */
    public void updateTexture(CardAtlas atlas) {
        TextureRegion region = atlas.getDefaultBack();
        g_2 texture = region.getTexture();
        texture.e(l_2.a_2.Linear, l_2.a_2.Linear);
        setDrawable(new TextureRegionDrawable(region));
    }
}
