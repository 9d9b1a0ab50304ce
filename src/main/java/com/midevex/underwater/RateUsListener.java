package com.midevex.underwater;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's page in the store.
 */
final class RateUsListener implements View.OnClickListener {

	// Reference to the LauncherActivity
	final LauncherActivity launcherActivity;

	// Keeps the launcher activity
	RateUsListener(LauncherActivity launcherActivity) {
		// The activity supplies both the package name in the store link and the context that
		// starts it.
		this.launcherActivity = launcherActivity;
	}

	// Called when the view is clicked
	@Override
	public final void onClick(View v) {
		// The store page of this package
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + launcherActivity.getPackageName()));
		// Start the intent for another activity
		launcherActivity.startActivity(intent);
	}

}
