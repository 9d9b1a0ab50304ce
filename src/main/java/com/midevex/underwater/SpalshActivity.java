/*
 * Runs a splash screen that, when a connection is reported, loads an entry interstitial ad and
 * checks every half second whether it can show it, falling back to the launcher after about seven
 * seconds. Offline it just waits two seconds and opens the launcher. A java.util.Timer thread
 * counts ticks and posts each check to a Handler on the main thread, so ad and activity calls run
 * on the UI thread. Closing a shown ad opens LauncherActivity through the ad listener. onCreate
 * also stores the application context and screen size in static fields, and dpToPx, which
 * SettingActivity calls, needs that context.
 */
package com.midevex.underwater;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class SpalshActivity extends Activity {
    public static InterstitialAd interstitialAd;
    Timer timer;
    TimerTask timerTask;
    /**
     * Created on the main thread along with the activity, so runnables posted to it run on the UI
     * thread.
     */
    final Handler handler = new Handler();
    /**
     * Counts timer runs; it is incremented on the timer thread before each check is posted.
     */
    int ticks = 0;

    private void loadInterstitialAd() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishing the splash after starting the launcher keeps back from returning to it.
     */
    private void openFirstActivity() {
        startActivity(new Intent(this, LauncherActivity.class));
        finish();
    }

    static Context appContext;
    public static int screenWidth, screenHeight;
    boolean isConnected;
    ConnectionDetector connectionDetector;

    /**
     * Converts using the display's horizontal dpi over the 160 baseline. Example: xdpi 320 turns 5
     * dp into round(5 * 2.0) = 10 px. This throws if it is called before onCreate here has set
     * appContext.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * A new task is built on each call because a cancelled TimerTask cannot be scheduled again.
     */
    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                // every tick: show the ad once loaded, or give up after 15 ticks
                ticks++;
                handler.post(new Runnable() {
                    public void run() {

                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();

                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                                timerTask.cancel();
                            }
                        } else if (ticks > 14) {
                            Log.e("splash", "hello world else if" + ticks);
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                                timerTask.cancel();
                            }
                            openFirstActivity();
                        } else {
                            Log.e("splash", "hello world else else" + ticks);
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_spalsh);
            appContext = getApplicationContext();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            connectionDetector = new ConnectionDetector(this);
            isConnected = connectionDetector.isConnectingToInternet();
            if (isConnected) {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial_Ad_id_entry));
                loadInterstitialAd();

                // Checks are posted to the main thread and run only after onCreate returns, so the
                // listener below is always attached before any show.
                startTimer();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Log.e(" Ad loading ", "  ========   Splashscreen  ===========   ");
                        interstitialAd = null;
                        openFirstActivity();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                    }
                });

            } else {
                // Offline path: launch after 2000 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openFirstActivity();

                    }
                }, 2000);
            }

        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        // A splash left early stops its timer and drops the pending launch.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The first check runs at once, then one runs every 500 ms.
     */
    public void startTimer() {
        timer = new Timer();
        initializeTimerTask();
        timer.schedule(timerTask, 0, 500);
    }

}
