/*
 * Continues the frame screen after an interstitial ad: dismissal and failure both call
 * applyFrameAndFinish, so the frame is applied and the activity closes whether or not an ad
 * appeared, while onLoaded does nothing.
 */
package app.listeners;

import com.prireto.activity.ApplyFrameActivity;

import app.ads.InterstitialAdManager;

public class ApplyFrameDialogListener implements InterstitialAdManager.InterstitialListener {
    private final ApplyFrameActivity activity;

    public ApplyFrameDialogListener(ApplyFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        ApplyFrameActivity.applyFrameAndFinish(this.activity);
    }

    @Override
    public void onFailed() {
        ApplyFrameActivity.applyFrameAndFinish(this.activity);
    }

    @Override
    public void onLoaded() {
    }
}
