/*
 * Shows a result panel for a finished round. setInfo writes the signed rate, picks a background by
 * place and starts a timer that act advances each frame. After seven seconds, or on a click
 * anywhere on the panel, the timer stops and the listener is asked to close it. animShow and
 * animHide move and fade the panel relative to the position stored by setAndSavePosition, so that
 * method must run before either animation. Hiding only happens while the panel is marked shown,
 * and it ends by removing the panel from its parent.
 */
package beltabex.y.king.views.net;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.math.Interpolation;

import java.text.DecimalFormat;

public class FinishDialog extends Table {

    /**
     * The dialog closes itself after this many seconds.
     */
    private static final float CLOSE_AFTER_SECONDS = 7F;

    public static final float WIDTH = 493F;
    public static final float HEIGHT = 500F;

    private final Label labelRate;
    /**
     * Runs at the end of animHide's sequence, clearing isShown so a repeated animHide does nothing
     * until the next animShow.
     */
    private final Runnable runRemove = new Runnable() {
        @Override
        public void run() {
            isShown = false;
            remove();
        }
    };
    private FinishDialogStyle style;

    private final OnFinishDialogListener mListener;

    /**
     * Resting position, the end point of animShow and the base for animHide's offset.
     */
    private float savedX;
    private float savedY;

    /**
     * Seconds elapsed since the info was set.
     */
    private float deltaSum = 0f;

    /**
     * Whether the auto-close timer is running.
     */
    private boolean active = false;

    /**
     * Set by animShow and cleared only by runRemove.
     */
    private boolean isShown;

    public FinishDialog(Skin skin,
                        String styleName,
                        OnFinishDialogListener listener) {
        this(skin.get(styleName, FinishDialogStyle.class), listener);
        setSkin(skin);
    }

    public FinishDialog(final FinishDialogStyle style,
                        OnFinishDialogListener listener) {

        // Makes the whole table, not just its label, receive the closing click.
        setTouchable(Touchable.enabled);
        setStyle(style);
        this.style = style;
        mListener = listener;

        // Stopping the timer before notifying keeps act from sending a second close for the same
        // info.
        addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                deltaSum = 0;
                active = false;
                mListener.onFinishDialogClose();
            }
        });

        // bottom() keeps the rate label at the lower edge, lifted by its 100 of bottom padding.
        bottom();

        labelRate = new Label("", new Label.LabelStyle(style.rateFont, style.rateColor));
        labelRate.setAlignment(Align.center);

        add(labelRate).padBottom(100F);
        setSize(WIDTH, HEIGHT);
        // pack() then resizes the table to its preferred size, replacing the WIDTH by HEIGHT just
        // set.
        pack();
    }

    /**
     * At 60 frames per second, about 420 frames pass before deltaSum reaches 7. The listener is
     * then called once, and the timer is reset and stopped until the next setInfo.
     */
    public void act(float delta) {
        super.act(delta);
        if (active) {
            deltaSum += delta;
            if (deltaSum >= CLOSE_AFTER_SECONDS) {
                deltaSum = 0;
                active = false;
                mListener.onFinishDialogClose();
            }
        }
    }

    /**
     * Fades out over 0.2 seconds while moving to 20 left of and 20 above the saved position, then
     * runs runRemove.
     */
    public void animHide() {

        if (isShown) {
            Interpolation out = Interpolation.fade;
            this.addAction(Actions.sequence(
                    Actions.parallel(
                            Actions.fadeOut(0.2f, out),
                            Actions.moveTo(savedX - 20F, savedY + 20F, 0.2F, out)),
                    Actions.run(runRemove)));
        }
    }

    /**
     * Sets alpha to zero and jumps 20 left and 20 up from wherever the panel is now, then fades in
     * while easing to the saved position over 0.2 seconds.
     */
    public void animShow() {
        isShown = true;
        this.addAction(Actions.sequence(
                Actions.alpha(0.0f),
                Actions.moveBy(-20F, 20F),
                Actions.parallel(
                        Actions.fadeIn(0.2f),
                        Actions.moveTo(savedX, savedY, 0.2F, Interpolation.pow2Out))));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        labelRate.getStyle().fontColor = style.rateColor;
        super.draw(batch, parentAlpha);
    }

    public FinishDialogStyle getStyle() {
        return style;
    }

    /**
     * Stores the resting point for the animations and moves there at once.
     */
    public void setAndSavePosition(float x, float y) {
        savedX = x;
        savedY = y;
        setPosition(x, y);
    }

    /**
     * Restarts the timer and formats the rate to at most two decimals, with the separator taken
     * from the default locale. Positive values get a plus, so 3.456 shows +3.46, -1.5 shows -1.5
     * and 0 shows 0.
     */
    public void setInfo(int place, float rate) {

        deltaSum = 0;
        active = true;
        DecimalFormat format = new DecimalFormat("#.##");
        String out = format.format(rate);

        if (rate > 0)
            labelRate.setText("+" + out);
        else
            labelRate.setText(out);

        // Places 1 to 3 have their own backgrounds, and any other value, including 0 or negatives,
        // uses fourth.
        switch (place) {
            case 1:
                setBackground(style.first);
                break;
            case 2:
                setBackground(style.second);
                break;
            case 3:
                setBackground(style.third);
                break;
            default:
                setBackground(style.fourth);
                break;
        }
    }

    /**
     * Throws on null; otherwise fourth is shown until setInfo picks a background by place.
     */
    public void setStyle(FinishDialogStyle style) {
        if (style == null) throw new IllegalArgumentException("style cannot be null.");
        this.style = style;
        setBackground(style.fourth);
    }

    /**
     * The copy constructor shares the drawables and font, copies rateColor into a new Color, and
     * leaves it null when the source has none.
     */
    static public class FinishDialogStyle {

        public Drawable first;

        public Drawable second;

        public Drawable third;

        public Drawable fourth;

        public BitmapFont rateFont;

        public Color rateColor;

        public FinishDialogStyle() {
        }

        public FinishDialogStyle(Drawable first,
                                 Drawable second,
                                 Drawable third,
                                 Drawable fourth,
                                 BitmapFont rateFont) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
            this.rateFont = rateFont;
        }

        public FinishDialogStyle(FinishDialogStyle style) {
            this.first = style.first;
            this.second = style.second;
            this.third = style.third;
            this.fourth = style.fourth;
            this.rateFont = style.rateFont;
            if (style.rateColor != null) this.rateColor = new Color(style.rateColor);
        }
    }

    /**
     * Called when the timer expires or the panel is clicked, since the panel never hides or
     * removes itself on close.
     */
    public interface OnFinishDialogListener {
        void onFinishDialogClose();
    }
}
