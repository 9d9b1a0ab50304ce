/*
 * Runs the launcher screen: three full-width buttons, a banner, an interstitial ad, and an exit
 * dialog on back press that shows up to four entries from the static apps list. onCreate checks
 * connectivity first. Offline, it builds the views at once; online, it shows a progress dialog and
 * starts a 500 ms timer instead. initViews records the screen size in static fields that
 * onBackPressed uses to scale every dialog view. Banner and analytics calls follow the resume,
 * pause, destroy, start and stop callbacks.
 */
package com.midevex.underwater;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LauncherActivity extends Activity {

	/**
	 * Set in initViews. It stays 0 until then, which would make every scaled size in the exit
	 * dialog 0.
	 */
	public static int					screenWidth;

	public static int					screenHeight;

	/**
	 * Read by onBackPressed, which fills names, images and clicks only when the list holds at
	 * least four items.
	 */
	public static List<AppItem>			apps;

	/**
	 * Banner ad unit id, also read by SettingsPage.
	 */
	public static String				bannerAdUnitId			= "BANNER_AD_UNIT_ID";

	public static String				interstitialAdUnitId	= "INTERSTITIAL_AD_UNIT_ID";

	Timer								timer;

	TimerTask							timerTask;

	/**
	 * Reset to 0 by startTimer just before the timer task is created.
	 */
	public int							timerTicks;

	/**
	 * One scale animation, built in onCreate and shared by all four app icons in the exit dialog.
	 */
	private Animation					pulseAnimation;

	Dialog								exitDialog;

	private ConnectionDetector			connectionChecker;

	/**
	 * Result of the latest connectivity check, taken in onCreate and again in initViews. It
	 * decides whether the exit dialog lays out and wires the app icons.
	 */
	private Boolean						connected				= false;

	com.google.android.gms.ads.InterstitialAd	interstitialAd;

	AdView								bannerView;

	ProgressDialog						progressDialog;

	final Handler						handler					= new Handler();

	/**
	 * One Tracker per type, filled lazily by getTracker.
	 */
	HashMap<TrackerType, Tracker>	trackers				= new HashMap<TrackerType, Tracker>();

	/**
	 * Creates and caches a tracker the first time a type is asked for, and returns the cached one
	 * afterwards. It is synchronized so two threads cannot both create one for the same type.
	 * Every type is configured from the same app_tracker XML.
	 */
	private synchronized Tracker
			getTracker(TrackerType trackerType) {
		if (!trackers.containsKey(trackerType)) {

			GoogleAnalytics analytics = GoogleAnalytics
					.getInstance(this);

			Tracker t = analytics.newTracker(R.xml.app_tracker);

			trackers.put(trackerType, t);

		}
		return trackers.get(trackerType);
	}

	/**
	 * Requests a fresh interstitial. interstitialAd must already be assigned, as onCreate does
	 * just before calling this.
	 */
	final void loadInterstitialAd() {

		AdRequest adRequest = new AdRequest.Builder()
				.build();

		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Sets the main layout, records the screen size, sizes and wires the three buttons, and starts
	 * the apps XML load when online. The exit dialog scales from the static sizes set here, so
	 * this must run first.
	 */
	protected void initViews() {

		setContentView(R.layout.activity_main);

		DisplayMetrics dm = new DisplayMetrics();// display metrics for images and
													// dimensions
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		Button b1 = (Button) findViewById(R.id.wallpaper);
		Button b2 = (Button) findViewById(R.id.settings);
		Button b3 = (Button) findViewById(R.id.rateUs);

		ViewGroup.LayoutParams parms = b1.getLayoutParams();
		ViewGroup.LayoutParams parms1 = b2.getLayoutParams();
		ViewGroup.LayoutParams parms2 = b3.getLayoutParams();

		// Changes the height and width to the specified
		parms.width = screenWidth;
		// Each button spans the screen width and takes an eighth of its height; for example, a
		// height of 1280 px gives 160 px. The params objects are the buttons' own, so the change
		// applies at the first layout.
		parms.height = screenHeight / 8;
		parms1.width = screenWidth;
		parms1.height = screenHeight / 8;
		parms2.width = screenWidth;
		parms2.height = screenHeight / 8;

		b1.setOnClickListener(new LiveWallpaperListener(this));
		b2.setOnClickListener(new OpenSettingsListener(this));
		b3.setOnClickListener(new RateUsListener(this));

		connectionChecker = new ConnectionDetector(getApplicationContext());
		// Connectivity is checked again here, so the exit dialog reflects the state when the views
		// were built.
		connected = connectionChecker.isConnectingToInternet();

		if (connected) {
			AppsXmlLoadTask appsXmlLoadTask = new AppsXmlLoadTask(this);
			// The load runs only when online. Offline, apps keeps its current value and the dialog
			// may show no names or images.
			appsXmlLoadTask.execute("");
		}

		/* Accessing the Tracker */
		getTracker(TrackerType.APP_TRACKER);

	}

	/**
	 * Creates a fresh task for each startTimer call, because a java.util.TimerTask cannot be
	 * scheduled twice.
	 */
	public void initializeTimerTask() {

		timerTask = new AdTimerTask(this);
	}

	@Override
	public void onBackPressed() {
		// Builds a new exit dialog on every back press instead of calling the default back
		// behaviour. Any exception is swallowed, so a failure part way leaves the already shown
		// dialog partly set up.
		try {
			exitDialog = new Dialog(this);
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			exitDialog.setContentView(R.layout.exit_layout);
			// Not cancelable, so the dialog closes only through the cancel and exit listeners.
			exitDialog.setCancelable(false);
			exitDialog.show();

			RelativeLayout rootLayout = (RelativeLayout) exitDialog.findViewById(R.id.rootLayout);
			LinearLayout appsbglayout = (LinearLayout) exitDialog.findViewById(R.id.appsbg);

			ImageView cancel = (ImageView) exitDialog.findViewById(R.id.cancel);
			ImageView exit = (ImageView) exitDialog.findViewById(R.id.exit);

			ImageView app1 = (ImageView) exitDialog.findViewById(R.id.app1);
			ImageView app2 = (ImageView) exitDialog.findViewById(R.id.app2);
			ImageView app3 = (ImageView) exitDialog.findViewById(R.id.app3);
			ImageView app4 = (ImageView) exitDialog.findViewById(R.id.app4);

			TextView textView1 = (TextView) exitDialog.findViewById(R.id.app1name);
			TextView textView2 = (TextView) exitDialog.findViewById(R.id.app2name);
			TextView textView3 = (TextView) exitDialog.findViewById(R.id.app3name);
			TextView textView4 = (TextView) exitDialog.findViewById(R.id.app4name);

			if (apps != null && apps.size() >= 4) {
				textView1.setText(apps.get(0).getAppName());
				textView2.setText(apps.get(1).getAppName());
				textView3.setText(apps.get(2).getAppName());
				textView4.setText(apps.get(3).getAppName());
			}

			// Sizes are scaled from a 480 x 800 reference using integer math that multiplies
			// before dividing. On a 720 x 1280 screen the root becomes 675 x 1200.
			FrameLayout.LayoutParams rootparams = new FrameLayout.LayoutParams(screenWidth * 450 / 480, screenHeight * 750 / 800);
			rootLayout.setLayoutParams(rootparams);

			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(screenWidth * 300 / 480, screenHeight * 115 / 800);
			params2.setMargins(screenWidth * 60 / 480, screenHeight * 450 / 800, 0, 0);
			exit.setLayoutParams(params2);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth * 300 / 480, screenHeight * 125 / 800);
			params.setMargins(screenWidth * 60 / 480, screenHeight * 550 / 800, 0, 0);
			cancel.setLayoutParams(params);

			// The apps panel is screenWidth wide and screenWidth / 1.1 high, truncated to an int;
			// for example, a width of 720 gives a height of 654.
			RelativeLayout.LayoutParams appsLayoutParams = new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth / 1.1));
			appsLayoutParams.setMargins(screenWidth / 50, 0, screenWidth / 50, 0);
			appsbglayout.setLayoutParams(appsLayoutParams);

			RelativeLayout.LayoutParams params3;
			RelativeLayout.LayoutParams params4;
			RelativeLayout.LayoutParams params5;

			// Icons get a 2 x 2 grid only when online. Columns start at width/20 and width/20 +
			// width/2; rows start at width/9 and width/9 + height/5. Offline, the icons keep the
			// params from the layout file.
			if (connected) {
				params3 = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
				params3.setMargins(screenWidth / 20, screenWidth / 9, 0, 0);
				app1.setLayoutParams(params3);

				params4 = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
				params4.setMargins(screenWidth / 20 + screenWidth / 2, screenWidth / 9, 0, 0);
				app2.setLayoutParams(params4);

				params3 = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
				params3.setMargins(screenWidth / 20, screenWidth / 9 + screenHeight / 5, 0, 0);
				app3.setLayoutParams(params3);

				params5 = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
				params5.setMargins(screenWidth / 20 + screenWidth / 2, screenWidth / 9 + screenHeight / 5, 0, 0);
				app4.setLayoutParams(params5);
			}

			// The four name labels go on a matching 2 x 2 grid regardless of connectivity, with
			// rows at 15 px and height/2.1.
			RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
			params6.setMargins(screenWidth / 25, 15, 0, 0);
			textView1.setLayoutParams(params6);

			RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
			params7.setMargins(screenWidth / 25 + screenWidth / 2, 15, 0, 0);
			textView2.setLayoutParams(params7);

			RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
			params8.setMargins(screenWidth / 25, (int) (screenHeight / 2.1), 0, 0);
			textView3.setLayoutParams(params8);

			RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
			params9.setMargins(screenWidth / 25 + screenWidth / 2, (int) (screenHeight / 2.1), 0, 0);
			textView4.setLayoutParams(params9);

			// Images and the pulse are set only when there are at least four entries, so
			// apps.get(3) cannot go out of range.
			if (apps != null && apps.size() >= 4) {
				app1.setImageBitmap(apps.get(0).getImage());
				app2.setImageBitmap(apps.get(1).getImage());
				app3.setImageBitmap(apps.get(2).getImage());
				app4.setImageBitmap(apps.get(3).getImage());

				app1.startAnimation(pulseAnimation);
				app2.startAnimation(pulseAnimation);
				app3.startAnimation(pulseAnimation);
				app4.startAnimation(pulseAnimation);

			}

			// Clicks are wired only when online and four entries exist; otherwise the icons do
			// nothing when tapped.
			if (connected) {
				if (apps != null && apps.size() >= 4) {
					app1.setOnClickListener(new FirstAppClickListener(this));
					app2.setOnClickListener(new SecondAppClickListener(this));
					app3.setOnClickListener(new ThirdAppClickListener(this));
					app4.setOnClickListener(new FourthAppClickListener(this));
				}
			}

			cancel.setOnClickListener(new DismissDialogListener(this));
			exit.setOnClickListener(new ExitListener(this));

		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before any setContentView, which initViews performs.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Shrinks to 90% about the view's centre and back every 300 ms, forever, by reversing each
		// repeat.
		pulseAnimation = new ScaleAnimation(1f, .9f, 1f, .9f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		pulseAnimation.setDuration(300);
		pulseAnimation.setInterpolator(new LinearInterpolator());
		pulseAnimation.setRepeatCount(Animation.INFINITE);
		pulseAnimation.setRepeatMode(Animation.REVERSE);

		connectionChecker = new ConnectionDetector(getApplicationContext());
		connected = connectionChecker.isConnectingToInternet();

		// Only the offline path builds the views here. The online path shows the progress dialog
		// and starts the timer instead.
		if (connected) {
			startTimer();
		} else {
			initViews();
		}

		// Create an ad.
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId(interstitialAdUnitId);

		// Begin loading your interstitial
		loadInterstitialAd();

		interstitialAd.setAdListener(new AdClosedListener(this));

	}

	/**
	 * Adds the banner on the first resume that finds the banner frame, and resumes it on later
	 * ones. A failure here is swallowed and the screen stays without an ad.
	 */
	@Override
	protected void onResume() {
		try {
			if (bannerView != null) {
				bannerView.resume();
			} else {
				AdView adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(bannerAdUnitId);

				FrameLayout frameLayout = (FrameLayout) this.findViewById(R.id.banner);
				frameLayout.addView(adView);
				// bannerView is assigned only after addView succeeds. If the banner frame is
				// absent, as before any setContentView, the next resume tries again.
				bannerView = adView;

				AdRequest adRequest = new AdRequest.Builder()
						.build();

				adView.loadAd(adRequest);
			}
		} catch (Exception e) {
		}
		// super.onResume runs after the banner work, even when that work failed.
		super.onResume();
	}

	@Override
	protected void onPause() {
		// bannerView is null until a resume has added the banner, so pause and destroy check
		// first.
		if (bannerView != null) {
			bannerView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (bannerView != null) {
			bannerView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Pairs with reportActivityStop in onStop, so Analytics sees each visible period of this
		// activity.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Shows a progress dialog that cannot be cancelled, then runs a new AdTimerTask at once and
	 * every 500 ms after on the Timer's background thread, with timerTicks restarted at 0.
	 */
	public void startTimer() {

		progressDialog = ProgressDialog.show(LauncherActivity.this, null, "please wait...", false, false);

		// set a new Timer
		timer = new Timer();

		// initialize the TimerTask's job
		timerTicks = 0;
		initializeTimerTask();

		// schedule the timer to run every 500 ms

		timer.schedule(timerTask, 0, 500); // schedule(TimerTask task, long delay,
											// long period)

	}

}
