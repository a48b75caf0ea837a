package com.milezo.jacksorbetter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher's splash plays its three stages, then opens the game screen, which is
 * saved as target/game-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameSplashActivityTest {
	@Test
	public void splashOpensTheGameScreen() throws Exception {
		long start = SystemClock.uptimeMillis();
		// Showing the window runs the animations to their end: fade in, hold and fade out
		GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
		assertTrue(SystemClock.uptimeMillis() - start >= 3500);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(JacksGameActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		ActivityController<JacksGameActivity> game = Robolectric.buildActivity(JacksGameActivity.class, next).setup();
		shadowOf(Looper.getMainLooper()).idle();
		View screen = game.get().getWindow().getDecorView();
		// A drawing time of now, as a frame has, so that finished animations show as they ended
		Field attachInfo = View.class.getDeclaredField("mAttachInfo");
		attachInfo.setAccessible(true);
		Field drawingTime = attachInfo.getType().getDeclaredField("mDrawingTime");
		drawingTime.setAccessible(true);
		drawingTime.setLong(attachInfo.get(screen), SystemClock.uptimeMillis());
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(new File("target", "game-screen.png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
