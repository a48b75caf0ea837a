/*
 * Holds a playing card as a value and a suit, writes it as a short code (suit letter then value,
 * or "magic_card") and rebuilds it from that code in the string constructor.
 */
package com.milezo.jacksorbetter;

public class Card implements Comparable  {

	private int value;
	private Suit suit;
	
    public String description()  {
    	// Kept only when the suit matches none of the listed cases.
    	String returnString = "NOCARD";
    	
    	switch (suit) {
    		case HEARTS:
    			returnString = "h"+value;
    			break;
    		case DIAMONDS:
    			returnString = "d"+value;
    			break;
    		case SPADES:
    			returnString = "s"+value;
    			break;
    		case CLUBS: 
    			returnString = "c"+value;
    			break;
    		case MAGIC_CARD:
    			returnString = "magic_card";
    			break;
    	}
    	
    	return returnString;
    }
    
    public Suit getSuit() {
    	return suit;
    }
    
    public int getValue() {
    	return value;
    }
    
	public Card(int aValue, Suit aSuit) {
		value = aValue;
		suit  = aSuit;
	}
	
	public Card(String desc)  {
		if (desc.compareTo("magic_card") == 0 )  {
			// The magic card gets value 99, so compareTo ranks it above values 1 to 13.
			value = 99;
			suit  = Suit.MAGIC_CARD;
		} else {
			
			// The first letter picks the suit; any other letter leaves suit null.
			char tempSuit=desc.charAt(0);
			switch (tempSuit) {
				case 'h':
					suit = Suit.HEARTS;
					break;
				case 'd':
					suit = Suit.DIAMONDS;
					break;
				case 's':
					suit = Suit.SPADES;
					break;
				case 'c':
					suit = Suit.CLUBS;
					break;
			}
			// The rest is the value, so "h12" gives HEARTS and 12.
			value = Integer.parseInt(desc.substring(1));
		}
	}
	
		
	
	public int compareTo(Object another) {
		// Orders by value alone, ace low; suits of the same value compare equal
		
		return  value - ((Card) another).value;
	}

}
