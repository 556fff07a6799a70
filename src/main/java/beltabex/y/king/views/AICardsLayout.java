/*
 * Shows an opponent's hand as face-down card backs and keeps the layout in step with that hand.
 * onSetCards rebuilds the list from the screen's shared back views, onCardMoved drops one view and
 * places the rest again, and each subclass decides through setPositionCard where the card at a
 * given index sits.
 */
package beltabex.y.king.views;

import app.cards2.Card;
import app.cards2.CardHand;

import app.screens2.GameScreen;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;

public abstract class AICardsLayout extends Group {
    protected static final String TAG = "UI";

    protected static final int ROTATE_OFFSET = 20;

    protected final GameScreen mScreen;

    /**
     * Views in hand order; a card's placement index is its position in this list, so a removal
     * shifts every later card down one slot.
     */
    protected final List<CardBackView> mCardViews;

    public AICardsLayout(GameScreen screen) {
        mScreen = screen;
        mCardViews = new ArrayList<>();
    }

    public void onCardMoved(Card card) {
        CardBackView cardView = null;
        for (CardBackView cv : mCardViews) {
            // Matches by reference, so the view must wrap the very same Card object that was
            // moved.
            if (cv.getCard() == card) {
                cardView = cv;
                break;
            }
        }
        if (null != cardView) {
            mCardViews.remove(cardView);
            removeActor(cardView);
        }

        int idx = 0;
        for (CardBackView cv : mCardViews) {
            setPositionCard(cv, idx);
            idx++;
        }
    }

    public void onSetCards(CardHand hand) {
        clear();
        mCardViews.clear();
        int idx = 0;
        for (Card c : hand) {
            // Cards with no entry in the screen's back-view map are skipped, so the list can be
            // shorter than the hand.
            if (mScreen.getCardBackViews().containsKey(c)) {
                CardBackView cardView = mScreen.getCardBackViews().get(c);
                cardView.setScale(1f, 1f);
                cardView.setRotation(0f);
                mCardViews.add(cardView);
                addActor(cardView);
            }
        }
        for (CardBackView cv : mCardViews) {
            setPositionCard(cv, idx);
            idx++;
        }
    }

    public void removeAll() {
        mCardViews.clear();
        clear();
    }

    protected abstract void setPositionCard(CardBackView card, int cardIndex);
}
