/*
 * Queues text messages and shows them one at a time on a single toast button. Each fades in for
 * 0.2 s, stays for 3 s and fades out for 0.2 s before the next starts. The head of mQueue is the
 * message on screen, and mShowing records whether one is being shown.
 */
package beltabex.y.king.views;

import app.input.ViewFactory;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;
import java.util.List;

public class ToastManager {

    private final TextButton mToast;
    private final List<String> mQueue;

    /**
     * True while a toast is on screen or its fade sequence is still running.
     */
    private boolean mShowing;

    private final float mScreenWidth;

    public ToastManager(Skin skin, float screenWidth) {
        super();

        mScreenWidth = screenWidth;

        mToast = ViewFactory.toastTextButton(skin);
        mToast.setVisible(false);

        mQueue = new ArrayList<>();
    }

    /**
     * finished is true only from the end-of-toast callback: it drops the shown head and shows the
     * next message or clears mShowing. A call from showToast starts showing only when nothing is
     * on screen.
     */
    private void handleQueue(boolean finished) {
        if (finished && mQueue.size() > 0) mQueue.remove(0);

        if (finished || !mShowing) {
            if (mQueue.size() > 0) {
                mShowing = true;
                show(mQueue.get(0));
            } else {
                mShowing = false;
            }
        }
    }

    private final Runnable mPostShowToast = new Runnable() {
        @Override
        public void run() {

            mToast.setVisible(false);
            handleQueue(true);
        }
    };

    private void show(String message) {
        mToast.setVisible(true);
        mToast.setText(message);
        mToast.setSize(mToast.getPrefWidth() + 50, 150);
        // Centered horizontally; the y position equals its own height of 150.
        mToast.setPosition(mScreenWidth / 2 - mToast.getWidth() / 2, mToast.getHeight());
        mToast.addAction(Actions.sequence(Actions.alpha(0),
                Actions.fadeIn(0.2f),
                Actions.delay(3f),
                Actions.fadeOut(0.2f),
                Actions.run(mPostShowToast)));
    }

    public TextButton getToast() {
        return mToast;
    }

    /**
     * This empties the queue, hides the button and cancels a fade sequence already running, so
     * the next toast is shown at once.
     */
    public void hideToasts() {
        mToast.setVisible(false);
        mToast.clearActions();
        mShowing = false;
        mQueue.clear();
    }

    public void showToast(String message) {
        // Null or empty messages are ignored. The button is brought to the front so a new toast
        // draws above its siblings.
        if (message != null && message.length() > 0) {
            mToast.toFront();

            mQueue.add(message);
            handleQueue(false);
        }
    }

}
