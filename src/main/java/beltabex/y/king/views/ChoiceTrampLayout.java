/*
 * Table that fades itself in with show and out with hide, taking 0.2 seconds each way.
 */
package beltabex.y.king.views;

import com.badlogic.gdx.math.Interpolation;

import app.screens2.GameScreen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ChoiceTrampLayout extends Table {
    private static final float WIDTH = 800f;
    private static final float ICON_SIZE = 200f;

    public ChoiceTrampLayout(GameScreen screen) {
    }

    public void hide() {
        addAction(Actions.sequence(Actions.fadeOut(0.2f, Interpolation.fade),
                Actions.run(onFadeout)));
    }

    public void show() {
        setVisible(true);
        // alpha(0f) comes first so the fade-in starts from fully transparent whatever alpha an
        // earlier fade left behind.
        addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(0.2f, Interpolation.pow2Out)));
    }

    private final Runnable onFadeout = new Runnable() {
        @Override
        public void run() {
        }
    };
}
