/*
 * Keeps the "all fishes" checkbox and the three single-fish checkboxes in step. A change to the
 * master box writes the same value under all four preference keys. It swaps each box's image to
 * the checked or unchecked drawable, then commits the edits once. Only images and stored values
 * change here: setChecked is never called on the blue, red or grey boxes, so their own listeners
 * are not set off by this one.
 */
package com.midevex.underwater;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class AllFishesCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final CheckBox allFishesCheckBox;
	private final CheckBox blueFishCheckBox;
	private final CheckBox redFishCheckBox;
	private final CheckBox greyFishCheckBox;
	// Reference to the SettingsPage
	final SettingsPage settingsPage;

	/**
	 * Every checkbox passed in must be non-null, since onCheckedChanged sets a drawable on each of
	 * them.
	 */
	AllFishesCheckListener(SettingsPage settingsPage,
			final CheckBox allFishesCheckBox, final CheckBox blueFishCheckBox,
			final CheckBox redFishCheckBox, final CheckBox greyFishCheckBox) {
		this.settingsPage = settingsPage;
		this.allFishesCheckBox = allFishesCheckBox;
		this.blueFishCheckBox = blueFishCheckBox;
		this.redFishCheckBox = redFishCheckBox;
		this.greyFishCheckBox = greyFishCheckBox;
	}

	// Called when users taps a checkbox
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// According to isChecked
		if (isChecked == true) {
			settingsPage.preferencesEditor.putBoolean("all_fishes_check4",
					isChecked);
			allFishesCheckBox.setButtonDrawable(R.drawable.chek_box);
			settingsPage.preferencesEditor.putBoolean("blue_fish_check1", true);
			blueFishCheckBox.setButtonDrawable(R.drawable.chek_box);
			settingsPage.preferencesEditor.putBoolean("red_fish_check2", true);
			redFishCheckBox.setButtonDrawable(R.drawable.chek_box);
			settingsPage.preferencesEditor.putBoolean("grey_fish_check3", true);
			greyFishCheckBox.setButtonDrawable(R.drawable.chek_box);
		} else {
			// Unchecking clears all four keys: blue, red and grey stored as true all become false
			// in the single commit below.
			settingsPage.preferencesEditor.putBoolean("all_fishes_check4",
					isChecked);
			allFishesCheckBox.setButtonDrawable(R.drawable.unchek_box);
			settingsPage.preferencesEditor.putBoolean("blue_fish_check1", false);
			blueFishCheckBox.setButtonDrawable(R.drawable.unchek_box);
			settingsPage.preferencesEditor.putBoolean("red_fish_check2", false);
			redFishCheckBox.setButtonDrawable(R.drawable.unchek_box);
			settingsPage.preferencesEditor
					.putBoolean("grey_fish_check3", false);
			greyFishCheckBox.setButtonDrawable(R.drawable.unchek_box);
		}
		// Store in the preferences
		settingsPage.preferencesEditor.commit();
	}
}
