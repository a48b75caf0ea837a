/*
 * Drives the game screen through Robolectric. Each test builds JacksGameActivity, sometimes after
 * seeding the "gamePrefs" shared preferences, then taps views and advances the main looper's clock
 * so that posted card flips, status-line toggles and billing callbacks run. Assertions read back
 * the activity's PlayerSettings object, the texts and drawables on screen, captured log lines and
 * the latest alert dialog. Billing paths swap in an IabHelper subclass whose overridden calls
 * answer at once, so paid, owned and failed purchases are simulated without a store. Anything
 * produced by a delayed runnable needs an idle long enough to cover its delay.
 */
package com.milezo.jacksorbetter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.AdView;
import com.milezo.jacksorbetter.billing.IabHelper;
import com.milezo.jacksorbetter.billing.IabResult;
import com.milezo.jacksorbetter.billing.Purchase;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The jobs of the game screen, through JacksGameActivity as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class JacksGameActivityTest {
	/**
	 * Set by start(), or by a test that drives the lifecycle itself; recreate() keeps the
	 * controller but replaces the activity, so activity and player must be read again afterwards.
	 */
	private ActivityController<JacksGameActivity> controller;
	private JacksGameActivity activity;
	private PlayerSettings player;

	private void start() {
		controller = Robolectric.buildActivity(JacksGameActivity.class).setup();
		activity = controller.get();
		// The same object the activity mutates, so tests can read state and also plant cards and
		// decks before a tap.
		player = activity.playerSettings;
		// Runs whatever the activity posted while starting, so the first screen is settled before
		// any assertion.
		idle(100);
	}

	/**
	 * Values written here before start() become the saved game the activity loads; commit() must
	 * run before the activity is built.
	 */
	private SharedPreferences.Editor saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("gamePrefs", Activity.MODE_PRIVATE).edit();
	}

	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Asserting enabled first makes a test fail if the screen has switched that control off, as
	 * buttonsOff does during deals and flips.
	 */
	private void click(int id) {
		View view = activity.findViewById(id);
		assertTrue(view.isEnabled());
		view.performClick();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The resource id the ImageView's drawable was inflated from, so images can be compared with
	 * R.drawable ids.
	 */
	private int shown(int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Resolves the face image the same way showCardFace does, from the card's description.
	 */
	private int face(Card card) {
		return activity.getResources().getIdentifier(card.description(), "drawable", activity.getPackageName());
	}

	/**
	 * Counts exact message matches only, so a repeated log line is counted once per occurrence.
	 */
	private int logs(String tag, String message) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(message)) count++;
		}
		return count;
	}

	private AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private String title() {
		return shadowOf(dialog()).getTitle().toString();
	}

	// Robolectric's removeDialog forgets the dialog without dismissing it
	private void assertStoreClosed() {
		assertEquals(null, shadowOf(activity).getDialogById(JacksGameActivity.DIALOG_STORE));
	}

	/**
	 * The defaults of a first run: 100 credits, bet 1, one magic card and sound on. The ad log
	 * gains a second entry on back press, and the analytics session ends only when the screen
	 * stops.
	 */
	@Test
	public void gameScreenShowsThePlayerAdsAndAnalytics() {
		start();
		assertEquals("100", text(R.id.creditsTextView));
		assertEquals("1", text(R.id.betTextView));
		assertEquals("250", text(R.id.payAmount1));
		assertEquals("1", text(R.id.payAmount9));
		assertEquals("1", text(R.id.magicCardButton));
		assertEquals("Sound is ON", text(R.id.volumeButtonNew));
		assertEquals("Play 1 to 5 Credits", text(R.id.messageView));
		assertTrue(((ViewGroup) activity.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
		assertEquals(1, logs("FlurryAgent", "session started"));
		assertEquals(1, logs("Airpush", "smart wall ad"));
		activity.onBackPressed();
		assertEquals(2, logs("Airpush", "smart wall ad"));
		controller.pause().stop();
		assertEquals(1, logs("FlurryAgent", "session ended"));
	}

	/**
	 * Bet One cycles 1 to 5 and back to 1 through playerBet % 5 + 1; at bet 5 the royal flush row
	 * shows the 4000 bonus. Bet Max sets the bet to 5 and deals at once, so 100 − 5 leaves 95.
	 */
	@Test
	public void betOneCyclesAndBetMaxDeals() {
		start();
		for (int bet = 2; bet <= 5; bet++) {
			click(R.id.betOneButton);
			assertEquals("" + bet, text(R.id.betTextView));
		}
		assertEquals("4000", text(R.id.payAmount1));
		click(R.id.betOneButton);
		assertEquals("1", text(R.id.betTextView));
		assertEquals("250", text(R.id.payAmount1));

		click(R.id.betMaxButton);
		idle(1000);
		assertEquals("95", text(R.id.creditsTextView));
		assertEquals("5", text(R.id.betTextView));
		assertEquals(GameState.GAME_DRAW, player.gameState);
	}

	/**
	 * Speed cycles 1, 2, 3, 1 through playerSpeed % 3 + 1; two more taps set it to 3 before the
	 * deal. The cards are re-enabled only once the last flip has run.
	 */
	@Test
	public void speedCyclesAndSpeedsTheFlips() {
		start();
		click(R.id.speedButton);
		assertEquals(R.drawable.speed2_button, shown(R.id.speedButton));
		click(R.id.speedButton);
		assertEquals(R.drawable.speed3_button, shown(R.id.speedButton));
		click(R.id.speedButton);
		assertEquals(R.drawable.speed1_button, shown(R.id.speedButton));
		click(R.id.speedButton);
		click(R.id.speedButton);
		// At speed 3 a card turns every 50 ms, so the deal is done in 400 ms; at speed 1 it is not
		click(R.id.dealButton);
		idle(400);
		assertTrue(activity.findViewById(R.id.card5).isEnabled());
	}

	/**
	 * After the deal the cards are replaced with A, K, Q and J of hearts plus a club 2. Tapping
	 * card 5 twice leaves it released, so the draw replaces only that card from the planted deck.
	 * The test expects h10, which makes a royal flush paying 250 × 1 at bet 1. The message asking
	 * to double shows only after a further wait.
	 */
	@Test
	public void dealHoldAndDrawPaysByTheTable() {
		start();
		click(R.id.dealButton);
		idle(1000);
		assertEquals("99", text(R.id.creditsTextView));
		assertEquals(GameState.GAME_DRAW, player.gameState);
		assertEquals(R.drawable.draw_button, shown(R.id.dealButton));
		assertEquals(face(player.card3), shown(R.id.card3));

		player.card1 = new Card("h1");
		player.card2 = new Card("h13");
		player.card3 = new Card("h12");
		player.card4 = new Card("h11");
		player.card5 = new Card("c2");
		player.deck.setDeck(new String[] { "h10", "c3" });
		click(R.id.card1);
		click(R.id.card2);
		click(R.id.card3);
		click(R.id.card4);
		click(R.id.card5);
		click(R.id.card5);
		assertTrue(player.card4Hold);
		assertFalse(player.card5Hold);
		click(R.id.dealButton);
		idle(1000);
		assertEquals(HandResult.ROYAL_FLUSH, player.currentHandResult);
		assertEquals(250, player.currentCreditsWon);
		assertEquals(GameState.GAME_DOUBLE_START, player.gameState);
		assertEquals(R.drawable.h10, shown(R.id.card5));
		int green = activity.getResources().getColor(R.color.green_color);
		assertEquals(green, ((TextView) activity.findViewById(R.id.payType1)).getCurrentTextColor());
		idle(2000);
		assertEquals("Won 250, Double Up to 500?", text(R.id.messageView));
		assertTrue(activity.findViewById(R.id.yesButton).isEnabled());
	}

	/**
	 * State 2 is GAME_DOUBLE_START by ordinal, with 10 won. The cards are planted after Yes
	 * because the picked card and the dealer's card 1 are read only when a card is tapped. A 9
	 * beats a 5, so 10 becomes 20; 5 against 5 keeps 20 and allows another double.
	 */
	@Test
	public void doubleUpIsWonTiedAndLost() {
		saved().putInt("GameState", 2).putInt("CurrentCreditsWon", 10).commit();
		start();
		click(R.id.yesButton);
		assertEquals(GameState.GAME_DOUBLE, player.gameState);
		assertEquals(face(player.card1), shown(R.id.card1));
		assertEquals(R.drawable.cardface, shown(R.id.card2));

		player.card1 = new Card("h5");
		player.card3 = new Card("d9");
		click(R.id.card3);
		assertEquals(20, player.currentCreditsWon);
		assertEquals(R.drawable.d9, shown(R.id.card3));

		click(R.id.yesButton);
		player.card1 = new Card("h5");
		player.card2 = new Card("c5");
		click(R.id.card2);
		assertEquals(20, player.currentCreditsWon);
		assertEquals(GameState.GAME_DOUBLE_START, player.gameState);

		// Aces are high: a king loses to the dealer's ace
		click(R.id.yesButton);
		// The ace counts 14, so the king's 13 loses and the win drops to 0. The credits stay at
		// 100, so no new game is started.
		player.card1 = new Card("h1");
		player.card4 = new Card("s13");
		click(R.id.card4);
		assertEquals(0, player.currentCreditsWon);
		assertEquals(GameState.GAME_OVER, player.gameState);
		assertEquals(100, player.playerCredit);
		assertTrue(activity.findViewById(R.id.dealButton).isEnabled());
	}

	/**
	 * Collecting adds the 10 won to the 100 credits, giving 110, then returns to GAME_OVER so a
	 * deal is possible again.
	 */
	@Test
	public void collectCountsTheWinIntoTheCredits() {
		saved().putInt("GameState", 2).putInt("CurrentCreditsWon", 10).commit();
		start();
		click(R.id.noButton);
		idle(1000);
		assertEquals("110", text(R.id.creditsTextView));
		assertEquals("Player Paid 10", text(R.id.messageView));
		assertEquals(GameState.GAME_OVER, player.gameState);
		assertTrue(activity.findViewById(R.id.dealButton).isEnabled());
	}

	/**
	 * State 3 is GAME_DOUBLE, with the dealer holding an ace. Spending the one magic card still
	 * doubles 10 to 20, shows the magic image on card 2, and saves the count of 0 to the
	 * preferences.
	 */
	@Test
	public void magicCardAlwaysWinsAndIsSpent() {
		saved().putInt("GameState", 3).putInt("CurrentCreditsWon", 10).putString("Card1", "h1")
				.putString("Card2", "s2").commit();
		start();
		click(R.id.magicCardButton);
		idle(2000);
		assertEquals(20, player.currentCreditsWon);
		assertEquals(0, player.magicCards);
		assertEquals("0", text(R.id.magicCardButton));
		assertEquals(R.drawable.magic_card, shown(R.id.card2));
		assertEquals(GameState.GAME_DOUBLE_START, player.gameState);
		assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("gamePrefs", 0).getInt("MagicCards", 1));
	}

	/**
	 * Both volume controls flip the same soundOff flag, so a tap on either one reverses the state
	 * set by the other.
	 */
	@Test
	public void soundTurnsOffAndOnByBothButtons() throws Exception {
		// Resuming keeps the pool that create built instead of building a second one
		Field pool = GameBaseActivity.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		ActivityController<JacksGameActivity> created = Robolectric.buildActivity(JacksGameActivity.class).create();
		Object built = pool.get(created.get());
		assertSame(built, pool.get(created.start().resume().get()));
		start();
		click(R.id.volumeButton);
		assertTrue(player.soundOff);
		assertEquals(R.drawable.volume_off_button, shown(R.id.volumeButton));
		click(R.id.volumeButtonNew);
		assertFalse(player.soundOff);
		assertEquals("Sound is ON", text(R.id.volumeButtonNew));
		click(R.id.volumeButtonNew);
		assertTrue(player.soundOff);
		assertEquals("Sound is OFF", text(R.id.volumeButtonNew));
	}

	/**
	 * With 1 credit saved and a bet of 5, the status line alternates every 2000 ms. The deal caps
	 * the bet at 1, leaving 0 credits.
	 */
	@Test
	public void gameOverTogglesAndNoCreditsStartANewGame() {
		saved().putInt("PlayerCredit", 1).putInt("PlayerBet", 5).commit();
		start();
		idle(2000);
		assertEquals("Game Over", text(R.id.messageView));
		idle(2000);
		assertEquals("Play 1 to 5 Credits", text(R.id.messageView));

		// A bet of 5 with 1 credit left bets the 1
		click(R.id.dealButton);
		idle(1000);
		assertEquals(1, player.playerBet);
		assertEquals(0, player.playerCredit);
		// No cards are held, so the draw takes all five from this deck: no pair, gaps between
		// values, mixed suits, giving NO_WIN. With 0 credits, gameOver refills the credits to 100.
		player.deck.setDeck(new String[] { "c3", "d5", "s7", "h9", "c11" });
		click(R.id.dealButton);
		idle(1000);
		assertEquals(HandResult.NO_WIN, player.currentHandResult);
		assertEquals(GameState.GAME_OVER, player.gameState);
		assertEquals("100", text(R.id.creditsTextView));
		idle(5000);
		assertEquals("Starting a New Game with 100 Credits", text(R.id.messageView));
	}

	/**
	 * After destroy, no pending toggle may change the status line, even over 6000 ms of posted
	 * time.
	 */
	@Test
	public void closingTheScreenStopsTheGameOverToggle() {
		start();
		controller.pause().stop().destroy();
		String shownAtClose = text(R.id.messageView);
		idle(6000);
		assertEquals(shownAtClose, text(R.id.messageView));
	}

	/**
	 * Recreating the activity goes through save and load. The speed, the sound, the hand, the hold
	 * on card 2, the remaining deck order, the 99 credits and enabled cards in the draw state must
	 * all come back.
	 */
	@Test
	public void aHandInProgressIsRestored() {
		start();
		click(R.id.speedButton);
		click(R.id.volumeButton);
		click(R.id.dealButton);
		idle(1000);
		click(R.id.card2);
		String hand = player.card1.description() + player.card2.description() + player.card5.description();
		Card[] deck = player.deck.getDeckArray();

		controller.recreate();
		activity = controller.get();
		player = activity.playerSettings;
		assertEquals(GameState.GAME_DRAW, player.gameState);
		assertEquals(hand, player.card1.description() + player.card2.description() + player.card5.description());
		assertTrue(player.card2Hold);
		assertEquals(deck.length, player.deck.getDeckArray().length);
		assertEquals(deck[4].description(), player.deck.getDeckArray()[4].description());
		assertEquals("99", text(R.id.creditsTextView));
		assertEquals(face(player.card5), shown(R.id.card5));
		assertEquals(R.drawable.speed2_button, shown(R.id.speedButton));
		assertEquals(R.drawable.volume_off_button, shown(R.id.volumeButton));
		assertTrue(activity.findViewById(R.id.card1).isEnabled());
	}

	/**
	 * The help screen must load the bundled asset page, and opening the asset checks that the file
	 * really ships. Done finishes the screen.
	 */
	@Test
	public void helpButtonOpensTheHelpPage() throws Exception {
		start();
		click(R.id.helpButton);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		GameHelpActivity help = Robolectric.buildActivity(GameHelpActivity.class, intent).setup().get();
		String url = shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals("file:///android_asset/help.html", url);
		help.getAssets().open("help.html").close();
		help.findViewById(R.id.doneButton).performClick();
		assertTrue(help.isFinishing());
	}

	/**
	 * With the default helper a buy leaves the magic card count at 1. The store dialog is gone,
	 * but the latest dialog is still titled as the store. The positive button also closes the
	 * store.
	 */
	@Test
	public void storeShowsPricesAndAnUnpaidBuyCreditsNothing() {
		start();
		click(R.id.storeButton);
		idle(100);
		AlertDialog store = dialog();
		assertEquals("Magic Card Store", title());
		assertEquals("$0.99", ((TextView) store.findViewById(R.id.deckPriceLabel)).getText().toString());
		assertTrue(store.findViewById(R.id.buyHalfDeckButton).isEnabled());
		store.findViewById(R.id.buyHandButton).performClick();
		idle(100);
		assertStoreClosed();
		assertEquals("Magic Card Store", title());
		assertEquals(1, player.magicCards);
		assertEquals("1", text(R.id.magicCardButton));

		click(R.id.storeButton);
		idle(100);
		store = dialog();
		store.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		assertStoreClosed();
	}

	/**
	 * Each fake purchase records itself as owned and reports response 0 as success. Counts add to
	 * the starting 1: 1 + 5 = 6, 6 + 26 = 32, 32 + 53 = 85, and each total is also saved.
	 */
	@Test
	public void paidBuysAddFiveTwentySixAndFiftyThreeMagicCards() {
		start();
		int[] buttons = new int[] { R.id.buyHandButton, R.id.buyHalfDeckButton, R.id.buyDeckButton };
		int[] expected = new int[] { 6, 32, 85 };
		for (int x = 0; x < buttons.length; x++) {
			click(R.id.storeButton);
			idle(100);
			activity.mHelper = new IabHelper(activity, "") {
				public void launchPurchaseFlow(Activity act, String sku, int requestCode,
						OnIabPurchaseFinishedListener listener, String payload) {
					Purchase purchase = new Purchase(sku, payload);
					mOwned.addPurchase(purchase);
					listener.onIabPurchaseFinished(new IabResult(0, "paid"), purchase);
				}
			};
			dialog().findViewById(buttons[x]).performClick();
			idle(100);
			assertEquals(expected[x], player.magicCards);
			assertEquals("" + expected[x], text(R.id.magicCardButton));
			assertEquals(expected[x], RuntimeEnvironment.getApplication().getSharedPreferences("gamePrefs", 0).getInt("MagicCards", 0));
			assertEquals("Purchase Complete!", title());
			dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
	}

	/**
	 * The price query answers through the main handler with response 6, so the store closes and a
	 * failure dialog takes its place.
	 */
	@Test
	public void aFailedPriceQueryClosesTheStore() {
		start();
		activity.mHelper = new IabHelper(activity, "") {
			public void queryInventoryAsync(boolean details, List<String> skus, final QueryInventoryFinishedListener listener) {
				mHandler.post(new Runnable() {
					public void run() {
						listener.onQueryInventoryFinished(new IabResult(6, "error"), null);
					}
				});
			}
		};
		click(R.id.storeButton);
		idle(100);
		assertStoreClosed();
		assertEquals("Store Not Available", title());
	}

	/**
	 * The helper is replaced after create, before start, so the purchase already owned is found at
	 * startup and credited: 1 + 53 = 54.
	 */
	@Test
	public void anOwnedPurchaseIsConsumedAndCreditedAtStart() {
		controller = Robolectric.buildActivity(JacksGameActivity.class).create();
		activity = controller.get();
		activity.mHelper = new IabHelper(activity, "") {
			{
				mOwned.addPurchase(new Purchase(JacksGameActivity.SKU_DECK, JacksGameActivity.SKU_DECK));
			}
		};
		controller.start().resume().visible();
		idle(100);
		assertEquals(54, activity.playerSettings.magicCards);
		assertEquals("Purchase Complete!", title());
	}
}
