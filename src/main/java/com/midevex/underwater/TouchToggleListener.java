package com.midevex.underwater;

import android.widget.CompoundButton;

/**
 * Stores the "isChecked" flag and swaps the checkbox image whenever the toggle changes.
 */
final class TouchToggleListener implements CompoundButton.OnCheckedChangeListener {

	// Reference to the SettingsPage
	final SettingsPage settingsPage;

	// Keeps the settings page
	TouchToggleListener(SettingsPage settingsPage) {
		// The listener writes through the page's editor and checkbox, so the page must have both
		// set before the first toggle.
		this.settingsPage = settingsPage;
	}

	// Method fires when the user taps the toggle checkbox
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// According to isChecked
		if (isChecked == true) {
			// FishMoveModifier reads this same "isChecked" key, defaulting to true, to decide
			// whether the restart speed-up applies.
			settingsPage.preferencesEditor.putBoolean("isChecked", isChecked);
			// Set the drawable of the toggle checkbox
			settingsPage.toggleCheckBox.setButtonDrawable(R.drawable.chek_box);
		} else {
			// Stored false turns off the touch speed-up. A missing key reads as true.
			settingsPage.preferencesEditor.putBoolean("isChecked", isChecked);
			// Set the drawable of the toggle checkbox
			settingsPage.toggleCheckBox
					.setButtonDrawable(R.drawable.unchek_box);
		}
		// Store in the preferences
		settingsPage.preferencesEditor.commit();
	}
}
