/*
 * onCreate prepares this screen's interstitial from two remote keys and wires the back image and
 * the app entry. A tap on the entry opens the other app's store page. Back shows the back
 * interstitial and returns to the start screen once it closes.
 */
package com.prireto.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.globalcoporation.prireto.R;

import app.ads.InterstitialAdManager;
import app.listeners.MoreAppBackListener;
import app.listeners.MoreAppCallback;

/**
 * Shows the other app that the exit screen links to; its entry opens that app's store page.
 */
public class MoreAppActivity extends Activity implements View.OnClickListener {

    /**
     * The package name whose store page the entry opens.
     */
    public static final String OTHER_APP = "com.example.lovevideomakerwithmusicvideomaster";
    public InterstitialAdManager interstitialAdManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        interstitialAdManager = new InterstitialAdManager(this);
        interstitialAdManager.prepareInterstitial("remote_more_app_inter_ad_on_off", "remote_more_app_inter_id");
        interstitialAdManager.interstitialListener = new MoreAppCallback(this);
        findViewById(R.id.imgBack).setOnClickListener(new MoreAppBackListener(this));
        findViewById(R.id.llMoreApp).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        try {
            // Only the store app handles the market scheme. Without it startActivity throws
            // ActivityNotFoundException, and the store's web page opens instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + OTHER_APP)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + OTHER_APP)));
        }
    }

    @Override
    public void onBackPressed() {
        // The listener is set just before the ad is shown. When the ad closes, the start screen
        // opens and finish takes this screen off the back stack.
        interstitialAdManager.backInterstitialListener = new InterstitialAdManager.BackInterstitialListener() {
            @Override
            public void onClosed() {
                startActivity(new Intent(MoreAppActivity.this, StartScreenActivity.class));
                finish();
            }
        };
        interstitialAdManager.showBackInterstitial();
    }
}
