/*
 * Shows a count centred on a card-back background, as a fixed 160 by 240 table that ignores
 * touches. updateTexture can be called again to swap the background for the atlas's current
 * default back.
 */
package beltabex.y.king.views.net;

import app.cards.CardAtlas;

import app.input.ViewFactory;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class BribeView extends Table
{
    private static final int WIDTH = 160;
    private static final int HEIGHT = 240;

    private final Label mLabel;

    public BribeView(Skin skin, CardAtlas atlas) {
        setTouchable(Touchable.disabled);

        mLabel = ViewFactory.bribeLabel(skin);
        mLabel.setAlignment(Align.center);
        add(mLabel);
        setSize(WIDTH, HEIGHT);
        updateTexture(atlas);
    }

    public void setCount(int count) {
        // Appending to an empty string turns the int into its decimal text.
        mLabel.setText(count + "");
    }

    public void updateTexture(CardAtlas atlas) {
        setBackground(new TextureRegionDrawable(atlas.getDefaultBack()));
    }
}
