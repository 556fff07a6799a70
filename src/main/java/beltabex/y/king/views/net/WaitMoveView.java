package beltabex.y.king.views.net;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Countdown of the user's move: the seconds left of the move time, counted from the moment the
 * server allowed the move. Hidden while stopped.
 */
public class WaitMoveView extends Label {

    /** Seconds the server gives for a move. */
    private static final int MOVE_SECONDS = 30;

    private long since;

    public WaitMoveView(Skin skin, String styleName) {
        super("", skin, styleName);
        setTouchable(Touchable.disabled);
        setVisible(false);
    }

    /**
     * @param since the time in milliseconds at which the move was allowed
     */
    public void start(long since) {
        this.since = since;
        setVisible(true);
        update();
    }

    public void stop() {
        setVisible(false);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isVisible()) {
            update();
        }
    }

    private void update() {
        long left = MOVE_SECONDS - (System.currentTimeMillis() - since) / 1000;
        setText(String.valueOf(Math.max(0, left)));
    }
}
