/*
 * Reports whether the device has an active network that is connected, by asking the system
 * ConnectivityManager each time it is called.
 */
package com.midevex.underwater;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network right now.
 */
public class ConnectionDetector {

	private final Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network at all (a null NetworkInfo) counts as not connected.
		return networkInfo != null && networkInfo.isConnected();
	}
}
