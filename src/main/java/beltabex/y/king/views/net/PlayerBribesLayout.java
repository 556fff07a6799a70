/*
 * Lays out, for each of four seats, the cards that seat has taken, plus a BribeView badge with a
 * transfer count. The front seat uses a row near the top, the user seat a row at the bottom, and
 * the left and right seats use vertical columns. Each set method takes CardView actors from a map
 * keyed by Card, resets their scale, positions them and adds them to this group. A card with no
 * entry in the map is skipped and leaves no gap. The set methods never remove anything, while
 * clearBribes removes every child at once. The four badges are created once and reused, and
 * updateTexture refreshes them from a new atlas.
 */
package beltabex.y.king.views.net;

import app.cards.CardAtlas;

import game.cards.Card;
import game.cards.Deck;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.Map;

public class PlayerBribesLayout extends Group {

    protected static final String TAG = "UI";
    /**
     * The longest span a row or column may take; past it, the spacing between cards shrinks
     * instead of using MAX_OFFSET.
     */
    protected static final float MAX_CARDS_SIZE = 540;
    protected static final float MAX_OFFSET = 70;

    protected final float mScreenWidth;
    protected final float mScreenHeight;

    protected final BribeView mLeftBribeView;
    protected final BribeView mFrontBribeView;
    protected final BribeView mRightBribeView;
    protected final BribeView mUserBribeView;

    /**
     * The badges are only created here and are added to the group only when a set method gets a
     * positive transfer count.
     */
    public PlayerBribesLayout(Skin skin, CardAtlas atlas, float screenWidth, float screenHeight) {
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;

        mLeftBribeView = new BribeView(skin, atlas);
        mFrontBribeView = new BribeView(skin, atlas);
        mRightBribeView = new BribeView(skin, atlas);
        mUserBribeView = new BribeView(skin, atlas);
    }


    public void clearBribes() {
        // Group.clear also drops this group's actions, so a callback still waiting from
        // setUserBribesEvent is cancelled.
        clear();
    }

    public void setFrontPlayerBribes(Deck cards, int countTransfer, Map<Card, CardView> views) {
        if (cards == null)
            return;

        // With no cards and no transfer count nothing is laid out.
        if (cards.size() > 0 || countTransfer > 0) {
            float off = MAX_OFFSET;
            // The span is 70 per card plus 160. Four cards give 440 and keep the 70 spacing. Six
            // cards give 580, so the spacing becomes (540 - 160) / 6 ≈ 63.3 and the span is capped
            // at 540; the division only happens once there are at least six cards.
            float wid = cards.size() * MAX_OFFSET + 160;
            if (wid > MAX_CARDS_SIZE) {
                off = (MAX_CARDS_SIZE - 160) / cards.size();
                wid = MAX_CARDS_SIZE;
            }
            // The left edge is chosen so that the span is centered horizontally.
            float posX = (mScreenWidth / 2f) - (wid / 2);
            int at = 0;
            for (int i = 0; i < cards.size(); i++) {
                Card card = cards.get(i);
                if (views.containsKey(card)) {
                    CardView view = views.get(card);
                    view.setScale(1f, 1f);
                    // Only placed cards advance the index, so skipped cards leave no hole; the row
                    // sits at a fixed screenHeight - 360.
                    view.setPosition(posX + (off * at), mScreenHeight - 360);
                    addActor(view);
                    at++;
                }
            }

            if (countTransfer > 0) {
                mFrontBribeView.setCount(countTransfer);
                // The badge position uses the full deck size rather than the number of placed
                // cards, putting the badge one offset past the last slot of the whole deck.
                mFrontBribeView.setPosition(posX + (off * cards.size()), mScreenHeight - 360);
                addActor(mFrontBribeView);
            }
        }

    }

