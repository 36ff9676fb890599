/*
 * Interstitial listener for the share screen that ignores loading, dismissal and failure alike, so
 * an ad never changes the screen's flow.
 */
package app.listeners;

import com.prireto.activity.ShareImageActivity;

import app.ads.InterstitialAdManager;

public class ShareImageCallback implements InterstitialAdManager.InterstitialListener {
  public final ShareImageActivity activity;

  @Override
  public void onLoaded() {
    // NOP
  }

  @Override
  public void onDismissed() {
    // NOP
  }

  @Override
  public void onFailed() {
    // NOP
  }

  public ShareImageCallback(ShareImageActivity activity) {
    this.activity = activity;
  }
}
