// Stand-in for the Airpush ad SDK: logs each smart-wall request, shows no ad, sends nothing.
package com.iziiw.foyjs146919;

import android.content.Context;
import android.util.Log;

public class Airpush {
	public Airpush(Context context, Object listener) {
	}

	public void startSmartWallAd() {
		Log.d("Airpush", "smart wall ad");
	}
}
