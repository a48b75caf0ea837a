/*
 * Checks the pure game logic without Android: the hand judge and payouts in PayTable, deck
 * shuffling, card ordering, and the ordinal round trips that persistence relies on. Hands are
 * built from the short card strings used throughout the tests.
 */
package com.milezo.jacksorbetter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class PayTableTest {
	private PayTable payTable = new PayTable();

	private HandResult judge(String c1, String c2, String c3, String c4, String c5) {
		return payTable.getHandResult(new Card[] { new Card(c1), new Card(c2), new Card(c3), new Card(c4), new Card(c5) });
	}

	/**
	 * Payouts are multiples of the bet: 50 × 2 = 100, 25 × 3 = 75, 9 × 4 = 36 and 6 × 5 = 30. Only
	 * the royal flush at bet 5 departs from this, paying 4000 instead of 1250.
	 */
	@Test
	public void eachHandIsJudgedAndPaid() {
		assertEquals(HandResult.ROYAL_FLUSH, judge("s12", "s1", "s10", "s13", "s11"));
		assertEquals(250, payTable.getWinAmount(HandResult.ROYAL_FLUSH, 1));
		assertEquals(4000, payTable.getWinAmount(HandResult.ROYAL_FLUSH, 5));
		assertEquals(HandResult.STRAIGHT_FLUSH, judge("h9", "h13", "h10", "h12", "h11"));
		assertEquals(100, payTable.getWinAmount(HandResult.STRAIGHT_FLUSH, 2));
		assertEquals(HandResult.FOUR_OF_A_KIND, judge("h3", "d3", "c3", "s3", "h11"));
		assertEquals(75, payTable.getWinAmount(HandResult.FOUR_OF_A_KIND, 3));
		assertEquals(HandResult.FULL_HOUSE, judge("h3", "d3", "c3", "s2", "h2"));
		assertEquals(36, payTable.getWinAmount(HandResult.FULL_HOUSE, 4));
		assertEquals(HandResult.FLUSH, judge("d2", "d4", "d7", "d9", "d13"));
		assertEquals(30, payTable.getWinAmount(HandResult.FLUSH, 5));
		// The ace is low in A-2-3-4-5 and high in 10-J-Q-K-A, but does not wrap around
		assertEquals(HandResult.STRAIGHT, judge("h1", "d2", "c3", "s4", "h5"));
		assertEquals(HandResult.STRAIGHT, judge("h10", "d11", "c12", "s13", "h1"));
		// Q-K-A-2-3 has distinct values, but high − low is 13 − 1 = 12 and no ten is present, so
		// it is neither kind of straight.
		assertEquals(HandResult.NO_WIN, judge("h12", "d13", "c1", "s2", "h3"));
		assertEquals(4, payTable.getWinAmount(HandResult.STRAIGHT, 1));
		assertEquals(HandResult.THREE_OF_A_KIND, judge("h7", "d7", "c7", "s2", "h9"));
		assertEquals(3, payTable.getWinAmount(HandResult.THREE_OF_A_KIND, 1));
		assertEquals(HandResult.TWO_PAIRS, judge("h7", "d7", "c2", "s2", "h9"));
		assertEquals(2, payTable.getWinAmount(HandResult.TWO_PAIRS, 1));
		// Only jacks or better pay as a pair: aces and jacks do, tens do not
		assertEquals(HandResult.PAIR, judge("h1", "d1", "c2", "s5", "h9"));
		assertEquals(HandResult.PAIR, judge("h11", "d11", "c2", "s5", "h9"));
		assertEquals(HandResult.NO_WIN, judge("h10", "d10", "c2", "s5", "h9"));
		assertEquals(1, payTable.getWinAmount(HandResult.PAIR, 1));
		assertEquals(0, payTable.getWinAmount(HandResult.NO_WIN, 5));
	}

	/**
	 * Over 200 shuffles, one card drawn after each shuffle must cover all four suits, which shows
	 * the shuffle reaches every suit.
	 */
	@Test
	public void shuffleDealsAllFourSuits() {
		Deck deck = new Deck();
		Set<Suit> suits = new HashSet<Suit>();
		for (int x = 0; x < 200; x++) {
			deck.shuffle();
			assertEquals(10, deck.getDeckArray().length);
			suits.add(deck.draw().getSuit());
		}
		assertEquals(4, suits.size());
	}

	/**
	 * Cards are compared by value alone, so two fives of different suits are equal.
	 */
	@Test
	public void cardsCompareByValue() {
		assertTrue(new Card("h2").compareTo(new Card("s5")) < 0);
		assertTrue(new Card("s5").compareTo(new Card("h2")) > 0);
		assertEquals(0, new Card("h5").compareTo(new Card("c5")));
	}

	/**
	 * Every state and result must survive a trip through its stored int. Ordinal 0 must be the
	 * default, since the stored ints are ordinals.
	 */
	@Test
	public void storedIntsReadBack() {
		PlayerSettings settings = new PlayerSettings();
		for (int x = 0; x < GameState.values().length; x++) {
			settings.setGameStateFromInt(x);
			assertEquals(x, settings.getGameStateInt());
		}
		assertEquals(GameState.GAME_OVER, new PlayerSettings().gameState);
		for (int x = 0; x < HandResult.values().length; x++) {
			assertEquals(x, payTable.getHandResultInteger(payTable.getHandResultFromInt(x)));
		}
		assertEquals(HandResult.NO_WIN, payTable.getHandResultFromInt(0));
	}
}
