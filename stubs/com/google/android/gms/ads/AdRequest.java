package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdRequest (no ad server here): a request that asks for nothing in
 * particular.
 */
public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
