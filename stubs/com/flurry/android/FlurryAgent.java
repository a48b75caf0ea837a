// Stand-in for the Flurry analytics agent: logs session start and end, sends nothing.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
	public static void onStartSession(Context context, String apiKey) {
		Log.d("FlurryAgent", "session started");
	}

	public static void onEndSession(Context context) {
		Log.d("FlurryAgent", "session ended");
	}
}
