/*
 * Exercises the two settings screens against the app's default SharedPreferences, which
 * Robolectric gives each test empty. SettingsPage writes every change at once, from its two
 * spinners, its touch checkbox and its fish-type dialog. SettingActivity holds changes in its
 * views until the save menu item writes every key, and its back arrow leaves the store untouched.
 * Both screens tie the all-fish flag to the three colour flags: checking all three sets it,
 * unchecking any one clears it, and toggling it sets or clears all three.
 */
package com.midevex.underwater;

import static com.midevex.underwater.AndroidHost.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** SettingsPage (the home screen's settings) and SettingActivity (the wallpaper's own settings entry). */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

	/**
	 * Keys in the order blue, red, grey, all, matching the order of the expected values passed to
	 * assertFishKeys.
	 */
	private static final String[] FISH_KEYS = { "blue_fish_check1", "red_fish_check2", "grey_fish_check3", "all_fishes_check4" };

	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/** As the wallpaper reads them: a missing colour is off, a missing all flag on. */
	private void assertFishKeys(boolean... expected) {
		for (int i = 0; i < FISH_KEYS.length; i++) {
			// i == 3 selects the all flag as the one key whose missing value reads as true.
			assertEquals(FISH_KEYS[i], expected[i], prefs.getBoolean(FISH_KEYS[i], i == 3));
		}
	}

	private static void assertChecked(CheckBox[] boxes, boolean... expected) {
		for (int i = 0; i < boxes.length; i++) {
			assertEquals("box " + i, expected[i], boxes[i].isChecked());
		}
	}

	@Test
	public void settingsPageSpinnersAndTouchBoxWriteTheirSettings() {
		// Stored levels index the spinner entries as 0 High, 1 Medium, 2 Low, so 2 and 1 show as
		// Low and Medium.
		prefs.edit().putInt("bubbles", 2).putInt("fishes", 1).commit();
		ActivityController<SettingsPage> controller = Robolectric.buildActivity(SettingsPage.class).setup();
		SettingsPage page = controller.get();
		assertEquals("Low", page.bubbleSpinner.getSelectedItem());
		assertEquals("Medium", page.fishesSpinner.getSelectedItem());
		page.bubbleSpinner.setSelection(0);
		page.fishesSpinner.setSelection(2);
		// Spinner selection callbacks are delivered through the main looper, so it must run before
		// the stored values change.
		run(100);
		assertEquals(0, prefs.getInt("bubbles", -1)); // High
		assertEquals(2, prefs.getInt("fishes", -1)); // Low
		page.fishesSpinner.setSelection(1);
		run(100);
		assertEquals(1, prefs.getInt("fishes", -1));

		// Each click writes the checkbox state right away, with no save step.
		page.toggleCheckBox.performClick();
		assertTrue(prefs.getBoolean("isChecked", false));
		page.toggleCheckBox.performClick();
		assertFalse(prefs.getBoolean("isChecked", true));

		controller.pause().resume().pause().resume(); // left and come back to: still the one banner
		assertEquals(1, ((FrameLayout) page.findViewById(R.id.banner)).getChildCount());
	}

	@Test
	public void settingsPageFishTypeDialogKeepsTheAllFishRule() {
		// With the all flag false and no colour key stored, every box starts clear, so each click
		// below changes exactly one colour.
		prefs.edit().putBoolean("all_fishes_check4", false).commit();
		SettingsPage page = Robolectric.buildActivity(SettingsPage.class).setup().get();
		page.typeButton.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		CheckBox blue = dialog.findViewById(R.id.checkbox1);
		CheckBox red = dialog.findViewById(R.id.checkbox2);
		CheckBox grey = dialog.findViewById(R.id.checkbox3);
		CheckBox all = dialog.findViewById(R.id.checkbox4);

		// Two of the three colours are not enough to set the all flag.
		blue.performClick();
		red.performClick();
		assertFishKeys(true, true, false, false);
		grey.performClick(); // the last one of the three sets the all flag
		assertFishKeys(true, true, true, true);
		red.performClick(); // unchecking any one clears it
		assertFishKeys(true, false, true, false);
		all.performClick();
		assertFishKeys(true, true, true, true);
		all.performClick(); // the empty choice
		assertFishKeys(false, false, false, false);

		dialog.findViewById(R.id.cancle).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void settingActivityBackArrowClosesWithoutSaving() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("Settings", settings.toolbar.getTitle().toString());
		settings.blueFishLayout.performClick();
		// The toolbar's navigation arrow is an ImageButton child, so clicking every such child
		// presses it.
		for (int i = 0; i < settings.toolbar.getChildCount(); i++) {
			View child = settings.toolbar.getChildAt(i);
			if (child instanceof ImageButton) {
				child.performClick();
			}
		}
		assertTrue(settings.isFinishing());
		// The toggled box was never saved, so the store is still empty.
		assertTrue(prefs.getAll().isEmpty());
	}

	@Test
	public void settingActivityRowsToggleTheirBoxWithTheSelectAllRule() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		CheckBox[] boxes = { settings.blueFishCheckBox, settings.redFishCheckBox, settings.grayFishCheckBox, settings.selectAllFishCheckBox };
		assertChecked(boxes, true, true, true, true); // nothing stored: all fish
		assertTrue(settings.touchEnableSwitch.isChecked());
		// Tapping the row, not the switch itself, flips the switch.
		settings.touchEnableLayout.performClick();
		assertFalse(settings.touchEnableSwitch.isChecked());

		// Unchecking one colour clears the all box; checking it again brings the all box back.
		settings.blueFishLayout.performClick();
		assertChecked(boxes, false, true, true, false);
		settings.blueFishLayout.performClick();
		assertChecked(boxes, true, true, true, true);
		// Turning the all box off clears every colour. Checking two colours by hand leaves it off,
		// and checking it again sets all four.
		settings.selectAllFishCheckBox.performClick();
		assertChecked(boxes, false, false, false, false);
		settings.redFishLayout.performClick();
		settings.grayFishLayout.performClick();
		assertChecked(boxes, false, true, true, false);
		settings.selectAllFishCheckBox.performClick();
		assertChecked(boxes, true, true, true, true);
	}

	@Test
	public void settingActivityShowsTheStoredLevelsAndSaveWritesEveryKey() {
		// Stored bubbles 1 and fishes 2 select the Medium and Low radios, touch is off, and blue
		// true with all false leaves only the blue box checked.
		prefs.edit().putInt("bubbles", 1).putInt("fishes", 2).putBoolean("isChecked", false)
				.putBoolean("blue_fish_check1", true).putBoolean("all_fishes_check4", false).commit();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertTrue(settings.bubbleMediumRadio.isChecked());
		assertTrue(settings.fishLowRadio.isChecked());
		assertFalse(settings.touchEnableSwitch.isChecked());
		assertChecked(new CheckBox[] { settings.blueFishCheckBox, settings.redFishCheckBox, settings.grayFishCheckBox,
				settings.selectAllFishCheckBox }, true, false, false, false);

		// Each click changes one value: bubbles to High (0), fish to Medium (1), touch back on,
		// blue off, red on.
		settings.bubbleHighRadio.performClick();
		settings.fishMediumRadio.performClick();
		settings.touchEnableLayout.performClick();
		settings.blueFishLayout.performClick();
		settings.redFishLayout.performClick();
		// Save goes through onOptionsItemSelected with the real menu item; it writes every key and
		// finishes the screen.
		settings.onOptionsItemSelected(settings.toolbar.getMenu().findItem(R.id.setting_save));
		assertTrue(settings.isFinishing());
		assertEquals(0, prefs.getInt("bubbles", -1));
		assertEquals(1, prefs.getInt("fishes", -1));
		assertTrue(prefs.getBoolean("isChecked", false));
		assertFishKeys(false, true, false, false);

		// the empty choice: no fish at all
		settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// The new screen loads the saved choice, red only; unchecking red leaves no colour, and
		// save stores that as all four flags false.
		settings.redFishLayout.performClick();
		settings.onOptionsItemSelected(settings.toolbar.getMenu().findItem(R.id.setting_save));
		assertFishKeys(false, false, false, false);
	}
}
