/*
 * Fixed-size 960 by 160 button that reports an integer code to a listener when clicked. The code
 * defaults to 0 and is set separately with setCode, and without a listener a click does only the
 * usual button handling. Styles come from a skin by name or by type, or are passed in directly.
 */
package beltabex.y.king.views.net;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class GameReturnButton extends Button {

    public static final float WIDTH = 960F;
    public static final float HEIGHT = 160F;

    private final GameReturnButtonStyle style;

    private int mCode;
    private GameReturnButtonListener mListener;

    public GameReturnButton(String title, Skin skin, String styleName) {
        // Looks up the style by name; the constructor below without a name takes the skin's
        // default entry for this type.
        this(title, skin.get(styleName, GameReturnButtonStyle.class));
        setSkin(skin);
    }

    public GameReturnButton(String title, Skin skin) {
        this(title, skin.get(GameReturnButtonStyle.class));
        setSkin(skin);
    }

    public GameReturnButton(String title, final GameReturnButtonStyle style) {
        // Button.setStyle applies the style, and the field keeps the typed reference so getStyle
        // can return GameReturnButtonStyle.
        setStyle(style);
        this.style = style;

        setSize(WIDTH, HEIGHT);

        // Listener and code are read at click time, so setListener and setCode can be called any
        // time after construction.
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (mListener != null)
                    mListener.onGameReturnButtonClick(mCode);
            }
        });
    }

    @Override
    public GameReturnButtonStyle getStyle() {
        return style;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public void setListener(GameReturnButtonListener listener) {
        this.mListener = listener;
    }

	/*-------------------------------------
    			Inner classes
	 -------------------------------------*/

    public static class GameReturnButtonStyle extends ButtonStyle {

        public GameReturnButtonStyle() {}

        public GameReturnButtonStyle(Drawable up, Drawable down, Drawable checked) {
            super(up, down, checked);
        }

        public GameReturnButtonStyle(GameReturnButtonStyle style) {
            super(style);
        }
    }

    /**
     * Receives the code stored on the clicked button.
     */
    public interface GameReturnButtonListener {
        void onGameReturnButtonClick(int code);
    }
}
