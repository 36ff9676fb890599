/*
 * Interstitial ad listener for the effects screen: whether the ad is dismissed or fails to show,
 * the activity's pending screen opens, so the flow continues either way.
 */
package app.listeners;

import com.prireto.activity.AddEffectsAndFramesActivity;

import app.ads.InterstitialAdManager;

public class AddEffectsCallback implements InterstitialAdManager.InterstitialListener {
  public final AddEffectsAndFramesActivity activity;

  /**
   * Loading alone changes nothing; navigation waits until the ad closes or fails.
   */
  @Override
  public void onLoaded() {
    // NOP
  }

  @Override
  public void onDismissed() {
    AddEffectsAndFramesActivity.openPendingActivity(activity);
  }

  @Override
  public void onFailed() {
    AddEffectsAndFramesActivity.openPendingActivity(activity);
  }

  public AddEffectsCallback(AddEffectsAndFramesActivity activity) {
    this.activity = activity;
  }
}
