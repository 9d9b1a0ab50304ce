package com.midevex.underwater;

import android.view.View;

/**
 * Closes the exit dialog and leaves the activity running.
 */
final class DismissDialogListener implements View.OnClickListener {

	// Reference to the LauncherActivity
	final LauncherActivity launcherActivity;

	// Keeps the launcher activity
	DismissDialogListener(LauncherActivity launcherActivity) {
		this.launcherActivity = launcherActivity;
	}

	// Called when the view is clicked
	@Override
	public final void onClick(View v) {
		// Just dismiss the exit dialog
		launcherActivity.exitDialog.dismiss();
	}
}
