/*
 * Shows the cards of the previous trick as small views near the top-right corner, one slot per
 * seat. onShowLastRound clears the group and then adds the screen's shared small view for each
 * card; show and hide only toggle visibility and keep the children.
 */
package beltabex.y.king.views;

import app.cards2.Card;
import app.cards2.Seat;

import app.screens2.GameScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Map;

public class LastRoundLayout extends Group {
    private final GameScreen mScreen;

    public LastRoundLayout(GameScreen screen) {
        mScreen = screen;
    }

    private void createSmallCardView(Seat seat, Card card, boolean anim) {
        // Cards that have no small view in the screen's map are skipped.
        if (mScreen.getSmallCardViews().containsKey(card)) {
            SmallCardView view = mScreen.getSmallCardViews().get(card);
            view.setVisible(true);
            // The slots form a diamond 70 units apart: front on top, user below it, and left and
            // right on either side between them.
            switch (seat) {
                case USER:
                    view.setPosition(mScreen.getGame().getWorldWidth() - 140f, mScreen.getGame().getWorldHeight() - 240f);
                    break;
                case LEFT:
                    view.setPosition(mScreen.getGame().getWorldWidth() - 210f, mScreen.getGame().getWorldHeight() - 180f);
                    break;
                case FRONT:
                    view.setPosition(mScreen.getGame().getWorldWidth() - 140f, mScreen.getGame().getWorldHeight() - 120f);
                    break;
                case RIGHT:
                    view.setPosition(mScreen.getGame().getWorldWidth() - 70f, mScreen.getGame().getWorldHeight() - 180f);
                    break;
            }
            addActor(view);
            if (anim) {
                // Starts at 70% opacity and fades to full over 0.3 seconds.
                view.addAction(Actions.sequence(Actions.alpha(0.7f), Actions.fadeIn(0.3f)));
            }
        }
    }

    public void hide() {
        setVisible(false);
    }

    public void onShowLastRound(Map<Seat, Card> cards) {
        clear();
        if (cards.size() > 0) {
            for (Map.Entry<Seat, Card> entry : cards.entrySet()) {
                createSmallCardView(entry.getKey(), entry.getValue(), true);
            }
        }
    }

    public void removeAll() {
        clear();
    }

    public void show() {
        setVisible(true);
    }
}
