package android.support.v4.view;

import android.os.Bundle;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Stand-in for the support-v4 class of the same name (not served by any registry here): only the
 * members TwoWayView 0.1.4 calls, handing on to the framework.
 */
public class AccessibilityDelegateCompat {
	/** Plain framework delegate: the default behaviour the compat methods fall back to. */
	private static final View.AccessibilityDelegate DEFAULT = new View.AccessibilityDelegate();

	/** Framework delegate installed on the view; forwards to this object's (possibly overridden) methods. */
	private final View.AccessibilityDelegate mBridge = new View.AccessibilityDelegate() {
		// Only these two calls reach the compat methods; support-v4 forwards every framework
		// delegate call to them.
		@Override
		public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
			AccessibilityDelegateCompat.this.onInitializeAccessibilityNodeInfo(host, new AccessibilityNodeInfoCompat(info));
		}

		@Override
		public boolean performAccessibilityAction(View host, int action, Bundle args) {
			return AccessibilityDelegateCompat.this.performAccessibilityAction(host, action, args);
		}
	};

	public AccessibilityDelegateCompat() {
	}

	View.AccessibilityDelegate getBridge() {
		return mBridge;
	}

	public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
		DEFAULT.onInitializeAccessibilityNodeInfo(host, (AccessibilityNodeInfo) info.getInfo());
	}

	public boolean performAccessibilityAction(View host, int action, Bundle args) {
		return DEFAULT.performAccessibilityAction(host, action, args);
	}
}
