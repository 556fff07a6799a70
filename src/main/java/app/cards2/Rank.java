/*
 * Defines the eight ranks of the 32-card deck. order runs from ACE 0 to SEVEN 7, and strength runs
 * the other way, from ACE 7 down to SEVEN 0.
 */
package app.cards2;

public enum Rank 
{
	ACE(0, 7, "A", "ace"),
	KING(1, 6, "K", "king"),
	QUEEN(2, 5, "Q", "queen"),
	JACK(3, 4, "J", "jack"),
	TEN(4, 3, "10", "ten"),
	NINE(5, 2, "9", "nine"),
	EIGHT(6, 1, "8", "eight"),
	SEVEN(7, 0, "7", "seven");
	
	private final int order, strength;
	private final String symbol, label;
	
	Rank(int order, int strength, String symbol, String label)
	{
		this.order = order;
		this.strength = strength;
		this.symbol = symbol;
		this.label = label;
	}
	
		
	public String getLabel() 
	{
		return label;
	}
	
	public int getStrength() 
	{
		return strength;
	}
	
	public String getSymbol() 
	{
		return symbol;
	}
	
	/**
	 * True for order 4 and above: TEN, NINE, EIGHT and SEVEN.
	 */
	public boolean isLowRank() 
	{
		return order >= 4;
	}
}
