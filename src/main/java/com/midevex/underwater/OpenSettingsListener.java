package com.midevex.underwater;

import android.content.Intent;
import android.view.View;

/**
 * Opens SettingsPage on top of the launcher, which stays on the back stack.
 */
final class OpenSettingsListener implements View.OnClickListener {

	// Reference to the LauncherActivity
	final LauncherActivity launcherActivity;

	// Keeps the launcher activity
	OpenSettingsListener(LauncherActivity launcherActivity) {
		this.launcherActivity = launcherActivity;
	}

	// Called when the view is clicked
	@Override
	public final void onClick(View v) {
		// Display the SettingsPage
		Intent intent = new Intent(launcherActivity, SettingsPage.class);
		// Start the settings activity
		launcherActivity.startActivity(intent);
	}
}
