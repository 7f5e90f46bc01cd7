package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the support-v4 class of the same name (not served by any registry here): only the
 * members TwoWayView 0.1.4 calls, handing on to the framework.
 */
public final class ViewCompat {
	private ViewCompat() {
	}

	public static int getImportantForAccessibility(View view) {
		return view.getImportantForAccessibility();
	}

	public static void setImportantForAccessibility(View view, int mode) {
		view.setImportantForAccessibility(mode);
	}

	public static int getOverScrollMode(View view) {
		return view.getOverScrollMode();
	}

	public static void setOverScrollMode(View view, int overScrollMode) {
		view.setOverScrollMode(overScrollMode);
	}

	public static boolean hasTransientState(View view) {
		return view.hasTransientState();
	}

	/**
	 * Needs API 16 here; support-v4 falls back to postInvalidate on older versions.
	 */
	public static void postInvalidateOnAnimation(View view) {
		view.postInvalidateOnAnimation();
	}

	public static void postOnAnimation(View view, Runnable action) {
		view.postOnAnimation(action);
	}

	/** Installs a framework View.AccessibilityDelegate that forwards to the compat delegate (null clears it). */
	public static void setAccessibilityDelegate(View view, AccessibilityDelegateCompat delegate) {
		view.setAccessibilityDelegate(delegate == null ? null : delegate.getBridge());
	}
}
