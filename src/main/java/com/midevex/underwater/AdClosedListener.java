package com.midevex.underwater;

import com.google.android.gms.ads.AdListener;

/**
 * Reloads the interstitial ad and rebuilds the views after the ad is closed.
 */
final class AdClosedListener extends AdListener{

	// Reference to the LauncherActivity
	final LauncherActivity launcherActivity;

	// Keeps the launcher activity
	AdClosedListener(LauncherActivity launcherActivity) {
		this.launcherActivity = launcherActivity;
	}


	// Called when the ad is closed
	@Override
	public final void onAdClosed() {
		// Loading an Interstitial Ad again
		launcherActivity.loadInterstitialAd();
		// Set up the views
		launcherActivity.initViews();
	}
}
