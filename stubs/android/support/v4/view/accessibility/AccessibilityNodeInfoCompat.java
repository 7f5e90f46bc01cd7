package android.support.v4.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Stand-in for the support-v4 class of the same name (not served by any registry here): only the
 * members TwoWayView 0.1.4 calls, handing on to the framework.
 */
public class AccessibilityNodeInfoCompat {
	private final AccessibilityNodeInfo mInfo;

	/** @param info an android.view.accessibility.AccessibilityNodeInfo */
	public AccessibilityNodeInfoCompat(Object info) {
		mInfo = (AccessibilityNodeInfo) info;
	}

	/** The wrapped framework AccessibilityNodeInfo (used by AccessibilityDelegateCompat). */
	public Object getInfo() {
		return mInfo;
	}

	@SuppressWarnings("deprecation")
	public void addAction(int action) {
		mInfo.addAction(action);
	}

	public void setClickable(boolean clickable) {
		mInfo.setClickable(clickable);
	}

	public void setLongClickable(boolean longClickable) {
		mInfo.setLongClickable(longClickable);
	}

	public void setSelected(boolean selected) {
		mInfo.setSelected(selected);
	}
}
