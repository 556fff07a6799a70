/*
 * Collects a four-digit code from an on-screen keypad and shows it in a label above the keys.
 * Digit buttons call addDigit and the delete button calls deleteDigit; both edit mCode and mirror
 * it in the label. On the fourth digit, the listener receives the code as an int. clearCode and
 * setCode let the caller reset or prefill the entry, and neither of them notifies the listener.
 */
package beltabex.y.king.views.net;

import app.input.ViewFactory;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class CodeView extends Table {

    public interface OnCodeListener {

        void onEnter(int code);
    }

    private final OnCodeListener mListener;
    private final Label label;
    private String mCode;

    public CodeView(Skin skin, OnCodeListener listener) {
        mListener = listener;
        mCode = "";
        label = ViewFactory.timerLabel(skin);
        label.setAlignment(Align.center);
        ImageButton delete = ViewFactory.deleteButton(skin, new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                deleteDigit();
            }
        });
        ImageButton digit0 = ViewFactory.code0Button(skin, new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                addDigit("0");
            }
        });
        ImageButton digit1 = ViewFactory.code1Button(skin, new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                addDigit("1");
            }
        });
        ImageButton digit2 = ViewFactory.code2Button(skin, new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                addDigit("2");
            }
        });
        ImageButton digit3 = ViewFactory.code3Button(skin, new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                addDigit("3");
            }
        });
        ImageButton digit4 = ViewFactory.code4Button(skin, new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                addDigit("4");
            }
        });
        ImageButton digit5 = ViewFactory.code5Button(skin, new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                addDigit("5");
            }
        });
        ImageButton digit6 = ViewFactory.code6Button(skin, new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                addDigit("6");
            }
        });
        ImageButton digit7 = ViewFactory.code7Button(skin, new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                addDigit("7");
            }
        });
        ImageButton digit8 = ViewFactory.code8Button(skin, new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                addDigit("8");
            }
        });
        ImageButton digit9 = ViewFactory.code9Button(skin, new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                addDigit("9");
            }
        });
        // Layout.
        add(label).colspan(5).align(Align.center).padTop(50f).padBottom(50f);
        row();
        // The middle row has five cells (0, 4, 5, 6 and delete), so the grid is five columns wide.
        // The outer rows give their first and last keys two columns each, aligned inward, so 1, 2,
        // 3 and 7, 8, 9 sit together over the middle keys.
        add(digit1).colspan(2).align(Align.right);
        add(digit2);
        add(digit3).colspan(2).align(Align.left);
        row();
        add(digit0);
        add(digit4);
        add(digit5);
        add(digit6);
        add(delete);
        row();
        add(digit7).colspan(2).align(Align.right);
        add(digit8);
        add(digit9).colspan(2).align(Align.left);
        row();
        // Sizes the table to fit its laid-out contents.
        setSize(getPrefWidth(), getPrefHeight());
    }

    private void addDigit(String digit) {
        // Digits beyond the fourth are ignored until one is deleted or the code is cleared.
        if (mCode.length() < 4) {
            mCode = mCode + digit;
            label.setText(mCode);
            if (mCode.length() >= 4) {
                // Only the characters 0 to 9 are appended, and at most four of them, so parsing
                // cannot fail or overflow. Leading zeros are lost: 0123 is reported as 123. The
                // entry stays filled after reporting.
                mListener.onEnter(Integer.parseInt(mCode));
            }
        }
    }

    private void deleteDigit() {
        // Delete on an empty code does nothing.
        if (mCode.length() > 0) {
            mCode = mCode.substring(0, mCode.length() - 1);
            label.setText(mCode);
        }
    }

    public void clearCode() {
        mCode = "";
        label.setText(mCode);
    }

    public void setCode(int code) {
        // Only 1000 to 9999 are accepted, so a code with a leading zero, such as 123 reported for
        // 0123, cannot be prefilled. Out-of-range values leave the current entry unchanged.
        if (code < 1000 || code > 9999) {
            return;
        }
        // A prefilled code already has four digits, so key presses are ignored until a delete.
        mCode = code + "";
        label.setText(mCode);
    }
}
