/*
 * Multi-line text input that adds insert, which splices a string in at the cursor and moves the
 * cursor to just after it. The nested style class only forwards to TextFieldStyle.
 */
package beltabex.y.king.views.net;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class InputArea extends TextArea {

    public InputArea(String text, Skin skin) {
        super(text, skin);
    }

    public InputArea(String text, Skin skin, String styleName) {
        super(text, skin, styleName);
    }

    public InputArea(String text, TextField.TextFieldStyle style) {
        super(text, style);
    }

    /**
     * Null or empty input is ignored. For example, text "abcd" with the cursor at 2 and append
     * "XY" becomes "abXYcd" with the cursor at 4.
     */
    public void insert(String append) {

        if (append == null || append.length() <= 0)
            return;

        int index = getCursorPosition();
        String save = getText();

        setText(save.substring(0, index) + append + save.substring(index));
        // The cursor is placed after the whole text is replaced, so it lands right after the
        // inserted string.
        setCursorPosition(index + append.length());
    }

    static public class InputAreaStyle extends TextField.TextFieldStyle {

        public InputAreaStyle() {}

        public InputAreaStyle(BitmapFont font, Color fontColor,
                              Drawable background, Drawable cursor, Drawable selection) {
            super(font, fontColor, background, cursor, selection);
        }

        public InputAreaStyle(TextField.TextFieldStyle style) {
            super(style);
        }
    }

}
