package com.midevex.underwater;

import android.content.Intent;
import android.view.View;

/**
 * Opens the system live wallpaper chooser using the action string directly.
 */
final class LiveWallpaperListener implements View.OnClickListener {

	// Reference to the LauncherActivity
	final LauncherActivity launcherActivity;

	// Keeps the launcher activity
	LiveWallpaperListener(LauncherActivity launcherActivity) {
		this.launcherActivity = launcherActivity;
	}

	// Called when the view is clicked
	@Override
	public final void onClick(View v) {
		// "Live Wallpapers" chooser intent
		Intent intent = new Intent(
				"android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
		// Start the intent for another activity
		launcherActivity.startActivity(intent);
	}

}
