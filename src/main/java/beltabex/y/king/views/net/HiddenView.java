/*
 * Square 100 by 100 table that swaps its background between two drawables, showing notVisible for
 * setHidden(true) and visible for setHidden(false). No background is set by the constructors, so
 * nothing is drawn behind it until setHidden is first called.
 */
package beltabex.y.king.views.net;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class HiddenView extends Table {

    public static final int SIZE = 100;

    private HiddenViewStyle style;

    public HiddenView(Skin skin, String styleName) {
        this(skin.get(styleName, HiddenViewStyle.class));
        setSkin(skin);
    }

    public HiddenView(Skin skin) {
        this(skin.get(HiddenViewStyle.class));
        setSkin(skin);
    }

    public HiddenView(HiddenViewStyle style) {
        this.style = style;

        setSize(SIZE, SIZE);
    }

    public HiddenViewStyle getStyle() {
        return this.style;
    }

    public void setHidden(boolean hide) {
        if (hide)
            setBackground(style.notVisible);
        else
            setBackground(style.visible);
    }

    /**
     * Either drawable can be set through the two-argument constructor, and the copy constructor
     * shares both with its source rather than copying them.
     */
    static public class HiddenViewStyle {
        public Drawable visible;
        public Drawable notVisible;

        public HiddenViewStyle() {
        }

        public HiddenViewStyle(Drawable visible, Drawable notVisible) {
            this.visible = visible;
            this.notVisible = notVisible;
        }

        public HiddenViewStyle(HiddenViewStyle style) {
            this.visible = style.visible;
            this.notVisible = style.notVisible;
        }

    }

}
