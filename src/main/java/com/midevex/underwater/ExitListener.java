package com.midevex.underwater;

import android.view.View;

/**
 * Dismisses before finishing, so the dialog is not left attached to the finished activity.
 */
final class ExitListener implements View.OnClickListener {

	// Reference to the LauncherActivity
	final LauncherActivity launcherActivity;

	// Keeps the launcher activity
	ExitListener(LauncherActivity launcherActivity) {
		this.launcherActivity = launcherActivity;
	}

	// Called when the view is clicked
	@Override
	public final void onClick(View v) {
		// Dismiss the dialog
		launcherActivity.exitDialog.dismiss();
		// Finish the current activity. Launcher Activity
		launcherActivity.finish();
	}

}
