/*
 * Continues the start screen after an interstitial: dismissal and failure both call
 * openNextScreen, so the user moves on whether or not the ad was shown, while onLoaded does
 * nothing.
 */
package app.listeners;

import com.prireto.activity.StartScreenActivity;

import app.ads.InterstitialAdManager;

public class StartScreenDialogListener implements InterstitialAdManager.InterstitialListener {
    private final StartScreenActivity activity;

    public StartScreenDialogListener(StartScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        StartScreenActivity.openNextScreen(this.activity);
    }

    @Override
    public void onFailed() {
        StartScreenActivity.openNextScreen(this.activity);
    }

    @Override
    public void onLoaded() {
    }
}
