package org.andengine.util.debug;

import android.util.Log;

/**
 * Stand-in for AndEngine's Debug: writes to the Android log.
 */
public class Debug {
	private static final String TAG = "AndEngine";

	/**
	 * Always logs, unlike AndEngine, which filters by debug level.
	 */
	public static void i(final String pMessage) {
		Log.i(TAG, pMessage);
	}

	public static void e(final String pMessage) {
		Log.e(TAG, pMessage);
	}

	public static void e(final Throwable pThrowable) {
		Log.e(TAG, "Exception", pThrowable);
	}
}
