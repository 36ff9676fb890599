/*
 * Shows the image held in FirstActivity.sharedBitmap and sends the user on to the effects, frames
 * or text-and-sticker screen, with an interstitial ad before each step. A button or menu choice
 * first stores a code in pendingAction and then asks adHelper to show an ad; openPendingActivity
 * reads that code to decide which screen to open. Effects and frames are opened for a result with
 * request codes 3 and 19. Those screens replace FirstActivity.sharedBitmap, and onActivityResult
 * redraws the view from it.
 */
package com.prireto.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import c.b.k.h_2;

import com.prireto.customAd.CustomBanner;
import com.prireto.widgets.DemoView;
import com.globalcoporation.prireto.R;

import app.ads.InterstitialAdManager;
import app.eye.editor.EditorUtil;
import app.listeners.AddEffectsCallback;

public class AddEffectsAndFramesActivity extends h_2 implements View.OnClickListener{

    public TextView tvEffects, tvFrames;
    public Toolbar toolbar;
    public DemoView demoView;

    public Button btnEffects, btnFrames;
    public FrameLayout flMain;

    public InterstitialAdManager adHelper;
    // 101: text and stickers, 102: effects, 103: frames
    public int pendingAction;

    @Override
    public void onBackPressed() {
        // The back listener is replaced on every press. Once its onClosed fires, the user is sent
        // to StartScreenActivity and this screen finishes, instead of returning to whatever
        // started it.
        adHelper.backInterstitialListener = new InterstitialAdManager.BackInterstitialListener() {
            @Override
            public void onClosed() {
                Intent intent = new Intent(AddEffectsAndFramesActivity.this, StartScreenActivity.class);
                startActivity(intent);
                finish();
            }
        };
        adHelper.showBackInterstitial();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_effects_and_frame);
        adHelper=new InterstitialAdManager(this);
        // The frames button in onClick reuses this key pair, while the effects button and the OK
        // menu pass their own pairs.
        adHelper.prepareInterstitial("remote_add_effect_frame_inter_ad_on_off"
                , "remote_add_effect_frame_inter_id");
        adHelper.interstitialListener = new AddEffectsCallback(this);
        CustomBanner customBanner=findViewById(R.id.customBanner);
        // Both ad slots share the same banner and native id keys and differ only in the type key
        // they read.
        customBanner.setup(this,"remote_add_effect_frame_banner_type"
                ,"remote_add_effect_frame_banner_id","remote_add_effect_frame_native_id");
        CustomBanner customNative=findViewById(R.id.customNative);
        customNative.setup(this,"remote_add_effect_frame_native_type"
                ,"remote_add_effect_frame_banner_id","remote_add_effect_frame_native_id");

        this.toolbar = findViewById(R.id.toolbar);
        EditorUtil.applyFont(getApplicationContext(), findViewById(R.id.toolbar_title));
        C(this.toolbar);
        z().o(null);
        this.demoView = findViewById(R.id.imgEditEffectsFrames);
        // The static bitmap is shared across screens, so the view starts from whatever the
        // previous screen stored there.
        this.demoView.setBitmap(FirstActivity.sharedBitmap);

        btnEffects = findViewById(R.id.btnEffects);
        btnFrames = findViewById(R.id.btnFrames);

        tvEffects = findViewById(R.id.tvEffects);
        tvEffects.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-Regular.ttf"));
        tvFrames = findViewById(R.id.tvFrames);
        tvFrames.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-Regular.ttf"));

        flMain = findViewById(R.id.flMain);
        this.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_back));

        btnEffects.setOnClickListener(this);
        btnFrames.setOnClickListener(this);
        flMain.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request codes 3 and 19, the ones openPendingActivity uses, are handled; any other
        // code is ignored.
        switch (requestCode) {
            case 3:
                // A null intent means the child closed without setting a result with data. Backing
                // out of ApplyEffectActivity, for example, only calls finish(). In that case the
                // old image stays on screen.
                if (intent == null) {
                    return;
                }
                // The child screen has already replaced the static bitmap before returning, so
                // re-reading it is what shows the new result.
                this.demoView.setBitmap(FirstActivity.sharedBitmap);
                return;
            case 19:
                if (intent == null) {
                    return;
                }
                this.demoView.setBitmap(FirstActivity.sharedBitmap);
                return;
            default:
                return;
        }
    }

    /**
     * It is static and takes the activity as an argument, so code outside the instance can call
     * it. Code 101 opens the text-and-sticker screen and finishes this one. Codes 102 and 103 open
     * effects or frames for a result and keep this screen below them. Any other value, including
     * the initial 0, opens nothing.
     */
    public static void openPendingActivity(AddEffectsAndFramesActivity activity){
        if (activity.pendingAction == 101) {
            Intent intent = new Intent(activity, AddTextAndStickerActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else if(activity.pendingAction == 102) {
            activity.startActivityForResult(new Intent(activity.getApplicationContext(), ApplyEffectActivity.class), 3);
        }
        else if(activity.pendingAction == 103) {
            activity.startActivityForResult(new Intent(activity.getApplicationContext(), ApplyFrameActivity.class), 19);
        }
    }

    @Override
    public void onClick(View view) {
        // The code is stored before the ad call, so it is already set whenever openPendingActivity
        // runs.
        switch (view.getId()){
            case R.id.btnEffects:
                pendingAction = 102;
                adHelper.showAndLoadNextInterstitial("remote_apply_effects_inter_ad_on_off"
                        , "remote_apply_effects_inter_id");
                break;
            case R.id.btnFrames:
                pendingAction = 103;
                adHelper.showAndLoadNextInterstitial("remote_add_effect_frame_inter_ad_on_off"
                        , "remote_add_effect_frame_inter_id");
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_effects_frames, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The OK item moves forward with code 101, which opens text and stickers and also ends
            // this screen.
            case R.id.add_effects_frame_menu_ok:
                pendingAction = 101;
                adHelper.showAndLoadNextInterstitial("remote_add_text_sticker_inter_ad_on_off"
                        , "remote_add_text_sticker_inter_id");
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return true;
    }
}
