/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. Logs to logcat. */
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {

	private Debug() {
	}

	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", String.valueOf(pThrowable.getMessage()), pThrowable);
	}
}
