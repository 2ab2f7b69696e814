/*
 * Stand-in for Google Mobile Ads' InterstitialAd. No ad server can be reached here: loadAd ends in
 * onAdFailedToLoad and isLoaded() stays false, so show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private AdListener adListener;
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		// posted, so that a listener set after loadAd hears of it too
		new Handler(Looper.getMainLooper()).post(() -> {
			if (adListener != null)
				adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		});
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
