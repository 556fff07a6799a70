/*
 * Wraps one player-name button in a single-cell table tied to a seat, and reports each click on
 * the button to a listener along with that seat. Bot and name updates are passed to the button,
 * and then the table resizes itself to the button's new size.
 */
package beltabex.y.king.views.net;

import game.cards.Seat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PlayerView extends Table {
        
        /**
         * Receives this view's seat on each click of the button.
         */
        final private OnPlayerListener mListener;
        final private PlayerNameButton mPlayerNameButton;
        final private Cell<PlayerNameButton> mPlayerNameButtonCell;
        final private Seat mSeat;
        
        public PlayerView(PlayerNameButton button, Seat seat, OnPlayerListener listener) {
                mPlayerNameButton=button;
                mSeat=seat;
                mListener=listener;
                // The cell is kept so that later updates can set its size to the button's current
                // size.
                mPlayerNameButtonCell=add(mPlayerNameButton); row();
                setSize(getPrefWidth(),getPrefHeight());
                mPlayerNameButton.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                                mListener.onClicked(mSeat);
                                
                        }});
        }
        public void setBot(boolean isBot) {
                                mPlayerNameButton.setBot(isBot);
                // Sizing the cell, invalidating and packing make the table's size follow the
                // button. A parent can then read getPrefWidth and getPrefHeight to place it.
                mPlayerNameButtonCell.size( mPlayerNameButton.getWidth(), mPlayerNameButton.getHeight());
                invalidateHierarchy();
                pack();
        }
        public void setPlayerName(String name) {
                // A null name leaves the button and the layout unchanged.
                if (name==null) return;;
                                mPlayerNameButton.setPlayerName(name);
                mPlayerNameButtonCell.size( mPlayerNameButton.getWidth(), mPlayerNameButton.getHeight());
                invalidateHierarchy();
                pack();
        }

        public interface OnPlayerListener {
                void onClicked(Seat seat);
        }
}
