/*
 * Shows two small images inside a scene2d button, one for each of two rule flags. Each image swaps
 * between a "need" and a "not" drawable from a RulesButtonStyle. The skin-based constructors look
 * the style up and delegate to the style constructor. That constructor builds both images and
 * sizes the button to fit them. The images have no drawable until set is called with non-null
 * flags.
 */
package beltabex.y.king.views.net;

import game.cards.PlayerFlags;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class RulesButton extends Button {
    private static final float SMALL_RULE_VIEW_HEIGHT = 100;
    private static final float SMALL_RULE_VIEW_WIDTH = 80;
    private final Image iKingNeed;
    private final Image iTrampNeed;
    /**
     * Kept beside Button's own style so getStyle can return the subtype; the style constructor
     * assigns it right after setStyle.
     */
    private RulesButton.RulesButtonStyle style;

    public RulesButton(Skin skin) {
        // setSkin has to follow the delegating this() call, because Java requires that call to be
        // the first statement.
        this(skin.get(RulesButtonStyle.class));
        setSkin(skin);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    /**
     * A null argument leaves both images as they are. Bit one picks the king pair of drawables and
     * bit two picks the tramp pair.
     */
    public void set(PlayerFlags rules) {
        if (rules == null) {
            return;
        }
        iKingNeed.setDrawable(rules.isBitOneSet() ? style.kingNeed : style.kingNot);
        iTrampNeed.setDrawable(rules.isBitTwoSet() ? style.trampNeed : style.trampNot);
    }

    public RulesButton(Skin skin, String styleName) {
        this(skin.get(styleName, RulesButton.RulesButtonStyle.class));
        setSkin(skin);
    }

    @Override
    public RulesButton.RulesButtonStyle getStyle() {
        return style;
    }

    public RulesButton(RulesButton.RulesButtonStyle style) {
        setStyle(style);
        this.style = style;
        iKingNeed = new Image();
        iTrampNeed = new Image();
        // Both images get the same fixed 80x100 size before they are added, so the layout cells
        // take that size.
        iKingNeed.setSize(SMALL_RULE_VIEW_WIDTH, SMALL_RULE_VIEW_HEIGHT);
        iTrampNeed.setSize(SMALL_RULE_VIEW_WIDTH, SMALL_RULE_VIEW_HEIGHT);
        add(iKingNeed);
        add(iTrampNeed);
        // pack lays out the two image cells; the button is then given the preferred size that
        // layout produced.
        pack();
        setSize(getPrefWidth(), getPrefHeight());
    }

    public static class RulesButtonStyle extends Button.ButtonStyle {
        public Drawable kingNeed;
        public Drawable kingNot;
        public Drawable trampNeed;
        public Drawable trampNot;

        public RulesButtonStyle() {
        }

        public RulesButtonStyle(Drawable up, Drawable down, Drawable checked) {
            super(up, down, checked);
        }

        /**
         * Copies the four drawable references, so the copy and the source share the same
         * drawables.
         */
        public RulesButtonStyle(RulesButton.RulesButtonStyle style) {
            super(style);
            kingNeed = style.kingNeed;
            kingNot = style.kingNot;
            trampNeed = style.trampNeed;
            trampNot = style.trampNot;
        }
    }
}
