package com.midevex.underwater;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class SplashScreen extends Activity {

	private final Handler handler = new Handler();

	/**
	 * Back is ignored so the splash cannot be left before the delayed launch runs.
	 */
	@Override
	public void onBackPressed() {
		// don't do anything

		return;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try
		{

			setContentView(R.layout.splashlayout);

			// After 2000 ms the runnable moves on from the splash, unless this splash is destroyed
			// first.
			handler.postDelayed(new SplashLaunchRunnable(this),
					2000);

		} catch (Exception e)
		{
		}
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
