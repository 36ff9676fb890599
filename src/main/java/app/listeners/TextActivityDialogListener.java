/*
 * Resumes saving in the text and sticker editor after an interstitial: dismissal and load failure
 * both call runSaveAfterAd, so the save goes ahead even when no ad appears, while onLoaded is
 * empty.
 */
package app.listeners;

import com.prireto.activity.AddTextAndStickerActivity;

import app.ads.InterstitialAdManager;

public class TextActivityDialogListener implements InterstitialAdManager.InterstitialListener {
    private final AddTextAndStickerActivity activity;

    public TextActivityDialogListener(AddTextAndStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        AddTextAndStickerActivity.runSaveAfterAd(this.activity);
    }

    @Override
    public void onFailed() {
        AddTextAndStickerActivity.runSaveAfterAd(this.activity);
    }

    @Override
    public void onLoaded() {
    }
}
