/*
 * Holds the PlayerModel objects with seat lookups and broadcast calls. Each broadcast invokes one
 * PlayerModel method on every player, in list order.
 */
package app.cards2;

import java.util.ArrayList;

public class PlayerList extends ArrayList<PlayerModel> {

	/**
	 * Looks for the player at seat.next(). The scan does not stop at a match, so the last match
	 * wins if several players share that seat; null when none does.
	 */
	public PlayerModel findAfter(Seat seat)
	{
		PlayerModel found = null;
		for(PlayerModel p : this) {
			if(seat.next() == p.getSeat()) {
				found = p;
			}
		}
		return found;
	}
	
	public PlayerModel findBySeat(Seat seat)
	{
		for(PlayerModel cur : this) {
			if(cur.getSeat() == seat) {
				return cur;
			}
		}
		return null;
	}
	
	public void setRules(Effect effect)
	{
		for(PlayerModel p : this) {
			p.setRules(effect);
		}
	}
	
	public void resetAll() 
	{
		for(PlayerModel p : this) {
			p.reset();
		}
	}
	
	public void reportScores() 
	{
		for(PlayerModel p : this) 
		{
			p.reportScore();
		}
	}
	
	public void refreshHands() {
		for(PlayerModel p : this) {
			p.refreshHand();
		}
	}
}
