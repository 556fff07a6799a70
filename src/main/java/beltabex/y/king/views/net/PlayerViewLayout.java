/*
 * Groups three player views, for the left, front and right seats, on a screen of the given size.
 * It is the click listener of each view and forwards the seat to an optional outside listener. Bot
 * and name events update the matching view and then place it again against the screen edges,
 * because the update can change its size.
 */
package beltabex.y.king.views.net;

import game.cards.Seat;

import app.input.ViewFactory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class PlayerViewLayout extends Group implements PlayerView.OnPlayerListener {
	
	public interface OnPlayerViewLayoutListener   {
		void onClicked(Seat seat);
	}
	final private float mScreenWidth;
	final private float mScreenHeight;
	
	final private PlayerView mLeft;
	final private PlayerView mFront;
	final private PlayerView mRight;
	private OnPlayerViewLayoutListener mListener;
	
	public PlayerViewLayout(Skin skin, float screenW, float screenH) {
		
		// Views are not placed here; each keeps its default position until its first bot or name
		// event.
		mScreenWidth=screenW; mScreenHeight=screenH;
		mLeft=createPlayerView(skin, Seat.LEFT);
		mFront=createPlayerView(skin, Seat.FRONT);
		mRight=createPlayerView(skin, Seat.RIGHT);
		
		addActor(mLeft); addActor(mFront); addActor(mRight);	
	}

	private PlayerView createPlayerView(Skin skin, Seat pos) {
		PlayerNameButton button = ViewFactory.playerNameButton(skin);
		return new PlayerView(button, pos, this);
	}
	
	public void onBotEvent(Seat pos, boolean isBot) {
		
		// Right sits flush with the right edge and left at x 0, both centred vertically; front is
		// centred horizontally at the top. For example, on a 1920 by 1080 screen a 200 by 100
		// right view goes to (1720, 490). Any other seat changes nothing.
		switch(pos) {
		case RIGHT: {
			mRight.setBot(isBot);
			mRight.setPosition(mScreenWidth-mRight.getPrefWidth(), (mScreenHeight/2)-(mRight.getPrefHeight()/2));
			break;
		}
		case LEFT: {
			mLeft.setBot(isBot);
			mLeft.setPosition(0,(mScreenHeight/2)-(mLeft.getPrefHeight()/2));
			break;
		}
		case FRONT: {
			mFront.setBot(isBot);
			mFront.setPosition((mScreenWidth/2)-(mFront.getPrefWidth()/2),mScreenHeight-mFront.getPrefHeight());
			break;
		}
		default: break;
		}

		
	}
	@Override
	public void onClicked(Seat pos) {
		// Clicks are dropped until setListener supplies a listener.
		if (mListener!=null) mListener.onClicked(pos);
	}
	
	public void onNameEvent(Seat pos, String name) {
		
		// Uses the same placement as onBotEvent, applied after the name change may have resized
		// the view.
		switch(pos) {
		case RIGHT: {
			mRight.setPlayerName(name);
			mRight.setPosition(mScreenWidth-mRight.getPrefWidth(), (mScreenHeight/2)-(mRight.getPrefHeight()/2));
			break;
		}
		case LEFT: {
			mLeft.setPlayerName(name);
			mLeft.setPosition(0,(mScreenHeight/2)-(mLeft.getPrefHeight()/2));
			break;
		}
		case FRONT: {
			mFront.setPlayerName(name);
			mFront.setPosition((mScreenWidth/2)-(mFront.getPrefWidth()/2),mScreenHeight-mFront.getPrefHeight());
			break;
		}
		default: break;
		}
		
	}
	
	public void setListener(OnPlayerViewLayoutListener listener) {
		mListener=listener;
	}
}
