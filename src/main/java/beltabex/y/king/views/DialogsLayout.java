/*
 * Shows opponents' speech bubbles one at a time from a first-in, first-out queue. onDialog appends
 * a message and starts it when nothing is on screen. Each bubble fades in, holds for three seconds
 * and fades out; mPostShowDialog then drops the head of the queue and shows the next one. mShowing
 * is the shared flag that stops a new message from cutting into the current one.
 */
package beltabex.y.king.views;

import app.cards2.Seat;

import app.input.ViewFactory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;
import java.util.List;

public class DialogsLayout extends Group {
    private final float mScreenWidth;
    private final float mScreenHeight;

    private final TextButton mDialogLeft;
    private final TextButton mDialogFront;
    private final TextButton mDialogRight;

    private final List<DialogModel> mQueue;

    private boolean mShowing;
    /**
     * While true, onDialog discards new messages; messages already queued still play.
     */
    private boolean mDialogsOff;

    public DialogsLayout(Skin skin, float screenWidth, float screenHeight) {
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
        mDialogFront = ViewFactory.dialogFrontButton(skin);
        mDialogLeft = ViewFactory.dialogLeftButton(skin);
        mDialogRight = ViewFactory.dialogRightButton(skin);

        addActor(mDialogLeft);
        addActor(mDialogFront);
        addActor(mDialogRight);

        // All three bubbles start transparent; showDialog fades in only the one for the speaker's
        // seat.
        mDialogLeft.addAction(Actions.alpha(0f));
        mDialogFront.addAction(Actions.alpha(0f));
        mDialogRight.addAction(Actions.alpha(0f));
        mQueue = new ArrayList<>();
    }

    /**
     * remove is true only from the end-of-bubble callback, which pops the finished head and moves
     * on. With remove false, a bubble already on screen means the new entry just waits. For
     * example, two onDialog calls in a row show the first and queue the second, which appears
     * about 3.4 seconds later.
     */
    private void handleQueue(boolean remove) {
        if (remove && mQueue.size() > 0) {
            mQueue.remove(0);
        }
        if (!remove && mShowing) {
            return;
        }
        if (mQueue.size() > 0) {
            mShowing = true;
            showDialog(mQueue.get(0));
        } else {
            mShowing = false;
        }
    }

    private void showDialog(DialogModel model) {
        TextButton targetButton;
        String text = model.getText();
        switch (model.getSeat()) {
            case LEFT:
                targetButton = mDialogLeft;
                targetButton.setText(text);
                // Width follows the text plus 20 units of padding, and height is fixed at 100.
                targetButton.setSize(targetButton.getPrefWidth() + 20f, 100f);
                targetButton.setPosition(0f, (mScreenHeight - 150f));

                targetButton.addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(0.2f),
                        Actions.delay(3f), Actions.fadeOut(0.2f), Actions.run(mPostShowDialog)));
                break;
            case FRONT:
                targetButton = mDialogFront;
                targetButton.setText(text);
                targetButton.setSize(targetButton.getPrefWidth() + 20f, 100f);
                targetButton.setPosition((mScreenWidth / 2) - (targetButton.getWidth() / 2),
                        (mScreenHeight - targetButton.getHeight()));

                targetButton.addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(0.2f),
                        Actions.delay(3f), Actions.fadeOut(0.2f), Actions.run(mPostShowDialog)));
                break;
            case RIGHT:
                targetButton = mDialogRight;
                targetButton.setText(text);
                targetButton.setSize(targetButton.getPrefWidth() + 20f, 100f);
                // One and a half heights below the top is 150 units at the fixed height of 100,
                // the same vertical offset as the left bubble.
                targetButton.setPosition((mScreenWidth - targetButton.getWidth()),
                        (mScreenHeight - 3 * targetButton.getHeight() / 2));

                targetButton.addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(0.2f),
                        Actions.delay(3f), Actions.fadeOut(0.2f), Actions.run(mPostShowDialog)));
                break;
        }
    }

    /**
     * Makes every bubble transparent before moving the queue along, so at most one bubble shows at
     * a time.
     */
    private final Runnable mPostShowDialog = new Runnable() {
        @Override
        public void run() {
            mDialogLeft.addAction(Actions.alpha(0f));
            mDialogFront.addAction(Actions.alpha(0f));
            mDialogRight.addAction(Actions.alpha(0f));
            handleQueue(true);
        }
    };

    public void onDialog(Seat seat, String text) {
        if (mDialogsOff) {
            return;
        }
        // Null or empty text is dropped without queueing.
        if (null != text && text.length() > 0) {
            mQueue.add(new DialogModel(seat, text));
            handleQueue(false);
        }
    }

    public void setDialogsOff(boolean off) {
        mDialogsOff = off;
    }

    private static class DialogModel {
        private final Seat mSeat;
        private final String mText;

        public DialogModel(Seat seat, String text) {
            mSeat = seat;
            mText = text;
        }

        public Seat getSeat() {
            return mSeat;
        }

        public String getText() {
            return mText;
        }
    }
}
