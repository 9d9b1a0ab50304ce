/*
 * A click handler that opens the URL of the fourth entry in the activity's static app list with a
 * view intent. It does nothing while that list is null or has fewer than four entries.
 */
package com.midevex.underwater;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class FourthAppClickListener implements View.OnClickListener { final LauncherActivity activity;

	FourthAppClickListener(LauncherActivity launcherActivity)
	{
		activity = launcherActivity;
	}

	@Override
	public final void onClick(View view) { if ((LauncherActivity.apps != null) && (LauncherActivity.apps.size() >= 4)) { Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LauncherActivity.apps.get(3).getAppUrl())); activity.startActivity(intent); } }
}
