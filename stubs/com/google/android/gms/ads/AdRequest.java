/*
 * Stand-in for Google Mobile Ads' AdRequest (the real SDK is not served on Maven Central).
 * No ad server can be reached here: a request built from it never loads an ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

	/** Error code handed to onAdFailedToLoad: the ad server could not be reached. */
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
