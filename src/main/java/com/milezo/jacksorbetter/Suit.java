/*
 * Enumerates the four standard card suits plus a MAGIC_CARD constant.
 */
package com.milezo.jacksorbetter;

public enum Suit {
	HEARTS, DIAMONDS, SPADES, CLUBS, MAGIC_CARD
}
