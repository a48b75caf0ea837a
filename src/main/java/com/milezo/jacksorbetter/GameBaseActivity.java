/*
 * Base activity for the poker screens. It restores the whole game state from the "gamePrefs"
 * preferences in onCreate and writes it back in onPause, and it keeps a SoundPool that is released
 * on pause and rebuilt on resume. Status messages and credit counts animate through Runnables
 * posted on one Handler, and they all share the creditCounter field; each counting sequence resets
 * that field when it starts, so two running at once would corrupt each other's counts.
 * removeBetCredits counts the bet and then calls finishDeal. gameStatusPlayerPaid counts the
 * winnings and then hands over to the game over toggle, which repeats until it is removed.
 */
package com.milezo.jacksorbetter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class GameBaseActivity extends Activity {
	protected static final int[] speed = new int[] { 0, 100, 75, 50 };
	/**
	 * Delay in milliseconds between single credit steps in gameStatusCountWon.
	 */
	protected static final int doubleSpeed = 30;
	/**
	 * Used both as the fade duration for the status message and as the delay between steps of the
	 * bet count.
	 */
	protected static final int interfaceSpeed = 25;
	/**
	 * Delay in milliseconds between swaps of the game over toggle.
	 */
	protected static final int gameStatusSpeed = 2000;
	
	// Sounds
	private SoundPool soundPool;
	/**
	 * The sound ids are returned by SoundPool.load and only mean something to the pool that loaded
	 * them, so setUpSound assigns them again whenever it builds a new pool.
	 */
	protected int soundMagic;
	private int soundFlip;
	private int soundHold;
	private int soundRemove;
	private int soundUp;
	private int soundDouble;
	
	/**
	 * Holds everything that savePlayerSettings writes out and loadPlayerSettings restores.
	 */
	protected PlayerSettings playerSettings = new PlayerSettings();
	/**
	 * Created during construction on the main thread, so every posted Runnable runs on the UI
	 * thread and can touch views.
	 */
	protected Handler mHandler = new Handler();
	
	/**
	 * Records whether messageView was last faded in or out, so a fade is not started twice; the
	 * view starts out visible.
	 */
	private boolean statusVisible = true;
	/**
	 * Shared by betCounter, gameStatusCountDouble and gameStatusCountWon, which each set a
	 * starting value before posting.
	 */
	private int creditCounter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs before setUpSound because setUpSound reads soundOff from the loaded settings.
		loadPlayerSettings();
		// onResume also calls setUpSound, but by then the pool exists, so it does nothing unless
		// sound is off.
		setUpSound();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Saving on every pause keeps the game state if the process is later killed.
		savePlayerSettings();
		if (soundPool != null) {
			// Releasing the pool on pause frees the audio resources, and onResume rebuilds it
			// through setUpSound.
			soundPool.release();
			soundPool = null;
		}
	}
	
	@Override
	protected void onDestroy() {
		// The game over toggle re-posts itself, so it is stopped with the screen.
		mHandler.removeCallbacks(gameStatusToggleDisplay);
		super.onDestroy();
	}
	
    @Override
    protected void onResume() {
    	super.onResume();
    	setUpSound();
    }
    
    private void loadPlayerSettings() {
    	// PayTable turns the stored integer back into a hand result.
    	PayTable payTable = new PayTable();
    	SharedPreferences mGameSettings = getSharedPreferences("gamePrefs", MODE_PRIVATE);

    	// The defaults apply on first run or after the preferences are cleared, giving a bet of 1
    	// and 100 credits.
    	playerSettings.playerBet = mGameSettings.getInt("PlayerBet", 1);
    	playerSettings.lastBet = mGameSettings.getInt("LastBet", 1);
    	playerSettings.playerSpeed = mGameSettings.getInt("PlayerSpeed", 1);
    	playerSettings.playerCredit = mGameSettings.getInt("PlayerCredit", 100);
    	playerSettings.currentCreditsWon = mGameSettings.getInt("CurrentCreditsWon", 0);
    	
    	playerSettings.currentHandResult = payTable.getHandResultFromInt(mGameSettings.getInt("CurrentHandResult", 0));
    	playerSettings.setGameStateFromInt(mGameSettings.getInt("GameState", 0));

    	playerSettings.card1Hold = mGameSettings.getBoolean("Card1Hold", false);
    	playerSettings.card2Hold = mGameSettings.getBoolean("Card2Hold", false);
    	playerSettings.card3Hold = mGameSettings.getBoolean("Card3Hold", false);
    	playerSettings.card4Hold = mGameSettings.getBoolean("Card4Hold", false);
    	playerSettings.card5Hold = mGameSettings.getBoolean("Card5Hold", false);
    	playerSettings.soundOff = mGameSettings.getBoolean("SoundOff", false);

    	// "NOCARD" marks an empty slot; in that case the card field is left as it was, and
    	// otherwise a Card is rebuilt from the description string that savePlayerSettings wrote.
    	if (mGameSettings.getString("Card1", "NOCARD").compareTo("NOCARD") != 0)
    		playerSettings.card1 = new Card(mGameSettings.getString("Card1", "NOCARD"));
    	if (mGameSettings.getString("Card2", "NOCARD").compareTo("NOCARD") != 0)
    		playerSettings.card2 = new Card(mGameSettings.getString("Card2", "NOCARD"));
    	if (mGameSettings.getString("Card3", "NOCARD").compareTo("NOCARD") != 0)
    		playerSettings.card3 = new Card(mGameSettings.getString("Card3", "NOCARD"));
    	if (mGameSettings.getString("Card4", "NOCARD").compareTo("NOCARD") != 0)
    		playerSettings.card4 = new Card(mGameSettings.getString("Card4", "NOCARD"));
    	if (mGameSettings.getString("Card5", "NOCARD").compareTo("NOCARD") != 0)
    		playerSettings.card5 = new Card(mGameSettings.getString("Card5", "NOCARD"));
    	
    	// Pull in our string array of the deck description
    	String[] tempDeck = new String[10];
    	// The deck is always read as exactly ten slots, Deck0 to Deck9, and slots saved as
    	// "NOCARD" are passed to setDeck unchanged.
    	for(int x=0; x < 10; x++) {
    		tempDeck[x] = mGameSettings.getString("Deck" + x, "NOCARD");
    	}
    	playerSettings.deck.setDeck(tempDeck);
		playerSettings.magicCards = mGameSettings.getInt("MagicCards", 1);
    }
    
    protected void savePlayerSettings() {
    	PayTable payTable = new PayTable();
    	SharedPreferences mGameSettings = getSharedPreferences("gamePrefs", MODE_PRIVATE);
    	SharedPreferences.Editor editor = mGameSettings.edit();

    	// Each key written here must match the key and type read in loadPlayerSettings.
    	editor.putInt("PlayerBet", playerSettings.playerBet);
    	editor.putInt("LastBet", playerSettings.lastBet);
    	editor.putInt("PlayerSpeed", playerSettings.playerSpeed);
    	editor.putInt("PlayerCredit", playerSettings.playerCredit);
    	editor.putInt("CurrentCreditsWon", playerSettings.currentCreditsWon);
    	
    	editor.putInt("CurrentHandResult", payTable.getHandResultInteger(playerSettings.currentHandResult));
    	editor.putInt("GameState", playerSettings.getGameStateInt());
    	
    	editor.putBoolean("Card1Hold", playerSettings.card1Hold);
    	editor.putBoolean("Card2Hold", playerSettings.card2Hold);
    	editor.putBoolean("Card3Hold", playerSettings.card3Hold);
    	editor.putBoolean("Card4Hold", playerSettings.card4Hold);
    	editor.putBoolean("Card5Hold", playerSettings.card5Hold);
    	
    	editor.putBoolean("SoundOff", playerSettings.soundOff);

    	if (playerSettings.card1 != null)
    		editor.putString("Card1", playerSettings.card1.description());
    	else
    		editor.putString("Card1", "NOCARD");    		
    	if (playerSettings.card2 != null)
    		editor.putString("Card2", playerSettings.card2.description());
    	else
    		editor.putString("Card2", "NOCARD");    		
    	if (playerSettings.card3 != null)
    		editor.putString("Card3", playerSettings.card3.description());
    	else
    		editor.putString("Card3", "NOCARD");    		
    	if (playerSettings.card4 != null)
    		editor.putString("Card4", playerSettings.card4.description());
    	else
    		editor.putString("Card4", "NOCARD");    		
    	if (playerSettings.card5 != null)
    		editor.putString("Card5", playerSettings.card5.description());
    	else
    		editor.putString("Card5", "NOCARD");
    		
    	// Save off our deck containing all remaining cards
    	Card[] tempDeck = playerSettings.deck.getDeckArray();
        // x is declared outside the loop so that the padding loop below carries on from the first
        // unused slot; for example, seven remaining cards fill Deck0 to Deck6, and Deck7 to Deck9
        // get "NOCARD", while the loader reads only Deck0 to Deck9.
        int x;
    	for(x = 0; x < tempDeck.length; x++)
    	     editor.putString("Deck" + x, tempDeck[x].description());
    	// From the point we exit the loop we should have a "NOCARD" to put in.
    	for(; x < 10; x++)
    		editor.putString("Deck" + x, "NOCARD");

    	// Pickup left over Magic Cards
    	editor.putInt("MagicCards", playerSettings.magicCards);
    	
    	// commit writes the changes synchronously before it returns.
    	editor.commit();
    }
    
    /**
     * betCounter counts up from zero, one credit per step, and calls finishDeal once the count
     * reaches playerBet.
     */
    protected void removeBetCredits() {
  		creditCounter = 0;
  		
  		mHandler.post(betCounter);
    }
    
    /**
     * Cancels any pending game over toggle so it cannot overwrite this message; statusVisible is
     * left unchanged.
     */
    protected void gameStatusStartNewGame() {
		mHandler.removeCallbacks(gameStatusToggleDisplay);
		TextView statusView = (TextView) findViewById(R.id.messageView);
		statusView.setText("Starting a New Game with 100 Credits");
    }
    
    /**
     * Only fades the view out when it is visible, but always cancels the toggle, even if the view
     * was already hidden.
     */
    protected void gameStatusViewOff() {
		if (statusVisible) {
			Animation fade = AnimationUtils.loadAnimation(this, R.anim.fade_out);
			fade.setDuration(interfaceSpeed);
			TextView statusView = (TextView) findViewById(R.id.messageView);
			statusView.startAnimation(fade);
			statusVisible = false;
		}
		
		// Stop off any future warnings from running
		mHandler.removeCallbacks(gameStatusToggleDisplay);
    }

    /**
     * When the view is already visible its text is not reset here, and the toggle that runs after
     * 2000 ms alternates whatever it finds.
     */
    protected void gameStatusGameOver() {
		if (!statusVisible) {
			Animation fade = AnimationUtils.loadAnimation(this, R.anim.fade_in);
			fade.setDuration(interfaceSpeed);
			TextView statusView = (TextView) findViewById(R.id.messageView);
			statusView.setText("Game Over");
			statusView.startAnimation(fade);
			statusVisible = true;
		}
		
		mHandler.postDelayed(gameStatusToggleDisplay, gameStatusSpeed);
    }

    /**
     * The message starts at "Won 0, Double Up to 0?", and gameStatusCountDouble then raises the
     * count to currentCreditsWon.
     */
    protected void gameStatusDoubleStart() {
		// Setup the double counter
		creditCounter = 0;
		TextView statusView = (TextView) findViewById(R.id.messageView);
		statusView.setText("Won " + creditCounter + ", Double Up to " + (creditCounter * 2) + "?");
		
		// Animate it
		if (!statusVisible) {
			Animation fade = AnimationUtils.loadAnimation(this, R.anim.fade_in);
			fade.setDuration(interfaceSpeed);
			statusView.startAnimation(fade);
			statusVisible = true;
		}
		
		// Start the counter to move the credits	
		mHandler.postDelayed(gameStatusCountDouble, interfaceSpeed);    	
    }
    

    /**
     * The count starts at the credit total minus the winnings, so playerCredit must already
     * include the win; for example, a credit of 120 after winning 20 starts the count at 100 and
     * shows "Player Paid" from 1 to 20.
     */
    protected void gameStatusPlayerPaid() {
    	creditCounter = playerSettings.playerCredit - playerSettings.currentCreditsWon;
    	
    	TextView statusView = (TextView) findViewById(R.id.messageView);
    	statusView.setText("Player Paid 0");
    	
    	// Animate it
		if (!statusVisible) {
			Animation fade = AnimationUtils.loadAnimation(this, R.anim.fade_in);
			fade.setDuration(interfaceSpeed);
			statusView.startAnimation(fade);
			statusVisible = true;
		}
    			
		// Start the counter to move the credits		
    	mHandler.postDelayed(gameStatusCountWon, doubleSpeed);
    }

    protected void updateScore() {
    	TextView credits = (TextView) findViewById(R.id.creditsTextView);
    	TextView bet = (TextView) findViewById(R.id.betTextView);
    	
    	credits.setText("" + playerSettings.playerCredit);
    	bet.setText("" + playerSettings.playerBet);
    }

    /**
     * Enables or disables the controls to suit the current game state; any state not listed in the
     * switch leaves them as they are.
     */
    protected void toggleButtonStates() {
    	ImageButton speedButton = (ImageButton) findViewById(R.id.speedButton);
    	ImageButton dealButton = (ImageButton) findViewById(R.id.dealButton);
    	ImageButton betOneButton = (ImageButton) findViewById(R.id.betOneButton);
    	ImageButton betMaxButton = (ImageButton) findViewById(R.id.betMaxButton);
    	ImageButton doubleYesButton = (ImageButton) findViewById(R.id.yesButton);
    	ImageButton doubleNoButton = (ImageButton) findViewById(R.id.noButton);

    	ImageView card1View = (ImageView) findViewById(R.id.card1);
    	ImageView card2View = (ImageView) findViewById(R.id.card2);
    	ImageView card3View = (ImageView) findViewById(R.id.card3);
    	ImageView card4View = (ImageView) findViewById(R.id.card4);
    	ImageView card5View = (ImageView) findViewById(R.id.card5);
    	
    	Button magicCardButton = (Button) findViewById(R.id.magicCardButton);
    	
    	switch(playerSettings.gameState) {
	    	case GAME_OVER: 
	    		card1View.setEnabled(false);
	    		card2View.setEnabled(false);
	    		card3View.setEnabled(false);
	    		card4View.setEnabled(false);
	    		card5View.setEnabled(false);
	    		doubleYesButton.setEnabled(false);
	    		doubleNoButton.setEnabled(false);
	    		doubleYesButton.setClickable(false);
	    		doubleNoButton.setClickable(false);
	    		speedButton.setEnabled(true);
	    		speedButton.setClickable(true);
	    		dealButton.setEnabled(true);
	    		dealButton.setClickable(true);
	    		betOneButton.setEnabled(true);
	    		betMaxButton.setEnabled(true);
	    		magicCardButton.setEnabled(false);
	    		// The deal button shows the deal image while the game is over and the draw image
	    		// during the draw.
	    		dealButton.setImageResource(R.drawable.deal_button);
	    		break;
	    	case GAME_DRAW:
	    		card1View.setEnabled(true);
	    		card2View.setEnabled(true);
	    		card3View.setEnabled(true);
	    		card4View.setEnabled(true);
	    		card5View.setEnabled(true);
	    		doubleYesButton.setEnabled(false);
	    		doubleNoButton.setEnabled(false);
	    		doubleYesButton.setClickable(false);
	    		doubleNoButton.setClickable(false);
	    		speedButton.setEnabled(false);
	    		speedButton.setClickable(false);
	    		dealButton.setEnabled(true);
	    		dealButton.setClickable(true);
	    		betOneButton.setEnabled(false);
	    		betMaxButton.setEnabled(false);
	    		magicCardButton.setEnabled(false);
	    		dealButton.setImageResource(R.drawable.draw_button);
	    		break;
	    	case GAME_DOUBLE_START:
	    		card1View.setEnabled(false);
	    		card2View.setEnabled(false);
	    		card3View.setEnabled(false);
	    		card4View.setEnabled(false);
	    		card5View.setEnabled(false);
	    		doubleYesButton.setEnabled(true);
	    		doubleNoButton.setEnabled(true);
	    		doubleYesButton.setClickable(true);
	    		doubleNoButton.setClickable(true);
	    		speedButton.setEnabled(false);
	    		speedButton.setClickable(false);
	    		dealButton.setEnabled(false);
	    		dealButton.setClickable(false);
	    		betOneButton.setEnabled(false);
	    		betMaxButton.setEnabled(false);
	    		magicCardButton.setEnabled(false);
	    		break;
	    	case GAME_DOUBLE:
	    		// In the double state only the first card stays disabled while the other four can
	    		// be picked, and the magic card button is the only other control enabled.
	    		card1View.setEnabled(false);
	    		card2View.setEnabled(true);
	    		card3View.setEnabled(true);
	    		card4View.setEnabled(true);
	    		card5View.setEnabled(true);
	    		doubleYesButton.setEnabled(false);
	    		doubleNoButton.setEnabled(false);
	    		doubleYesButton.setClickable(false);
	    		doubleNoButton.setClickable(false);
	    		speedButton.setEnabled(false);
	    		dealButton.setEnabled(false);
	    		betOneButton.setEnabled(false);
	    		betMaxButton.setEnabled(false);
	    		magicCardButton.setEnabled(true);
	    		break;
	    	default:
	    		break;
    	}
   	
    }
    
    /**
     * Alternates the status text every gameStatusSpeed ms by reading the current text to choose
     * the next one.
     */
    private Runnable gameStatusToggleDisplay = new Runnable() {
    	public void run() {
			// In Game Over mode keep toggling the status message
			// between game over and your credits.
    		TextView statusView = (TextView)findViewById(R.id.messageView);
    		
    		// matches treats "Game Over" as a regular expression, and since it contains no special
    		// characters it is true only when the whole text is exactly "Game Over".
    		if (statusView.getText().toString().matches("Game Over")) {
    			// We found our self on Game Over switch to credits.
    			if (playerSettings.currentCreditsWon > 0)
	    			statusView.setText("Player Paid " + playerSettings.currentCreditsWon);
    			else
	    			statusView.setText("Play 1 to 5 Credits");
    		} else {
    			statusView.setText("Game Over");
    		}

			// Re-posts until gameStatusViewOff, gameStatusStartNewGame or onDestroy removes it.
			mHandler.postDelayed(gameStatusToggleDisplay, gameStatusSpeed);
    	}
    };
    
    /**
     * Counts creditCounter up to currentCreditsWon in about twenty steps, 60 ms apart, and stops
     * posting itself when the target is reached.
     */
    protected Runnable gameStatusCountDouble = new Runnable() {
    	public void run() {
			if (creditCounter < playerSettings.currentCreditsWon) {
				// Set Increment amount
				int increment = playerSettings.currentCreditsWon / 20;
				if (increment == 0) increment = 1;
				
				playSound(GameSound.SOUND_DOUBLE);
				creditCounter += increment;

				if(creditCounter > playerSettings.currentCreditsWon) {
					creditCounter = playerSettings.currentCreditsWon;
				}

				TextView statusView = (TextView) findViewById(R.id.messageView);
	    		statusView.setText("Won " + creditCounter + ", Double Up to " + (creditCounter * 2) + "?");
	    		mHandler.postDelayed(this, 60);
			}
    	}
    };
    
    /**
     * Adds one credit per step until creditCounter reaches playerCredit; the paid figure is the
     * count minus the credits held before the win, so with 100 held and a win of 20, a count of
     * 105 shows "Player Paid 5".
     */
    private Runnable gameStatusCountWon = new Runnable() {
		public void run() {
			if (creditCounter < playerSettings.playerCredit) {
				playSound(GameSound.SOUND_UP);
				creditCounter += 1;
	    		
				TextView statusView = (TextView) findViewById(R.id.messageView);
	    		TextView creditView = (TextView) findViewById(R.id.creditsTextView);
	    		
				creditView.setText("" + (creditCounter));
	    		statusView.setText("Player Paid " + (creditCounter - playerSettings.playerCredit + playerSettings.currentCreditsWon));
	    		
	    		mHandler.postDelayed(this, doubleSpeed);
			} else {
	    		// Update the game interface to flip to game over. 
	    		// Also let's now ask the player to play again.
				gameStatusGameOver();
	    		// Runs after gameStatusGameOver so the controls change only once the count has
	    		// finished.
	    		toggleButtonStates();
			}
		}
	};

	// Called once the bet has been counted; subclasses
	// override this to continue the deal.
    protected void finishDeal() {
	}

	/**
	 * The credits label shows playerCredit plus playerBet minus the count, which assumes the bet
	 * has already been taken from playerCredit; with a bet of 5 and 95 credits left, the labels go
	 * from bet 1 and credits 99 to bet 5 and credits 95, and then finishDeal is called.
	 */
	private Runnable betCounter = new Runnable() {
		public void run() {
			playSound(GameSound.SOUND_UP);
			creditCounter += 1;
    		TextView credits = (TextView) findViewById(R.id.creditsTextView);
    		TextView bet = (TextView) findViewById(R.id.betTextView);
    		
			bet.setText("" + (creditCounter));
    		credits.setText("" + ((playerSettings.playerCredit + playerSettings.playerBet) - creditCounter));
    		
    		// The equality test only ends the loop if playerBet is at least 1, because the count
    		// starts at 1.
    		if (creditCounter == playerSettings.playerBet) {
    			finishDeal();
    		} else {
    			mHandler.postDelayed(this, interfaceSpeed);
    		} 
		}
	};

	/**
	 * Empty in this class; subclasses can override it.
	 */
	protected void updatePayTable() {	
	}

	// Set up Sound section
	protected void setUpSound() {
		// When sound is off the pool is released, and when sound is on a new pool is built only if
		// none exists, so repeated calls do not reload the samples.
		if (playerSettings.soundOff == true) {
			// We turned off sound. Make sure we properly
			// destroy off our Sound Pool
			if (soundPool != null) {
				soundPool.release();
				soundPool = null;
			}
		} else if (soundPool == null) {
			// Sound is on and no pool is held. Make sure our
			// sound pool is loaded again.

	    	soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
	    	soundFlip = soundPool.load(getApplicationContext(), R.raw.card_sound_flip, 1);
	    	soundHold = soundPool.load(getApplicationContext(), R.raw.card_sound_hold, 1);
	    	soundRemove = soundPool.load(getApplicationContext(), R.raw.card_sound_remove, 1);
	    	soundDouble = soundPool.load(getApplicationContext(), R.raw.credit_sound_double, 1);
	    	soundUp = soundPool.load(getApplicationContext(), R.raw.credit_sound_up, 1);
	    	soundMagic = soundPool.load(getApplicationContext(), R.raw.magic_card_sound, 1);
		}
	}

	// Play the applicable sound
	protected void playSound(GameSound sound) {
		// Check if soundpool is null. That also
		// covers the turning off sound situation.
		if (playerSettings.soundOff == false && soundPool != null) { 
			// Each sound plays at full left and right volume with priority 0, no loop and normal
			// rate.
			switch (sound) {
				case SOUND_HOLD:
	        		soundPool.play(soundHold, 1, 1, 0, 0, 1);
	        		break;
				case SOUND_FLIP:
	        		soundPool.play(soundFlip, 1, 1, 0, 0, 1);
	        		break;
				case SOUND_REMOVE:
	        		soundPool.play(soundRemove, 1, 1, 0, 0, 1);
	        		break;
				case SOUND_UP:
	        		soundPool.play(soundUp, 1, 1, 0, 0, 1);
	        		break;
				case SOUND_DOUBLE:
	        		soundPool.play(soundDouble, 1, 1, 0, 0, 1);
	        		break;
				case SOUND_MAGIC:
					soundPool.play(soundMagic, 1f, 1f, 0, 0, 1);
					break;
				default:
					break;
			}
		}
	}
}
