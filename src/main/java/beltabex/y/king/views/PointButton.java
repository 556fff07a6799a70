/*
 * Button that shows four players' point counts in three rows laid out like seats at a table: front
 * on top, left and right in the middle, user at the bottom, with empty actors filling the other
 * cells. The labels take their font and colour from the button style, and every draw copies the
 * style's current colour into them, so changing style.color recolours all four. Counts start at 0
 * and are set one seat at a time.
 */
package beltabex.y.king.views;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class PointButton extends Button {
    private static final int SIZE = 200;
    private static final int POINT_SIZE = 50;

    private final Label lLeft;
    private final Label lFront;
    private final Label lRight;
    private final Label lUser;

    /**
     * Kept as its own field because Button's getStyle returns a plain ButtonStyle; the override
     * below returns this narrower type.
     */
    private PointButtonStyle style;

    public PointButton(Skin skin) {
        // Looks up the style the skin registered under the default name for this class.
        this(skin.get(PointButtonStyle.class));
        setSkin(skin);
    }

    public PointButton(Skin skin, String styleName) {
        this(skin.get(styleName, PointButtonStyle.class));
        setSkin(skin);
    }

    @Override
    public PointButtonStyle getStyle() {
        return style;
    }

    public PointButton(PointButtonStyle style) {
        setStyle(style);
        this.style = style;
        // row 0
        add(new Actor());
        // Each label gets its own LabelStyle object, so the colour writes in draw change only that
        // label's style.
        lFront = new Label("", new Label.LabelStyle(style.font, style.color));
        lFront.setAlignment(Align.center);
        add(lFront).size(POINT_SIZE, POINT_SIZE);
        add(new Actor());
        row();
        // row 1
        lLeft = new Label("", new Label.LabelStyle(style.font, style.color));
        lLeft.setAlignment(Align.center);
        add(lLeft).size(POINT_SIZE, POINT_SIZE);
        add(new Actor());
        lRight = new Label("", new Label.LabelStyle(style.font, style.color));
        lRight.setAlignment(Align.center);
        add(lRight).size(POINT_SIZE, POINT_SIZE);
        row();
        // row 2
        add(new Actor());
        lUser = new Label("", new Label.LabelStyle(style.font, style.color));
        lUser.setAlignment(Align.center);
        add(lUser).size(POINT_SIZE, POINT_SIZE);
        row();
        resetState();
        // Fixes the button at 200 by 200, while each label cell asks for 50 by 50.
        setSize(SIZE, SIZE);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        lLeft.getStyle().fontColor = style.color;
        lRight.getStyle().fontColor = style.color;
        lFront.getStyle().fontColor = style.color;
        lUser.getStyle().fontColor = style.color;
        super.draw(batch, parentAlpha);
    }

    public void resetState() {
        lLeft.setText("0");
        lFront.setText("0");
        lRight.setText("0");
        lUser.setText("0");
    }

    public void setLeftPoints(int points) {
        lLeft.setText("" + points);
    }

    public void setFrontPoints(int points) {
        lFront.setText("" + points);
    }

    public void setRightPoints(int points) {
        lRight.setText("" + points);
    }

    public void setUserPoints(int points) {
        lUser.setText("" + points);
    }

    public static class PointButtonStyle extends ButtonStyle {
        public BitmapFont font;
        public Color color;

        public PointButtonStyle() {
            super();
        }

        public PointButtonStyle(Drawable up, Drawable down, Drawable checked, BitmapFont font) {
            super(up, down, checked);
            this.font = font;
        }

        /**
         * Copy constructor: the font is shared but the colour is duplicated, so editing the copy's
         * colour leaves the original alone; null fields stay null.
         */
        public PointButtonStyle(PointButtonStyle style) {
            super(style);
            if (null != style.font) {
                this.font = style.font;
            }
            if (null != style.color) {
                this.color = new Color(style.color);
            }
        }
    }
}
