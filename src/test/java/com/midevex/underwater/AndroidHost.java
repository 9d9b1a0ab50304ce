package com.midevex.underwater;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the tests do in the Android host's place: the clock, the network, real-time waits. */
final class AndroidHost {

	/**
	 * Static helpers only; never instantiated.
	 */
	private AndroidHost() {
	}

	static void run(long millis) {
		// Advances the main looper's clock and runs whatever falls due within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void goOffline() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes ConnectionDetector report offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	/** For the screens' java.util.Timer, which ticks in real time and posts to the main looper. */
	static boolean waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
		// The deadline uses wall-clock time, not looper time, because the Timer ticks on its own
		// thread.
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			// Sleeping lets the Timer tick; idle then runs what it posted.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checks once more, so a condition met just at the deadline still counts.
		return condition.getAsBoolean();
	}
}
