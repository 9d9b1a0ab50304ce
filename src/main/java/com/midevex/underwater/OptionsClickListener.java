package com.midevex.underwater;

import android.view.View;

/**
 * Forwards a click to SettingsPage.chooseOptions.
 */
final class OptionsClickListener implements View.OnClickListener {

	// Reference to the SettingsPage
	final SettingsPage settingsPage;

	// Keeps the settings page
	OptionsClickListener(SettingsPage settingsPage) {
		this.settingsPage = settingsPage;
	}

	// Method called when the view is clicked
	@Override
	public final void onClick(View v) {
		settingsPage.chooseOptions();  
	}
}
