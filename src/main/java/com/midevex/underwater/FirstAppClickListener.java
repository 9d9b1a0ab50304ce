/*
 * A click handler that opens the URL of the first entry in the activity's static app list with a
 * view intent. It does nothing while that list is null or empty.
 */
package com.midevex.underwater;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class FirstAppClickListener implements View.OnClickListener { final LauncherActivity activity;

	FirstAppClickListener(LauncherActivity launcherActivity)
	{
		activity = launcherActivity;
	}

	@Override
	public final void onClick(View view) { if ((LauncherActivity.apps != null) && (LauncherActivity.apps.size() > 0)) { Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LauncherActivity.apps.get(0).getAppUrl())); activity.startActivity(intent); } }
}
