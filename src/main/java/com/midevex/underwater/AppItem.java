/*
 * Holds one app entry's name, link and bitmap in plain mutable fields. LauncherActivity's exit
 * dialog reads the name and image of the first four entries.
 */
package com.midevex.underwater;

import android.graphics.Bitmap;

public final class AppItem {

	private String appName;
	private String appUrl;
	private Bitmap image;

	public final String getAppName() {
		return appName;
	}

	public final String getAppUrl() {
		return appUrl;
	}

	public final Bitmap getImage() {
		return image;
	}

	public final void setAppName(String appName) {

		this.appName = appName;
	}

	public final void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public final void setImage(Bitmap image) {

		this.image = image;
	}

}
