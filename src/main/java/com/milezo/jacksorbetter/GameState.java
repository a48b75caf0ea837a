package com.milezo.jacksorbetter;

/**
 * Where a hand stands. PlayerSettings stores it by ordinal, so GAME_OVER (0) is the first-run
 * state, ready to deal.
 */
public enum GameState {
	GAME_OVER, GAME_DRAW, GAME_DOUBLE_START, GAME_DOUBLE
}
