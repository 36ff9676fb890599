/*
 * Lets the user pick a filter for FirstActivity.sharedBitmap. The full image is shown in a
 * GPUImageView, while a background task builds one small preview per filter into the static
 * bitmaps list and notifies effectAdapter after each one. Taps on the Gallery go to
 * FilterItemClickListener, and the Done item sets pendingAction to 101 and shows a pending
 * interstitial. applyEffectAndFinish then runs the filter at selectedEffect on the full-size
 * image, stores the result back in FirstActivity.sharedBitmap, frees the previews and returns
 * result code 3, which AddEffectsAndFramesActivity expects.
 */
package com.prireto.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Gallery;

import androidx.appcompat.widget.Toolbar;

import c.b.k.h_2;
import c.b.k.k_2;

import com.prireto.customAd.CustomBanner;
import com.globalcoporation.prireto.R;

import app.ads.InterstitialAdManager;
import app.eye.editor.EditorUtil;
import app.listeners.ApplyEffectCallback;
import app.listeners.FinishActivityClickListener;
import app.listeners.FilterItemClickListener;
import app.ui.adapter.FilterAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import k.a.t;

@SuppressLint("NewApi")
public class ApplyEffectActivity extends h_2 {
    public GPUImageView blurImage;
    public FilterAdapter effectAdapter;
    /**
     * This static list outlives the activity. Each thumbnail task clears it first, and
     * applyEffectAndFinish recycles and empties it. The task's thread fills it while the UI thread
     * reads it, so it is synchronized.
     */
    public static List<Bitmap> bitmaps = Collections.synchronizedList(new ArrayList<>());
    public Toolbar toolbar;

    /**
     * Filter index later passed to k_2.i_2.c0 in applyEffectAndFinish; it starts at 0.
     */
    public int selectedEffect = 0;
    public InterstitialAdManager adHelper;
    /**
     * Only 101, which the Done item sets, makes applyEffectAndFinish do anything.
     */
    public int pendingAction;


    @Override
    public void onBackPressed() {
        // Backing out only finishes after the ad and never calls setResult, so the caller gets
        // null data and keeps its image.
        adHelper.backInterstitialListener = new InterstitialAdManager.BackInterstitialListener() {
            @Override
            public void onClosed() {
                finish();
            }
        };
        adHelper.showBackInterstitial();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_glseffect);
        adHelper=new InterstitialAdManager(this);
        adHelper.prepareInterstitial("remote_apply_effects_inter_ad_on_off"
                , "remote_apply_effects_inter_id");
        adHelper.interstitialListener = new ApplyEffectCallback(this);
        CustomBanner customBanner=findViewById(R.id.customBanner);
        customBanner.setup(this,"remote_add_effect_frame_banner_type"
                ,"remote_add_effect_frame_banner_id","remote_add_effect_frame_native_id");
        CustomBanner customNative=findViewById(R.id.customNative);
        customNative.setup(this,"remote_add_effect_frame_native_type"
                ,"remote_add_effect_frame_banner_id","remote_add_effect_frame_native_id");

        this.blurImage = findViewById(R.id.image_blur);
        this.toolbar = findViewById(R.id.toolbar_effect);
        EditorUtil.applyFont(getApplicationContext(), findViewById(R.id.toolbar_title));
        C(this.toolbar);
        z().o(null);
        this.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_back));

        this.blurImage.setImage(FirstActivity.sharedBitmap);
        // The view is sized to the bitmap's pixel width and height. requestLayout is needed
        // because changing the layout params in place does not trigger a new layout by itself.
        this.blurImage.getLayoutParams().height = FirstActivity.sharedBitmap.getHeight();
        this.blurImage.getLayoutParams().width = FirstActivity.sharedBitmap.getWidth();
        this.blurImage.requestLayout();
        this.toolbar.setNavigationOnClickListener(new FinishActivityClickListener(this));


        // All previews are made from this 50 by 50 copy, which keeps filtering cheap. The aspect
        // ratio is not kept: a 1000 by 500 image, for example, becomes a square.
        Bitmap smallerBitmap = Bitmap.createScaledBitmap(FirstActivity.sharedBitmap, 50, 50, false);
        effectAdapter = new FilterAdapter(this);
        Gallery blurPreview = findViewById(R.id.image_blur_preview);
        blurPreview.setSelection(5);
        blurPreview.setAnimationDuration(3000);
        blurPreview.setAdapter(effectAdapter);

        blurPreview.setOnItemClickListener(new FilterItemClickListener(this));
        // Started after the adapter is attached, so the progress updates have an adapter to
        // notify.
        new ThumbnailTask().execute(smallerBitmap);

    }

    /**
     * This is an inner, non-static class: it reads bitmaps and effectAdapter through the enclosing
     * activity and keeps that activity reachable while it runs.
     */
    public class ThumbnailTask extends AsyncTask<Bitmap, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Bitmap... bmp) {
            // Clearing first stops a second run, for example after the activity is recreated, from
            // adding to the previous run's previews.
            bitmaps.clear();
            Bitmap sourceBitmap = bmp[0];

            bitmaps.add(sourceBitmap);

            // Index 0 is the unfiltered source added above
            for (int i = 1; i < FilterAdapter.filterNames.length; i++) {
                // For each filter index from 1 to filterNames.length - 1, a fresh b_2 is set up
                // with the filter and the small source, and its output is appended. With 10 names,
                // for example, the list ends with the source plus 9 previews at matching indices.
                t filter = k_2.i_2.c0(ApplyEffectActivity.this, i);
                h.a.a.a.a.b_2 adjuster = new h.a.a.a.a.b_2(ApplyEffectActivity.this);
                adjuster.d(filter);
                adjuster.e(sourceBitmap);
                Bitmap filteredImage = adjuster.b();
                bitmaps.add(filteredImage);
                adjuster.a();

                // Publishing after each preview lets onProgressUpdate refresh the adapter on the
                // UI thread, so previews appear one by one instead of all at the end.
                publishProgress();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            effectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_effects, menu);
        return true;
    }

    public static void applyEffectAndFinish(ApplyEffectActivity activity){
        // Any other pendingAction leaves both the image and the activity untouched.
        if(activity.pendingAction==101) {
            t filter = k_2.i_2.c0(activity, activity.selectedEffect);
            h.a.a.a.a.b_2 adjuster = new h.a.a.a.a.b_2(activity);
            adjuster.d(filter);
            // The filter runs on the full-size image, not on the preview, so the result keeps the
            // original resolution.
            adjuster.e(FirstActivity.sharedBitmap);
            FirstActivity.sharedBitmap = adjuster.b();
            adjuster.a();
            // A non-null Intent is passed so the caller's null check in onActivityResult lets it
            // redraw.
            activity.setResult(3, new Intent());

            // Free the preview thumbnails
            for (int ii = bitmaps.size() - 1; ii >= 0; ii--) {
                Bitmap bmp = bitmaps.remove(ii);
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
            activity.finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.add_effects_menu_done:
                this.pendingAction=101;
                // Done only records the code and shows the ad; the filter itself is applied in
                // applyEffectAndFinish.
                this.adHelper.showPendingInterstitial();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return true;
    }


}
