/*
 * Moves the first screen on through FirstActivity.continueAfterAd when the interstitial either
 * reports failure or is dismissed, so the user proceeds in both cases; a successful load alone
 * does nothing.
 */
package app.listeners;

import com.prireto.activity.FirstActivity;

import app.ads.InterstitialAdManager;

public class FirstCallback implements InterstitialAdManager.InterstitialListener {
    public final FirstActivity activity;

    public FirstCallback(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onFailed() {
        FirstActivity.continueAfterAd(this.activity);
    }

    @Override
    public void onDismissed() {
        FirstActivity.continueAfterAd(this.activity);
    }
}
