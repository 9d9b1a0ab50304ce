/*
 * Records the blue-fish checkbox in preferences and keeps the "all fishes" box consistent with it.
 * Checking blue sets the master key only when red and grey are already stored as checked, while
 * unchecking blue always clears the master key. Both branches end in one commit of the queued
 * edits.
 */
package com.midevex.underwater;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class BlueFishCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final CheckBox blueFishCheckBox;
	private final CheckBox allFishesCheckBox;
	// Reference to the SettingsPage
	final SettingsPage settingsPage;

	BlueFishCheckListener(SettingsPage settingsPage,
			final CheckBox blueFishCheckBox, final CheckBox allFishesCheckBox) {
		this.settingsPage = settingsPage;
		this.blueFishCheckBox = blueFishCheckBox;
		this.allFishesCheckBox = allFishesCheckBox;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// According to isChecked
		if (isChecked == true) {
			settingsPage.preferencesEditor.putBoolean("blue_fish_check1",
					isChecked);
			blueFishCheckBox.setButtonDrawable(R.drawable.chek_box);
			// Red and grey are read from the stored preferences with false as the default, so a
			// key never written counts as unchecked. For example, red true and grey false leaves
			// the master key and its drawable unchanged.
			final boolean redFishChecked = settingsPage.preferences
					.getBoolean("red_fish_check2", false);
			final boolean greyFishChecked = settingsPage.preferences
					.getBoolean("grey_fish_check3", false);
			if (isChecked == true && redFishChecked == true
					&& greyFishChecked == true) {
				settingsPage.preferencesEditor.putBoolean("all_fishes_check4",
						isChecked);
				allFishesCheckBox.setButtonDrawable(R.drawable.chek_box);
			}
		} else {
			settingsPage.preferencesEditor.putBoolean("blue_fish_check1",
					isChecked);
			blueFishCheckBox.setButtonDrawable(R.drawable.unchek_box);
			settingsPage.preferencesEditor.putBoolean("all_fishes_check4",
					false);
			// Set the drawable of the checkbox
			allFishesCheckBox.setButtonDrawable(R.drawable.unchek_box);
		}
		// Store in the preferences
		settingsPage.preferencesEditor.commit();
	}
}
