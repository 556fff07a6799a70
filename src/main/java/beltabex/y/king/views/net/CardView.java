/*
 * Shows one card as a 160 by 240 image that can be dragged and sent back to a saved spot. The
 * touch listener records where inside the card a press landed, and move keeps that point under the
 * pointer. animationReturn slides the card back to the position last stored by savePosition or
 * runSavePosition. Views start untouchable, so input arrives only once a caller enables it.
 */
package beltabex.y.king.views.net;

import game.cards.Card;

import app.cards.CardAtlas;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.math.Interpolation;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class CardView extends Image {

    protected final Card mCard;

    private float mSavedX, mSavedY;
    /**
     * Does the same as savePosition, for use as a run step in an action sequence, so the position
     * is stored after the moves before it have finished.
     */
    private final Runnable runSavePosition = new Runnable() {

        public void run() {
            mSavedX = getX();
            mSavedY = getY();
        }
    };

    private float mTouchedX, mTouchedY;

    public CardView(CardAtlas atlas, Card card) {
        mCard = card;
        setName(card.getLabel());
        setBounds(0, 0, 160, 240);
        setTouchable(Touchable.disabled);
        updateTexture(atlas);
        addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mTouchedX = x;
                mTouchedY = y;
                // Returning true claims the touch, so touchUp is delivered to this listener too.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mTouchedX = 0;
                mTouchedY = 0;
            }
        });
    }

    /**
     * Moves over 0.2 seconds with a pow2Out ease, then runs the given runnable.
     */
    public void animationReturn(Runnable runnable) {
        addAction(sequence(
                moveTo(mSavedX, mSavedY, 0.2f, Interpolation.pow2Out),
                run(runnable)));
    }

    public boolean canMove() {
        return mCard.isPlayable();
    }

    public Card getCard() {
        return mCard;
    }

    public Runnable getSavePositionRunnable() {
        return runSavePosition;
    }

    public void move(float x, float y) {
        // Subtracts the press offset so the card does not jump. Pressed at (40, 100) inside the
        // card and dragged to (500, 300), it lands at (460, 200).
        setPosition(x - mTouchedX, y - mTouchedY);
    }

    /**
     * After this, animationReturn moves the card to (0, 0) until a position is saved again.
     */
    public void reset() {
        mSavedX = 0;
        mSavedY = 0;
        mTouchedX = 0;
        mTouchedY = 0;
    }

    public void savePosition() {
        mSavedX = getX();
        mSavedY = getY();
    }

    public void updateTexture(CardAtlas atlas) {
        // Low ranks come from the fallback regions and all others from the theme. A null region
        // keeps the current drawable, which is none right after construction.
        TextureRegion cardRegion = mCard.getRank().isLowRank() ?
                atlas.getFallbackRegion(mCard.getKey()) :
                atlas.getThemeRegion(mCard.getKey());
        if (cardRegion != null) {
            cardRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            setDrawable(new TextureRegionDrawable(cardRegion));
        }
    }
}
