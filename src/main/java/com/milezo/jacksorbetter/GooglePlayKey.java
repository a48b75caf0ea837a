package com.milezo.jacksorbetter;

/**
 * The app's Google Play licence key, for in-app billing. Put the key from the developer console
 * here; the placeholder is no key.
 */
public class GooglePlayKey {
	public static String getGooglePlayKey() {
		return "YOUR_GOOGLE_PLAY_KEY";
	}
}
