/*
 * Supplies an interstitial ad listener for the exit screen whose load, failure and dismissal
 * callbacks all do nothing, so ad events trigger no navigation.
 */
package app.listeners;

import com.prireto.activity.ExitActivity;

import app.ads.InterstitialAdManager;

public class ExitCallback implements InterstitialAdManager.InterstitialListener {
    public final ExitActivity activity;

    public ExitCallback(ExitActivity exitActivity) {
        this.activity = exitActivity;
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
