/*
 * Offers four suit buttons in one row and reports the clicked suit to the listener. The caller
 * builds the buttons; this table adds a click listener to each and lays them out at 200 by 200,
 * which fills its 800 by 200 size exactly.
 */
package beltabex.y.king.views.net;

import app.cards2.Suit;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ChoiceTrampView extends Table {

    private static final float WIDTH = 800;
    private static final float HEIGHT = 200;
    private static final float ICON_SIZE = 200;

    private final OnChoiceTrampListener mListener;

    public interface OnChoiceTrampListener {

        void onTrampChoice(Suit suit);
    }

    public ChoiceTrampView(ImageButton hearts, ImageButton diamonds, ImageButton clubs, ImageButton spades, OnChoiceTrampListener listener) {

            // Every click is reported, including repeated clicks on the same suit. The view does
            // not disable itself after a choice.
            mListener = listener;
            // Listeners are added to the caller's own buttons. Passing the same buttons to a
            // second view would make each click report twice.
            hearts.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    mListener.onTrampChoice(Suit.HEARTS);
                }
            });
            add(hearts).size(ICON_SIZE, ICON_SIZE);
            diamonds.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    mListener.onTrampChoice(Suit.DIAMONDS);
                }
            });
            add(diamonds).size(ICON_SIZE, ICON_SIZE);
            clubs.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    mListener.onTrampChoice(Suit.CLUBS);
                }
            });
            add(clubs).size(ICON_SIZE, ICON_SIZE);
            spades.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    mListener.onTrampChoice(Suit.SPADES);
                }
            });
            add(spades).size(ICON_SIZE, ICON_SIZE);
            setSize(WIDTH, HEIGHT);
    }
}
