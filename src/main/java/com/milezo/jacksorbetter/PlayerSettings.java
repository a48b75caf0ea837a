package com.milezo.jacksorbetter;

/**
 * Everything the player has, as GameBaseActivity loads and saves it in "gamePrefs".
 */
public class PlayerSettings {
	public int playerBet;
	public int lastBet;
	public int playerSpeed;
	public int playerCredit;
	public int currentCreditsWon;
	public int magicCards;
	public HandResult currentHandResult = HandResult.NO_WIN;
	public GameState gameState = GameState.GAME_OVER;

	public boolean card1Hold;
	public boolean card2Hold;
	public boolean card3Hold;
	public boolean card4Hold;
	public boolean card5Hold;
	public boolean soundOff;

	// Null until a hand is dealt
	public Card card1;
	public Card card2;
	public Card card3;
	public Card card4;
	public Card card5;
	public Deck deck = new Deck();

	public void setGameStateFromInt(int state) {
		gameState = GameState.values()[state];
	}

	public int getGameStateInt() {
		return gameState.ordinal();
	}
}
