/*
 * Runs an eye-editing flow on one screen by switching between three frames: a result frame holding
 * ResultScreenFragment, a marker stage where eye markers are placed on the picture, and an eye
 * stage with a zoomed EyeColorView per eye. A successful crop result loads a scaled bitmap into
 * the static sharedBitmap and opens the marker stage. The first Next builds both eye views from
 * the marker positions. The second Next builds a fresh result fragment from the two eye masks, may
 * save both edit states and list the photo, and then frees the marker bitmaps. Back steps between
 * stages according to which frame is visible, and first-time help uses int flags in
 * PreferencesStore.
 */
package com.prireto.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertController;

import c.b.k.g_2;
import c.b.k.h_2;
import c.b.k.k_2.i_2;
import c.k.a.a;
import c.k.a.j_2;
import c.k.a.r;

import com.prireto.customAd.CustomBanner;
import com.globalcoporation.prireto.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.ads.InterstitialAdManager;
import app.eye.editor.EditState;
import app.eye.editor.EyeColorView;
import app.eye.editor.EyeEditorView;
import app.eye.editor.EyePoint;
import app.eye.editor.PreferencesStore;
import app.listeners.FirstCallback;
import app.eye.model.EditorModel;
import d.g.a.a.d_2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Arrays;

/**
 * Normally only one of faceDetection, eyesViewFrame and fragmentsFrame is visible, and
 * onBackPressed reads those visibilities to decide which step to return to.
 */
public class FirstActivity extends h_2 implements View.OnClickListener {


    /**
     * Static, so it outlives this instance: onCreate sets it to the bundled model picture, a crop
     * result replaces it, the marker stage's EditorModel is built from it, and Next copies it into
     * currentBitmap.
     */
    public static Bitmap sharedBitmap;
    public Dialog helpDialog;

    /**
     * Recycled in onDestroy; it can be the same object as sharedBitmap, since both onCreate and
     * Next set it so.
     */
    public Bitmap currentBitmap;

    //UI fields
    public FrameLayout faceDetection;
    public FrameLayout eyesViewFrame;

    //Face detection fields
    public RelativeLayout faceDetectionView;
    public EyeEditorView faceMarkerView;
    public EditorModel faceModel;
    public Button fNextButton;

    //Eyes view fields
    public LinearLayout leftEye;
    public LinearLayout rightEye;
    public Button sNextButton;
    public EyeColorView leftEyeView;
    public EyeColorView rightEyeView;
    /**
     * Fixed eye centres that go with the 600×875 model picture, used only for the result shown at
     * start.
     */
    public float leftEyeX;
    public float leftEyeY;
    public float rightEyeX;
    public float rightEyeY;
    public ObjectInputStream objectStream;

    // Result Screen
    public FrameLayout fragmentsFrame;
    public ResultScreenFragment resultFragment;

    // Help Button Resources

    public ImageButton helpButton1;
    public ImageButton helpButton2;
    /**
     * Taken from the display metrics in onCreate; the marker stage gets 80% of the height and each
     * eye view half of that.
     */
    public int screenHeight;
    public int screenWidth;
    public ImageView helpImage;
    /**
     * Holds the first-time flags "first_dector_view" and "first_eye_view"; 0 means that help
     * picture has not been shown yet.
     */
    public PreferencesStore photoFramePrefs;
    public InterstitialAdManager interstitialAdManager;

