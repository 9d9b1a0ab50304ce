package com.midevex.underwater;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on click; the settings page reference is kept but not used here.
 */
final class DialogDismissListener implements View.OnClickListener {

	// Reference to the SettingsPage
	final SettingsPage settingsPage;

	private final Dialog dialog;

	// Keeps the settings page and the dialog
	DialogDismissListener(SettingsPage settingsPage, final Dialog dialog) {
		this.settingsPage = settingsPage;
		this.dialog = dialog;
	}

	// Will be called when the User click the Button
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
