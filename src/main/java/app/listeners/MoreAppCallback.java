/*
 * Provides an interstitial ad listener for the more-apps screen whose load, failure and dismissal
 * callbacks all do nothing, so no ad event changes the screen.
 */
package app.listeners;

import com.prireto.activity.MoreAppActivity;

import app.ads.InterstitialAdManager;

public class MoreAppCallback implements InterstitialAdManager.InterstitialListener {
    public final MoreAppActivity activity;

    public MoreAppCallback(MoreAppActivity moreAppActivity) {
        this.activity = moreAppActivity;
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onDismissed() {
    }
}