    // Throws when no activity is given
    public static void checkNotNull(FirstActivity activity) {
        if (activity == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        if (resultCode == RESULT_OK) {
            // For request 203, the result intent carries the crop under CROP_IMAGE_EXTRA_RESULT.
            if (requestCode == 203) {

                CropImageView.b_2 cropResult = null;
                if (result != null) {

                    cropResult = (d_2) result.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
                }
                if (resultCode == RESULT_OK) {
                    // The newly picked image is loaded with its longest side capped at the screen
                    // width, and it replaces the shared bitmap. The flag under its uri has Next
                    // save its edits, and Next lists it in the saved photos ("uri_path").
                    imageUri = cropResult.l;
                    sharedBitmap = loadScaledBitmap(imageUri);
                    getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean(imageUri.toString(), true).commit();
                } else if (resultCode == 204) {
                    Exception error = cropResult.m;
                }
            }
            // Every successful result except request 6 opens the marker stage on the current
            // sharedBitmap, whether or not the result came from the crop.
            if (requestCode != 6) {
                Log.d("Test", "!6");
                fragmentsFrame.setVisibility(View.INVISIBLE);
                faceDetection.setVisibility(View.VISIBLE);

                // The help picture appears only while the flag is 0; the flag is then stored as 1
                // with commit, which writes before returning.
                if (photoFramePrefs.preferences.getInt("first_dector_view", 0) == 0) {
                    helpDialog.show();
                    helpImage.setVisibility(View.VISIBLE);
                    helpImage.setBackgroundResource(R.drawable.help1);

                    SharedPreferences.Editor prefsEditor = photoFramePrefs.preferences.edit();
                    prefsEditor.putInt("first_dector_view", 1);
                    prefsEditor.commit();

                }

                // Both the model and the view get screenWidth by 80% of screenHeight; on a
                // 1080×1920 display that is 1080×1536.
                faceModel = new EditorModel(this, screenWidth, (int) (screenHeight * 0.8f), sharedBitmap);
                faceMarkerView = new EyeEditorView(this, screenWidth, (int) (screenHeight * 0.8f), faceModel);
                // Any earlier marker view is removed, so the layout holds only the new one.
                if (faceDetectionView.getChildCount() > 0) {
                    faceDetectionView.removeAllViews();
                }
                faceDetectionView.addView(faceMarkerView);

            }

        }


    }

    /**
     * Set from the crop result; Next hands it to the new fragment and uses its string form as the
     * key for the save flag and as the prefix of both state file names.
     */
    public Uri imageUri;

    @Override
    public void onBackPressed() {
        // The branch order matters: the marker stage is checked first, then the eye stage, then
        // the fragment's lens panel, and only in the last case does Back offer to leave.
        if (faceDetection.getVisibility() == View.VISIBLE) {
            g_2.a builder = new g_2.a(FirstActivity.this, R.style.AppDialogMain);
            AlertController.b_2 params = builder.a;
            params.f = params.a.getText(R.string.adjust_markers);
            params.h = params.a.getText(R.string.adjust_markers_and_press_next);
            params.i = params.a.getText(R.string.go_back);
            // "Go back" abandons the markers and shows the result frame, while OK only closes the
            // dialog and keeps the marker stage.
            params.j = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    fragmentsFrame.setVisibility(View.VISIBLE);
                    faceDetection.setVisibility(View.GONE);
                }
            };
            params.k = params.a.getText(R.string.ok);
            params.l = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            builder.b();
        } else if (eyesViewFrame.getVisibility() == View.VISIBLE) {
            // Mode 1 returns to the marker stage; any other mode goes straight back to the result
            // frame.
            if (resultFragment.currentMode == 1) {
                eyesViewFrame.setVisibility(View.GONE);
                faceDetection.setVisibility(View.VISIBLE);
            } else {
                eyesViewFrame.setVisibility(View.GONE);
                fragmentsFrame.setVisibility(View.VISIBLE);
            }
        } else if (resultFragment.eyeLencRelative != null && resultFragment.eyeLencRelative.getVisibility() == View.VISIBLE) {
            resultFragment.eyeLencRelative.setVisibility(View.GONE);
            resultFragment.eyeOptionScroll.setVisibility(View.VISIBLE);
        } else {
            g_2.a builder = new g_2.a(FirstActivity.this, R.style.AppDialogMain);
            AlertController.b_2 params = builder.a;
            params.f = params.a.getText(R.string.alert_);
            params.h = params.a.getText(R.string.are_you_sure_want_to_exit_without_saving_);
            params.i = params.a.getText(R.string.yes);
            // Yes opens StartScreenActivity and finishes this activity, dropping unsaved edits; No
            // only closes the dialog.
            params.j = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent back_to_main_menu = new Intent(FirstActivity.this, StartScreenActivity.class);
                    FirstActivity.this.startActivity(back_to_main_menu);
                    FirstActivity.this.finish();
                    dialog.dismiss();
                }
            };
            params.k = params.a.getText(R.string.no);
            params.l = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            builder.b();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.f_next:
                Intent intent;
                // The frames are switched before the eye views are built, so the first-time help
                // opens over the eye stage.
                faceDetection.setVisibility(View.GONE);
                eyesViewFrame.setVisibility(View.VISIBLE);
                if (photoFramePrefs.preferences.getInt("first_eye_view", 0) == 0) {
                    helpDialog.show();
                    helpImage.setVisibility(View.VISIBLE);
                    helpImage.setBackgroundResource(R.drawable.help2);
                    SharedPreferences.Editor prefsEditor = photoFramePrefs.preferences.edit();
                    prefsEditor.putInt("first_eye_view", 1);
                    prefsEditor.commit();
                }
                // Each eye view gets the full width and half of 80% of the height (768 px on a
                // 1920 px display), drawing on the marker model's bitmap.
                leftEyeView = new EyeColorView(this, this.screenWidth, (int) (this.screenHeight * 0.8f * 0.5f), faceMarkerView.faceEyes.model.bitmap);
                // The marker with the smaller posX becomes the left view, so swapped markers still
                // put the left eye on the left; on a tie, leftEye counts as left.
                leftEyeView.setCx(faceMarkerView.faceEyes.leftEye.posX <= faceMarkerView.faceEyes.rightEye.posX ? faceMarkerView.faceEyes.leftEye.posX : faceMarkerView.faceEyes.rightEye.posX);
                leftEyeView.setCy(faceMarkerView.faceEyes.leftEye.posX <= faceMarkerView.faceEyes.rightEye.posX ? faceMarkerView.faceEyes.leftEye.posY : faceMarkerView.faceEyes.rightEye.posY);
                // Both views take eyeDistance[0] as their size before setupHandles places the
                // corner handles.
                leftEyeView.setEyeDistance(faceMarkerView.faceEyes.eyeDistance[0]);
                leftEyeView.setupHandles();
                if (leftEye.getChildCount() > 0) {
                    leftEye.removeAllViews();
                }
                leftEye.addView(leftEyeView);
                rightEyeView = new EyeColorView(this, this.screenWidth, (int) (this.screenHeight * 0.8f * 0.5f), faceMarkerView.faceEyes.model.bitmap);
                // This is the mirror choice: the marker with the larger posX, or rightEye on a
                // tie.
                rightEyeView.setCx(faceMarkerView.faceEyes.leftEye.posX <= faceMarkerView.faceEyes.rightEye.posX ? faceMarkerView.faceEyes.rightEye.posX : faceMarkerView.faceEyes.leftEye.posX);
                rightEyeView.setCy(faceMarkerView.faceEyes.leftEye.posX <= faceMarkerView.faceEyes.rightEye.posX ? faceMarkerView.faceEyes.rightEye.posY : faceMarkerView.faceEyes.leftEye.posY);
                rightEyeView.setEyeDistance(faceMarkerView.faceEyes.eyeDistance[0]);
                rightEyeView.setupHandles();
                if (rightEye.getChildCount() > 0) {
                    rightEye.removeAllViews();
                }
                rightEye.addView(rightEyeView);
                return;

            // Both help buttons open the same HelpScreenFragmentActivity.
            case R.id.help_button1:

                intent = new Intent(FirstActivity.this, HelpScreenFragmentActivity.class);
                startActivity(intent);

                break;



            case R.id.help_button2:

                intent = new Intent(FirstActivity.this, HelpScreenFragmentActivity.class);
                startActivity(intent);

                break;


            case R.id.s_next:
                // currentBitmap keeps its old value when there is no shared bitmap.
                if (sharedBitmap != null) {
                    currentBitmap = sharedBitmap;
                }
                System.gc();
                // The current fragment goes through one transaction before the field is replaced;
                // the new fragment gets the uri and both masks before it is passed, with the frame
                // id and tag, to a second transaction.
                j_2 fm = (j_2) u();
                r ft = new a(fm);
                ft.g(resultFragment);
                ft.d();
                FirstActivity.this.resultFragment = new ResultScreenFragment(FirstActivity.this, FirstActivity.this.screenWidth, FirstActivity.this.screenHeight);
                resultFragment.imageUri = imageUri;
                eyesViewFrame.setVisibility(View.GONE);
                fragmentsFrame.setVisibility(View.VISIBLE);
                // Each mask is placed at the crop origin plus the eye centre in the crop; for
                // example, a crop at (200, 300) with centre (40, 35) puts it at (240, 335).
                resultFragment.setLeftEyeImage(leftEyeView.getEyeMask(), leftEyeView.cropX + leftEyeView.getCx(), leftEyeView.cropY + leftEyeView.getCy());
                resultFragment.setRightEyeImage(rightEyeView.getEyeMask(), rightEyeView.cropX + rightEyeView.getCx(), rightEyeView.cropY + rightEyeView.getCy());
                j_2 fm2 = (j_2) u();
                r ft2 = new a(fm2);
                ft2.h(R.id.fragments_frame, resultFragment, "result_screen_fragment_tag");
                ft2.c(null);
                ft2.d();
                // Nothing is written unless the fragment's prefs hold true under this uri's string
                // form.
                if (resultFragment.imageUri != null && resultFragment.prefs.getBoolean(resultFragment.imageUri.toString(), false)) {
                    // Save the edit state of both eyes next to the image
                    EyeColorView leftView = leftEyeView;
                    EyeColorView rightView = rightEyeView;
                    // The crop origin goes in Y first and the offsets are the eye centre in the
                    // crop, so the restore's sizeY + offsetX is cropX + cx. The crop's height and
                    // width become the mask size the restore passes to createEyeMask.
                    EditState leftState = new EditState(this, leftView.handleOffset, leftView.cropY, leftView.cropX,
                            leftView.eyeBitmap.getHeight(), leftView.eyeBitmap.getWidth(), leftView.getCx(), leftView.getCy());
                    // Each corner handle is converted to image coordinates before it is stored in
                    // its layer field.
                    leftState.layerOne = leftView.toImageCoords(leftView.topLeftHandle);
                    leftState.layerTwo = leftView.toImageCoords(leftView.topRightHandle);
                    leftState.layerThree = leftView.toImageCoords(leftView.bottomLeftHandle);
                    leftState.layerFour = leftView.toImageCoords(leftView.bottomRightHandle);
                    // The file name is the uri string followed by "left.txt", or "right.txt"
                    // below.
                    leftState.save(resultFragment.imageUri.toString() + "left.txt");
                    EditState rightState = new EditState(this, rightView.handleOffset, rightView.cropY, rightView.cropX,
                            rightView.eyeBitmap.getHeight(), rightView.eyeBitmap.getWidth(), rightView.getCx(), rightView.getCy());
                    rightState.layerOne = rightView.toImageCoords(rightView.topLeftHandle);
                    rightState.layerTwo = rightView.toImageCoords(rightView.topRightHandle);
                    rightState.layerThree = rightView.toImageCoords(rightView.bottomLeftHandle);
                    rightState.layerFour = rightView.toImageCoords(rightView.bottomRightHandle);
                    rightState.save(resultFragment.imageUri.toString() + "right.txt");
                    // With both states saved, the photo joins the saved photos ("uri_path"),
                    // once: a later Next on the same photo does not list it again.
                    String savedPaths = resultFragment.prefs.getString("uri_path", "");
                    // The list holds uri strings that each end in "!"; split drops the trailing
                    // empty piece, so "a!b!" gives [a, b], and an empty list gives [""], which
                    // matches no uri.
                    if (!Arrays.asList(savedPaths.split("!")).contains(resultFragment.imageUri.toString())) {
                        resultFragment.prefs.edit().putString("uri_path", savedPaths + resultFragment.imageUri + "!").commit();
                    }
                }
                // Each marker bitmap is recycled only if it is present, and its field is then
                // nulled, so a later pass finds null and skips it.
                if (faceMarkerView != null) {
                    if (faceMarkerView.faceEyes != null) {
                        Bitmap bitmap = faceMarkerView.faceEyes.markerBitmap;
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        faceMarkerView.faceEyes.markerBitmap = null;
                        bitmap = faceMarkerView.faceEyes.maskBitmap;
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        faceMarkerView.faceEyes.maskBitmap = null;
                        bitmap = faceMarkerView.faceEyes.boundaryBitmap;
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        faceMarkerView.faceEyes.boundaryBitmap = null;
                        bitmap = faceMarkerView.faceEyes.composedBitmap;
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        faceMarkerView.faceEyes.composedBitmap = null;
                        bitmap = faceMarkerView.faceEyes.eyeLayer;
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        faceMarkerView.faceEyes.eyeLayer = null;
                        int i = 0;
                        while (i < 10) {
                            System.gc();
                            i++;
                        }
                    }
                }
                break;
        }
    }

    /** The interstitial's end (closed or failed) continues with the Next step. */
    public static void continueAfterAd(FirstActivity activity) {
        activity.onClick(activity.sNextButton);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firstactivity_main);

        // The native slot uses the native id key for both its id arguments, while the banner slot
        // pairs the banner id key with that native key.
        interstitialAdManager = new InterstitialAdManager(FirstActivity.this);
        interstitialAdManager.prepareInterstitial("remote_first_screen_inter_ad_on_off", "remote_first_screen_inter_id");
        interstitialAdManager.interstitialListener = new FirstCallback(this);
        CustomBanner customNative = findViewById(R.id.customNative);
        customNative.setup(FirstActivity.this, "remote_first_screen_native_type", "remote_first_screen_native_id", "remote_first_screen_native_id");

        CustomBanner customBanner = findViewById(R.id.customBanner);
        customBanner.setup(FirstActivity.this, "remote_first_screen_banner_type", "remote_first_screen_banner_id", "remote_first_screen_native_id");

        // These pixel sizes size the marker view, both eye views and the result fragment.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenHeight = metrics.heightPixels;
        this.screenWidth = metrics.widthPixels;
        this.faceDetection = findViewById(R.id.face_detection);
        this.eyesViewFrame = findViewById(R.id.eyes_view_frame);
        this.faceDetectionView = findViewById(R.id.face_detection_view);
        this.leftEye = findViewById(R.id.left_eye);
        this.rightEye = findViewById(R.id.right_eye);
        this.fNextButton = findViewById(R.id.f_next);
        this.sNextButton = findViewById(R.id.s_next);

        this.helpButton1 = findViewById(R.id.help_button1);
        this.helpButton2 = findViewById(R.id.help_button2);


        this.fragmentsFrame = findViewById(R.id.fragments_frame);
        // The store is created only while the static instance is null, so every FirstActivity
        // shares one store.
        if (PreferencesStore.instance == null) {
            PreferencesStore.instance = new PreferencesStore(this, "photo_frame_pref", Context.MODE_PRIVATE);
        }
        this.photoFramePrefs = PreferencesStore.instance;
        this.fragmentsFrame.setVisibility(View.VISIBLE);

        //image preparation for eye effect
        Bitmap leftEyeMaskBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.left_eye_mask), 27, 23, false);
        Bitmap rightEyeMaskBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.right_eye_mask), 27, 22, false);
        Bitmap modelBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.image_model), 600, 875, false);
        this.currentBitmap = modelBitmap;
        this.sharedBitmap = modelBitmap;

        //data preparation for eye effect
        this.leftEyeX = 213.0f;
        this.rightEyeX = 372.0f;
        this.leftEyeY = 390.0f;
        this.rightEyeY = 387.0f;


        // The first fragment shows the model picture with both masks at the fixed positions, and
        // its transaction uses the frame id, the tag and the value 1.
        this.resultFragment = new ResultScreenFragment(this, this.screenWidth, this.screenHeight);
        this.resultFragment.setLeftEyeImage(leftEyeMaskBmp, this.leftEyeX, this.leftEyeY);
        this.resultFragment.setRightEyeImage(rightEyeMaskBmp, this.rightEyeX, this.rightEyeY);
        j_2 fm = (j_2) u();
        r ft = new a(fm);
        ft.f(R.id.fragments_frame, this.resultFragment, "result_screen_fragment_tag", 1);
        ft.c(null);
        ft.d();
        // One help dialog is built here and reused by both first-time help steps, which only
        // change its picture.
        this.helpDialog = new Dialog(this);
        // The feature must be requested before setContentView, or the call throws.
        this.helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.helpDialog.setContentView(R.layout.help_dialog);
        this.helpImage = this.helpDialog.findViewById(R.id.help_image);
        this.fNextButton.setOnClickListener(this);
        this.sNextButton.setOnClickListener(this);

        this.helpButton1.setOnClickListener(this);
        this.helpButton2.setOnClickListener(this);
    }

    /**
     * Reads only the image bounds first, then picks a single ratio that fits the longer side to
     * screenWidth. For example, a 4320×3240 image on a 1080 px wide screen gives ratio 0.25 and a
     * size of 1080×810, while a 800×600 image keeps ratio 1. The sizes are truncated to int and
     * passed with the uri to i_2.N, whose result is returned.
     */
    public Bitmap loadScaledBitmap(Uri imageUri) {
        Bitmap endBitmap = null;
        float ratio = 1.0f;

        InputStream in = null;
        try {
            in = this.getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        BitmapFactory.Options dbo = new BitmapFactory.Options();
        dbo.inJustDecodeBounds = true; // the decoder will return null (no
        // bitmap)
        BitmapFactory.decodeStream(in, null, dbo);

        int imgWidth = dbo.outWidth;
        int imgHeight = dbo.outHeight;
        int maxSize = this.screenWidth;
        // Both the bounds stream and a second one opened on the image are closed again.
        try {
            if (in != null) in.close();
            this.getContentResolver().openInputStream(imageUri).close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A square image takes the width branch, and a side exactly equal to maxSize is left
        // unscaled.
        if (imgWidth < imgHeight) {
            if (imgHeight > (1f * maxSize)) {
                ratio = (1f * maxSize) / (1f * imgHeight);
            }
        } else {
            if (imgWidth > (1f * maxSize)) {
                ratio = (1f * maxSize) / (1f * imgWidth);
            }
        }
        endBitmap = i_2.N(this, imageUri, (int) (ratio * imgWidth), (int) (ratio * imgHeight));

        return endBitmap;


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled only when it exists and is not already recycled; sharedBitmap may
        // point to the same object.
        if (!(this.currentBitmap == null || this.currentBitmap.isRecycled())) {
            this.currentBitmap.recycle();
        }
        System.gc();
    }

    /**
     * Creates a bitmap to be used as an eye mask
     *
     * @param eyeRadius            the radius of the eye area, in pixels
     * @param companionLeftAnchor  first point of the upper curve
     * @param companionRightAnchor second point of the upper curve
     * @param neighborLeftAnchor   end point of the lower curve
     * @param neighborRightAnchor  start point of the lower curve
     * @param maskWidth            the mask width, in pixels
     * @param maskHeight           the mask height, in pixels
     * @param centerX              the X coordinate of the eye center, in pixels
     * @param centerY              the Y coordinate of the eye center, in pixels
     * @return the mask
     */
    public Bitmap createEyeMask(float eyeRadius,
                                EyePoint companionLeftAnchor, EyePoint companionRightAnchor,
                                EyePoint neighborLeftAnchor, EyePoint neighborRightAnchor,
                                int maskWidth, int maskHeight, float centerX, float centerY) {
        // Bitmap to draw everything to
        Bitmap m = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(m);
        // The output is a square whose side is twice the radius, truncated; a radius of 30.5 gives
        // 61.
        final int circleDiameter = (int) (eyeRadius * 2);
        // This will become the shape for the final eyes mask
        Bitmap circleBitmap = Bitmap.createBitmap(circleDiameter, circleDiameter, Bitmap.Config.ARGB_8888);
        Canvas circleCanvas = new Canvas(circleBitmap);

        // This is just a black object to be drawn on the bitmap that will draw
        // to the circle bitmap
        Paint blackPaint = new Paint();
        blackPaint.setColor(Color.BLACK);

        Paint greenPaint = new Paint();
        greenPaint.setColor(Color.GREEN);

        // The green fill only supplies coverage: after the SRC_IN draw, the result shows m's black
        // wherever both the circle and the eye shape are opaque, and is transparent elsewhere.
        circleCanvas.drawCircle(0.5f * circleBitmap.getWidth(), 0.5f * circleBitmap.getHeight(),
                0.5f * circleBitmap.getWidth(), greenPaint);

        /*
            Draw two quadratic Bezier curves using a path
         */
        Path eyePath = new Path();
        eyePath.moveTo(companionLeftAnchor.posX, companionLeftAnchor.posY);
        float controlX = 0.5f * (companionLeftAnchor.posX + companionRightAnchor.posX);
        // Each control point lies 24 px beyond the midpoint of its anchors (up for the upper
        // curve, down for the lower), so the quadratic curve bulges half of that, 12 px, at its
        // middle.
        float controlY = 0.5f * (companionRightAnchor.posY - 24 + companionLeftAnchor.posY - 24);
        eyePath.quadTo(controlX, controlY, companionRightAnchor.posX, companionRightAnchor.posY);

        // Straight lines join the two curves, closing the outline from the companion right anchor
        // to the neighbour right anchor and from the neighbour left anchor back to the start.
        eyePath.lineTo(neighborRightAnchor.posX, neighborRightAnchor.posY);

        controlX = 0.5f * (neighborRightAnchor.posX + neighborLeftAnchor.posX);
        controlY = 0.5f * (neighborLeftAnchor.posY + 24 + neighborRightAnchor.posY + 24);
        eyePath.quadTo(controlX, controlY, neighborLeftAnchor.posX, neighborLeftAnchor.posY);

        eyePath.lineTo(companionLeftAnchor.posX, companionLeftAnchor.posY);

        // Paint the black eye shape using eyePath
        c.drawPath(eyePath, blackPaint);

        Paint maskOperationPaint = new Paint();
        maskOperationPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // m is offset so that (centerX, centerY) lands on the circle's centre; with radius 30 and
        // centre (50, 40), m is drawn at (-20, -10).
        circleCanvas.drawBitmap(m, (0.5f * circleBitmap.getWidth()) - centerX, (0.5f * circleBitmap.getHeight()) - centerY, maskOperationPaint);

        // The circle bitmap is returned, and m serves only as the drawing surface for the eye
        // shape.
        return circleBitmap;
    }


}
