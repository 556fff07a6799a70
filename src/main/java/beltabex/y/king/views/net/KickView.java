package beltabex.y.king.views.net;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/** Область, меняющая фон, когда точка оказывается внутри неё
 *
 */
public class KickView extends Table {
    /**
     * Width and height set on construction.
     */
    public static final int SIZE = 160;
    private KickViewStyle style;
    /** флаг нахождения в квадрате */
    private boolean inSquare = false;

    /**
     * setSkin runs after the style constructor, so the skin is not yet set while the style is
     * applied.
     */
    public KickView(Skin skin, String styleName) {
        this(skin.get(styleName, KickViewStyle.class));
        setSkin(skin);
    }

    /**
     * setStyle already shows the normal background, which matches inSquare starting false.
     */
    public KickView(KickViewStyle style) {
        setStyle(style);
        this.style = style;
        setSize(SIZE, SIZE);
    }

    /** Проверить нахождение в квадрате (фоне) и сменить фон
     *
     * @param x позиция по х
     * @param y позиция по у
     */
    public void checkSquare(float x, float y) {
        if (isInSquare(x, y)) {
            if (!inSquare) {
                inSquare = true;
                setBackground(style.kickTarget);
            }
        } else {
            if (inSquare) {
                inSquare = false;
                setBackground(style.kick);
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    public KickViewStyle getStyle() {
        return style;
    }

    public void hide() {
        setVisible(false);
    }

    /** Проверить нахождение в квадрате (фоне)
     *
     * @param x позиция по х
     * @param y позиция по у
     */
    public boolean isInSquare(float x, float y) {
        return ((getX() <= x) && (getY() <= y) && (getRight() >= x) && (getTop() >= y));
    }

    public void setStyle(KickViewStyle style) {
        if (style == null) {
            throw new IllegalArgumentException("style cannot be null.");
        }
        this.style = style;
        // The normal background is set even if the point is currently inside, while inSquare is
        // left unchanged.
        setBackground(style.kick);
    }

    public void show() {
        setVisible(true);
    }

    /** Стиль области
     *
     */
    public static class KickViewStyle {
        /** Обычный фон */
        public Drawable kick;

        /** Фон при нахождении точки в квадрате */
        public Drawable kickTarget;

        public KickViewStyle() {
        }

        public KickViewStyle(Drawable kick, Drawable kickTarget) {
            this.kick = kick;
            this.kickTarget = kickTarget;
        }

        public KickViewStyle(KickViewStyle o) {
            kick = o.kick;
            kickTarget = o.kickTarget;
        }
    }
}
