/*
 * Button that shows a stored input value as its caption. setValue trims the value and strips line
 * breaks, then shows it cut to 16 characters plus "..". Once initPassword has been called, it
 * instead shows one bullet per character, up to 16. getValue returns the full cleaned value, not
 * the shown caption.
 */
package beltabex.y.king.views.net;

import app.input.StringValidator;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class InputButton extends TextButton {

    /** Maximum number of characters shown on the button. */
    public static final int MAX_LENGTH = 16;
    /**
     * Repeated once per character when a password value is shown.
     */
    public static final String PASSWORD_CHAR = "\u2022";

    private boolean mPassword;
    private String mValue;

    public InputButton(String text, Skin skin) {
        this(text, skin.get(InputButtonStyle.class));
    }

    public InputButton(String title, Skin skin, String styleName) {
        this(title, skin.get(styleName, InputButtonStyle.class));
    }

    public InputButton(String text, InputButtonStyle style) {
        super(text, style);
        getLabel().setAlignment(Align.left);

        mValue = "";
        mPassword = false;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * There is no way back to plain display, and text already shown stays until the next setValue.
     */
    public void initPassword() {
        mPassword = true;
    }

    /**
     * value must not be null, since trim is called on it. A 20-character password shows 16
     * bullets, and a 20-character plain value shows its first 16 characters followed by "..".
     */
    public void setValue(String value) {

        mValue = StringValidator.stripLineBreaks(value.trim());

        if (mPassword) {
            int length = mValue.length();
            if (length > MAX_LENGTH)
                length = MAX_LENGTH;
            // A new char array holds only NUL characters, so replacing each NUL yields exactly
            // length bullets.
            setText(new String(new char[length]).replace("\0", PASSWORD_CHAR));
        }
        else {
            if (mValue.length() > MAX_LENGTH)
                setText(mValue.substring(0, MAX_LENGTH) + "..");
            else
                setText(mValue);
        }
    }

    static public class InputButtonStyle extends TextButtonStyle {

        public InputButtonStyle() {}

        public InputButtonStyle(Drawable up, Drawable down, Drawable checked, BitmapFont font) {
            super(up, down, checked, font);
        }

        public InputButtonStyle(TextButtonStyle style) {
            super(style);
        }
    }

}
