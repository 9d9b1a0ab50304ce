/*
 * Checks both splash screens under Robolectric. SplashScreen, and SpalshActivity when offline,
 * open LauncherActivity after 2 s of looper time and finish. Online, SpalshActivity instead waits
 * on a real-time java.util.Timer for the interstitial, so those tests sleep through
 * AndroidHost.waitUntil, and leaving with back must stop that timer.
 */
package com.midevex.underwater;

import static com.midevex.underwater.AndroidHost.goOffline;
import static com.midevex.underwater.AndroidHost.run;
import static com.midevex.underwater.AndroidHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/**
	 * The next started intent must name LauncherActivity, and the splash must be finishing itself.
	 */
	private static void assertOpensHomeAndFinishes(Activity splash) {
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashScreenOpensTheHomeScreenAfterTwoSecondsAndIgnoresBack() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Back is pressed before the delay ends and has no effect: at 1900 ms nothing has started
		// and the splash is not finishing.
		splash.onBackPressed();
		// 1900 ms stops just short of the delay; the following 100 ms makes it fire, pinning the
		// moment to 2000 ms.
		run(1900);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
		run(100);
		assertOpensHomeAndFinishes(splash);
	}

	@Test
	public void spalshActivityOfflineOpensTheHomeScreenAfterTwoSeconds() {
		goOffline();
		SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
		// Offline, no timer is created at all.
		assertNull(splash.timer);
		run(1900);
		assertNull(shadowOf(splash).getNextStartedActivity());
		run(100);
		assertOpensHomeAndFinishes(splash);
	}

	@Test
	public void spalshActivityOnlineWaitsFifteenTicksForTheInterstitial() throws InterruptedException {
		long started = System.currentTimeMillis();
		SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
		assertTrue(waitUntil(() -> splash.isFinishing(), 15000));
		assertTrue(System.currentTimeMillis() - started >= 7000); // ticks at 0, 0.5 s, ... the 15th at 7 s
		assertTrue(splash.ticks >= 15);
		assertNull(splash.timer);
		assertOpensHomeAndFinishes(splash);
	}

	@Test
	public void spalshActivityLeftWithBackStopsWaitingForTheInterstitial() throws InterruptedException {
		ActivityController<SpalshActivity> controller = Robolectric.buildActivity(SpalshActivity.class).setup();
		SpalshActivity splash = controller.get();
		// Two ticks show that the timer is running before back is pressed.
		assertTrue(waitUntil(() -> splash.ticks >= 2, 5000));
		splash.onBackPressed();
		assertTrue(splash.isFinishing());
		// Taking the activity through pause, stop and destroy must leave the timer stopped.
		controller.pause().stop().destroy();
		Thread.sleep(100);
		int ticks = splash.ticks;
		Thread.sleep(1500); // three more ticks if the timer still ran
		// Runs anything already posted, so a tick that slipped through would show up in ticks or
		// as a started intent.
		run(0);
		assertEquals(ticks, splash.ticks);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
