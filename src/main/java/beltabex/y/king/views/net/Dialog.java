/*
 * Builds a fixed-size confirmation panel with a centred message label spanning two columns above a
 * cancel button on the left and an OK button on the right. A click on either button goes through
 * onYes or onNo, which call and then drop the one-shot handler installed by activate, and always
 * finish by calling the close listener. The message text and handler come only from activate, and
 * the style's colour is copied to the label on every draw.
 */
package beltabex.y.king.views.net;

import agreement.text.AppStrings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class Dialog extends Table {

    public static final float WIDTH = 1340F;
    public static final float HEIGHT = 388F;

    private final Label label;
    private DialogStyle style;

    private OnDialogHandleListener mHandleListener;

    private final TextButton mOk;
    private final TextButton mCancel;
    private final OnDialogListener mListener;

    public Dialog(Skin skin,
                  String styleName,
                  TextButton ok,
                  TextButton cancel,
                  OnDialogListener listener) {
        // Fetches the named DialogStyle from the skin, and the skin is attached only after the
        // delegate constructor has built the layout.
        this(skin.get(styleName, DialogStyle.class), ok, cancel, listener);
        setSkin(skin);
    }

    public Dialog(final DialogStyle style,
                  TextButton ok,
                  TextButton cancel,
                  OnDialogListener listener) {

        // The buttons are kept so onShow can relabel them later; listener must not be null, since
        // onYes and onNo call it unconditionally.
        mOk = ok;
        mCancel = cancel;
        mListener = listener;

        mOk.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onYes();
            }
        });
        mCancel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onNo();
            }
        });

        this.style = style;
        setStyle(style);

        // top() pins the rows to the upper edge of the 388-high table.
        top();

        // Starts empty; activate supplies the text.
        label = new Label("", new Label.LabelStyle(style.font, style.color));
        label.setAlignment(Align.center);
        // The message row is 200 high and spans both button columns of the row below.
        add(label).
                height(200).
                colspan(2).
                expandX();

        row();

        // Both buttons are 230 by 128, each padded 100 from its outer edge.
        add(mCancel).
                size(230, 128).
                align(Align.left).
                padLeft(100);

        add(mOk).
                size(230, 128).
                align(Align.right).
                padRight(100);

        setSize(WIDTH, HEIGHT);
    }

    /**
     * A null message returns early and keeps the previous text and handler; otherwise the new
     * handler replaces any earlier one, and null is accepted as the handler.
     */
    public void activate(String message, OnDialogHandleListener listener) {

        if (message == null)
            return;

        mHandleListener = listener;

        label.setText(message);
    }

    /**
     * After this, a button press only reaches onDialogClose.
     */
    public void clearListener() {
        mHandleListener = null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Copying the colour each frame makes a change to style.color, or a style swapped in by
        // setStyle, show on the next draw; the font is not refreshed this way.
        label.getStyle().fontColor = style.color;
        super.draw(batch, parentAlpha);
    }

    public DialogStyle getStyle() {
        return style;
    }

    /**
     * The handler is cleared after its call, so a second click before the next activate only
     * reaches onDialogClose.
     */
    public void onNo() {
        if (mHandleListener != null) {
            mHandleListener.onNo();
            mHandleListener = null;
        }
        mListener.onDialogClose();
    }

    public void onShow(AppStrings strings) {
        mOk.setText(strings.getYesButton());
        mCancel.setText(strings.getNoButton());
    }

    public void onYes() {
        if (mHandleListener != null) {
            mHandleListener.onYes();
            mHandleListener = null;
        }
        mListener.onDialogClose();
    }

    /**
     * Throws on null; otherwise replaces the style and the table background, leaving the label
     * font as built.
     */
    public void setStyle(DialogStyle style) {
        if (style == null) throw new IllegalArgumentException("style cannot be null.");
        this.style = style;
        setBackground(style.background);
    }

    /**
     * The copy constructor shares background and font but gives colour its own Color instance; a
     * null colour stays null.
     */
    static public class DialogStyle {
        public Drawable background;
        public BitmapFont font;
        public Color color;

        public DialogStyle() {
        }

        public DialogStyle(Drawable background, BitmapFont font) {
            this.background = background;
            this.font = font;
        }

        public DialogStyle(DialogStyle style) {
            this.background = style.background;
            this.font = style.font;
            if (style.color != null) this.color = new Color(style.color);
        }
    }

    public interface OnDialogHandleListener {
        void onYes();
        void onNo();
    }

    /**
     * Called after every button press, whether or not a handler was set.
     */
    public interface OnDialogListener {
        void onDialogClose();
    }
}
