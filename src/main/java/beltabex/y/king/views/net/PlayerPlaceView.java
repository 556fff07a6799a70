/*
 * Marks a 400 by 200 drop area whose background switches from place to placeTarget while a point
 * given to checkSquare lies inside its bounds, and back when the point leaves. The background only
 * changes when the inside or outside state changes, not on every call. setStyle requires a
 * non-null style and always resets the background to place.
 */
package beltabex.y.king.views.net;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class PlayerPlaceView extends Table {

    public static final int WIDTH = 400;
    public static final int HEIGHT = 200;

    public static class PlayerPlaceViewStyle {

        public Drawable place, placeTarget;

        public PlayerPlaceViewStyle() {

        }

        public PlayerPlaceViewStyle(Drawable place, Drawable placeTarget)
        {
            this.place = place;
            this.placeTarget = placeTarget;
        }

        public PlayerPlaceViewStyle(PlayerPlaceViewStyle from) {
            this.place = from.place;
            this.placeTarget = from.placeTarget;
        }
    }

    private PlayerPlaceViewStyle style;

    /**
     * Remembers the result of the previous checkSquare call, so a background change happens only
     * when a point enters or leaves.
     */
    private boolean inSquare = false;

    public PlayerPlaceView(Skin skin, String styleName) {
        this(skin.get(styleName, PlayerPlaceViewStyle.class));
        setSkin(skin);
    }

    public PlayerPlaceView(PlayerPlaceViewStyle style) {

        setStyle(style);
        this.style = style;
        setSize(WIDTH, HEIGHT);
    }

    /**
     * Example: a first point inside sets placeTarget, a second point inside changes nothing, and a
     * point outside then restores place.
     */
    public void checkSquare(float x, float y) {
        boolean was = inSquare;
        inSquare = isInSquare(x, y);
        if(inSquare) {
            if(!was) {
                setBackground(style.placeTarget);
            }
        } else {
            if(was) {
                setBackground(style.place);
            }
        }
    }

    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    public PlayerPlaceViewStyle getStyle() {
        return style;
    }

    public void hide() {
        setVisible(false);
    }

    /**
     * The edges count as inside; for x 100 and width 400, the point x = 500 is inside. The bounds
     * are in the parent's coordinates, so the point must be given in the same space.
     */
    public boolean isInSquare(float x, float y) {
        return getX() <= x
                && getY() <= y
                && getRight() >= x
                && getTop() >= y;
    }

    /**
     * Resets the background without resetting inSquare, so after a style change while a point is
     * inside, the target background only appears after the point leaves and re-enters.
     */
    public void setStyle(PlayerPlaceViewStyle style) {
        if (style == null) throw new IllegalArgumentException("style cannot be null.");
        this.style = style;
        setBackground(style.place);
    }

    public void show() {
        setVisible(true);
    }
}
