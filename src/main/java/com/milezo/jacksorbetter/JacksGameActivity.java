/*
 * The game screen: it shows a banner ad and an interstitial ad, runs an analytics session, toggles
 * sound, spends magic cards into the second card slot, highlights the pay table, and runs a store
 * that sells magic card packs. Billing setup in onCreate leads to mGotInventoryListener, which
 * consumes owned purchases. Opening the store queries prices through mQueryFinishedListener. A buy
 * button launches the purchase flow, and mPurchaseFinishedListener then consumes the purchase,
 * which mConsumeFinishedListener credits and saves. The shared field storeView holds the live
 * store layout, and every async callback checks it before touching store views.
 */
package com.milezo.jacksorbetter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.iziiw.foyjs146919.Airpush;
import com.milezo.jacksorbetter.billing.IabHelper;
import com.milezo.jacksorbetter.billing.IabResult;
import com.milezo.jacksorbetter.billing.Inventory;
import com.milezo.jacksorbetter.billing.Purchase;

import java.util.ArrayList;
import java.util.List;

public class JacksGameActivity extends GamePlayActivity {
	/**
	 * Ad unit identifier passed to the banner AdView built in onCreate.
	 */
	private static final String MY_BANNER_UNIT_ID = "YOUR_ADMOB_BANNER_UNIT_ID"; 
    private AdView adView;
	/**
	 * Created once in onCreate and reused by onBackPressed, which null-checks it.
	 */
	private Airpush airpush;
	/**
	 * Inflated store dialog layout, non-null only while the store dialog exists; every path that
	 * removes the store dialog sets it to null first so late billing callbacks skip the discarded
	 * views.
	 */
	private View storeView;
	/**
	 * Dialog ids passed to showDialog/removeDialog and dispatched in onCreateDialog.
	 */
	protected static final int DIALOG_STORE = 1;
	protected static final int DIALOG_PURCHASE_DONE = 2;	
	protected static final int DIALOG_NO_STORE = 3;
	/**
	 * True only when the current layout contains the pay table labels; updatePayTable does nothing
	 * when false.
	 */
	private boolean payTableVisible;
	/**
	 * Outcome of the most recent billing setup; opening the store retries setup while this is
	 * false.
	 */
	private boolean purchaseSetUp;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The findViewById and playerSettings uses below come after the superclass onCreate has
        // run.
        super.onCreate(savedInstanceState);
        
    	LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
        
    	// Create the adView
	    adView = new AdView(this, AdSize.SMART_BANNER, MY_BANNER_UNIT_ID);

	    // Add the adView to it
	    layout.addView(adView);

	    // Initiate a generic request to load it with an ad
	    AdRequest request = new AdRequest();
	    adView.loadAd(request);
	    
	    // Guards against building a second ad client if this field is already set.
	    if (airpush == null) {
	    	airpush = new Airpush(getApplicationContext(), null);
	    }
		airpush.startSmartWallAd();   
		
		// The public key is handed to the billing helper, which is used for every store operation
		// in this class.
		String base64EncodedPublicKey = GooglePlayKey.getGooglePlayKey();

        mHelper = new IabHelper(this, base64EncodedPublicKey);

        // Setup is asynchronous, so the owned-purchase query is started only from the success
        // branch; that query consumes and credits any purchase left unconsumed by an earlier
        // session.
        mHelper.startSetup(new  
            IabHelper.OnIabSetupFinishedListener() {
            	public void onIabSetupFinished(IabResult result) 
            	{
            		if (!result.isSuccess()) {
                        // Oh noes, there was a problem.
                        Log.d("VPD", "Problem setting up In-app Billing: " + result);
                        purchaseSetUp = false;
                    } else {
	                    purchaseSetUp = true;
	                    mHelper.queryInventoryAsync(mGotInventoryListener);
                    }
                }
            });
        // Applies the fade_out animation with zero duration so the fireworks image starts out
        // faded and is only seen during the magic card effect.
        ImageView fireworks = (ImageView) findViewById(R.id.fireworksImageView);
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        fadeOut.setDuration(0);
        fireworks.startAnimation(fadeOut);
        
