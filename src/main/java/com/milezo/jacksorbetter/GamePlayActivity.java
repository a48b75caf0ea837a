package com.milezo.jacksorbetter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The table: bet, deal, hold, draw, double up and collect. Player state, the status line, the
 * counters and the sounds come from GameBaseActivity.
 */
public class GamePlayActivity extends GameBaseActivity {
	private static final int[] cardViews = new int[] { R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5 };
	private static final int[] speedButtons = new int[] { 0, R.drawable.speed1_button, R.drawable.speed2_button, R.drawable.speed3_button };
	// The next card that cardFlipper turns face up
	private int flipIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);

		// Show the table as it was saved
		updateScore();
		ImageButton speedButton = (ImageButton) findViewById(R.id.speedButton);
		speedButton.setImageResource(speedButtons[playerSettings.playerSpeed]);
		showCards();
		toggleButtonStates();
		switch (playerSettings.gameState) {
			case GAME_DRAW:
				gameStatusViewOff();
				break;
			case GAME_DOUBLE_START:
				gameStatusDoubleStart();
				break;
			case GAME_DOUBLE:
				showDoubleStatus();
				break;
			default:
				gameStatusGameOver();
				break;
		}
	}

	public void betOneButtonAction(View target) {
		playSound(GameSound.SOUND_HOLD);
		playerSettings.playerBet = playerSettings.playerBet % 5 + 1;
		updateScore();
		updatePayTable();
	}

	public void betMaxButtonAction(View target) {
		playerSettings.playerBet = 5;
		deal();
	}

	public void speedButtonAction(View target) {
		playSound(GameSound.SOUND_HOLD);
		playerSettings.playerSpeed = playerSettings.playerSpeed % 3 + 1;
		((ImageButton) target).setImageResource(speedButtons[playerSettings.playerSpeed]);
	}

	public void dealButtonAction(View target) {
		if (playerSettings.gameState == GameState.GAME_DRAW) {
			draw();
		} else {
			deal();
		}
	}

	/**
	 * A tap on a card holds or releases it while drawing, and picks it in double up.
	 */
	public void cardButtonAction(View target) {
		int index = 0;
		while (cardViews[index] != target.getId()) index++;

		if (playerSettings.gameState == GameState.GAME_DRAW) {
			playSound(GameSound.SOUND_HOLD);
			boolean[] holds = getHolds();
			holds[index] = !holds[index];
			setHolds(holds);
			showCard(index);
		} else if (playerSettings.gameState == GameState.GAME_DOUBLE && index > 0) {
			checkDouble(getHand()[index], (ImageView) target);
		}
	}

	// Double up: the dealer's card face up, four face down to pick from
	public void yesButtonAction(View target) {
		mHandler.removeCallbacks(gameStatusCountDouble);
		playSound(GameSound.SOUND_FLIP);
		setHand(drawHand());
		setHolds(new boolean[5]);
		playerSettings.gameState = GameState.GAME_DOUBLE;
		showCards();
		showDoubleStatus();
		toggleButtonStates();
	}

	// Collect: the win goes to the credits and is counted up
	public void noButtonAction(View target) {
		mHandler.removeCallbacks(gameStatusCountDouble);
		buttonsOff();
		playerSettings.playerCredit += playerSettings.currentCreditsWon;
		playerSettings.gameState = GameState.GAME_OVER;
		gameStatusPlayerPaid();
	}

	protected void buttonsOff() {
		int[] buttons = new int[] { R.id.dealButton, R.id.betOneButton, R.id.betMaxButton, R.id.speedButton,
				R.id.yesButton, R.id.noButton, R.id.magicCardButton };
		for (int x = 0; x < buttons.length; x++) {
			findViewById(buttons[x]).setEnabled(false);
		}
		for (int x = 0; x < cardViews.length; x++) {
			findViewById(cardViews[x]).setEnabled(false);
		}
	}

	/**
	 * Turns the picked card and settles it against the dealer's card 1, aces high, the magic card
	 * (99) above all: higher doubles the win, equal keeps it, lower loses it.
	 */
	protected void checkDouble(Card card, ImageView view) {
		buttonsOff();
		playSound(GameSound.SOUND_FLIP);
		showCardFace(card, view);

		int dealerValue = doubleValue(playerSettings.card1);
		if (doubleValue(card) > dealerValue) {
			playerSettings.currentCreditsWon *= 2;
		} else if (doubleValue(card) < dealerValue) {
			playerSettings.currentCreditsWon = 0;
		}

		if (playerSettings.currentCreditsWon > 0) {
			playerSettings.gameState = GameState.GAME_DOUBLE_START;
			gameStatusDoubleStart();
			toggleButtonStates();
		} else {
			playerSettings.gameState = GameState.GAME_OVER;
			gameOver();
		}
	}

	// The bet has been counted off: deal five new cards face down and turn them
	@Override
	protected void finishDeal() {
		setHand(drawHand());
		playerSettings.gameState = GameState.GAME_DRAW;
		flipCards();
	}

	private void deal() {
		buttonsOff();
		gameStatusViewOff();
		// A deal with fewer credits than the bet bets what is left
		if (playerSettings.playerBet > playerSettings.playerCredit) {
			playerSettings.playerBet = playerSettings.playerCredit;
		}
		playerSettings.lastBet = playerSettings.playerBet;
		playerSettings.playerCredit -= playerSettings.playerBet;
		playerSettings.currentCreditsWon = 0;
		playerSettings.currentHandResult = HandResult.NO_WIN;
		setHolds(new boolean[5]);
		for (int x = 0; x < cardViews.length; x++) {
			ImageView cardView = (ImageView) findViewById(cardViews[x]);
			cardView.setImageResource(R.drawable.cardface);
			cardView.setBackgroundResource(0);
		}
		updatePayTable();
		removeBetCredits();
	}

	// Replace every card not held, judge the hand and pay it by the table
	private void draw() {
		buttonsOff();
		playSound(GameSound.SOUND_REMOVE);
		Card[] hand = getHand();
		boolean[] holds = getHolds();
		for (int x = 0; x < hand.length; x++) {
			if (!holds[x]) {
				hand[x] = playerSettings.deck.draw();
				((ImageView) findViewById(cardViews[x])).setImageResource(R.drawable.cardface);
			}
		}
		setHand(hand);

		PayTable payTable = new PayTable();
		playerSettings.currentHandResult = payTable.getHandResult(hand);
		playerSettings.currentCreditsWon = payTable.getWinAmount(playerSettings.currentHandResult, playerSettings.playerBet);
		if (playerSettings.currentCreditsWon > 0) {
			playerSettings.gameState = GameState.GAME_DOUBLE_START;
		} else {
			playerSettings.gameState = GameState.GAME_OVER;
		}
		flipCards();
	}

	private void flipCards() {
		flipIndex = 0;
		mHandler.postDelayed(cardFlipper, speed[playerSettings.playerSpeed]);
	}

	// Turns the cards that are not held face up one by one, then shows how the hand stands
	private Runnable cardFlipper = new Runnable() {
		public void run() {
			boolean[] holds = getHolds();
			while (flipIndex < holds.length && holds[flipIndex]) flipIndex++;

			if (flipIndex < holds.length) {
				playSound(GameSound.SOUND_FLIP);
				showCard(flipIndex);
				flipIndex++;
				mHandler.postDelayed(this, speed[playerSettings.playerSpeed]);
			} else {
				updatePayTable();
				if (playerSettings.gameState == GameState.GAME_OVER) {
					gameOver();
				} else {
					if (playerSettings.gameState == GameState.GAME_DOUBLE_START) gameStatusDoubleStart();
					toggleButtonStates();
				}
			}
		}
	};

	// The hand is over; with no credits left a new game starts with 100
	private void gameOver() {
		gameStatusGameOver();
		if (playerSettings.playerCredit == 0) {
			playerSettings.playerCredit = 100;
			updateScore();
			gameStatusStartNewGame();
		}
		toggleButtonStates();
	}

	private void showDoubleStatus() {
		TextView statusView = (TextView) findViewById(R.id.messageView);
		statusView.setText("Pick a Card to Beat the Dealer");
	}

	private void showCards() {
		for (int x = 0; x < cardViews.length; x++) {
			showCard(x);
		}
	}

	// In double up only the dealer's card and a held (magic) card are face up
	private void showCard(int index) {
		Card card = getHand()[index];
		boolean held = getHolds()[index];
		ImageView cardView = (ImageView) findViewById(cardViews[index]);
		if (card == null || (playerSettings.gameState == GameState.GAME_DOUBLE && index > 0 && !held)) {
			cardView.setImageResource(R.drawable.cardface);
		} else {
			showCardFace(card, cardView);
		}
		cardView.setBackgroundResource(held ? R.drawable.card_icon_hold : 0);
	}

	private void showCardFace(Card card, ImageView cardView) {
		cardView.setImageResource(getResources().getIdentifier(card.description(), "drawable", getPackageName()));
	}

	private int doubleValue(Card card) {
		if (card.getValue() == 1) return 14;
		return card.getValue();
	}

	private Card[] drawHand() {
		playerSettings.deck.shuffle();
		Card[] hand = new Card[5];
		for (int x = 0; x < hand.length; x++) {
			hand[x] = playerSettings.deck.draw();
		}
		return hand;
	}

	private Card[] getHand() {
		return new Card[] { playerSettings.card1, playerSettings.card2, playerSettings.card3,
				playerSettings.card4, playerSettings.card5 };
	}

	private void setHand(Card[] hand) {
		playerSettings.card1 = hand[0];
		playerSettings.card2 = hand[1];
		playerSettings.card3 = hand[2];
		playerSettings.card4 = hand[3];
		playerSettings.card5 = hand[4];
	}

	private boolean[] getHolds() {
		return new boolean[] { playerSettings.card1Hold, playerSettings.card2Hold, playerSettings.card3Hold,
				playerSettings.card4Hold, playerSettings.card5Hold };
	}

	private void setHolds(boolean[] holds) {
		playerSettings.card1Hold = holds[0];
		playerSettings.card2Hold = holds[1];
		playerSettings.card3Hold = holds[2];
		playerSettings.card4Hold = holds[3];
		playerSettings.card5Hold = holds[4];
	}
}
