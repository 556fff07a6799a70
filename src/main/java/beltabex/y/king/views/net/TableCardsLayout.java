/*
 * Shows the cards played to the table as a group placed around the screen centre by seat. When a
 * trick is taken, the cards are swept toward the taking seat. Card views come from a map keyed by
 * card that is shared with the caller. onTableInit rebuilds the group from a deck and a
 * card-to-seat map. onCardMovedEvent adds one view and runs its callback 0.5s later.
 * onCardsTakenEvent moves and halves every view, then clears the group through AnimListener and
 * runs its callback.
 */
package beltabex.y.king.views.net;

import game.cards.Card;
import game.cards.Deck;
import game.cards.Seat;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;

import com.badlogic.gdx.math.Interpolation;

import java.util.Map;

public class TableCardsLayout extends Group {
    private final float mScreenWidth;
    private final float mScreenHeight;

    private final Map<Card, CardView> mCardViewMap;
    private final AnimListener mAnimListener;

    public TableCardsLayout(float screenWidth, float screenHeight, Map<Card, CardView> cardViewMap) {
        super();
        this.mScreenWidth = screenWidth;
        this.mScreenHeight = screenHeight;
        this.mCardViewMap = cardViewMap;
        // Runs when the take animation ends: it restores each view's scale to 1, then detaches
        // every view before the next-step callback.
        this.mAnimListener = new AnimListener(new Runnable() {
            @Override
            public void run() {
                for (Actor child : getChildren()) {
                    child.setScale(1, 1);
                }
                TableCardsLayout.this.clearChildren();
            }
        });
    }

    /**
     * Each target is a 0.5s move plus a scale to half toward the taker's screen edge. For example,
     * on a 1280x720 screen LEFT goes to (-160, 480) and FRONT to (640, 720). A Seat constant not
     * listed falls through to the USER target.
     */
    private ParallelAction getParallelTakenAction(Seat place) {
        if (place == null) {
            return null;
        }
        switch (place) {
            case USER:
                return Actions.parallel(Actions.moveTo(mScreenWidth / 2 - 80, -240, 0.5f), Actions.scaleTo(0.5f, 0.5f, 0.5f, Interpolation.smooth));
            case LEFT:
                return Actions.parallel(Actions.moveTo(-160, mScreenHeight / 2 + 120, 0.5f), Actions.scaleTo(0.5f, 0.5f, 0.5f, Interpolation.smooth));
            case FRONT:
                return Actions.parallel(Actions.moveTo(mScreenWidth / 2, mScreenHeight, 0.5f), Actions.scaleTo(0.5f, 0.5f, 0.5f, Interpolation.smooth));
            case RIGHT:
                return Actions.parallel(Actions.moveTo(mScreenWidth, mScreenHeight / 2 + 120, 0.5f), Actions.scaleTo(0.5f, 0.5f, 0.5f, Interpolation.smooth));
        }
        return Actions.parallel(Actions.moveTo(mScreenWidth / 2 - 80, -240, 0.5f), Actions.scaleTo(0.5f, 0.5f, 0.5f, Interpolation.smooth));
    }

    /**
     * Cards sit around the centre. On 1280x720, USER is at (560, 120), LEFT (480, 240), FRONT
     * (560, 360) and RIGHT (640, 240). A null seat or view returns early without saving a
     * position.
     */
    private void positionCardView(Seat place, CardView cardView) {
        if ((place == null) || (cardView == null)) {
            return;
        }
        switch (place) {
            case USER:
                cardView.setPosition(mScreenWidth / 2 - 80, mScreenHeight / 2 - 240);
                break;
            case LEFT:
                cardView.setPosition(mScreenWidth / 2 - 160, mScreenHeight / 2 - 120);
                break;
            case FRONT:
                cardView.setPosition(mScreenWidth / 2 - 80, mScreenHeight / 2);
                break;
            case RIGHT:
                cardView.setPosition(mScreenWidth / 2, mScreenHeight / 2 - 120);
                break;
        }
        cardView.savePosition();
    }

    /**
     * A card with no view runs the callback immediately. Otherwise the delay is queued on the
     * group itself, so the callback runs 0.5s later whatever the card view is doing.
     */
    public void onCardMovedEvent(Seat place, Card card, Runnable runnable) {
        if (mCardViewMap.containsKey(card)) {
            final CardView cv = mCardViewMap.get(card);
            // Resets the scale so a view reused after a take animation appears at full size.
            cv.setScale(1, 1);
            cv.setZIndex(getChildren().size);
            positionCardView(place, cv);
            addActor(cv);
            addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(runnable)));
        } else {
            runnable.run();
        }
    }

    /**
     * A null seat returns without running the callback. An empty table runs it at once.
     */
    public void onCardsTakenEvent(Seat place, Runnable runnable) {
        if (place == null) {
            return;
        }
        if (getChildren().size <= 0) {
            runnable.run();
            return;
        }
        // Only the first child carries the shared AnimListener. All children start together with
        // the same 1.3s delay and 0.5s move, so it fires about 1.8s after this call. setNext
        // replaces any earlier callback.
        boolean first = true;
        for (Actor child : getChildren()) {
            if (first) {
                mAnimListener.setNext(runnable);
                child.addAction(Actions.sequence(Actions.delay(1.3f), getParallelTakenAction(place), Actions.run(mAnimListener)));
                first = false;
            } else {
                child.addAction(Actions.sequence(Actions.delay(1.3f), getParallelTakenAction(place)));
            }
        }
    }

    /**
     * A null deck or map returns before anything is cleared. clear also cancels the group's
     * pending actions, including delays queued by onCardMovedEvent.
     */
    public void onTableInit(Deck table, Map<Card, Seat> cardSeat) {
        if ((table == null) || (cardSeat == null)) {
            return;
        }
        clear();
        if (table.size() <= 0) {
            return;
        }
        int size = table.size();
        for (int i = 0; i < size; i++) {
            Card card = table.get(i);
            // Cards without a seat entry are not shown.
            if (cardSeat.containsKey(card)) {
                Seat place = cardSeat.get(card);
                CardView cardView = mCardViewMap.get(card);
                cardView.setScale(1, 1);
                positionCardView(place, cardView);
                addActor(cardView);
            }
        }
    }

    /**
     * Runs the fixed cleanup first, then the current next-step callback. The callback is kept
     * after running, so it stays set until the next setNext.
     */
    static class AnimListener implements Runnable {
        private final Runnable mBefore;
        private Runnable mNext;

        public AnimListener(Runnable before) {
            this.mBefore = before;
        }

        @Override
        public void run() {
            if (mBefore != null) {
                mBefore.run();
            }
            if (mNext != null) {
                mNext.run();
            }
        }

        public void setNext(Runnable next) {
            mNext = next;
        }
    }
}
