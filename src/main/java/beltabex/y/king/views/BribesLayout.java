/*
 * Lays out the tricks each player has taken as a row of face-up card views plus a bribe counter,
 * with one method per side of the table. Each placement method sizes its row the same way: it
 * starts with a fixed step between cards and, if the row would pass the length cap, shrinks the
 * step so the row fits. Cards and counters are added as children, and clearBribes removes them
 * all. The user variant also schedules a callback five seconds later, even when it draws nothing.
 */
package beltabex.y.king.views;

import app.cards.CardAtlas;

import app.cards2.Card;
import app.cards2.CardHand;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.Map;

import beltabex.y.king.views.net.BribeView;

public class BribesLayout extends Group {
    protected static final String TAG = "UI";

    protected final float mScreenWidth;
    protected final float mScreenHeight;

    /**
     * Cap on a row's total length in world units; MAX_OFFSET is the step between cards before any
     * shrinking.
     */
    protected static final float MAX_CARDS_SIZE = 540f;
    protected static final float MAX_OFFSET = 70f;

    protected final BribeView mLeftBribeView;
    protected final BribeView mFrontBribeView;
    protected final BribeView mRightBribeView;
    protected final BribeView mUserBribeView;

    public BribesLayout(Skin skin, CardAtlas cardAtlas,
                        float screenWidth, float screenHeight) {
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;

        mLeftBribeView = new BribeView(skin, cardAtlas);
        mFrontBribeView = new BribeView(skin, cardAtlas);
        mRightBribeView = new BribeView(skin, cardAtlas);
        mUserBribeView = new BribeView(skin, cardAtlas);
    }

    public void clearBribes() {
        clear();
    }

    public void setFrontPlayerBribes(CardHand cards, int count, Map<Card, CardView> cardViewMap) {
        if (null != cards && (cards.size() > 0 || count > 0)) {
            float xStart;
            // The extra 160 is one card view's width. For example, 3 cards give 3*70+160 = 370,
            // under the cap, so the step stays 70; 6 cards give 580, so width becomes 540 and the
            // step (540-160)/6 ≈ 63.3. Shrinking needs at least six cards, so the division never
            // sees zero.
            float width = cards.size() * MAX_OFFSET + 160f;
            float offset = MAX_OFFSET;
            if (width > MAX_CARDS_SIZE) {
                width = MAX_CARDS_SIZE;
                offset = (MAX_CARDS_SIZE - 160f) / cards.size();
            }
            // Centres the row horizontally on the screen.
            xStart = mScreenWidth / 2 - width / 2;

            int i = 0;
            for (Card c : cards) {
                // i counts only the cards that were placed, so a card missing from the map leaves
                // no gap; the counter's slot is taken from cards.size(), not from i.
                if (cardViewMap.containsKey(c)) {
                    CardView cardView = cardViewMap.get(c);
                    cardView.setScale(1f, 1f);
                    cardView.setPosition(xStart + i * offset, mScreenHeight - 360f);
                    addActor(cardView);
                    i++;
                }
            }
            if (count > 0) {
                mFrontBribeView.setCount(count);
                mFrontBribeView.setPosition(xStart + cards.size() * offset, mScreenHeight - 360f);
                addActor(mFrontBribeView);
            }
        }
    }

