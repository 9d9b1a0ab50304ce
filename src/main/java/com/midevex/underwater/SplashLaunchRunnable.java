package com.midevex.underwater;

import android.content.Intent;

/**
 * Runs once to start LauncherActivity and close the splash screen.
 */
final class SplashLaunchRunnable implements Runnable {

	// Reference to the SplashScreen
	final SplashScreen splashScreen;

	// Keeps the splash screen
	SplashLaunchRunnable(SplashScreen splashScreen) {
		this.splashScreen = splashScreen;
	}

	// Opens the LauncherActivity and closes the splash screen
	@Override
	public final void run() {
		// Intent to open up the LauncherActivity
		Intent mainIntent = new Intent(splashScreen, LauncherActivity.class);
		// Start the new intent
		splashScreen.startActivity(mainIntent);
		// Finish the current activity
		splashScreen.finish();
	}
}
