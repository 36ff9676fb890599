/*
 * Each button press saves the button's id in pendingAction and then shows the interstitial, which
 * also loads the next one. The listener set in onCreate later calls openNextScreen. That method
 * maps the saved id to a screen, opens it, and finishes this one. Back goes to the exit screen.
 */
package com.prireto.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.globalcoporation.prireto.R;

import app.ads.InterstitialAdManager;
import app.listeners.StartScreenDialogListener;

/**
 * The start screen every other screen returns to. A button records which screen it opens and
 * shows the interstitial; openNextScreen opens that screen once the ad closes or fails.
 */
public class StartScreenActivity extends Activity implements View.OnClickListener {

    public InterstitialAdManager interstitialAdManager;
    // The id of the button pressed last
    public int pendingAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        interstitialAdManager = new InterstitialAdManager(this);
        interstitialAdManager.prepareInterstitial("remote_start_screen_inter_ad_on_off", "remote_start_screen_inter_id");
        interstitialAdManager.interstitialListener = new StartScreenDialogListener(this);
        findViewById(R.id.btnStart).setOnClickListener(this);
        findViewById(R.id.btnMyCreation).setOnClickListener(this);
        findViewById(R.id.btnMoreApps).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        pendingAction = view.getId();
        interstitialAdManager.showAndLoadNextInterstitial("remote_start_screen_inter_ad_on_off", "remote_start_screen_inter_id");
    }

    /**
     * An id that matches no button, including the initial 0, returns without opening anything, so
     * the start screen stays open.
     */
    public static void openNextScreen(StartScreenActivity activity) {
        Class<?> next;
        if (activity.pendingAction == R.id.btnStart) {
            next = FirstActivity.class;
        } else if (activity.pendingAction == R.id.btnMyCreation) {
            next = MyCreationActivity.class;
        } else if (activity.pendingAction == R.id.btnMoreApps) {
            next = MoreAppActivity.class;
        } else {
            return;
        }
        activity.startActivity(new Intent(activity, next));
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        // Finishing here means the exit screen replaces the start screen on the back stack.
        startActivity(new Intent(this, ExitActivity.class));
        finish();
    }
}
