/*
 * Lets the user put a frame over FirstActivity.sharedBitmap. The image is shown in a DemoView, and
 * one tappable thumbnail per entry in ResourceIds.lensIdsPrimary is added to frameMenu, each
 * passing its index to FrameSelectListener. The Done item sets pendingAction to 101 and shows a
 * pending interstitial. applyFrameAndFinish then takes the DemoView's result bitmap as the new
 * shared image and returns result code 19 to AddEffectsAndFramesActivity.
 */
package com.prireto.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import c.b.k.h_2;

import com.prireto.customAd.CustomBanner;
import com.prireto.widgets.DemoView;
import com.globalcoporation.prireto.R;

import app.ads.InterstitialAdManager;
import app.eye.editor.EditorUtil;
import app.eye.editor.ResourceIds;
import app.listeners.ApplyFrameDialogListener;
import app.listeners.ClearFrameClickListener;
import app.listeners.FrameSelectListener;

import java.util.ArrayList;

public class ApplyFrameActivity extends h_2 {
    public LinearLayout frameMenu;
    public ArrayList<ImageView> frameViews;
    public ImageView frameEdit;
    public Toolbar toolbar;

    public DemoView demoView;
    public InterstitialAdManager adHelper;
    /**
     * Only 101, which the Done item sets, makes applyFrameAndFinish act.
     */
    public int pendingAction;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_frame_activity);

        adHelper=new InterstitialAdManager(this);
        adHelper.prepareInterstitial("remote_apply_frame_inter_ad_on_off"
                , "remote_apply_frame_inter_id");
        adHelper.interstitialListener = new ApplyFrameDialogListener(this);
        CustomBanner customBanner=findViewById(R.id.customBanner);
        customBanner.setup(this,"remote_apply_frame_banner_type"
                ,"remote_apply_frame_banner_id","remote_apply_frame_native_id");
        CustomBanner customNative=findViewById(R.id.customNative);
        customNative.setup(this,"remote_apply_frame_native_type"
                ,"remote_apply_frame_banner_id","remote_apply_frame_native_id");


        this.demoView = findViewById(R.id.imgDemo);
        this.frameViews = new ArrayList<>();
        this.frameEdit = findViewById(R.id.imgFrameEdit);
        this.frameMenu = findViewById(R.id.llFrameMenuss);

        this.toolbar = findViewById(R.id.toolbar_frame);
        EditorUtil.applyFont(getApplicationContext(), findViewById(R.id.toolbar_title));
        C(this.toolbar);
        z().o(null);
        this.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_back));


        this.demoView.setBitmap(FirstActivity.sharedBitmap);
        this.demoView.setAlphaOverlay(255);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // The first entry clears the frame, the others pick one
        for (int i = 0; i < ResourceIds.lensIdsPrimary.length; i++) {
            // Inflated with no parent, so it gets its layout params only when it is added to
            // frameMenu below.
            View frame = inflater.inflate(R.layout.frame_layout, null);
            ImageView frameone = frame.findViewById(R.id.imgeFrameone);
            Resources res = getResources();
            if (i == 0) {
                frameone.setBackgroundDrawable(res.getDrawable(R.drawable.border_7));
                // Entry 0 gets this listener on its inner image as well as the FrameSelectListener
                // on its container. A tap on the image reaches the image's own listener.
                frameone.setOnClickListener(new ClearFrameClickListener(this));
            } else {
                // lensIdsPrimary[0] is never drawn, since index 0 shows border_7 instead; every
                // other index shows its own resource.
                frameone.setBackgroundDrawable(res.getDrawable(ResourceIds.lensIdsPrimary[i]));

            }
            // frameViews keeps the ImageViews in index order, so frameViews.get(i) matches
            // FrameSelectListener index i.
            this.frameViews.add(frameone);
            this.frameMenu.addView(frame);
            this.frameMenu.setTag(Integer.valueOf(i));
            frame.setOnClickListener(new FrameSelectListener(this,i));
        }

    }

    public static void applyFrameAndFinish(ApplyFrameActivity activity){
        if (activity.pendingAction == 101) {
            // The new image is whatever the DemoView returns, and it replaces the static bitmap.
            Bitmap framedImage = activity.demoView.getResultBitmap();
            FirstActivity.sharedBitmap = framedImage;
            // Code 19 matches the request code AddEffectsAndFramesActivity uses, and the non-null
            // Intent passes its null check so it redraws.
            activity.setResult(19, new Intent());
            activity.finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_frames, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.add_frame_menu_done:
                this.pendingAction=101;
                this.adHelper.showPendingInterstitial();
                break;
            case android.R.id.home:
                // This class defines no onBackPressed, so home runs the inherited one and no
                // interstitial is shown here.
                onBackPressed();
                break;
        }

        return true;
    }

}
