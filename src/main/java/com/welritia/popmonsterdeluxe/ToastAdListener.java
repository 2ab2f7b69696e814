package com.welritia.popmonsterdeluxe;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/** Simple implementation of an {@link AdListener} that ignores all ad events. */
public class ToastAdListener extends AdListener {
  private Context mContext;

  public ToastAdListener(Context context) {
    mContext = context;
  }

  @Override
  public void onAdLoaded() {
    // called when an ad is loaded.
  }

  /**
   * The error code is dropped, and nothing here retries a failed load.
   */
  @Override
  public void onAdFailedToLoad(int errorCode) {
    // called when an ad request failed.
  }

  @Override
  public void onAdOpened() {
    // called when an ad opens an overlay that covers the screen.
  }

  @Override
  public void onAdClosed() {
    // Called when an ad removes an overlay that covers the screen.
  }

  @Override
  public void onAdLeftApplication() {
    // Called when an ad is leaving the application (e.g., to go to the browser).
  }
}
