/*
 * A scene2d Table dialog where the user toggles two rules, king and tramp, then confirms or
 * cancels. The caller supplies all four buttons and a listener. The constructor wires each
 * button's clicks to one listener callback and lays out three rows: title, the two toggles, then
 * cancel and OK. setRules pushes flags into the toggles' checked states, and OK builds a fresh
 * PlayerFlags from them. Call setAndSavePosition before animShow or animHide, since both
 * animations aim at the saved coordinates.
 */
package beltabex.y.king.views.net;

import game.cards.PlayerFlags;

import agreement.text.AppStrings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.math.Interpolation;

public class RulesDialog extends Table {
    public static final float HEIGHT = 750f;
    public static final float WIDTH = 1000f;
    private final TextButton mCancel;
    private final TextButton mOk;
    private final ImageButton mImageButtonKing;
    private final ImageButton mImageButtonTramp;
    private final OnRulesDialogListener mListener;
    /**
     * Runs at the end of the hide animation. It clears isShown so animHide does nothing until the
     * next animShow, then detaches the dialog from its parent.
     */
    private final Runnable runRemove = new Runnable() {
        @Override
        public void run() {
            isShown = false;
            remove();
        }
    };
    private final Label label;
    /**
     * Set true by animShow and false only once the hide animation has finished.
     */
    private boolean isShown;
    private RulesDialogStyle style;
    /**
     * Anchor position for both animations; it stays zero until setAndSavePosition is called.
     */
    private float savedX;
    private float savedY;

    public RulesDialog(Skin skin, String styleName, TextButton ok, TextButton cancel, ImageButton kingButton, ImageButton trampButton, OnRulesDialogListener listener) {
        this(skin.get(styleName, RulesDialogStyle.class), ok, cancel, kingButton, trampButton, listener);
        setSkin(skin);
    }

    /**
     * Fades out over 0.2s while drifting 20 left and 20 up from the saved position, then removes
     * the dialog. For example, saved (100, 200) ends at (80, 220) with alpha 0.
     */
    public void animHide() {
        if (isShown) {
            Interpolation interp = Interpolation.fade;
            addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.2f, interp), Actions.moveTo(this.savedX - 20, this.savedY + 20, 0.2f, interp)), Actions.run(runRemove)));
        }
    }

    /**
     * Starts from alpha 0, shifted by (-20, +20) from the current position, then fades in and
     * eases back to the saved position over 0.2s. If the current position is the saved one, this
     * mirrors animHide exactly.
     */
    public void animShow() {
        isShown = true;
        addAction(Actions.sequence(Actions.alpha(0), Actions.moveBy(-20, 20), Actions.parallel(Actions.fadeIn(0.2f), Actions.moveTo(this.savedX, this.savedY, 0.2f, Interpolation.pow2Out))));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Reapplies the style colour to the label's style every frame, so a later change to
        // style.color shows without rebuilding the label.
        label.getStyle().fontColor = style.color;
        super.draw(batch, parentAlpha);
    }

    public RulesDialogStyle getStyle() {
        return style;
    }

    /**
     * The title label stays empty until this is called.
     */
    public void onShow(AppStrings strings) {
        label.setText(strings.getRulesTitle());
        mOk.setText(strings.getOkButton());
        mCancel.setText(strings.getCancelButton());
    }

    public void setAndSavePosition(float x, float y) {
        this.savedX = x;
        this.savedY = y;
        setPosition(x, y);
    }

    /**
     * A null argument changes nothing. setChecked does not trigger the ClickListeners added in the
     * constructor, so no listener callbacks fire here.
     */
    public void setRules(PlayerFlags rules) {
        if (rules == null) {
            return;
        }
        mImageButtonKing.setChecked(rules.isBitOneSet());
        mImageButtonTramp.setChecked(rules.isBitTwoSet());
    }

    public void setStyle(RulesDialogStyle style) {
        if (style == null) throw new IllegalArgumentException("style cannot be null.");
        this.style = style;
        setBackground(style.background);
    }

    /**
     * The style must be non-null before the label is built, because the label takes its font and
     * colour from it; setStyle throws on null.
     */
    public RulesDialog(RulesDialogStyle style, TextButton ok, TextButton cancel, ImageButton kingButton, ImageButton trampButton, OnRulesDialogListener listener) {
        this.mOk = ok;
        this.mCancel = cancel;
        this.mImageButtonKing = kingButton;
        this.mImageButtonTramp = trampButton;
        this.mListener = listener;
        // Starts both toggles from the checked state of a default PlayerFlags.
        setRules(new PlayerFlags());
        this.mOk.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                PlayerFlags flags = new PlayerFlags();
                // Reads the toggles' checked states at click time, not at the last setRules.
                flags.setBitOne(mImageButtonKing.isChecked());
                flags.setBitTwo(mImageButtonTramp.isChecked());
                mListener.onRulesDialogOk(flags);
            }
        });
        this.mCancel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mListener.onRulesDialogCancel();
            }
        });
        this.mImageButtonKing.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The button's own toggle listener was added before this one, so isChecked already
                // holds the new state.
                mListener.onRulesDialogKingNeed(mImageButtonKing.isChecked());
            }
        });
        this.mImageButtonTramp.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mListener.onRulesDialogTrampNeed(mImageButtonTramp.isChecked());
            }
        });
        this.style = style;
        setStyle(style);
        top();
        label = new Label("", new Label.LabelStyle(style.font, style.color));
        label.setAlignment(Align.center);
        // The title spans both columns of the row below and is centred. The padding leaves room
        // above the toggles.
        add(label).padTop(15).padBottom(100).colspan(2).expandX();
        row();
        add(mImageButtonKing).right();
        add(mImageButtonTramp).left();
        row();
        // Cancel and OK are sized to their current width and height, so the caller must size them
        // before passing them in.
        add(mCancel).align(Align.left).padLeft(100).padTop(100).size(mCancel.getWidth(), mCancel.getHeight()).expandX();
        add(mOk).align(Align.right).padRight(100).padTop(100).size(mOk.getWidth(), mOk.getHeight()).expandX();
        // Sizes the dialog to the preferred size of the finished three-row layout.
        setSize(getPrefWidth(), getPrefHeight());
    }

    public interface OnRulesDialogListener {
        void onRulesDialogOk(PlayerFlags rules);

        void onRulesDialogCancel();

        void onRulesDialogKingNeed(boolean isNeed);

        void onRulesDialogTrampNeed(boolean isNeed);
    }

    public static class RulesDialogStyle {
        public Drawable background;
        public BitmapFont font;
        public Color color;

        public RulesDialogStyle() {
        }

        public RulesDialogStyle(Drawable background, BitmapFont font) {
            this.background = background;
            this.font = font;
        }

        /**
         * Gives the copy its own Color object, so editing it leaves the source unchanged;
         * background and font stay shared references.
         */
        public RulesDialogStyle(RulesDialogStyle style) {
            this.background = style.background;
            this.font = style.font;
            if (style.color != null) this.color = new Color(style.color);
        }
    }
}
