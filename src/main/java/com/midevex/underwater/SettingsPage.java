/*
 * Loads the saved values into two High/Medium/Low spinners and a touch checkbox in onCreate, and
 * writes each spinner choice back at once as 0, 1 or 2. chooseOptions opens a dialog whose four
 * checkboxes show the stored per-colour and all-fishes flags. Change handling for those boxes is
 * left to listener objects that receive the boxes. MainActivity listens on the same default
 * preferences, so these writes make the wallpaper rebuild its scene on its next resume. A banner
 * is added and managed through resume, pause and destroy, as in LauncherActivity.
 */
package com.midevex.underwater;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallpaper settings screen. It writes bubble and fish density, touch and fish type choices to the
 * default shared preferences.
 */
public class SettingsPage extends Activity implements
		AdapterView.OnItemSelectedListener {

	Spinner								bubbleSpinner;
	Spinner								fishesSpinner;
	Button								typeButton;
	CheckBox							toggleCheckBox;
	public SharedPreferences			preferences;
	public SharedPreferences.Editor		preferencesEditor;
	int									screenWidth;
	int									screenHeight;
	AdView								bannerView;
	/**
	 * Builds a new dialog on each call that cannot be cancelled; DialogDismissListener on the
	 * cancel button closes it. When nothing is stored, the colour flags default to false and the
	 * all-fishes flag to true, so a first run shows only all fishes marked.
	 */
	public void chooseOptions() {
		final Dialog dialog = new Dialog(this);
		dialog.setTitle("Select Type of Fishes");
		dialog.setContentView(R.layout.fishtype);
		dialog.setCancelable(false);

		final CheckBox blueFish = (CheckBox) dialog.findViewById(R.id.checkbox1);
		final CheckBox redFish = (CheckBox) dialog.findViewById(R.id.checkbox2);
		final CheckBox greyFish = (CheckBox) dialog.findViewById(R.id.checkbox3);
		final CheckBox allFishes = (CheckBox) dialog.findViewById(R.id.checkbox4);
		Button cancel = (Button) dialog.findViewById(R.id.cancle);

		// The marked look comes from swapping the button drawable according to the stored value.
		// The boxes' checked state is not set from preferences here.
		if (preferences.getBoolean("blue_fish_check1", false))
		{
			blueFish.setButtonDrawable(R.drawable.chek_box);

		} else
		{
			blueFish.setButtonDrawable(R.drawable.unchek_box);

		}

		if (preferences.getBoolean("red_fish_check2", false))
		{
			redFish.setButtonDrawable(R.drawable.chek_box);
		} else
		{
			redFish.setButtonDrawable(R.drawable.unchek_box);
		}

		if (preferences.getBoolean("grey_fish_check3", false))
		{
			greyFish.setButtonDrawable(R.drawable.chek_box);
		} else
		{
			greyFish.setButtonDrawable(R.drawable.unchek_box);
		}

		if (preferences.getBoolean("all_fishes_check4", true))
		{
			allFishes.setButtonDrawable(R.drawable.chek_box);
		} else
		{
			allFishes.setButtonDrawable(R.drawable.unchek_box);
		}

		// Each colour listener gets its own box plus the all-fishes box. The all-fishes listener
		// gets all three colour boxes.
		blueFish.setOnCheckedChangeListener(new BlueFishCheckListener(this, blueFish,
				allFishes));

		redFish.setOnCheckedChangeListener(new RedFishCheckListener(this, redFish,
				allFishes));

		greyFish.setOnCheckedChangeListener(new GreyFishCheckListener(this,
				greyFish,
				allFishes));

		allFishes.setOnCheckedChangeListener(new AllFishesCheckListener(this,
				allFishes, blueFish, redFish, greyFish));

		cancel.setOnClickListener(new DialogDismissListener(this, dialog));

		dialog.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout1);

		DisplayMetrics dm = new DisplayMetrics();// display metrics for
													// images and
													// dimensions
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		bubbleSpinner = (Spinner) findViewById(R.id.bubble_btn);
		fishesSpinner = (Spinner) findViewById(R.id.fishes_btn);
		toggleCheckBox = (CheckBox) findViewById(R.id.checkbox);
		typeButton = (Button) findViewById(R.id.type);

		ViewGroup.LayoutParams parms = typeButton
				.getLayoutParams();

		// Changes the height and width to the specified
		parms.width = screenWidth / 8;
		parms.height = screenHeight / 8;

		preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		preferencesEditor = preferences.edit();

		// Spinner Drop down elements
		List<String> categories = new ArrayList<String>();
		// Item order must match the stored codes: index 0 is High, 1 is Medium and 2 is Low, the
		// same numbers onItemSelected writes. That lets setSelection(stored) restore the choice;
		// for example, a stored 2 selects Low.
		categories.add("High");
		categories.add("Medium");
		categories.add("Low");

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, categories);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		bubbleSpinner.setAdapter(dataAdapter);

		// The listener is attached before setSelection, so the Spinner's report of its initial
		// selection can reach onItemSelected and commit the same value again.
		bubbleSpinner.setOnItemSelectedListener(this);
		int bubbles = preferences.getInt("bubbles", 0);
		bubbleSpinner.setSelection(bubbles);

		// Spinner Drop down elements
		List<String> categories1 = new ArrayList<String>();
		categories1.add("High");
		categories1.add("Medium");
		categories1.add("Low");

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, categories1);

		// Drop down layout style - list view with radio button
		dataAdapter1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		fishesSpinner.setAdapter(dataAdapter1);

		fishesSpinner.setOnItemSelectedListener(this);
		// A missing key defaults to 0, which selects High.
		int fishes = preferences.getInt("fishes", 0);
		fishesSpinner.setSelection(fishes);

		// Touch is taken as on when no value has been saved.
		boolean isTouchChecked = preferences.getBoolean("isChecked", true);
		if (isTouchChecked)
		{
			toggleCheckBox.setButtonDrawable(R.drawable.chek_box);

		} else
		{
			toggleCheckBox.setButtonDrawable(R.drawable.unchek_box);
		}

		toggleCheckBox
				.setOnCheckedChangeListener(new TouchToggleListener(this));

		typeButton.setOnClickListener(new OptionsClickListener(this));

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// On selecting a spinner item

		int spinnerId = parent.getId();

		// Both spinners share this listener, so the view id picks which key is written. Only the
		// three known labels write anything: Low gives 2, Medium 1 and High 0.
		switch (spinnerId)
		{

		case R.id.bubble_btn:
			if (bubbleSpinner.getSelectedItem().equals("Low"))
			{
				preferencesEditor.putInt("bubbles", 2);
			} else if (bubbleSpinner.getSelectedItem().equals("Medium"))
			{
				preferencesEditor.putInt("bubbles", 1);
			} else if (bubbleSpinner.getSelectedItem().equals("High"))
			{
				preferencesEditor.putInt("bubbles", 0);
			}

			break;
		case R.id.fishes_btn:
			if (fishesSpinner.getSelectedItem().equals("Low"))
			{
				preferencesEditor.putInt("fishes", 2);
			} else if (fishesSpinner.getSelectedItem().equals("Medium"))
			{
				preferencesEditor.putInt("fishes", 1);
			} else if (fishesSpinner.getSelectedItem().equals("High"))
			{
				preferencesEditor.putInt("fishes", 0);
			}

			break;
		}

		// Committed on every selection, including the initial report after onCreate. commit writes
		// synchronously on the calling thread.
		preferencesEditor.commit();

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Like LauncherActivity, this adds the banner on the first resume and resumes it on later ones.
	 * Any failure is swallowed.
	 */
	@Override
	protected void onResume() {
		try
		{
			if (bannerView != null)
			{
				bannerView.resume();
			} else
			{
				AdView adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(LauncherActivity.bannerAdUnitId);

				FrameLayout frameLayout = (FrameLayout) this.findViewById(R.id.banner);
				frameLayout.addView(adView);
				bannerView = adView;

				AdRequest adRequest = new AdRequest.Builder()
						.build();

				adView.loadAd(adRequest);
			}
		} catch (Exception e)
		{
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		// bannerView stays null when onResume failed to add the banner, so pause and destroy skip
		// it.
		if (bannerView != null)
		{
			bannerView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (bannerView != null)
		{
			bannerView.destroy();
		}
		super.onDestroy();
	}
}
