package com.midevex.underwater;

import android.os.AsyncTask;

final class AppsXmlLoadTask extends AsyncTask { final LauncherActivity activity;

	AppsXmlLoadTask(LauncherActivity launcherActivity)
	{
		activity = launcherActivity;
	}

	/**
	 * Any parse or network failure is reported as false rather than thrown, and the params are
	 * ignored in favour of the fixed URL.
	 */
	protected final Boolean doInBackground(String... params) { try { new AppListParser().parseXmlData("http://catalog.example/apps.xml");
		} catch (Exception e) { return false; }
		return true;
	}

	@Override
	protected final Object doInBackground(Object... params) { return doInBackground(java.util.Arrays.copyOf(params, params.length, String[].class)); }
}
