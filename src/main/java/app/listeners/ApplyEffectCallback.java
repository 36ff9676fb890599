/*
 * Interstitial listener for the effect screen: a dismissed ad and a failed ad both call
 * applyEffectAndFinish, so the effect is applied whether or not the ad shows.
 */
package app.listeners;

import com.prireto.activity.ApplyEffectActivity;

import app.ads.InterstitialAdManager;

public class ApplyEffectCallback implements InterstitialAdManager.InterstitialListener {
  public final ApplyEffectActivity activity;

  @Override
  public void onLoaded() {
    // NOP
  }

  @Override
  public void onDismissed() {
    ApplyEffectActivity.applyEffectAndFinish(activity);
  }

  @Override
  public void onFailed() {
    ApplyEffectActivity.applyEffectAndFinish(activity);
  }

  public ApplyEffectCallback(ApplyEffectActivity activity) {
    this.activity = activity;
  }
}
