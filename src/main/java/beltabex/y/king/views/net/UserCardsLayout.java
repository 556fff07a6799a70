/*
 * Lays out the CardViews of one hand in a single horizontal row centred across the given width.
 * onSetCards rebuilds the row from a Deck, looking each card up in the shared card-to-view map and
 * skipping cards that have no view. onCardMovedEvent drops one view and slides the rest into their
 * new slots. Every placement stores the view's position, either at once or when its slide ends.
 */
package beltabex.y.king.views.net;

import game.cards.Card;
import game.cards.Deck;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.math.Interpolation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserCardsLayout extends Group {

    private final float                 mScreenWidth;
    private final Map<Card, CardView>   mCardViewMap;
    private final List<CardView>        mCardViews;

    public UserCardsLayout(float width, Map<Card, CardView> cardViewMap) {
        mScreenWidth = width;
        // The map is kept by reference and only read here.
        mCardViewMap = cardViewMap;
        mCardViews = new ArrayList<>();
    }

    private void setPositionViews(List<CardView> views, boolean isAnimation) {
        if (views == null) {
            return;
        }
        int viewWidth = 160;
        int cardsWidth = views.size() * viewWidth;
        // Slots are 160 wide and the row is centred. On a width of 1920 with 5 cards the row is
        // 800 wide, the margin 560, and x runs 560, 720 … 1200; the margin goes negative once the
        // cards are wider than the screen.
        int margin = (int) (mScreenWidth - cardsWidth) / 2;
        int zIndex = 0;
        for (CardView view : views) {
            int x = zIndex * viewWidth + margin;
            // Z-index follows list order, so each card is drawn over the one to its left.
            view.setZIndex(zIndex);
            if (isAnimation) {
                view.addAction(Actions.sequence(Actions.moveTo(x, 0, 0.2f, Interpolation.pow2Out), Actions.run(view.getSavePositionRunnable())));
            } else {
                view.setPosition(x, 0);
                view.savePosition();
            }
            zIndex += 1;
        }
    }

    public void clearCards() {
        clear();
        mCardViews.clear();
    }

    public void onCardMovedEvent(Card card) {
        CardView found = null;
        for (CardView view : mCardViews) {
            // Matches by identity, not by equals.
            if (view.getCard() == card) {
                found = view;
                break;
            }
        }
        if (found != null) {
            mCardViews.remove(found);
            removeActor(found);
        }
        setPositionViews(mCardViews, true);
    }

    public void onSetCards(Deck cards) {
        if (cards == null) {
            return;
        }
        clear();
        mCardViews.clear();
        int count = cards.size();
        for (int i = 0; i < count; i++) {
            Card card = cards.get(i);
            if (mCardViewMap.containsKey(card)) {
                CardView view = mCardViewMap.get(card);
                view.setTouchable(Touchable.enabled);
                view.setScale(1f, 1f);
                mCardViews.add(view);
                addActor(view);
            }
        }
        setPositionViews(mCardViews, false);
    }

    public void updateZIndex() {
        int zIndex = 0;
        for (CardView view : mCardViews) {
            view.setZIndex(zIndex);
            zIndex += 1;
        }
    }
}