    public void setLeftPlayerBribes(Deck cards, int countTransfer, Map<Card, CardView> views) {
        if (cards == null)
            return;

        if (cards.size() > 0 || countTransfer > 0) {
            float off = MAX_OFFSET;
            CardView view;
            // A vertical span is 70 per card plus 240; five cards give 590, so the spacing becomes
            // (540 - 240) / 5 = 60.
            float vert = cards.size() * MAX_OFFSET + 240;

            if (vert > MAX_CARDS_SIZE) {
                off = (MAX_CARDS_SIZE - 240) / cards.size();
                vert = MAX_CARDS_SIZE;
            }

            // The start point is the top of the column: the bottom of the centered span plus the
            // spacing times the card count. For screenHeight 1080 and three cards it is 540 - 225
            // + 210 = 525, so the cards sit at 525, 455 and 385 and the badge at 315.
            float posY = (mScreenHeight / 2f) - (vert / 2) + off * cards.size();

            int at = 0;
            for (int i = 0; i < cards.size(); i++) {
                Card card = cards.get(i);
                if (views.containsKey(card)) {
                    view = views.get(card);
                    view.setScale(1f, 1f);
                    view.setPosition(160, posY - off * at);
                    addActor(view);
                    at++;
                }
            }

            if (countTransfer > 0) {
                mLeftBribeView.setCount(countTransfer);
                mLeftBribeView.setPosition(160, posY - off * cards.size());
                addActor(mLeftBribeView);
            }
        }
    }

    public void setRightPlayerBribes(Deck cards, int countTransfer, Map<Card, CardView> views) {
        if (cards == null)
            return;

        if (cards.size() > 0 || countTransfer > 0) {
            float off = MAX_OFFSET;
            CardView view;
            float vert = cards.size() * MAX_OFFSET + 240;

            if (vert > MAX_CARDS_SIZE) {
                off = (MAX_CARDS_SIZE - 240) / cards.size();
                vert = MAX_CARDS_SIZE;
            }

            float posY = (mScreenHeight / 2f) - (vert / 2) + off * cards.size();

            int at = 0;
            for (int i = 0; i < cards.size(); i++) {
                Card card = cards.get(i);
                if (views.containsKey(card)) {
                    view = views.get(card);
                    view.setScale(1f, 1f);
                    // The right column uses the same vertical math as the left one, at x =
                    // screenWidth - 320 instead of 160.
                    view.setPosition(mScreenWidth - 320, posY - off * at);
                    addActor(view);
                    at++;
                }
            }

            if (countTransfer > 0) {
                mRightBribeView.setCount(countTransfer);
                mRightBribeView.setPosition(mScreenWidth - 320, posY - off * cards.size());
                addActor(mRightBribeView);
            }
        }
    }

    /**
     * Uses the same horizontal layout as the front seat, but at y 0. A null callback returns
     * before anything is laid out. The callback is still scheduled when there is nothing to lay
     * out.
     */
    public void setUserBribesEvent(Deck cards, int countTransfer, Map<Card, CardView> views, Runnable run) {

        if (cards == null || run == null)
            return;

        if (cards.size() > 0 || countTransfer > 0) {
            float off = MAX_OFFSET;
            float wid = cards.size() * MAX_OFFSET + 160;
            if (wid > MAX_CARDS_SIZE) {
                off = (MAX_CARDS_SIZE - 160) / cards.size();
                wid = MAX_CARDS_SIZE;
            }
            float posX = (mScreenWidth / 2f) - (wid / 2);

            int at = 0;
            for (int i = 0; i < cards.size(); i++) {
                Card card = cards.get(i);
                if (views.containsKey(card)) {
                    CardView view = views.get(card);
                    view.setScale(1f, 1f);
                    view.setPosition(posX + (off * at), 0f);
                    addActor(view);
                    at++;
                }
            }

            if (countTransfer > 0) {
                mUserBribeView.setCount(countTransfer);
                mUserBribeView.setPosition(posX + (off * cards.size()), 0f);
                addActor(mUserBribeView);
            }
        }

        // The 5 second delay only advances while this group's act is being called.
        addAction(Actions.sequence(
                Actions.delay(5f),
                Actions.run(run)
        ));
    }


    public void updateTexture(CardAtlas atlas) {
        mLeftBribeView.updateTexture(atlas);
        mFrontBribeView.updateTexture(atlas);
        mRightBribeView.updateTexture(atlas);
        mUserBribeView.updateTexture(atlas);
    }
}
