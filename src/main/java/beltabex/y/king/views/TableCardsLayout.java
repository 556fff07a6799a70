/*
 * Holds the cards played to the current trick. onSetTableCard takes the CardView the screen keeps
 * for a card, places it at its seat's spot around the world center and adds it, then tells the
 * screen to startTurn after 0.4 s. onTableCardsTaken slides and shrinks every card toward the
 * taking seat's edge. When the first card's animation ends, it removes all cards and calls endTurn
 * on the screen. World size and card views both come from the GameScreen.
 */
package beltabex.y.king.views;

import app.cards2.Card;
import app.cards2.Seat;

import app.screens2.GameScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;

import com.badlogic.gdx.math.Interpolation;

import java.util.Iterator;

public class TableCardsLayout extends Group {

    private static final String TAG = "UI";
    private static final String TAG_PREFIX = "( TableLayout ) => ";

    private final GameScreen mScreen;

    private final Runnable mPostCardAdd;
    private final Runnable mPostCardsTaken;

    public TableCardsLayout(GameScreen screen) {
        mScreen = screen;

        // Both callbacks are built once and reused by every card and every take.
        mPostCardAdd = new Runnable() {
            @Override
            public void run() {
                mScreen.startTurn();
            }
        };
        mPostCardsTaken = new Runnable() {
            @Override
            public void run() {
                removeAll();
                mScreen.endTurn();
            }
        };
    }

    /**
     * Each seat's target lies at or past a world edge. The move and the half-size scale both run
     * over 0.5 s. The default branch covers USER and sends cards below the bottom edge at y =
     * -240. A new action is built for each card, since a libGDX Action runs on one actor at a
     * time.
     */
    private ParallelAction getParallelTakenAction(Seat seat) {
        switch (seat) {
            case LEFT:
                return Actions.parallel(
                        Actions.moveTo(-160, mScreen.getGame().getWorldHeight() / 2f + 120, 0.5f),
                        Actions.scaleTo(0.5f, 0.5f, 0.5f, Interpolation.smooth));

            case FRONT:
                return Actions.parallel(
                        Actions.moveTo(mScreen.getGame().getWorldWidth() / 2f, mScreen.getGame().getWorldHeight(), 0.5f),
                        Actions.scaleTo(0.5f, 0.5f, 0.5f, Interpolation.smooth));

            case RIGHT:
                return Actions.parallel(
                        Actions.moveTo(mScreen.getGame().getWorldWidth(), mScreen.getGame().getWorldHeight() / 2f + 120, 0.5f),
                        Actions.scaleTo(0.5f, 0.5f, 0.5f, Interpolation.smooth));

            default:
                return Actions.parallel(
                        Actions.moveTo(mScreen.getGame().getWorldWidth() / 2f - 80, -240, 0.5f),
                        Actions.scaleTo(0.5f, 0.5f, 0.5f, Interpolation.smooth));

        }
    }

    /**
     * A card with no view in the screen's map adds nothing and never triggers startTurn.
     */
    public void onSetTableCard(Seat seat, Card card) {
        if (!mScreen.getCardViews().containsKey(card)) {
            return;
        }

        final CardView cardView = mScreen.getCardViews().get(card);
        // A view that went through the take animation is left at half scale, so it is reset before
        // being placed.
        cardView.setScale(1, 1);
        // With world width W, left sits at x = W/2 - 160, right at W/2, and front and user at W/2
        // - 80, 120 above or below the center.
        switch (seat) {
            case LEFT:
                cardView.setPosition(mScreen.getGame().getWorldWidth() / 2f - 160, mScreen.getGame().getWorldHeight() / 2f);
                break;

            case FRONT:
                cardView.setPosition(mScreen.getGame().getWorldWidth() / 2f - 80, mScreen.getGame().getWorldHeight() / 2f + 120);
                break;

            case RIGHT:
                cardView.setPosition(mScreen.getGame().getWorldWidth() / 2f, mScreen.getGame().getWorldHeight() / 2f);
                break;
            case USER:
                cardView.setPosition(mScreen.getGame().getWorldWidth() / 2f - 80, mScreen.getGame().getWorldHeight() / 2f - 120);
                break;
        }

        addActor(cardView);
        cardView.addAction(Actions.sequence(Actions.delay(0.4f), Actions.run(mPostCardAdd)));
    }

    public void onTableCardsTaken(Seat seat, int takeCardsDelay) {
        // Delays outside 0 to 3 seconds fall back to 1, so 5 becomes 1. A delay of 0 becomes 0.1 s
        // below.
        if (takeCardsDelay < 0 || takeCardsDelay > 3) takeCardsDelay = 1;

        Iterator<Actor> iteratorTaken = getChildren().iterator();

        for (int counter = 0; iteratorTaken.hasNext(); counter++) {

            final Actor actor = iteratorTaken.next();

            // Only the first card carries the callback, so removeAll and endTurn run once per take
            // rather than once per card. Every card shares the same delay and duration, so they
            // all finish together. With no cards on the table, nothing runs and endTurn is not
            // called.
            if (counter == 0) {
                final float delay = takeCardsDelay > 0 ? takeCardsDelay : 0.1f;
                actor.addAction(Actions.sequence(
                        Actions.delay(delay),
                        getParallelTakenAction(seat),
                        Actions.run(mPostCardsTaken)
                ));
            } else {
                final float delay = takeCardsDelay > 0 ? takeCardsDelay : 0.1f;
                actor.addAction(Actions.sequence(Actions.delay(delay), getParallelTakenAction(seat)));
            }
        }

    }

    public void removeAll() {
        clear();
    }
}
