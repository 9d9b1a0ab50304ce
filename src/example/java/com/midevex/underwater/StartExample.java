/*
 * Drives the app through a Robolectric host the way the system and a user would. It starts the
 * splash screen, advances the main looper's clock past the splash delay, and opens the launcher
 * screen from the intent the splash started. It then creates the wallpaper service and takes its
 * engine through create, surface-created and visible before letting six simulated seconds pass.
 * Each stage prints one line, and the last stage counts the scene's fish by texture region and its
 * visible bubbles.
 */
package com.midevex.underwater;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.widget.Button;

import com.midevex.manager.ResourceManager;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * README's start example, not a test: Robolectric stands for the Android host. It starts SplashScreen as
 * the launcher would and follows it to the home screen, then starts MainActivity as the wallpaper picker
 * would and prints what the scene holds after some seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws InterruptedException {
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		System.out.println("SplashScreen shows its splash layout");
		// idleFor moves the looper's simulated clock, so the 2000 ms splash delay fires without
		// any real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("after 2 s the splash starts " + next.getComponent().getShortClassName()
				+ (splash.isFinishing() ? " and finishes" : ""));

		// Building from the captured intent starts the launcher exactly as the splash asked for
		// it.
		LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
		if (home.progressDialog != null && home.progressDialog.isShowing()) {
			System.out.println("LauncherActivity (online) shows \"please wait...\" while it checks for an interstitial");
		}
		// the interstitial check runs on a java.util.Timer every 500 ms, in real time
		for (int i = 0; i < 200 && home.findViewById(R.id.wallpaper) == null; i++) {
			// A real sleep lets the Timer thread tick, then idle runs whatever it posted to the
			// main looper. This repeats for at most 200 rounds, about 20 s, and stops as soon as
			// the wallpaper button exists.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The timer may already be null, offline or after it finished; cancelling stops its thread
		// from posting into the looper after the example moves on.
		if (home.timer != null) {
			home.timer.cancel();
		}
		System.out.println("LauncherActivity shows the buttons: "
				+ ((Button) home.findViewById(R.id.wallpaper)).getText() + ", "
				+ ((Button) home.findViewById(R.id.settings)).getText() + ", "
				+ ((Button) home.findViewById(R.id.rateUs)).getText());

		MainActivity wallpaper = Robolectric.buildService(MainActivity.class).create().get();
		WallpaperService.Engine engine = wallpaper.onCreateEngine();
		// Called in the order a wallpaper host uses: engine create, surface created, then visible.
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

		ResourceManager resources = ResourceManager.getInstance();
		int red = 0, blue = 0, grey = 0;
		// Colours are told apart by texture region: the first two fish tile sets count as red, the
		// next two as blue, the last two as grey. A fish with any other region is counted in none
		// of them.
		for (FishSprite fish : UnderwaterMenuScene.instance.fishes) {
			Object region = fish.getTextureRegion();
			if (region == resources.fishesTiles || region == resources.fishes2Tiles) {
				red++;
			} else if (region == resources.fishes3Tiles || region == resources.fishes4Tiles) {
				blue++;
			} else if (region == resources.fishes5Tiles || region == resources.fishes6Tiles) {
				grey++;
			}
		}
		System.out.println("wallpaper " + wallpaper.sceneWidth + "x" + wallpaper.sceneHeight + " after 6 s: "
				+ red + " red, " + blue + " blue and " + grey + " grey fish; "
				+ bubblesInFlight(UnderwaterMenuScene.instance) + " bubbles in flight");
	}

	/**
	 * Counts visible BubbleSprite entities depth first, so bubbles attached under stones are found
	 * as well as direct children of the scene.
	 */
	private static int bubblesInFlight(Entity entity) {
		int count = 0;
		for (int i = 0; i < entity.getChildCount(); i++) {
			IEntity child = entity.getChildByIndex(i);
			if (child instanceof BubbleSprite && ((BubbleSprite) child).isVisible()) {
				count++;
			}
			count += bubblesInFlight((Entity) child);
		}
		return count;
	}
}
