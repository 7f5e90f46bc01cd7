package android.support.v4.view;

import android.view.KeyEvent;

/**
 * Stand-in for the support-v4 class of the same name (not served by any registry here): only the
 * members TwoWayView 0.1.4 calls, handing on to the framework.
 */
public final class KeyEventCompat {
	private KeyEventCompat() {
	}

	public static boolean hasModifiers(KeyEvent event, int modifiers) {
		return event.hasModifiers(modifiers);
	}

	public static boolean hasNoModifiers(KeyEvent event) {
		return event.hasNoModifiers();
	}
}
