/*
 * Shows a rating panel, an image above a close button, whose click only notifies the listener; the
 * panel does not hide itself. Callers place it with setAndSavePosition, which records the resting
 * point that both animations aim at. animShow marks it shown, makes it transparent and shifts it
 * by (-20, +20), then fades it in and slides it back over 0.2 s. animHide, only while shown, fades
 * it out while sliding to that same offset, then runs runRemove, which clears the flag and
 * detaches the dialog from its parent.
 */
package beltabex.y.king.views.net;

import agreement.text.AppStrings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.math.Interpolation;

/** Информационный диалог о рейтинге (MMR)
 *
 */
public class MmrInfoDialog extends Table {

    /** Стиль диалогового окна с информацией */
    private MmrInfoDialogStyle style;

    private final TextButton mClose;

    /** Слушатель событий */
    private final OnMmrInfoDialogListener mListener;

    /** Показан ли диалог */
    private boolean isShown;

    /** Сохраненная позиция по х */
    private float savedX;

    /** Сохраненная позиция по у */
    private float savedY;


    /** Удаление диалога по окончании анимации скрытия */
    private final Runnable runRemove = new Runnable() {
        // Runs as the last step of the hide sequence, so the dialog leaves the stage only after it
        // has fully faded out.
        @Override
        public void run() {
            isShown = false;
            remove();
        }
    };

    /**
     * setSkin comes after the delegating call because this(...) must be the first statement.
     */
    public MmrInfoDialog(Skin skin, String style, Image image, TextButton ok, OnMmrInfoDialogListener listener) {
        this(skin.get(style, MmrInfoDialogStyle.class), image, ok, listener);
        setSkin(skin);
    }

    public MmrInfoDialog(final MmrInfoDialogStyle style, final Image image, final TextButton ok,
                         final OnMmrInfoDialogListener listener) {
        setStyle(style);
        this.style = style;
        mClose = ok;
        mListener = listener;

        add(image).size(image.getWidth(), image.getHeight());
        row();
        // Top padding separates the close button from the image.
        add(mClose).align(Align.center).padTop(100);
        mClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ev, float x, float y) {
                mListener.onMmrInfoDialogClose();
            }
        });

        // Sized to its preferred layout once both rows are added.
        setSize(getPrefWidth(), getPrefHeight());
    }

    public void animHide() {
        // Skipped when the dialog is not shown, so a hide without a prior show queues no removal.
        if (isShown) {
            Interpolation inter = Interpolation.fade;
            addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.2f, inter),
                    Actions.moveTo(savedX - 20, savedY + 20, 0.2f, inter)), Actions.run(runRemove)));
        }
    }

    public void animShow() {
        isShown = true;
        // moveBy is relative to the current position, so the slide starts from the offset point
        // only when the dialog sits at its saved spot; with a saved position of (300, 200) it
        // starts at (280, 220).
        addAction(Actions.sequence(Actions.alpha(0), Actions.moveBy(-20, 20),
                Actions.parallel(Actions.fadeIn(0.2f), Actions.moveTo(savedX, savedY, 0.2f, Interpolation.pow2Out))));
    }

    public MmrInfoDialogStyle getStyle() {
        return style;
    }

    public void onShow(AppStrings strings) {
        mClose.setText(strings.getCloseButton());
    }

    /**
     * Call this before animShow and animHide, since both use the saved values as targets; without
     * it they target (0, 0).
     */
    public void setAndSavePosition(float x, float y) {
        savedX = x;
        savedY = y;
        setPosition(x, y);
    }

    /**
     * Throws IllegalArgumentException on null; otherwise sets the background from the style.
     */
    public void setStyle(MmrInfoDialogStyle style) {
        if (style == null) {
            throw new IllegalArgumentException("style cannot be null.");
        }
        this.style = style;
        setBackground(style.background);
    }

    /** Слушатель событий информационного диалога
     *
     */
    public interface OnMmrInfoDialogListener {
        /** Закрыть информационное диалоговое окно */
        void onMmrInfoDialogClose();
    }

    /** Стиль диалогового окна
     *
     */
    public static class MmrInfoDialogStyle {
        public Drawable background;

        public MmrInfoDialogStyle() {
        }

        public MmrInfoDialogStyle(Drawable background) {
            this.background = background;
        }

        public MmrInfoDialogStyle(MmrInfoDialogStyle o) {
            background = o.background;
        }
    }
}
