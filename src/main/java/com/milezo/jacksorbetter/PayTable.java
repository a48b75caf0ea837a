package com.milezo.jacksorbetter;

/**
 * Jacks or Better as played on 9/6 machines: judges five cards and pays per credit bet.
 */
public class PayTable {

	public int getWinAmount(HandResult result, int bet) {
		switch (result) {
			case ROYAL_FLUSH:
				// The royal flush pays a bonus on a bet of 5: 4000 instead of 1250.
				if (bet == 5) return 4000;
				return 250 * bet;
			case STRAIGHT_FLUSH:
				return 50 * bet;
			case FOUR_OF_A_KIND:
				return 25 * bet;
			case FULL_HOUSE:
				return 9 * bet;
			case FLUSH:
				return 6 * bet;
			case STRAIGHT:
				return 4 * bet;
			case THREE_OF_A_KIND:
				return 3 * bet;
			case TWO_PAIRS:
				return 2 * bet;
			case PAIR:
				return bet;
			default:
				return 0;
		}
	}

	/**
	 * Judges a hand of five cards, values 1 (ace) to 13 (king). The ace counts low in A-2-3-4-5
	 * and high in 10-J-Q-K-A. Only a pair of jacks, queens, kings or aces pays.
	 */
	public HandResult getHandResult(Card[] hand) {
		int[] counts = new int[14];
		boolean flush = true;
		int low = 14;
		int high = 0;
		for (int x = 0; x < hand.length; x++) {
			int value = hand[x].getValue();
			counts[value]++;
			if (value < low) low = value;
			if (value > high) high = value;
			if (hand[x].getSuit() != hand[0].getSuit()) flush = false;
		}

		int pairs = 0;
		int threes = 0;
		int fours = 0;
		boolean highPair = false;
		for (int value = 1; value <= 13; value++) {
			if (counts[value] == 2) {
				pairs++;
				if (value == 1 || value >= 11) highPair = true;
			}
			if (counts[value] == 3) threes++;
			if (counts[value] == 4) fours++;
		}

		boolean distinct = (pairs + threes + fours == 0);
		boolean aceHigh = distinct && counts[1] == 1 && counts[10] == 1 && counts[11] == 1
				&& counts[12] == 1 && counts[13] == 1;
		boolean straight = aceHigh || (distinct && high - low == 4);

		if (straight && flush) return aceHigh ? HandResult.ROYAL_FLUSH : HandResult.STRAIGHT_FLUSH;
		if (fours == 1) return HandResult.FOUR_OF_A_KIND;
		if (threes == 1 && pairs == 1) return HandResult.FULL_HOUSE;
		if (flush) return HandResult.FLUSH;
		if (straight) return HandResult.STRAIGHT;
		if (threes == 1) return HandResult.THREE_OF_A_KIND;
		if (pairs == 2) return HandResult.TWO_PAIRS;
		if (highPair) return HandResult.PAIR;
		return HandResult.NO_WIN;
	}

	public int getHandResultInteger(HandResult result) {
		return result.ordinal();
	}

	public HandResult getHandResultFromInt(int result) {
		return HandResult.values()[result];
	}
}
