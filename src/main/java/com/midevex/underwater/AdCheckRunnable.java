/*
 * Runs on the activity's handler for each ad-timer tick. It counts the tick and shows the
 * interstitial once it has loaded, then cancels the timer and dismisses the dialog. When the count
 * passes 14 it stops them anyway and calls initViews.
 */
package com.midevex.underwater;

final class AdCheckRunnable implements Runnable { final AdTimerTask task;

	AdCheckRunnable(AdTimerTask adTimerTask)
	{
		task = adTimerTask;
	}

	@Override
	public final void run() { task.activity.timerTicks++;
	if (task.activity.interstitialAd.isLoaded()) { task.activity.interstitialAd.show();
	if (task.activity.timer != null) { task.activity.timer.cancel(); task.activity.timer = null; task.activity.progressDialog.dismiss();}
	}
	if (task.activity.timerTicks > 14) { if (task.activity.timer != null) task.activity.timer.cancel(); task.activity.timer = null; task.activity.progressDialog.dismiss(); task.activity.initViews(); }
	}
}
