package beltabex.y.king.views.net;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/** Поле, меняющее фон в зависимости от того, запрещено ли использовать бота
 *
 */
public class NotUseBotView extends Table {
    /**
     * Width and height set on construction.
     */
    public static final int SIZE = 100;
    private NotUseBotViewStyle style;

    /**
     * Uses the skin's style registered under the default name.
     */
    public NotUseBotView(Skin skin) {
        this(skin.get(NotUseBotViewStyle.class));
        setSkin(skin);
    }

    /**
     * No background is set until setNotUseBot is called.
     */
    public NotUseBotView(NotUseBotViewStyle style) {
        this.style = style;
        setSize(SIZE, SIZE);
    }

    public NotUseBotView(Skin skin, String styleName) {
        this(skin.get(styleName, NotUseBotViewStyle.class));
        setSkin(skin);
    }

    public NotUseBotViewStyle getStyle() {
        return style;
    }

    /** Установить состояние запрета бота
     *
     * @param notUse устанавливаем значение не принимать бота
     */
    public void setNotUseBot(boolean notUse) {
        if (notUse) {
            setBackground(style.notUseBot);
        } else {
            setBackground(style.useBot);
        }
    }

    /** Стиль поля
     *
     */
    public static class NotUseBotViewStyle {
        /** Фон, когда бот разрешен */
        public Drawable useBot;

        /** Фон, когда бот запрещен */
        public Drawable notUseBot;

        public NotUseBotViewStyle() {
        }

        public NotUseBotViewStyle(Drawable useBot, Drawable notUseBot) {
            this.useBot = useBot;
            this.notUseBot = notUseBot;
        }

        public NotUseBotViewStyle(NotUseBotViewStyle o) {
            useBot = o.useBot;
            notUseBot = o.notUseBot;
        }
    }
}