        Button magicButton = (Button) findViewById(R.id.magicCardButton);
        // Shows the remaining magic card count as the button text, e.g. 3 becomes "3".
        magicButton.setText("" + playerSettings.magicCards);
        
        // A layout has either the image sound button or the text one, so each is null-checked and
        // set from playerSettings.soundOff.
        ImageButton soundButton = (ImageButton) findViewById(R.id.volumeButton);
        Button soundButtonNew = (Button) findViewById(R.id.volumeButtonNew);
        if (playerSettings.soundOff) {
	        if (soundButton != null) {
	        	soundButton.setImageResource(R.drawable.volume_off_button);
	        }
	        if (soundButtonNew != null) {
	        	soundButtonNew.setText("Sound is OFF");
	        }
        }
        else
        {
	        if (soundButton != null) {
	        	soundButton.setImageResource(R.drawable.volume_on_button);
	        }
	        if (soundButtonNew != null) {
	        	soundButtonNew.setText("Sound is ON");
	        }        	
        }
        
        // The first pay table label acts as a probe for whether this layout has a pay table at
        // all.
        TextView label1 = (TextView) findViewById(R.id.payType1);
        if (label1 == null) {
        	payTableVisible = false;
        }
        else {
        	payTableVisible = true;
        }
        updatePayTable();
    }
    
    @Override
	public void onDestroy() {
		// Stops the banner's pending ad load before the activity is torn down.
		adView.stopLoading();
    	super.onDestroy();
	}  
    
    @Override
	public void onStart()
	{
		// The analytics session is opened in onStart and closed in onStop, so it spans the visible
		// lifetime of the screen.
		super.onStart();
	    //Start FlurryAgent with a session
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	@Override
	public void onStop()
	{
		super.onStop();
	    //Stop FlurryAgent with a session
	    FlurryAgent.onEndSession(this);
	}
	
	@Override
	public void onBackPressed() {
		// Shows the wall ad on leaving by the back key, then lets the default back handling finish
		// the activity.
		if (airpush != null) {
			airpush.startSmartWallAd();
		}
		super.onBackPressed();
	}
	
	/**
	 * Handler for the text-style sound button: flips soundOff, relabels the button, and calls
	 * setUpSound afterwards so the new flag value is applied.
	 */
	public void volumeButtonNewAction(View target) {
		playSound(GameSound.SOUND_HOLD);
		
		Button soundButton = (Button) findViewById(R.id.volumeButtonNew);
        if (playerSettings.soundOff) {
        	playerSettings.soundOff = false;
        	soundButton.setText("Sound is ON");
        }
        else
        {
        	playerSettings.soundOff = true;
        	soundButton.setText("Sound is OFF");
        }
        setUpSound();
	}
	
	// The helper object
    IabHelper mHelper;

	
    /**
     * Billing purchase flows return here with request codes 10001 to 10003; the helper must see
     * them or the purchase listener is never called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Pass on the activity result to the helper for handling
    if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
        // not handled, so handle it ourselves (here's where you'd
        // perform any handling of activity results not related to in-app
        // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d("VPD", "onActivityResult handled by IABUtil.");
        }
    }
    
	/**
	 * Same toggle as volumeButtonNewAction for layouts with the image-style sound button, swapping
	 * the drawable instead of the text.
	 */
	public void volumeButtonAction(View target) {
		playSound(GameSound.SOUND_HOLD);
		
		ImageButton soundButton = (ImageButton) findViewById(R.id.volumeButton);
        if (playerSettings.soundOff) {
        	playerSettings.soundOff = false;
        	soundButton.setImageResource(R.drawable.volume_on_button);
        }
        else
        {
        	playerSettings.soundOff = true;
        	soundButton.setImageResource(R.drawable.volume_off_button);
        }
        setUpSound();
	}
	
	public void helpButtonAction(View target) {
		playSound(GameSound.SOUND_HOLD);
	    Intent intent = new Intent(this, GameHelpActivity.class);
	    startActivity(intent);
	}
	
	/**
	 * onCreateDialog builds the store and starts its price query the first time this id is shown
	 * after a removeDialog.
	 */
	public void storeButtonAction(View target) {
		playSound(GameSound.SOUND_HOLD);
		showDialog(DIALOG_STORE);
	}
	
	/**
	 * Does nothing when no magic cards remain. Otherwise controls are turned off, the count drops
	 * by one and is saved at once (e.g. 3 becomes 2), and card 2 is held and replaced by the magic
	 * card. The fireworks fade in over one second, and their end callback runs finishMagicCard.
	 */
	public void magicCardButtonAction(View target) {
		if (playerSettings.magicCards > 0) {
			buttonsOff();
			playerSettings.magicCards--;
			Button magicButton = (Button) findViewById(R.id.magicCardButton);
			magicButton.setText("" + playerSettings.magicCards);
			savePlayerSettings();
			playerSettings.card2Hold = true;
			playerSettings.card2 = new Card(99, Suit.MAGIC_CARD);
	        playSound(GameSound.SOUND_MAGIC);

	        ImageView fireworks = (ImageView) findViewById(R.id.fireworksImageView);
	        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
	        fadeIn.setDuration(1000);
	        fadeIn.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) {
					finishMagicCard();
	            }
				public void onAnimationRepeat(Animation animation) {
	            }
	            public void onAnimationStart(Animation animation) {
	            }
	        }
	        );
	        fireworks.startAnimation(fadeIn);
		}
	}
	
	/**
	 * Fades the fireworks out over 125 ms and passes the new second card and its image view to
	 * checkDouble.
	 */
	private void finishMagicCard() {
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        fadeOut.setDuration(125);

        ImageView fireworks = (ImageView) findViewById(R.id.fireworksImageView);
        ImageView card2 = (ImageView) findViewById(R.id.card2);
        fireworks.startAnimation(fadeOut);

        checkDouble(playerSettings.card2, card2);    		
	}

	
	/**
     * Creates the store, purchase-complete and store-unavailable dialogs.
     */
    @Override
    protected Dialog onCreateDialog(int id) 
    {
    	// Every dismiss button calls removeDialog rather than dismissing, so each showDialog call
    	// rebuilds the dialog; for the store this means a fresh layout and a new price query on
    	// each opening.
    	Dialog dialog = null;
    	AlertDialog.Builder builder;
        switch (id) 
        {
        case DIALOG_STORE:
        	// Retries billing setup when the earlier attempt failed; on success it also reruns the
        	// owned-purchase query.
        	if (!purchaseSetUp) {
            	mHelper.startSetup(new  
    	                IabHelper.OnIabSetupFinishedListener() {
    	                	public void onIabSetupFinished(IabResult result) 
    	                	{
    	                		if (!result.isSuccess()) {
    	                            // Oh noes, there was a problem.
    	                            Log.d("VPD", "Problem setting up In-app Billing: " + result);
    	                            purchaseSetUp = false;
    	                        } else {
    	    	                    purchaseSetUp = true;
    	    	                    mHelper.queryInventoryAsync(mGotInventoryListener);
    	                        }
    	                    }
    	                });
        	}
    		// inflate us a nice layout
        	LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		final View layout = inflator.inflate(R.layout.store, (ViewGroup) findViewById(R.id.root));
    		
    		// build a dialog it it!
    		builder = new AlertDialog.Builder(this);
    		builder.setView(layout);
    		builder.setTitle("Magic Card Store");
    		// storeView is cleared before removing the dialog so a price result that arrives
    		// afterwards leaves the discarded layout alone.
    		builder.setPositiveButton("Leave Store", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					storeView = null;
					removeDialog(DIALOG_STORE);
				}
			});
    		dialog  = builder.create();
    		// storeView must be assigned before the next two calls, since both work on it; the
    		// buttons stay disabled until the price query succeeds.
    		storeView = layout;
    		disablePurchaseButtons();
    		updateInAppPrices();
        	break;
        case DIALOG_PURCHASE_DONE:
    		builder = new AlertDialog.Builder(this);
    		builder.setTitle("Purchase Complete!");
    		builder.setMessage("Your purchase is complete and your Magic Cards are available for use. "
    				+ "Thank you for your purchase!");
    		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					removeDialog(DIALOG_PURCHASE_DONE);
				}
			});
    		dialog = builder.create();
        	break;
        case DIALOG_NO_STORE:
        	// Closes the store first if it is still showing, keeping storeView null whenever no
        	// store dialog exists.
        	if (storeView != null) {
				storeView = null;
				removeDialog(DIALOG_STORE);        		
        	}
        	
    		builder = new AlertDialog.Builder(this);
    		builder.setTitle("Store Not Available");
    		builder.setMessage("There is a problem accessing the Store.  Check your internet "
    				+ "connection and try again later.");
    		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					removeDialog(DIALOG_NO_STORE);
				}
			});
    		dialog = builder.create();
        	break;
		}
    	
    	return dialog;
    }
    
    /**
     * Requires storeView to be non-null; each of the three buy buttons is disabled only if the
     * layout contains it.
     */
    private void disablePurchaseButtons()
    {
        ImageButton button = (ImageButton) storeView.findViewById(R.id.buyHandButton);
        if (button != null) {
        	button.setEnabled(false);
        }
        
        button = (ImageButton) storeView.findViewById(R.id.buyHalfDeckButton);
        if (button != null) {
        	button.setEnabled(false);
        }

        button = (ImageButton) storeView.findViewById(R.id.buyDeckButton);
        if (button != null) {
        	button.setEnabled(false);
        }
    }
    
    // Result of the store price query. On success the purchase buttons are
    // enabled and the prices shown; on failure the store is closed.
    IabHelper.QueryInventoryFinishedListener mQueryFinishedListener = new 
        IabHelper.QueryInventoryFinishedListener() 
        {
            // On failure the store is closed and replaced by the store-unavailable dialog. On
            // success, a null storeView means the user already left, so nothing is updated.
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
            {
                if (result.isFailure()) 
                {
                	Log.d("VPD", "Failed to query inventory: " + result);
                	storeView = null;
                	removeDialog(DIALOG_STORE);
                	showDialog(DIALOG_NO_STORE);
                }
                else
                {
                	// Enable the buttons again and update the prices.
                	if (storeView != null) 
                	{
                		// Each buy button is enabled and routed to purchaseButtonAction, which
                		// tells the packs apart by view id.
                		ImageButton button = (ImageButton) storeView.findViewById(R.id.buyHandButton);
                		if (button != null) {
                			button.setEnabled(true);
                			button.setOnClickListener(new View.OnClickListener() {
                    			public void onClick(View v) {
                    				purchaseButtonAction(v);
                    			}
                			});
                		}
                		
                		button = (ImageButton) storeView.findViewById(R.id.buyHalfDeckButton);
                		if (button != null) {
                			button.setEnabled(true);
                			button.setOnClickListener(new View.OnClickListener() {
                    			public void onClick(View v) {
                    				purchaseButtonAction(v);
                    			}
                			});
                		}

                		button = (ImageButton) storeView.findViewById(R.id.buyDeckButton);
                		if (button != null) {
                			button.setEnabled(true);
                			button.setOnClickListener(new View.OnClickListener() {
                    			public void onClick(View v) {
                    				purchaseButtonAction(v);
                    			}
                			});
                		}
                		
                		// Price labels show the localized price strings from the SKU details
                		// returned by the query.
                		TextView textLabel = (TextView) storeView.findViewById(R.id.handPriceLabel);
                		if (textLabel != null) {
                			textLabel.setText(inventory.getSkuDetails(SKU_HAND).getPrice());
                		}
                		textLabel = (TextView) storeView.findViewById(R.id.halfDeckPriceLabel);
                		if (textLabel != null) {
                			textLabel.setText(inventory.getSkuDetails(SKU_HALF_DECK).getPrice());
                		}
                		textLabel = (TextView) storeView.findViewById(R.id.deckPriceLabel);
                		if (textLabel != null) {
                			textLabel.setText(inventory.getSkuDetails(SKU_DECK).getPrice());
                		}
                	}
                }
            }
        };	
        
    
    /**
     * Product ids; each one is also sent as the developer payload of its own purchase, which
     * verifyDeveloperPayload checks.
     */
    static final String SKU_HAND = "jacksorbetter.magic_hand";
    static final String SKU_HALF_DECK = "jacksorbetter.half_deck";
    static final String SKU_DECK = "jacksorbetter.deck";

    // Launches the request to query what's for sale in the store.
    private void updateInAppPrices()
    {
    	// Passing true with this list asks the helper to fetch details for these three products,
    	// which the price labels read.
    	List <String>additionalSkuList = new ArrayList<String>();
        additionalSkuList.add(SKU_HAND);
        additionalSkuList.add(SKU_HALF_DECK);
        additionalSkuList.add(SKU_DECK);
    	mHelper.queryInventoryAsync(true, additionalSkuList, mQueryFinishedListener);
    }
    
    /**
     * A purchase passes only if its payload is non-null and equals its own SKU, matching what
     * purchaseButtonAction sends.
     */
    private boolean verifyDeveloperPayload(Purchase p) 
    {
    	String payload = p.getDeveloperPayload();
    	return payload != null && payload.equals(getPayloadString(p));
    }

    private String getPayloadString(Purchase purchase)
    {
    	return purchase.getSku();
    }
    
    // Listener for when the purchase is complete.
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Failed or unverified purchases are only logged and never credited. A verified purchase
        // is consumed, and the cards are added only in the consume callback.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) {
                // Handle error
                Log.d("VPD", "Error purchasing: " + result);
                return;
            }      
            else if (purchase == null || !verifyDeveloperPayload(purchase)) {
                Log.d("VPD", "Error purchasing. Authenticity verification failed.");
                return;
            }
            else {
            	// Now, we use a product.
            	mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }

        }
    };
    
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
            new IabHelper.OnConsumeFinishedListener() {
            // Only a successful consume credits cards: a hand adds 5, a half deck 26, a deck 53,
            // e.g. 2 cards plus a half deck gives 28. An unmatched SKU adds nothing but still
            // refreshes the label, saves and shows the confirmation. A failed consume changes
            // nothing here.
            public void onConsumeFinished(Purchase purchase, IabResult result) {
                if (result.isSuccess()) {
                    // successfully consumed, so we apply the effects of the item in our
                    // game world's logic
                    if (purchase.getSku().equals(SKU_HAND)) {
                    	playerSettings.magicCards = playerSettings.magicCards + 5;
                    }
                    else if (purchase.getSku().equals(SKU_HALF_DECK)) {
                    	playerSettings.magicCards = playerSettings.magicCards + 26;
                    }
                    else if (purchase.getSku().equals(SKU_DECK)) {
                    	playerSettings.magicCards = playerSettings.magicCards + 53;
                    }
                	Button magicButton = (Button) findViewById(R.id.magicCardButton);
                	magicButton.setText("" + playerSettings.magicCards);
                	savePlayerSettings();
                	
                	showDialog(DIALOG_PURCHASE_DONE);
                }
            }
        };
        
    /**
     * The store closes before the purchase screen opens, and storeView is cleared so no callback
     * touches it. Each pack uses its own request code and its SKU as payload. Unknown views fall
     * through without starting a purchase.
     */
    public void purchaseButtonAction(View target) 
    {
		removeDialog(DIALOG_STORE);
		storeView = null;

		switch (target.getId()) {
		case R.id.buyHalfDeckButton:
			mHelper.launchPurchaseFlow(this, SKU_HALF_DECK, 10002, 
					mPurchaseFinishedListener, SKU_HALF_DECK);
			break;
		case R.id.buyHandButton:
			mHelper.launchPurchaseFlow(this, SKU_HAND, 10001, 
					mPurchaseFinishedListener, SKU_HAND);
			break;
		case R.id.buyDeckButton:
			mHelper.launchPurchaseFlow(this, SKU_DECK, 10003, 
					mPurchaseFinishedListener, SKU_DECK);
			break;
		default:
			break;
		}

    }
    
    // Result of the query to get what items the user has purchased and not consumed.
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Runs after a successful billing setup. Each of the three SKUs is checked on its own, and
        // every owned, verified purchase is consumed, so mConsumeFinishedListener credits it the
        // same way as a fresh purchase.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d("VPD", "Query inventory finished.");

            // Is it a failure?
            if (result.isFailure()) {
                Log.d("VPD", "Failed to query inventory: " + result);
                return;
            }

            Log.d("VPD", "Query inventory was successful.");
            /*
             * Check for items we own. Notice that for each purchase, we check
             * the developer payload to see if it's correct! See
             * verifyDeveloperPayload().
             */
            // Do we have the magic_hand?
            Purchase magicHandPurchase = inventory.getPurchase(SKU_HAND);
            if (magicHandPurchase != null && verifyDeveloperPayload(magicHandPurchase)) {
                mHelper.consumeAsync(inventory.getPurchase(SKU_HAND), mConsumeFinishedListener);
            }

            Purchase magicHalfDeckPurchase = inventory.getPurchase(SKU_HALF_DECK);
            if (magicHalfDeckPurchase != null && verifyDeveloperPayload(magicHalfDeckPurchase)) {
                mHelper.consumeAsync(inventory.getPurchase(SKU_HALF_DECK), mConsumeFinishedListener);
            }

            Purchase magicDeckPurchase = inventory.getPurchase(SKU_DECK);
            if (magicDeckPurchase != null && verifyDeveloperPayload(magicDeckPurchase)) {
                mHelper.consumeAsync(inventory.getPurchase(SKU_DECK), mConsumeFinishedListener);
            }
        }
    };    

    @Override
    protected void updatePayTable() {
    	// Rows run from royal flush (row 1) down to pair (row 9), with amounts computed by
    	// PayTable for the current bet.
    	if (payTableVisible) {
			PayTable payTable = new PayTable();
			
			TextView pay1 = (TextView) findViewById(R.id.payAmount1);
			TextView pay2 = (TextView) findViewById(R.id.payAmount2);
			TextView pay3 = (TextView) findViewById(R.id.payAmount3);
			TextView pay4 = (TextView) findViewById(R.id.payAmount4);
			TextView pay5 = (TextView) findViewById(R.id.payAmount5);
			TextView pay6 = (TextView) findViewById(R.id.payAmount6);
			TextView pay7 = (TextView) findViewById(R.id.payAmount7);
			TextView pay8 = (TextView) findViewById(R.id.payAmount8);
			TextView pay9 = (TextView) findViewById(R.id.payAmount9);
			
			TextView label1 = (TextView) findViewById(R.id.payType1);
			TextView label2 = (TextView) findViewById(R.id.payType2);
			TextView label3 = (TextView) findViewById(R.id.payType3);
			TextView label4 = (TextView) findViewById(R.id.payType4);
			TextView label5 = (TextView) findViewById(R.id.payType5);
			TextView label6 = (TextView) findViewById(R.id.payType6);
			TextView label7 = (TextView) findViewById(R.id.payType7);
			TextView label8 = (TextView) findViewById(R.id.payType8);
			TextView label9 = (TextView) findViewById(R.id.payType9);
			
			pay1.setText("" + payTable.getWinAmount(HandResult.ROYAL_FLUSH, playerSettings.playerBet));
			pay2.setText("" + payTable.getWinAmount(HandResult.STRAIGHT_FLUSH, playerSettings.playerBet));
			pay3.setText("" + payTable.getWinAmount(HandResult.FOUR_OF_A_KIND, playerSettings.playerBet));
			pay4.setText("" + payTable.getWinAmount(HandResult.FULL_HOUSE, playerSettings.playerBet));
			pay5.setText("" + payTable.getWinAmount(HandResult.FLUSH, playerSettings.playerBet));
			pay6.setText("" + payTable.getWinAmount(HandResult.STRAIGHT, playerSettings.playerBet));
			pay7.setText("" + payTable.getWinAmount(HandResult.THREE_OF_A_KIND, playerSettings.playerBet));
			pay8.setText("" + payTable.getWinAmount(HandResult.TWO_PAIRS, playerSettings.playerBet));
			pay9.setText("" + payTable.getWinAmount(HandResult.PAIR, playerSettings.playerBet));
			
			// Every row is reset to white first, so a row highlighted for an earlier hand does not
			// stay green.
			pay1.setTextColor(getResources().getColor(R.color.white_color));
			label1.setTextColor(getResources().getColor(R.color.white_color));
			pay2.setTextColor(getResources().getColor(R.color.white_color));
			label2.setTextColor(getResources().getColor(R.color.white_color));
			pay3.setTextColor(getResources().getColor(R.color.white_color));
			label3.setTextColor(getResources().getColor(R.color.white_color));
			pay4.setTextColor(getResources().getColor(R.color.white_color));
			label4.setTextColor(getResources().getColor(R.color.white_color));
			pay5.setTextColor(getResources().getColor(R.color.white_color));
			label5.setTextColor(getResources().getColor(R.color.white_color));
			pay6.setTextColor(getResources().getColor(R.color.white_color));
			label6.setTextColor(getResources().getColor(R.color.white_color));
			pay7.setTextColor(getResources().getColor(R.color.white_color));
			label7.setTextColor(getResources().getColor(R.color.white_color));
			pay8.setTextColor(getResources().getColor(R.color.white_color));
			label8.setTextColor(getResources().getColor(R.color.white_color));
			pay9.setTextColor(getResources().getColor(R.color.white_color));
			label9.setTextColor(getResources().getColor(R.color.white_color));
			// Only the row for the current hand result turns green; any other result leaves all
			// rows white.
			switch (playerSettings.currentHandResult) {
			case PAIR:
				label9.setTextColor(getResources().getColor(R.color.green_color));
				pay9.setTextColor(getResources().getColor(R.color.green_color));
				break;
			case TWO_PAIRS:
				label8.setTextColor(getResources().getColor(R.color.green_color));
				pay8.setTextColor(getResources().getColor(R.color.green_color));
				break;
			case THREE_OF_A_KIND:
				label7.setTextColor(getResources().getColor(R.color.green_color));
				pay7.setTextColor(getResources().getColor(R.color.green_color));
				break;
			case STRAIGHT:
				label6.setTextColor(getResources().getColor(R.color.green_color));
				pay6.setTextColor(getResources().getColor(R.color.green_color));
				break;
			case FLUSH:
				label5.setTextColor(getResources().getColor(R.color.green_color));
				pay5.setTextColor(getResources().getColor(R.color.green_color));
				break;
			case FULL_HOUSE:
				label4.setTextColor(getResources().getColor(R.color.green_color));
				pay4.setTextColor(getResources().getColor(R.color.green_color));
				break;
			case FOUR_OF_A_KIND:
				label3.setTextColor(getResources().getColor(R.color.green_color));
				pay3.setTextColor(getResources().getColor(R.color.green_color));
				break;
			case STRAIGHT_FLUSH:
				label2.setTextColor(getResources().getColor(R.color.green_color));
				pay2.setTextColor(getResources().getColor(R.color.green_color));
				break;
			case ROYAL_FLUSH:
				label1.setTextColor(getResources().getColor(R.color.green_color));
				pay1.setTextColor(getResources().getColor(R.color.green_color));
				break;
			default:
				break;
			}
    	}
    }

}
