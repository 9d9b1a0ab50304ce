/*
 * Tests the launcher screen under Robolectric in both network states. Offline it lays out its
 * buttons, banner and tracker at once; online it shows a progress dialog until a java.util.Timer
 * has ticked enough times for the interstitial. It also checks the background catalog task and the
 * exit dialog, which fills its slots from the static LauncherActivity.apps. The timer ticks in
 * real time and apps is static, so tearDown cancels the one and clears the other after every test.
 */
package com.midevex.underwater;

import static com.midevex.underwater.AndroidHost.goOffline;
import static com.midevex.underwater.AndroidHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProgressDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	private LauncherActivity home;

	/**
	 * Without cancelling, the Timer thread would keep posting ticks into the main looper during
	 * later tests.
	 */
	@After
	public void tearDown() {
		if (home != null && home.timer != null) {
			home.timer.cancel();
		}
		LauncherActivity.apps = null;
	}

	private LauncherActivity start() {
		// setup runs create, start and resume, leaving the screen as a user would first see it.
		home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		return home;
	}

	/**
	 * Builds count entries named App 1 to App n, with store URLs ending app1 to appn and a blank
	 * 8x8 bitmap each, so the exit dialog can be checked slot by slot.
	 */
	private static List<AppItem> catalog(int count) {
		List<AppItem> apps = new ArrayList<AppItem>();
		for (int i = 1; i <= count; i++) {
			AppItem app = new AppItem();
			app.setAppName("App " + i);
			app.setAppUrl("market://details?id=app" + i);
			app.setImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
			apps.add(app);
		}
		return apps;
	}

	/**
	 * Returns the intent the click started, or null when the click started nothing.
	 */
	private Intent click(int viewId) {
		home.findViewById(viewId).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void offlineShowsItsViewsAtOnceWithBannerTrackerAndWorkingButtons() {
		goOffline();
		start();
		assertNull(home.progressDialog);
		Button wallpaper = home.findViewById(R.id.wallpaper);
		// Buttons span the full screen width and an eighth of its height; on a screen 960 px tall
		// that is 120 px.
		assertEquals(LauncherActivity.screenWidth, wallpaper.getLayoutParams().width);
		assertEquals(LauncherActivity.screenHeight / 8, wallpaper.getLayoutParams().height);
		FrameLayout banner = home.findViewById(R.id.banner);
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof AdView);
		assertTrue(home.trackers.containsKey(TrackerType.APP_TRACKER));

		// The three buttons start three different intents: the live wallpaper chooser action, the
		// SettingsPage activity, and a store URL for this package's own id.
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", click(R.id.wallpaper).getAction());
		assertEquals(SettingsPage.class.getName(), click(R.id.settings).getComponent().getClassName());
		Intent rate = click(R.id.rateUs);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.midevex.underwater", rate.getDataString());
	}

	@Test
	public void onlineWaitsForTheInterstitialThenShowsItsViews() throws InterruptedException {
		long started = System.currentTimeMillis();
		start();
		// Online, the dialog is up and the buttons have not been inflated yet.
		assertTrue(home.progressDialog.isShowing());
		assertEquals("please wait...", ((ShadowProgressDialog) shadowOf(home.progressDialog)).getMessage().toString());
		assertNull(home.findViewById(R.id.wallpaper));
		// Waits up to 15 s of real time, sleeping 50 ms and running the looper each round.
		assertTrue(waitUntil(() -> home.findViewById(R.id.wallpaper) != null, 15000));
		assertTrue(System.currentTimeMillis() - started >= 7000); // the 15th tick, 500 ms apart
		assertTrue(home.timerTicks >= 15);
		// The timer field is set back to null once the waiting has ended.
		assertNull(home.timer);
		assertFalse(home.progressDialog.isShowing());
	}

	@Test
	public void appsXmlLoadTaskRunsTheCatalogParserInTheBackground() throws Exception {
		goOffline();
		AppsXmlLoadTask task = new AppsXmlLoadTask(start());
		task.execute("");
		// the fixed catalog address can't be reached here: the parser logs that, and the task still ends well
		assertEquals(Boolean.TRUE, task.get(30, TimeUnit.SECONDS));
		// An unreachable catalog leaves apps null instead of an empty list.
		assertNull(LauncherActivity.apps);
	}

	@Test
	public void exitDialogShowsTheFourCatalogAppsAndItsButtonsWork() {
		// The list is set before start, so the screen finds it when it builds the exit dialog.
		LauncherActivity.apps = catalog(4);
		start().onBackPressed();
		assertTrue(home.exitDialog.isShowing());
		int[] names = { R.id.app1name, R.id.app2name, R.id.app3name, R.id.app4name };
		int[] images = { R.id.app1, R.id.app2, R.id.app3, R.id.app4 };
		// Each slot shows its entry's name and the very same Bitmap object, and clicking its image
		// opens that entry's store URL.
		for (int i = 0; i < 4; i++) {
			assertEquals("App " + (i + 1), ((TextView) home.exitDialog.findViewById(names[i])).getText().toString());
			ImageView image = home.exitDialog.findViewById(images[i]);
			assertSame(LauncherActivity.apps.get(i).getImage(), ((BitmapDrawable) image.getDrawable()).getBitmap());
			image.performClick();
			Intent open = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, open.getAction());
			assertEquals("market://details?id=app" + (i + 1), open.getDataString());
		}
		// Cancel only dismisses the dialog; exit both dismisses it and finishes the activity.
		home.exitDialog.findViewById(R.id.cancel).performClick();
		assertFalse(home.exitDialog.isShowing());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		home.exitDialog.findViewById(R.id.exit).performClick();
		assertFalse(home.exitDialog.isShowing());
		assertTrue(home.isFinishing());
	}

	@Test
	public void exitDialogShowsNoAppWithFewerThanFour() {
		// With three entries the dialog fills no slot at all: empty names, no bitmap drawable, and
		// clicks start nothing.
		LauncherActivity.apps = catalog(3);
		start().onBackPressed();
		assertTrue(home.exitDialog.isShowing());
		assertEquals("", ((TextView) home.exitDialog.findViewById(R.id.app1name)).getText().toString());
		ImageView first = home.exitDialog.findViewById(R.id.app1);
		assertFalse(first.getDrawable() instanceof BitmapDrawable);
		first.performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
