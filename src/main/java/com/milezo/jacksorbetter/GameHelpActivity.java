package com.milezo.jacksorbetter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

/**
 * Shows the help page shipped in the assets until the player presses Done.
 */
public class GameHelpActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.loadUrl(getString(R.string.helpURL));
	}

	public void doneButtonAction(View target) {
		finish();
	}
}
