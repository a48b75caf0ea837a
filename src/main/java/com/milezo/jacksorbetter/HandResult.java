package com.milezo.jacksorbetter;

/**
 * The paying hands, best first, after NO_WIN. PayTable stores a result by ordinal, so NO_WIN (0)
 * is the first-run value.
 */
public enum HandResult {
	NO_WIN, ROYAL_FLUSH, STRAIGHT_FLUSH, FOUR_OF_A_KIND, FULL_HOUSE, FLUSH, STRAIGHT,
	THREE_OF_A_KIND, TWO_PAIRS, PAIR
}
