/*
 * Shows the app's settings screen: a touch switch, bubble and fish amount radio groups, and three
 * fish color checkboxes with a select-all box, all backed by the default shared preferences.
 * onCreate looks up the views, fills them from stored values and, when a connection is reported,
 * adds a banner ad. While the screen is open, onClick keeps the select-all box and the three color
 * boxes consistent. Nothing is written until the toolbar's save item runs onOptionsItemSelected,
 * which queues every value, commits them together and closes the screen; leaving any other way
 * discards the edits.
 */
package com.midevex.underwater;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SettingActivity extends AppCompatActivity implements
        View.OnClickListener {
    RelativeLayout touchEnableLayout;
    RelativeLayout blueFishLayout;
    RelativeLayout redFishLayout;
    RelativeLayout grayFishLayout;
    CheckBox selectAllFishCheckBox;
    CheckBox blueFishCheckBox;
    CheckBox redFishCheckBox;
    CheckBox grayFishCheckBox;
    Switch touchEnableSwitch;
    RadioGroup bubbleRadioGroup;
    RadioButton bubbleLowRadio;
    RadioButton bubbleMediumRadio;
    RadioButton bubbleHighRadio;
    RadioGroup fishRadioGroup;
    RadioButton fishLowRadio;
    RadioButton fishMediumRadio;
    RadioButton fishHighRadio;
    /**
     * prefs and prefsEditor are set once in onCreate; the same editor collects every put and is
     * committed only when the save item is chosen.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    Toolbar toolbar;
    ConnectionDetector connectionDetector;

    /**
     * Shrinks the banner spacer's height to 5 dp, shows the banner row, then adds a BANNER-size
     * AdView built in code to its frame and requests an ad. dpToPx reads the context that
     * SpalshActivity stores in its onCreate, so that must have run earlier in the process. Any
     * exception in these steps is caught and ignored, and the method simply returns.
     */
    private void loadBannerAd() {
        try {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.bannerspace);
            ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
            params.height = SpalshActivity.dpToPx(5);

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bannerlinear);
            linearLayout.setVisibility(View.VISIBLE);

            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getResources().getString(R.string.Banner_Ad_id));
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.banner_setting);
            frameLayout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception e) {

        }
    }

    /**
     * Handles taps on the select-all box and on the touch and color rows. The rows are registered
     * as listeners rather than their inner widgets, so each row case flips its own control by
     * hand.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The box has already flipped itself when its click listener runs, so isChecked is its
            // new state, and that state is copied to all three colors.
            case R.id.checkboxSelectAllFish:
                if(selectAllFishCheckBox.isChecked()){
                    blueFishCheckBox.setChecked(true);
                    redFishCheckBox.setChecked(true);
                    grayFishCheckBox.setChecked(true);
                }else{
                    blueFishCheckBox.setChecked(false);
                    redFishCheckBox.setChecked(false);
                    grayFishCheckBox.setChecked(false);
                }
                break;

            // A tap anywhere on the touch row flips the switch.
            case R.id.layoutTouchEnable:
                if (touchEnableSwitch.isChecked()) {
                    touchEnableSwitch.setChecked(false);
                } else {
                    touchEnableSwitch.setChecked(true);
                }
                break;

            // Unchecking a color always clears select-all; checking one sets select-all only if
            // the other two are already on. Example: red and gray checked, blue unchecked, tap the
            // blue row: blue becomes checked and so does select-all.
            case R.id.layoutBlueFish:
                if (blueFishCheckBox.isChecked()) {
                    blueFishCheckBox.setChecked(false);
                    if (selectAllFishCheckBox.isChecked()) {
                        selectAllFishCheckBox.setChecked(false);
                    }
                } else {
                    blueFishCheckBox.setChecked(true);
                    if (grayFishCheckBox.isChecked() && redFishCheckBox.isChecked()) {
                        selectAllFishCheckBox.setChecked(true);
                    }
                }
                break;

            // Same rule as the blue row, with blue and gray as the other two colors.
            case R.id.layoutRedFish:
                if (redFishCheckBox.isChecked()) {
                    redFishCheckBox.setChecked(false);
                    if (selectAllFishCheckBox.isChecked()) {
                        selectAllFishCheckBox.setChecked(false);
                    }
                } else {
                    redFishCheckBox.setChecked(true);
                    if (blueFishCheckBox.isChecked() && grayFishCheckBox.isChecked()) {
                        selectAllFishCheckBox.setChecked(true);
                    }
                }
                break;

            // Same rule as the blue row, with blue and red as the other two colors.
            case R.id.layoutGrayFish:
                if (grayFishCheckBox.isChecked()) {
                    grayFishCheckBox.setChecked(false);
                    if (selectAllFishCheckBox.isChecked()) {
                        selectAllFishCheckBox.setChecked(false);
                    }
                } else {
                    grayFishCheckBox.setChecked(true);
                    if (blueFishCheckBox.isChecked() && redFishCheckBox.isChecked()) {
                        selectAllFishCheckBox.setChecked(true);
                    }
                }
                break;

        }
    }

    /**
     * Order matters here: views are looked up before preferences are read into them, and
     * select-all is restored last so it can override the three stored color values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        toolbar = (Toolbar) findViewById(R.id.toolbar_setting);
        toolbar.setTitle("Settings");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The banner is requested only when ConnectionDetector reports a connection; offline the
        // banner row stays as the layout defines it.
        connectionDetector = new ConnectionDetector(SettingActivity.this);
        boolean isConnected = connectionDetector.isConnectingToInternet();
        if (isConnected) {
            loadBannerAd();
        }
        touchEnableLayout = (RelativeLayout) findViewById(R.id.layoutTouchEnable);
        blueFishLayout = (RelativeLayout) findViewById(R.id.layoutBlueFish);
        redFishLayout = (RelativeLayout) findViewById(R.id.layoutRedFish);
        grayFishLayout = (RelativeLayout) findViewById(R.id.layoutGrayFish);
        touchEnableLayout.setOnClickListener(this);
        blueFishLayout.setOnClickListener(this);
        redFishLayout.setOnClickListener(this);
        grayFishLayout.setOnClickListener(this);
        touchEnableSwitch = (Switch) findViewById(R.id.touchEnable);
        selectAllFishCheckBox = (CheckBox) findViewById(R.id.checkboxSelectAllFish);
        blueFishCheckBox = (CheckBox) findViewById(R.id.checkboxBlueFish);
        redFishCheckBox = (CheckBox) findViewById(R.id.checkboxRedFish);
        grayFishCheckBox = (CheckBox) findViewById(R.id.checkboxGrayFish);
        selectAllFishCheckBox.setOnClickListener(this);
        bubbleRadioGroup = (RadioGroup) findViewById(R.id.radiogroupBubble);
        fishRadioGroup = (RadioGroup) findViewById(R.id.radiogroupFish);
        bubbleLowRadio = (RadioButton) findViewById(R.id.bubble_rediobuttonLow);
        bubbleMediumRadio = (RadioButton) findViewById(R.id.bubble_rediobuttonMedium);
        bubbleHighRadio = (RadioButton) findViewById(R.id.bubble_rediobuttonHeigh);

        fishLowRadio = (RadioButton) findViewById(R.id.fish_rediobuttonLow);
        fishMediumRadio = (RadioButton) findViewById(R.id.fish_rediobuttonMedium);
        fishHighRadio = (RadioButton) findViewById(R.id.fish_rediobuttonHeigh);

        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();

        // Stored codes are 0 for high, 1 for medium and 2 for low. A missing key reads as 0, so
        // High is checked on first run; any other number checks nothing and leaves the group as
        // the layout sets it.
        switch (prefs.getInt("bubbles", 0)) {
            case 0:
                bubbleHighRadio.setChecked(true);
                break;
            case 1:
                bubbleMediumRadio.setChecked(true);
                break;
            case 2:
                bubbleLowRadio.setChecked(true);
                break;
            default:
                break;
        }
        switch (prefs.getInt("fishes", 0)) {
            case 0:
                fishHighRadio.setChecked(true);
                break;
            case 1:
                fishMediumRadio.setChecked(true);
                break;
            case 2:
                fishLowRadio.setChecked(true);
                break;
            default:
                break;
        }

        // Touch is on when the key has never been saved.
        if (prefs.getBoolean("isChecked", true)) {
            touchEnableSwitch.setChecked(true);
        } else {
            touchEnableSwitch.setChecked(false);
        }
        // Colors default to off but select-all defaults to on, so on first run the block below
        // still shows all three colors checked.
        blueFishCheckBox.setChecked( prefs.getBoolean("blue_fish_check1", false));
        redFishCheckBox.setChecked( prefs.getBoolean("red_fish_check2", false));
        grayFishCheckBox.setChecked( prefs.getBoolean("grey_fish_check3", false));
        selectAllFishCheckBox.setChecked( prefs.getBoolean("all_fishes_check4", true));
        // A saved select-all wins over the individual values; the save path writes all three
        // colors true in that case anyway.
        if(selectAllFishCheckBox.isChecked()){
            blueFishCheckBox.setChecked(true);
            redFishCheckBox.setChecked(true);
            grayFishCheckBox.setChecked(true);
        }
    }

    /**
     * Inflates the menu that holds the save item; returning true makes it visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.setting_menu, menu);
        return true;
    }

    /**
     * Only the save item acts. Any other item does nothing and is still reported as handled by
     * returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int selectedItem = item.getItemId();
        if (selectedItem == R.id.setting_save) {
            if (touchEnableSwitch.isChecked()) {
                prefsEditor.putBoolean("isChecked", true);
            } else {
                prefsEditor.putBoolean("isChecked", false);
            }
            // Encodes the checked button back to the same 0 high, 1 medium, 2 low codes that
            // onCreate reads. With no button checked the id is -1, the default branch runs and the
            // stored value stays as it was.
            switch (bubbleRadioGroup.getCheckedRadioButtonId()) {
                case R.id.bubble_rediobuttonLow:
                    prefsEditor.putInt("bubbles", 2);
                    break;
                case R.id.bubble_rediobuttonMedium:
                    prefsEditor.putInt("bubbles", 1);
                    break;
                case R.id.bubble_rediobuttonHeigh:
                    prefsEditor.putInt("bubbles", 0);
                    break;
                default:
                    break;
            }
            switch (fishRadioGroup.getCheckedRadioButtonId()) {
                case R.id.fish_rediobuttonLow:
                    prefsEditor.putInt("fishes", 2);
                    break;
                case R.id.fish_rediobuttonMedium:
                    prefsEditor.putInt("fishes", 1);
                    break;
                case R.id.fish_rediobuttonHeigh:
                    prefsEditor.putInt("fishes", 0);
                    break;
                default:
                    break;
            }
            // With select-all on, every color key is written true; otherwise each color key
            // mirrors its own box and select-all is stored false.
            if(selectAllFishCheckBox.isChecked()){
                prefsEditor.putBoolean("all_fishes_check4", true);
                prefsEditor.putBoolean("blue_fish_check1", true);
                prefsEditor.putBoolean("red_fish_check2", true);
                prefsEditor.putBoolean("grey_fish_check3", true);
            }else{
                if(blueFishCheckBox.isChecked()){
                    prefsEditor.putBoolean("blue_fish_check1", true);
                }else{
                    prefsEditor.putBoolean("blue_fish_check1", false);
                }
                if(redFishCheckBox.isChecked()){
                    prefsEditor.putBoolean("red_fish_check2", true);
                }else{
                    prefsEditor.putBoolean("red_fish_check2", false);
                }
                if(grayFishCheckBox.isChecked()){
                    prefsEditor.putBoolean("grey_fish_check3", true);
                }else{
                    prefsEditor.putBoolean("grey_fish_check3", false);
                }
                if(blueFishCheckBox.isChecked() == false && redFishCheckBox.isChecked() == false &&
                        grayFishCheckBox.isChecked() == false){
                    prefsEditor.putBoolean("blue_fish_check1", false);
                    prefsEditor.putBoolean("red_fish_check2", false);
                    prefsEditor.putBoolean("grey_fish_check3", false);
                }
                prefsEditor.putBoolean("all_fishes_check4", false);
            }


            // commit writes all queued values synchronously before finish closes the screen.
            prefsEditor.commit();
            finish();
        }
        return true;
    }
}
