/*
 * A timer-thread task that posts each tick to the activity's handler as an AdCheckRunnable, so the
 * ad check runs on that handler's thread.
 */
package com.midevex.underwater;

import java.util.TimerTask;

final class AdTimerTask extends TimerTask { final LauncherActivity activity;

	AdTimerTask(LauncherActivity launcherActivity)
	{
		activity = launcherActivity;
	}

	@Override
	public final void run() { activity.handler.post(new AdCheckRunnable(this)); }
}
