/*
 * Lays out the user's hand as one row of card views at the bottom of the group. onSetUserCards
 * rebuilds the row from a hand, taking each view from the screen's card-to-view map, and
 * onUserCardMoved drops one card. Both change mCardViews and the group's children together, so the
 * child count used for spacing matches the list, and then re-space the row.
 */
package beltabex.y.king.views;

import app.cards2.Card;
import app.cards2.CardHand;

import app.screens2.GameScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;
import java.util.List;

public class UserCardsLayout extends Group {

    private final GameScreen mScreen;
    private final List<CardView> mCardViews;

    public UserCardsLayout(GameScreen screen) {
        mScreen = screen;
        mCardViews = new ArrayList<>();
    }

    private void setPositionViews() {
        int x, step;
        int size = getChildren().size;
        float width = size * 160;
        if (width > mScreen.getGame().getWorldWidth()) {
            // Too wide to fit: the views are spread evenly between 10-pixel margins. With a world
            // width of 1280 and 10 cards, 1600 exceeds 1280, so step = 1260 / 10 = 126 and x = 10.
            // An empty row takes the centred branch, so size is never zero here.
            step = (int) (mScreen.getGame().getWorldWidth() - 20f) / size;
            x = 10;
        } else {
            // Fits: the views sit 160 apart and are centred. With 5 cards the row is 800 wide, so
            // x = (1280 - 800) / 2 = 240.
            step = 160;
            x = (int) (mScreen.getGame().getWorldWidth() - width) / 2;
        }
        int i = 0;
        for (CardView view : mCardViews) {
            view.setPosition(x + i++ * step, 0f);
            view.savePosition();
        }
    }

    public void onSetUserCards(CardHand hand) {
        clear();
        mCardViews.clear();
        for (int i = 0, size = hand.size(); i < size; i++) {
            Card card = hand.get(i);
            // Cards with no view in the screen's map are skipped.
            if (mScreen.getCardViews().containsKey(card)) {
                CardView view = mScreen.getCardViews().get(card);
                view.setTouchable(Touchable.enabled);
                view.setScale(1f, 1f);
                mCardViews.add(view);
                addActor(view);
            }
        }
        setPositionViews();
    }

    public void onUserCardMoved(Card card) {
        CardView removeView = null;
        for (CardView view : mCardViews) {
            // Matched by reference. If no view holds this card, the row is only re-spaced.
            if (view.getCard() == card) {
                removeView = view;
                break;
            }
        }
        if (removeView != null) {
            mCardViews.remove(removeView);
            removeActor(removeView);
        }
        setPositionViews();
    }

    public void removeAll() {
        mCardViews.clear();
        clear();
    }

    public void updateZIndex() {
        int i = 0;
        for (CardView view : mCardViews) {
            // Later cards in the list get higher indices and draw above earlier ones.
            view.setZIndex(i++);
        }
    }
}
