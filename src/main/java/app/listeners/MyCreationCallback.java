/*
 * Opens the viewer through MyCreationActivity.openViewer once the interstitial either reports
 * failure or is dismissed, so the viewer opens in both cases; a load alone does nothing.
 */
package app.listeners;

import com.prireto.activity.MyCreationActivity;

import app.ads.InterstitialAdManager;

public class MyCreationCallback implements InterstitialAdManager.InterstitialListener {
    public final MyCreationActivity activity;

    public MyCreationCallback(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onFailed() {
        MyCreationActivity.openViewer(this.activity);
    }

    @Override
    public void onDismissed() {
        MyCreationActivity.openViewer(this.activity);
    }
}
