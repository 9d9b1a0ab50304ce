/*
 * A background task that parses the app catalog XML from a fixed URL. It ignores its parameters,
 * returns false if parsing throws and returns true otherwise.
 */
package com.midevex.underwater;

import android.os.AsyncTask;

final class AppsXmlLoadTask extends AsyncTask<String, Void, Boolean> { final LauncherActivity activity;

	AppsXmlLoadTask(LauncherActivity launcherActivity)
	{
		activity = launcherActivity;
	}

	@Override
	protected final Boolean doInBackground(String... params) { try { new AppListParser().parseXmlData("http://catalog.example/apps.xml");
		} catch (Exception e) { return false; }
		return true;
	}
}
