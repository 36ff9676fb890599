/*
 * Shows the finished image from AddTextAndStickerActivity.captureBitmap and shares the file at
 * AddTextAndStickerActivity.savedImagePath, either to one app or through a chooser. Each tap
 * builds one send intent carrying the image and a text with the app name and its store page. The
 * WhatsApp, Facebook and Instagram buttons pin that intent to the app's package, while share-more
 * leaves it open. Pressing back leads to MyCreationActivity, but only after the interstitial
 * closes.
 */
package com.prireto.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import c.b.k.h_2;

import com.prireto.customAd.CustomBanner;
import com.globalcoporation.prireto.R;

import app.listeners.ShareImageCallback;
import app.listeners.ReturnToCreationsClickListener;
import app.ads.InterstitialAdManager;
import app.eye.editor.EditorUtil;

import java.io.File;

public class ShareImageActivity extends h_2 implements View.OnClickListener {
    public ImageView finalImage;
    public LinearLayout whatsappLayout;
    public LinearLayout facebookLayout;
    public LinearLayout instagramLayout;
    public LinearLayout shareMoreLayout;
    public Toolbar toolbar;
    public InterstitialAdManager interstitialAd;
    /**
     * Opens the creations list with the CLEAR_TOP and CLEAR_TASK flags set, then finishes this
     * activity.
     */
    public static void returnToMyCreation(ShareImageActivity context) {

        Intent i = new Intent(context, MyCreationActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        context.finish();
    }

    @Override
    public void onBackPressed() {

        // The listener is set before the ad is shown, so the return to MyCreationActivity happens
        // in onClosed rather than right away.
        interstitialAd.backInterstitialListener = new InterstitialAdManager.BackInterstitialListener() {
            @Override
            public void onClosed() {
                returnToMyCreation(ShareImageActivity.this);
            }
        };
        interstitialAd.showBackInterstitial();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);

        CustomBanner customNativeAd = findViewById(R.id.customNative);
        customNativeAd.setup(this, "remote_share_image_native_type", "remote_share_image_banner_id", "remote_share_image_native_id");

        CustomBanner customBanner = findViewById(R.id.customBanner);
        customBanner.setup(this, "remote_share_image_banner_type", "remote_share_image_banner_id","remote_share_image_native_id");

        interstitialAd = new InterstitialAdManager(this);
        interstitialAd.prepareInterstitial("remote_share_image_inter_ad_on_off", "remote_share_image_inter_id");
        interstitialAd.interstitialListener = new ShareImageCallback(this);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_back));

        finalImage = findViewById(R.id.imgFinalImg);
        // setImageBitmap with null leaves the view empty, so this screen depends on captureBitmap
        // having been set before it opens.
        finalImage.setImageBitmap(AddTextAndStickerActivity.captureBitmap);
        whatsappLayout = findViewById(R.id.llWhatsapp);
        facebookLayout = findViewById(R.id.llFacebook);
        instagramLayout = findViewById(R.id.llInstagram);
        shareMoreLayout = findViewById(R.id.llShareMore);

        EditorUtil.applyFont(getApplicationContext(), findViewById(R.id.toolbar_title));
        C(this.toolbar);
        z().o(null);
        this.whatsappLayout.setOnClickListener(this);
        this.facebookLayout.setOnClickListener(this);
        this.instagramLayout.setOnClickListener(this);
        this.shareMoreLayout.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new ReturnToCreationsClickListener(this));
    }

    public void onClick(View v) {

        // The URI is chosen as in MyCreationActivity's share: a file URI up to KitKat, otherwise a
        // FileProvider URI under the package name plus ".provider".
        File mylocfile = new File(AddTextAndStickerActivity.savedImagePath);
        Uri uri = null;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            uri = Uri.fromFile(mylocfile);
        } else {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mylocfile);

        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Try it Now : https://play.google.com/store/apps/details?id=" + getPackageName());
        // Ids not listed in the switch fall through, and nothing is started.
        switch (v.getId()) {
            case R.id.llFacebook:

                // startActivity throws ActivityNotFoundException when no activity in the pinned
                // package handles the intent, for example when the app is not installed. The catch
                // turns that into a toast and returns.
                try {
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, R.string.facebook_doesnt_installed, Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.llInstagram:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, R.string.instagram_doesnt_installed, Toast.LENGTH_SHORT).show();

                    return;
                }
                break;
            case R.id.llShareMore:
                // Share-more never pins a package, so the chooser lists every app that accepts the
                // image.
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;
            case R.id.llWhatsapp:
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, R.string.whatsapp_doesnt_installed, Toast.LENGTH_SHORT).show();

                    return;
                }
                break;

        }

    }
}
