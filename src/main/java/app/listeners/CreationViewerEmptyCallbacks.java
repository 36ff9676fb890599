/*
 * Interstitial ad listener for the creation viewer whose three callbacks are empty, so dismissal,
 * loading or failure of the ad leaves the viewer unchanged.
 */
package app.listeners;

import com.prireto.activity.CreationViewerActivity;

import app.ads.InterstitialAdManager;

public class CreationViewerEmptyCallbacks implements InterstitialAdManager.InterstitialListener {
    private final CreationViewerActivity activity;

    public CreationViewerEmptyCallbacks(CreationViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onFailed() {
    }
}