    public void setLeftPlayerBribes(CardHand cards, int count, Map<Card, CardView> cardViewMap) {
        if (null != cards && (cards.size() > 0 || count > 0)) {
            float yStart;
            // Side rows run vertically, so the extra 240 is one card view's height. For example, 4
            // cards give 520 and keep step 70, while 6 cards give 660, so the step becomes
            // (540-240)/6 = 50.
            float width = cards.size() * MAX_OFFSET + 240f;
            float offset = MAX_OFFSET;
            if (width > MAX_CARDS_SIZE) {
                width = MAX_CARDS_SIZE;
                offset = (MAX_CARDS_SIZE - 240f) / cards.size();
            }
            // yStart is the top slot: the centred start plus the full run of steps. Cards then
            // step downward from it, so the hand's first card is highest and the counter ends at
            // the centred start, the lowest slot.
            yStart = mScreenHeight / 2 - width / 2 + cards.size() * offset;

            int i = 0;
            for (Card c : cards) {
                if (cardViewMap.containsKey(c)) {
                    CardView cardView = cardViewMap.get(c);
                    cardView.setScale(1f, 1f);
                    cardView.setPosition(160f, yStart - i * offset);
                    addActor(cardView);
                    i++;
                }
            }
            if (count > 0) {
                mLeftBribeView.setCount(count);
                mLeftBribeView.setPosition(160f, yStart - cards.size() * offset);
                addActor(mLeftBribeView);
            }
        }
    }

    public void setRightPlayerBribes(CardHand cards, int count, Map<Card, CardView> cardViewMap) {
        if (null != cards && (cards.size() > 0 || count > 0)) {
            float yStart;
            float width = cards.size() * MAX_OFFSET + 240f;
            float offset = MAX_OFFSET;
            if (width > MAX_CARDS_SIZE) {
                width = MAX_CARDS_SIZE;
                offset = (MAX_CARDS_SIZE - 240f) / cards.size();
            }
            yStart = mScreenHeight / 2 - width / 2 + cards.size() * offset;

            int i = 0;
            for (Card c : cards) {
                if (cardViewMap.containsKey(c)) {
                    CardView cardView = cardViewMap.get(c);
                    cardView.setScale(1f, 1f);
                    // Mirrors the left column, but sits 320 units in from the right edge instead
                    // of 160 from the left.
                    cardView.setPosition(mScreenWidth - 320f, yStart - i * offset);
                    addActor(cardView);
                    i++;
                }
            }
            if (count > 0) {
                mRightBribeView.setCount(count);
                mRightBribeView.setPosition(mScreenWidth - 320f, yStart - cards.size() * offset);
                addActor(mRightBribeView);
            }
        }
    }

    public void setUserBribesEvent(CardHand cards, int count, Map<Card, CardView> cardViewMap,
                              Runnable onFinish) {
        // This method needs the callback for the delayed run, so a null one returns early, as do
        // null cards.
        if (null == cards || null == onFinish) {
            return;
        }

        if (cards.size() > 0 || count > 0) {
            float xStart;
            float width = cards.size() * MAX_OFFSET + 160f;
            float offset = MAX_OFFSET;
            if (width > MAX_CARDS_SIZE) {
                width = MAX_CARDS_SIZE;
                offset = (MAX_CARDS_SIZE - 160f) / cards.size();
            }
            xStart = mScreenWidth / 2 - width / 2;

            int i = 0;
            for (Card c : cards) {
                if (cardViewMap.containsKey(c)) {
                    CardView cardView = cardViewMap.get(c);
                    cardView.setScale(1f, 1f);
                    cardView.setPosition(xStart + i * offset, 0f);
                    addActor(cardView);
                    i++;
                }
            }
            if (count > 0) {
                mUserBribeView.setCount(count);
                mUserBribeView.setPosition(xStart + cards.size() * offset, 0f);
                addActor(mUserBribeView);
            }
        }
        // Queued even with no cards and a zero count, so onFinish runs after five seconds of this
        // group's act time.
        addAction(Actions.sequence(Actions.delay(5f), Actions.run(onFinish)));
    }

    /**
     * Refreshes only the four counters; the card views in the rows keep their current textures.
     */
    public void updateTexture(CardAtlas cardAtlas) {
        mLeftBribeView.updateTexture(cardAtlas);
        mFrontBribeView.updateTexture(cardAtlas);
        mRightBribeView.updateTexture(cardAtlas);
        mUserBribeView.updateTexture(cardAtlas);
    }
}
