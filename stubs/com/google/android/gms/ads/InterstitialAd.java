package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's InterstitialAd. There is no ad server here: nothing loads, isLoaded() is
 * false and show() shows nothing.
 */
public class InterstitialAd {
	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void loadAd(final AdRequest pAdRequest) {
	}

	public void show() {
	}
}
