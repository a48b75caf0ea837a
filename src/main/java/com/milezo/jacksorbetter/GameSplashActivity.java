/*
 * Shows a splash image through a chain of three animations (fade in, hold, fade out), each started
 * from the end callback of the one before. When the fade out ends, the image is hidden and the
 * game activity is opened. The splash then finishes itself. onPause clears whatever animation is
 * running on the image.
 */
package com.milezo.jacksorbetter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class GameSplashActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// Only the first stage is started here; each later stage is started by the previous
		// stage's listener.
		level1Animation();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Clear off the animation if we get paused.
		final ImageView splashImageView = (ImageView)findViewById(R.id.splashImageView);
		splashImageView.clearAnimation();
	}
	
	private void level1Animation() {
		final ImageView splashImageView = (ImageView)findViewById(R.id.splashImageView);
		Animation splash1 = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		splash1.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// Starts the hold stage only after the fade in has fully ended.
				level2Animation();
			}
	
			public void onAnimationRepeat(Animation animation) {
			}	
			public void onAnimationStart(Animation animation) {
			}
		});
		splashImageView.startAnimation(splash1);
	}
  
	private void level2Animation() {
		final ImageView splashImageView = (ImageView)findViewById(R.id.splashImageView);
		Animation splash1 = AnimationUtils.loadAnimation(this, R.anim.hold);
		splash1.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// Starts the fade out only after the hold stage has ended.
				level3Animation();
			}
	
			public void onAnimationRepeat(Animation animation) {
			}
	
			public void onAnimationStart(Animation animation) {
			}
		});
		splashImageView.startAnimation(splash1);
	}
	
	private void level3Animation() {
		final ImageView splashImageView = (ImageView)findViewById(R.id.splashImageView);
		Animation splash1 = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		splash1.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// Explicitly hide the image view once the fade is done.
				splashImageView.setAlpha(0);
				doneAnimation();
			}
	
			public void onAnimationRepeat(Animation animation) {
			}
	
			public void onAnimationStart(Animation animation) {
			}
		});
		splashImageView.startAnimation(splash1);
	}
  
	private void doneAnimation() {
		Intent mMain = new Intent(GameSplashActivity.this, JacksGameActivity.class);
		startActivity(mMain);
		// Finishing the splash removes it from the back stack, so pressing back in the game does
		// not return to it.
		finish();
	}
}
