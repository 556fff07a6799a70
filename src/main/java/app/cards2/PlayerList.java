package app.cards2;

import java.util.ArrayList;

public class PlayerList extends ArrayList<PlayerModel> {

	/**
	 * Matches the seat after the given one, not the given seat itself, and keeps the last such
	 * player, or null.
	 */
	public PlayerModel findBySeat(Seat seat)
	{
		PlayerModel f = null;
		for(PlayerModel p : this) {
			if(seat.next() == p.getSeat()) {
				f = p;
			}
		}
		return f;
	}
	
	/**
	 * Returns the first player on that seat, or null.
	 */
	public PlayerModel findByCode(Seat seatVal)
	{
		for(PlayerModel cur : this) {
			if(cur.getSeat() == seatVal) {
				return cur;
			}
		}
		return null;
	}
	
	public void applyRound(Effect eff)
	{
		for(PlayerModel p : this) {
			p.setRules(eff);
		}
	}
	
	public void resetAll() 
	{
		for(PlayerModel p2 : this) {
			p2.reset();
		}
	}
	
	public void beginTurns() 
	{
		for(PlayerModel p : this) 
		{
			p.reportScore();
		}
	}
	
	public void finishTurns() {
		for(PlayerModel p : this) {
			p.refreshHand();
		}
	}
}
