/*
 * Shows an opponent's hand as CARD_COUNT (8) face-down card backs, which are created once, hidden
 * at first, and placed by each subclass's setPositionCard. onCardsEvent sets the count and
 * onCardMovedEvent lowers it by one. After either call, backs with an index below the count are
 * shown and the rest are hidden.
 */
package beltabex.y.king.views.net;

import app.cards.CardAtlas;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;

public  abstract class PlayerCardsLayout extends Group {

    protected static int CARD_COUNT = 8;
    protected static int ROTATE_OFFSET = 20;

    protected float mScreenWidth;
    protected float mScreenHeight;

    protected int mCount;

    protected final List<CardBackView> mViews;

    public PlayerCardsLayout(CardAtlas atlas, float width, float height) {

        mScreenWidth = width;
        mScreenHeight = height;

        mViews = new ArrayList<>();

        for(int i = 0; i< CARD_COUNT; i++){

            CardBackView card = new CardBackView(atlas);
            card.setVisible(false);
            // This runs inside the base constructor, before the subclass constructor body, so
            // subclass fields are not yet assigned when setPositionCard is called here.
            setPositionCard(card, i);
            mViews.add(card);
            addActor(card);

        }

    }


    private void handleVisible()
    {
        for(int i = 0; i< CARD_COUNT; i++) {
            CardBackView view = mViews.get(i);
            if (view != null) {
                view.setVisible(i < mCount);
            }
        }
    }

    protected abstract void setPositionCard(CardBackView view, int at);

    public void onCardMovedEvent()
    {
        // There is no floor at zero; a count at or below zero hides every back.
        mCount--;
        handleVisible();
    }

    public void onCardsEvent(int count) {
        mCount = count;
        handleVisible();
    }

    public void updateTextures(CardAtlas atlas)
    {
        for (CardBackView view : mViews )
        {
            view.updateTexture(atlas);
        }
    }

}
