/*
 * Shows a full-screen exit screen carrying a banner, a native slot and an interstitial, each set
 * up from remote key names. It offers three actions: leave to the launcher, open this app's own
 * store page, or open the store page of one fixed other package. The Back button does not close
 * the app; it returns to StartScreenActivity.
 */
package com.prireto.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prireto.customAd.CustomBanner;
import com.globalcoporation.prireto.R;

import app.ads.InterstitialAdManager;
import app.listeners.ExitCallback;

public class ExitActivity extends Activity implements View.OnClickListener {

    public ImageView exitButton;
    public ImageView loveItButton;
    public ImageView shareButton;
    public TextView textView;
    public TextView appName;

    public InterstitialAdManager interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // The full-screen flag is added before super.onCreate and setContentView, so the layout is
        // shown without the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exit);
        CustomBanner customBanner = findViewById(R.id.customBanner);
        // Both CustomBanner slots use the same banner id and native id keys and differ only in the
        // type key.
        customBanner.setup(ExitActivity.this, "remote_exit_banner_type", "remote_exit_banner_id", "remote_exit_native_id");
        interstitialAd = new InterstitialAdManager(this);
        interstitialAd.prepareInterstitial("remote_exit_inter_ad_on_off", "remote_exit_inter_id");
        // The interstitial is prepared with its on/off and id keys, and its events go to an
        // ExitCallback on this activity.
        interstitialAd.interstitialListener = new ExitCallback(this);
        CustomBanner customNative = findViewById(R.id.customNative);
        customNative.setup(ExitActivity.this, "remote_exit_native_type", "remote_exit_banner_id", "remote_exit_native_id");

        // The font is loaded from assets once and applied to both title views.
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/Ubuntu-Regular.ttf");
        textView = findViewById(R.id.titleText);
        appName = findViewById(R.id.titleText1);
        textView.setTypeface(typeface);
        appName.setTypeface(typeface);

        exitButton = findViewById(R.id.btnExitDialog);
        loveItButton = findViewById(R.id.btnLoveItDialog);
        shareButton = findViewById(R.id.ivShareBitApp);

        exitButton.setOnClickListener(this);
        loveItButton.setOnClickListener(this);
        loveItButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);


    }

    @Override
    public void onBackPressed() {
        // Back does not return to whatever screen came before: it starts StartScreenActivity and
        // finishes this one.
        Intent homeScreen = new Intent(ExitActivity.this, StartScreenActivity.class);
        startActivity(homeScreen);

        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnExitDialog:
                // A HOME intent brings up the launcher, and finish then ends this screen.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

                break;
            case R.id.btnLoveItDialog:

                // The store link is built from this app's own package name; if nothing handles the
                // market scheme, a toast is shown instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                intent = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ExitActivity.this, "Unable to find market app", Toast.LENGTH_LONG).show();

                }
                break;
            case R.id.ivShareBitApp:
                try {
                    // For the fixed package, a missing market handler falls back to the web store
                    // page, and that second start has no catch of its own.
                    Intent intentshare = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.lovevideomakerwithmusicvideomaster"));
                    startActivity(intentshare);
                } catch (ActivityNotFoundException e) {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.lovevideomakerwithmusicvideomaster"));
                    startActivity(webIntent);
                }
                break;

            default:
                break;
        }
    }
}
