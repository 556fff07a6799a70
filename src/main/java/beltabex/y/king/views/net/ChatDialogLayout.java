/*
 * Shows chat bubbles one at a time in one of three buttons along the top edge, fading each in,
 * holding it and fading it out. onChatMessage filters and queues bubbles, and handleQueue shows
 * the head of the queue. The run step at the end of each bubble's action calls back through
 * mPostShowDialog, which drops that bubble and shows the next. mQueue and mShowing are the shared
 * state: while mShowing is true, the head of the queue is the bubble on screen.
 */
package beltabex.y.king.views.net;

import game.cards.CardBubble;

import app.input.ViewFactory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;
import java.util.List;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class ChatDialogLayout extends Group {

    private final float mScreenWidth, mScreenHeight;

    private final TextButton mTop;
    private final TextButton mTopLeft;
    private final TextButton mTopRight;

    private final List<CardBubble> mQueue;
    private boolean mDialogsOff;
    private boolean mShowing;

    public ChatDialogLayout(Skin skin, float screenWidth, float screenHeight) {

        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;

        mTop = ViewFactory.dialogFrontButton(skin);
        mTopLeft = ViewFactory.dialogLeftButton(skin);
        mTopRight = ViewFactory.dialogRightButton(skin);
        addActor(mTop);
        addActor(mTopLeft);
        addActor(mTopRight);

        // All three buttons start invisible. Each bubble fades its own button in.
        mTop.addAction(alpha(0));
        mTopLeft.addAction(alpha(0));
        mTopRight.addAction(alpha(0));

        mQueue = new ArrayList<>();
    }

    /**
     * Called with false on arrival and with true after a bubble has finished. mShowing stops an
     * arrival from replacing the bubble already on screen.
     */
    private void handleQueue(boolean dismissed) {
        if (dismissed && mQueue.size() > 0) {
            mQueue.remove(0);
        }
        if (!dismissed && mShowing) {
            return;
        }
        if (mQueue.size() > 0) {
            mShowing = true;
            showDialog(mQueue.get(0));
        } else {
            mShowing = false;
        }
    }

    private void showDialog(CardBubble bubble) {
        // Each wrapped line adds 60 to a base of 60, so a two-line bubble is 180 high.
        int height = 60 + bubble.getLineCount() * 60;
        // Only these three placements start an action, and the queue moves on only from the run
        // step at the end of that action.
        switch (bubble.getPlacement()) {
            case TOP: {
                mTop.setText(bubble.getWrappedText());
                // Width follows the text's preferred width plus 20.
                mTop.setSize(mTop.getPrefWidth() + 20f, height);
                // Centred horizontally and flush with the top edge. The left and right bubbles
                // below are flush with their own side.
                mTop.setPosition(mScreenWidth / 2f - mTop.getWidth() / 2f, mScreenHeight - mTop.getHeight());
                // One bubble takes about 3.4 seconds: 0.2 to fade in, 3 held, 0.2 to fade out. The
                // leading alpha(0) restarts the fade from invisible.
                mTop.addAction(sequence(
                        alpha(0),
                        fadeIn(0.2f), delay(3f), fadeOut(0.2f),
                        run(mPostShowDialog)));
                break;
            }
            case TOP_LEFT: {
                mTopLeft.setText(bubble.getWrappedText());
                mTopLeft.setSize(mTopLeft.getPrefWidth() + 20f, height);
                mTopLeft.setPosition(0, mScreenHeight - mTopLeft.getHeight());
                mTopLeft.addAction(sequence(
                        alpha(0),
                        fadeIn(0.2f), delay(3f), fadeOut(0.2f),
                        run(mPostShowDialog)));
                break;
            }
            case TOP_RIGHT: {
                mTopRight.setText(bubble.getWrappedText());
                mTopRight.setSize(mTopRight.getPrefWidth() + 20f, height);
                mTopRight.setPosition(mScreenWidth - mTopRight.getWidth(), mScreenHeight - mTopRight.getHeight());
                mTopRight.addAction(sequence(
                        alpha(0),
                        fadeIn(0.2f), delay(3f), fadeOut(0.2f),
                        run(mPostShowDialog)));
                break;
            }
        }
    }

    public void onChatMessage(CardBubble bubble) {
        // Turning dialogs off only stops new bubbles. A bubble on screen and any already queued
        // still play.
        if (mDialogsOff) {
            return;
        }
        if (bubble == null || !bubble.isValid()) {
            return;
        }
        // Bubbles whose isVisible() is true are not queued here.
        if (bubble.isVisible()) {
            return;
        }
        mQueue.add(bubble);
        handleQueue(false);
    }

    /**
     * Field initialisers run before the constructor body, so this is set before showDialog can use
     * it.
     */
    private final Runnable mPostShowDialog = new Runnable() {

        @Override
        public void run() {
            // Hides all three buttons before the next bubble, whichever placement that bubble
            // uses.
            mTop.addAction(alpha(0));
            mTopLeft.addAction(alpha(0));
            mTopRight.addAction(alpha(0));
            handleQueue(true);
        }
    };

    public void setDialogsOff(boolean off) {
        mDialogsOff = off;
    }
}
