package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdSize (no ad server here).
 */
public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
