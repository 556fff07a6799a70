/*
 * Shows at most one trump suit marker to the right of the world center. Four SuitViews are built
 * up front, and each onTrampShow clears the group before adding the chosen one.
 */
package beltabex.y.king.views;

import app.cards2.Suit;

import app.screens2.GameScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.HashMap;
import java.util.Map;

public class TrampLayout extends Group {

    private final GameScreen mScreen;

    private final Map<Suit, SuitView> mSuitViewMap;

    public TrampLayout(GameScreen screen) {
        mScreen = screen;

        mSuitViewMap = new HashMap<>();
        mSuitViewMap.put(Suit.HEARTS, new SuitView(mScreen.getGame().getCardAtlas(), Suit.HEARTS));
        mSuitViewMap.put(Suit.SPADES, new SuitView(mScreen.getGame().getCardAtlas(), Suit.SPADES));
        mSuitViewMap.put(Suit.DIAMONDS, new SuitView(mScreen.getGame().getCardAtlas(), Suit.DIAMONDS));
        mSuitViewMap.put(Suit.CLUBS, new SuitView(mScreen.getGame().getCardAtlas(), Suit.CLUBS));
    }

    private void createTrampView(Suit suit) {
        // A suit with no view, including null, shows nothing.
        if (!mSuitViewMap.containsKey(suit)) return;

        SuitView view = mSuitViewMap.get(suit);
        view.setVisible(true);
        view.setPosition(mScreen.getGame().getWorldWidth() / 2f + 320, mScreen.getGame().getWorldHeight() / 2f);
        addActor(view);
        // The marker starts at 70% alpha and fades up to full over 0.3 s.
        view.addAction(Actions.sequence(Actions.alpha(0.7f), Actions.fadeIn(0.3f)));
    }

    public void onTrampShow(Suit suit, boolean show) {
        // Clearing first means a false show or a new suit never leaves the previous marker
        // visible.
        clear();
        if (show) createTrampView(suit);
    }

    public void removeAll() {
        clear();
    }

}
