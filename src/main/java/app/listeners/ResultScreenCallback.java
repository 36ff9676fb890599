/*
 * Opens the effects screen through ResultScreenFragment.openEffectsScreen when the interstitial
 * reports failure or is dismissed, so the user reaches it either way; a successful load alone does
 * nothing.
 */
package app.listeners;

import com.prireto.activity.ResultScreenFragment;

import app.ads.InterstitialAdManager;

public class ResultScreenCallback implements InterstitialAdManager.InterstitialListener {
    public final ResultScreenFragment fragment;

    public ResultScreenCallback(ResultScreenFragment resultScreenFragment) {
        this.fragment = resultScreenFragment;
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onFailed() {
        ResultScreenFragment.openEffectsScreen(this.fragment);
    }

    @Override
    public void onDismissed() {
        ResultScreenFragment.openEffectsScreen(this.fragment);
    }
}
