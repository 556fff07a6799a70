/*
 * A scene2d Table dialog holding three caller-supplied toggle buttons in one row and a close
 * button centred beneath them. Each click forwards to an OnSettingsDialogListener callback that
 * takes no arguments. setValues mirrors three booleans into the toggles' checked states, and
 * onShow sets the close button's text. The show and hide animations slide and fade between the
 * position stored by setAndSavePosition and a point offset by (-20, +20). When the hide animation
 * ends, the dialog is removed from its parent.
 */
package beltabex.y.king.views.net;

import agreement.text.AppStrings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.math.Interpolation;

public class SettingsDialog extends Table {

    private final ImageButton toggleSound;
    private final ImageButton toggleLastRound;
    private final ImageButton toggleDialog;
    private final OnSettingsDialogListener mListener;
    private final TextButton mClose;
    /**
     * Runs at the end of the hide animation. It clears isShown, then detaches the dialog from its
     * parent.
     */
    private final Runnable runRemove = new Runnable() {
        @Override
        public void run() {
            isShown = false;
            remove();
        }
    };
    /**
     * True from animShow until the hide animation completes; animHide does nothing while it is
     * false.
     */
    private boolean isShown;
    private SettingsDialogStyle style;

    /**
     * savedX and savedY stay zero until setAndSavePosition, and both animations move relative to
     * them.
     */
    private float savedX;

    private float savedY;


    public SettingsDialog(Skin skin, String styleName, ImageButton toggleSound, ImageButton toggleLastRound, ImageButton toggleDialog, TextButton close, OnSettingsDialogListener listener) {
        this(skin.get(styleName, SettingsDialogStyle.class), toggleSound, toggleLastRound, toggleDialog, close, listener);
        setSkin(skin);
    }

    /**
     * Over 0.2s the dialog fades out and moves to (savedX - 20, savedY + 20); for example, saved
     * (300, 100) ends at (280, 120). runRemove then detaches it.
     */
    public void animHide() {
        if (isShown) {
            Interpolation interp = Interpolation.fade;
            addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.2f, interp), Actions.moveTo(this.savedX - 20, this.savedY + 20, 0.2f, interp)), Actions.run(runRemove)));
        }
    }

    /**
     * Hides the dialog, jumps it by (-20, +20), then fades in and eases to the saved position over
     * 0.2s with pow2Out.
     */
    public void animShow() {
        isShown = true;
        addAction(Actions.sequence(Actions.alpha(0), Actions.moveBy(-20, 20),
                Actions.parallel(Actions.fadeIn(0.2f), Actions.moveTo(this.savedX, this.savedY, 0.2f, Interpolation.pow2Out))));
    }

    public SettingsDialogStyle getStyle() {
        return style;
    }

    /**
     * The three toggles carry no text, so only the close button is labelled.
     */
    public void onShow(AppStrings strings) {
        mClose.setText(strings.getCloseButton());
    }

    public void setAndSavePosition(float x, float y) {
        this.savedX = x;
        this.savedY = y;
        setPosition(x, y);
    }

    public void setStyle(SettingsDialogStyle style) {
        if (style == null) throw new IllegalArgumentException("style cannot be null.");
        this.style = style;
        setBackground(style.background);
    }

    /**
     * Each button's checked state is set to the matching "off" argument. setChecked does not
     * trigger the ClickListeners, so no callbacks fire.
     */
    public void setValues(boolean soundOff, boolean lastRoundOff, boolean dialogOff) {
        toggleSound.setChecked(soundOff);
        toggleLastRound.setChecked(lastRoundOff);
        toggleDialog.setChecked(dialogOff);
    }

    /**
     * setStyle runs first, so a null style throws before any field is assigned or any listener is
     * added.
     */
    public SettingsDialog(SettingsDialogStyle style, ImageButton toggleSound, ImageButton toggleLastRound, ImageButton toggleDialog, TextButton close, OnSettingsDialogListener listener) {
        setStyle(style);
        this.style = style;
        this.toggleSound = toggleSound;
        this.toggleLastRound = toggleLastRound;
        this.toggleDialog = toggleDialog;
        this.mClose = close;
        this.mListener = listener;
        this.toggleSound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mListener.onSettingsDialogSound();
            }
        });
        // Each toggle cell takes the button's current size, so the buttons must be sized before
        // they are passed in.
        add(this.toggleSound).size(this.toggleSound.getWidth(), this.toggleSound.getHeight());
        this.toggleLastRound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mListener.onSettingsDialogLastRound();
            }
        });
        add(this.toggleLastRound).size(this.toggleLastRound.getWidth(), this.toggleLastRound.getHeight());
        this.toggleDialog.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mListener.onSettingsDialogDialog();
            }
        });
        add(this.toggleDialog).size(this.toggleDialog.getWidth(), this.toggleDialog.getHeight());
        row();
        // Spanning three columns centres the close button under the whole toggle row.
        add(this.mClose).colspan(3).align(Align.center).padTop(100);
        this.mClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mListener.onSettingsDialogClose();
            }
        });
        // Sizes the dialog to the preferred size of the completed two-row layout.
        setSize(getPrefWidth(), getPrefHeight());
    }

    public interface OnSettingsDialogListener {
        void onSettingsDialogSound();

        void onSettingsDialogLastRound();

        void onSettingsDialogDialog();

        void onSettingsDialogClose();
    }

    /**
     * Holds only the background drawable; the copy constructor shares that reference.
     */
    public static class SettingsDialogStyle {

        public Drawable background;

        public SettingsDialogStyle() {
        }

        public SettingsDialogStyle(Drawable background) {
            this.background = background;
        }

        public SettingsDialogStyle(SettingsDialogStyle style) {
            this.background = style.background;
        }
    }
}
