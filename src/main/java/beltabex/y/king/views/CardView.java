/*
 * Face-up card image that can be dragged. touchDown records where inside the card the pointer
 * landed, and move keeps that point under the pointer; savePosition together with animationReturn
 * send the card back when a drop is refused. The texture comes from a fallback or a themed atlas
 * region, chosen by rank.
 */
package beltabex.y.king.views;

import com.badlogic.gdx.math.Interpolation;

import app.cards.CardAtlas;

import app.cards2.Card;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class CardView extends Image {
    protected final Card mCard;
    /**
     * Touch point in the card's own coordinates; it is reset to zero on release, so a move without
     * a touch puts the card's corner at the pointer.
     */
    private float mTouchedX;
    private float mTouchedY;
    private float mSavedX;
    private float mSavedY;

    public CardView(CardAtlas cardAtlas, Card card) {
        mCard = card;
        setName(card.getLongName());
        setBounds(0, 0, 160, 240);
        // Scene2d sends no input to a disabled actor, so the listener below hears nothing until a
        // caller enables touch.
        setTouchable(Touchable.disabled);
        updateTexture(cardAtlas);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mTouchedX = x;
                mTouchedY = y;
                // Returning true claims the touch, which is what makes touchUp reach this
                // listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mTouchedX = 0f;
                mTouchedY = 0f;
            }
        });
    }

    public boolean canMove() {
        return mCard.isPlayable();
    }

    public Card getCard() {
        return mCard;
    }

    public void move(float x, float y) {
        // For example, grabbed at (40, 100) inside the card and dragged to (500, 300), the card's
        // corner goes to (460, 200).
        setPosition(x - mTouchedX, y - mTouchedY);
    }

    public void savePosition() {
        mSavedX = getX();
        mSavedY = getY();
    }

    /**
     * Moves back over 0.1 seconds to the last saved spot, then runs onFinish; before any
     * savePosition that spot is (0, 0).
     */
    public void animationReturn(Runnable onFinish) {
        addAction(Actions.sequence(Actions.moveTo(mSavedX, mSavedY, .1f, Interpolation.pow2Out),
                Actions.run(onFinish)));
    }

    public void updateTexture(CardAtlas cardAtlas) {
        TextureRegion tr;
        if (mCard.getRank().isLowRank()) {
            tr = cardAtlas.getFallbackRegion(mCard.getShortName());
        } else {
            tr = cardAtlas.getThemeRegion(mCard.getShortName());
        }
        // When the atlas has no region for this name, the previous drawable stays in place.
        if (null != tr) {
            setDrawable(new TextureRegionDrawable(tr));
        }
    }
}
