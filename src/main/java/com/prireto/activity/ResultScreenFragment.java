/*
 * Hosts the eye-lens editing screen: it builds a LensView over the activity's current photo, fills
 * a strip of lens categories, and applies a picked lens, eye mode, opacity and compare state to
 * that view. Button taps go through ButtonClickListener, which launches camera or gallery capture,
 * the eye-mode dialog or the eye-position adjuster. H then turns the returned photo into a crop
 * request or restores a saved edit by building a fresh fragment. Overlay bitmaps and offsets are
 * stored in fields first, so they can be set before the view exists and are applied when Q builds
 * the LensView.
 */
package com.prireto.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.ads.InterstitialAdManager;
import app.eye.editor.EditState;
import app.eye.editor.EyeColorView;
import app.eye.editor.LensView;
import app.listeners.EffectToggleListener;
import app.listeners.OpacitySeekListener;
import app.listeners.ResultScreenCallback;
import app.listeners.ResultToggleClickListener;

import c.b.k.g_2;
import c.k.a.d_2;
import c.k.a.h_2;
import c.k.a.j_2;
import c.k.a.r;

import com.prireto.customAd.CustomBanner;
import com.prireto.widgets.VerticalSeekBar;
import com.globalcoporation.prireto.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import java.io.File;
import java.io.ObjectInputStream;

public class ResultScreenFragment extends Fragment {
    /**
     * Index of the checked row in eyeModeNames; the default 2 is "Both Eyes", and LensView
     * receives this index plus one.
     */
    public int eyeModeIndex = 2;
    public View fragmentView;
    public Toolbar toolbar;
    public LinearLayout bottomView;
    public LinearLayout eyeLencLinear;
    public VerticalSeekBar opacitySeekBar;
    public RelativeLayout editView;
    public LensView editorView;
    public ImageButton adjustButton;
    public ImageButton modeButton;
    public ImageButton cameraButton;
    public ImageButton galleryButton;
    public ToggleButton compareToggle;
    /**
     * Left-eye overlay kept with its position so Q can apply it to a LensView created later;
     * setLeftEyeImage sets all three together.
     */
    public Bitmap leftBitmap;
    public float offsetX;
    public float offsetY;
    /**
     * Right-eye overlay with its position, stored and applied the same way as the left one.
     */
    public Bitmap rightBitmap;
    public float rightOffsetX;
    public float rightOffsetY;
    public LinearLayout compareLayout;
    public LinearLayout eyesLencLayout;
    public LinearLayout eyesLencOptionLayout;
    public RelativeLayout eyeLencRelative;
    public HorizontalScrollView eyeOptionScroll;

    public ImageButton backButton;
    public InterstitialAdManager interAd;

    /**
     * Set to 2 when the adjust button is pressed; nothing else in this class reads it.
     */
    public int currentMode = 1;
    public Uri imageUri;
    /**
     * Holds 101 once the menu OK item is chosen; openEffectsScreen acts only on that value, and Z
     * is the only place here that sets it.
     */
    public int pendingRequest;
    public SharedPreferences prefs;
    /**
     * Every Images array pairs index for index with the Thumbs array of the same name, and each
     * pair has equal length, so thumbnail i of a category selects image i.
     */
    public int[] bigImages = {R.drawable.big_1, R.drawable.big_2, R.drawable.big_3, R.drawable.big_4};
    public int[] bigThumbs = {R.drawable.big_1t, R.drawable.big_2t, R.drawable.big_3t, R.drawable.big_4t};
    public int[] catImages = {R.drawable.cat_1, R.drawable.cat_2, R.drawable.cat_3, R.drawable.cat_4, R.drawable.cat_5, R.drawable.cat_6};
    public int[] catThumbs = {R.drawable.cat_1t, R.drawable.cat_2t, R.drawable.cat_3t, R.drawable.cat_4t, R.drawable.cat_5t, R.drawable.cat_6t};
    public int[] checksImages = {R.drawable.checks_1, R.drawable.checks_2, R.drawable.checks_3, R.drawable.checks_4, R.drawable.checks_5, R.drawable.checks_6, R.drawable.checks_7, R.drawable.checks_8};
    public int[] checksThumbs = {R.drawable.checks_1t, R.drawable.checks_2t, R.drawable.checks_3t, R.drawable.checks_4t, R.drawable.checks_5t, R.drawable.checks_6t, R.drawable.checks_7t, R.drawable.checks_8t};
    public int[] circleImages = {R.drawable.circle_1, R.drawable.circle_2, R.drawable.circle_3, R.drawable.circle_4, R.drawable.circle_5};
    public int[] circleThumbs = {R.drawable.circle_1t, R.drawable.circle_2t, R.drawable.circle_3t, R.drawable.circle_4t, R.drawable.circle_5t};
    public int[] fireworksImages = {R.drawable.fireworks_1, R.drawable.fireworks_2, R.drawable.fireworks_3, R.drawable.fireworks_4, R.drawable.fireworks_5, R.drawable.fireworks_6, R.drawable.fireworks_7, R.drawable.fireworks_8, R.drawable.fireworks_9, R.drawable.fireworks_10};
    public int[] fireworksThumbs = {R.drawable.fireworks_1t, R.drawable.fireworks_2t, R.drawable.fireworks_3t, R.drawable.fireworks_4t, R.drawable.fireworks_5t, R.drawable.fireworks_6t, R.drawable.fireworks_7t, R.drawable.fireworks_8t, R.drawable.fireworks_9t, R.drawable.fireworks_10t};
    public int[] glowImages = {R.drawable.glow_1, R.drawable.glow_2, R.drawable.glow_3, R.drawable.glow_4};
    public int[] glowThumbs = {R.drawable.glow_1t, R.drawable.glow_2t, R.drawable.glow_3t, R.drawable.glow_4t};
    public int[] skinImages = {R.drawable.skin_1, R.drawable.skin_2, R.drawable.skin_3, R.drawable.skin_4};
    public int[] skinThumbs = {R.drawable.skin_1t, R.drawable.skin_2t, R.drawable.skin_3t, R.drawable.skin_4t};
    public int[] sunImages = {R.drawable.sun_1, R.drawable.sun_2, R.drawable.sun_3, R.drawable.sun_4, R.drawable.sun_5, R.drawable.sun_6, R.drawable.sun_7};
    public int[] sunThumbs = {R.drawable.sun_1t, R.drawable.sun_2t, R.drawable.sun_3t, R.drawable.sun_4t, R.drawable.sun_5t, R.drawable.sun_6t, R.drawable.sun_7t};
    public int[] sunrayImages = {R.drawable.sunray_1, R.drawable.sunray_2, R.drawable.sunray_3, R.drawable.sunray_4, R.drawable.sunray_5, R.drawable.sunray_6, R.drawable.sunray_7, R.drawable.sunray_8, R.drawable.sunray_9, R.drawable.sunray_10};
    public int[] sunrayThumbs = {R.drawable.sunray_1t, R.drawable.sunray_2t, R.drawable.sunray_3t, R.drawable.sunray_4t, R.drawable.sunray_5t, R.drawable.sunray_6t, R.drawable.sunray_7t, R.drawable.sunray_8t, R.drawable.sunray_9t, R.drawable.sunray_10t};
    public int[] thunderImages = {R.drawable.thunder_1, R.drawable.thunder_2, R.drawable.thunder_3, R.drawable.thunder_4, R.drawable.thunder_5, R.drawable.thunder_6, R.drawable.thunder_7};
    public int[] thunderThumbs = {R.drawable.thunder_1t, R.drawable.thunder_2t, R.drawable.thunder_3t, R.drawable.thunder_4t, R.drawable.thunder_5t, R.drawable.thunder_6t, R.drawable.thunder_7t};

    public int[] cartoonImages = {R.drawable.cartoon_1, R.drawable.cartoon_2, R.drawable.cartoon_3, R.drawable.cartoon_4, R.drawable.cartoon_5, R.drawable.cartoon_6, R.drawable.cartoon_7, R.drawable.cartoon_7};
    public int[] cartoonThumbs = {R.drawable.cartoon_1t, R.drawable.cartoon_2t, R.drawable.cartoon_3t, R.drawable.cartoon_4t, R.drawable.cartoon_5t, R.drawable.cartoon_6t, R.drawable.cartoon_7t, R.drawable.cartoon_7t};
    public int[] discoImages = {R.drawable.disco_1, R.drawable.disco_2, R.drawable.disco_3, R.drawable.disco_4, R.drawable.disco_5, R.drawable.disco_6};
    public int[] discoThumbs = {R.drawable.disco_1t, R.drawable.disco_2t, R.drawable.disco_3t, R.drawable.disco_4t, R.drawable.disco_5t, R.drawable.disco_6t};
    public int[] dreamImages = {R.drawable.dream_1, R.drawable.dream_2, R.drawable.dream_3, R.drawable.dream_4, R.drawable.dream_5, R.drawable.dream_6};
    public int[] dreamThumbs = {R.drawable.dream_1t, R.drawable.dream_2t, R.drawable.dream_3t, R.drawable.dream_4t, R.drawable.dream_5t, R.drawable.dream_6t};
    public int[] flowerImages = {R.drawable.flower_1, R.drawable.flower_2, R.drawable.flower_3, R.drawable.flower_4, R.drawable.flower_5, R.drawable.flower_6, R.drawable.flower_7, R.drawable.flower_8, R.drawable.flower_9, R.drawable.flower_10};
    public int[] flowerThumbs = {R.drawable.flower_1t, R.drawable.flower_2t, R.drawable.flower_3t, R.drawable.flower_4t, R.drawable.flower_5t, R.drawable.flower_6t, R.drawable.flower_7t, R.drawable.flower_8t, R.drawable.flower_9t, R.drawable.flower_10t};
    public int[] flower2Images = {R.drawable.flower2_1, R.drawable.flower2_2, R.drawable.flower2_3, R.drawable.flower2_4, R.drawable.flower2_5, R.drawable.flower2_6};
    public int[] flower2Thumbs = {R.drawable.flower2_1t, R.drawable.flower2_2t, R.drawable.flower2_3t, R.drawable.flower2_4t, R.drawable.flower2_5t, R.drawable.flower2_6t};
    public int[] furImages = {R.drawable.furr_1, R.drawable.furr_2, R.drawable.furr_3, R.drawable.furr_4, R.drawable.furr_5, R.drawable.furr_6, R.drawable.furr_5, R.drawable.furr_6};
    public int[] furThumbs = {R.drawable.furr_1t, R.drawable.furr_2t, R.drawable.furr_3t, R.drawable.furr_4t, R.drawable.furr_5t, R.drawable.furr_6t, R.drawable.furr_5t, R.drawable.furr_6t};
    public int[] lizardImages = {R.drawable.lizard_1, R.drawable.lizard_2, R.drawable.lizard_3};
    public int[] lizardThumbs = {R.drawable.lizard_1t, R.drawable.lizard_2t, R.drawable.lizard_3t};
    public int[] mistImages = {R.drawable.mist_1, R.drawable.mist_2, R.drawable.mist_3, R.drawable.mist_4, R.drawable.mist_5, R.drawable.mist_6, R.drawable.mist_7};
    public int[] mistThumbs = {R.drawable.mist_1t, R.drawable.mist_2t, R.drawable.mist_3t, R.drawable.mist_4t, R.drawable.mist_5t, R.drawable.mist_6t, R.drawable.mist_7t};
    public int[] spikesImages = {R.drawable.spikes_1, R.drawable.spikes_2, R.drawable.spikes_3, R.drawable.spikes_4, R.drawable.spikes_5, R.drawable.spikes_6, R.drawable.spikes_7, R.drawable.spikes_8};
    public int[] spikesThumbs = {R.drawable.spikes_1t, R.drawable.spikes_2t, R.drawable.spikes_3t, R.drawable.spikes_4t, R.drawable.spikes_5t, R.drawable.spikes_6t, R.drawable.spikes_7t, R.drawable.spikes_8t};
    public int[] smoothImages = {R.drawable.smooth_1, R.drawable.smooth_2, R.drawable.smooth_3, R.drawable.smooth_4, R.drawable.smooth_5, R.drawable.smooth_6, R.drawable.smooth_7, R.drawable.smooth_8, R.drawable.smooth_9, R.drawable.smooth_10, R.drawable.smooth_11};
    public int[] smoothThumbs = {R.drawable.smooth_1t, R.drawable.smooth_2t, R.drawable.smooth_3t, R.drawable.smooth_4t, R.drawable.smooth_5t, R.drawable.smooth_6t, R.drawable.smooth_7t, R.drawable.smooth_8t, R.drawable.smooth_9t, R.drawable.smooth_10t, R.drawable.smooth_11t};
    public int[] stormImages = {R.drawable.storm_1, R.drawable.storm_2, R.drawable.storm_3, R.drawable.storm_4, R.drawable.storm_5, R.drawable.storm_6, R.drawable.storm_7};
    public int[] stormThumbs = {R.drawable.storm_1t, R.drawable.storm_2t, R.drawable.storm_3t, R.drawable.storm_4t, R.drawable.storm_5t, R.drawable.storm_6t, R.drawable.storm_7t};

    // Thumbnails per lens category; the first entry of each set is the category preview
    public int[][] categoryThumbSets;
    // Full lens images, looked up by category and thumbnail position
    public int[][] lensSets;

    /**
     * Counts the category previews as the strip is filled; reset each time the view is built.
     */
    public int thumbIndex = 0;
    /**
     * One listener instance shared by the adjust, mode, camera, gallery and compare controls; it
     * tells them apart by view id.
     */
    public View.OnClickListener buttonClickListener;
    /**
     * Cast to FirstActivity in several places, so it must be that activity or those casts throw
     * ClassCastException.
     */
    public Context context;
    /**
     * Screen size passed to the three-argument constructor; Q sizes the editor and opacity bar
     * from viewHeight.
     */
    public int viewHeight;
    public int viewWidth;
    /**
     * A single params object shared by every category and lens thumbnail added to the strips.
     */
    public LinearLayout.LayoutParams thumbLayoutParams;
    /**
     * Row order matters: the dialog's which value (0, 1 or 2) becomes eyeModeIndex and selects the
     * LensView eye mode.
     */
    public String[] eyeModeNames = {"Left Eye",  "Right Eye", "Both Eyes"};


    /**
     * Dispatches the screen's buttons on view id; ids that match no case fall to default and do
     * nothing.
     */
    public class ButtonClickListener implements View.OnClickListener {
        public ButtonClickListener() {
        }

        @Override
        @SuppressLint("ShowToast")
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.adjust_eyes:
                    ResultScreenFragment.this.currentMode = 2;
                    // The host context is cast so the adjuster's containers, eye coordinates and
                    // current bitmap can be reached directly.
                    FirstActivity main = (FirstActivity) ResultScreenFragment.this.context;

                    main.eyesViewFrame.setVisibility(View.VISIBLE);
                    main.fragmentsFrame.setVisibility(View.GONE);
                    // New EyeColorViews are built only when either eye container is empty;
                    // otherwise the frame is just shown again with the views and handle positions
                    // already there.
                    if (main.leftEye.getChildCount() < 1 || main.rightEye.getChildCount() < 1) {
                        main.faceDetection.setVisibility(View.GONE);
                        main.eyesViewFrame.setVisibility(View.VISIBLE);
                        // Each eye view gets half of 80% of the screen height, e.g. a 2000 px
                        // screen gives (int)(2000 × 0.8 × 0.5) = 800 px.
                        main.leftEyeView = new EyeColorView(main, main.screenWidth, (int) (main.screenHeight * 0.8f * 0.5f), main.currentBitmap);
                        main.leftEyeView.setCx(main.leftEyeX);
                        main.leftEyeView.setCy(main.leftEyeY);
                        // Both eye views get the same distance, rightEyeX minus leftEyeX, e.g. 420
                        // − 300 = 120.
                        main.leftEyeView.setEyeDistance(main.rightEyeX - main.leftEyeX);
                        main.leftEyeView.setupHandles();
                        // Either container may still hold an old view when only the other one was
                        // empty, so it is cleared before the new view is added.
                        if (main.leftEye.getChildCount() > 0) {
                            main.leftEye.removeAllViews();
                        }
                        main.leftEye.addView(main.leftEyeView);

                        main.rightEyeView = new EyeColorView(main, main.screenWidth, (int) (main.screenHeight * 0.8f * 0.5f), main.currentBitmap);
                        main.rightEyeView.setCx(main.rightEyeX);
                        main.rightEyeView.setCy(main.rightEyeY);
                        main.rightEyeView.setEyeDistance(main.rightEyeX - main.leftEyeX);
                        main.rightEyeView.setupHandles();
                        if (main.rightEye.getChildCount() > 0) {
                            main.rightEye.removeAllViews();
                        }
                        main.rightEye.addView(main.rightEyeView);
                        return;
                    }
                    return;
                case R.id.camera:
                    try {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The capture target is photo.jpg in the public Pictures directory, so
                        // every capture reuses the same path.
                        File outFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "photo.jpg");
                        Log.i("filePathCamera", outFile.toString());
                        File file = new File(outFile.toString());
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                            ((FirstActivity) j()).imageUri = FileProvider.getUriForFile(j(), j().getPackageName() + ".provider", file);
                            ((FirstActivity) j()).imageUri = Uri.fromFile(file);
                            Log.i("filePathCamera", ((FirstActivity) j()).imageUri + "::");
                        } else {
                            ((FirstActivity) j()).imageUri = Uri.fromFile(file);
                        }

                        // Removes any photo.jpg left from an earlier capture before the camera is
                        // asked to write a new one there.
                        outFile.delete();


                        // Request code 2 routes the result to case 2 of H, which reads the URI
                        // stored on the activity.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, ((FirstActivity) j()).imageUri);
                        A0(cameraIntent, 2);
                        return;
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                case R.id.compare_linear:
                    // Flipping the checked state runs the toggle's change listener set in Q, so
                    // tapping the layout acts the same as tapping the toggle.
                    ResultScreenFragment.this.compareToggle.setChecked(!ResultScreenFragment.this.compareToggle.isChecked());
                    return;
                case R.id.gallery:
                    // The 1 passed here is the code that case 1 of H handles, which sends the
                    // picked image on to cropping.
                    ResultScreenFragment.this.A0(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    return;
                case R.id.mode:
                    g_2.a builder = new g_2.a(ResultScreenFragment.this.j(), R.style.AppAlertDialog);

                    builder.a.f = "Apply Eye Mode";
                    DialogInterface.OnClickListener modeListener=new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The three checks map which to the mode: 0 gives eyeModeIndex 0 and
                            // setEyeMode(1), 1 gives 1 and 2, 2 gives 2 and 3; any other value
                            // leaves the mode and the dialog as they are.
                            if (which == 0) {
                                ResultScreenFragment.this.eyeModeIndex = 0;
                                ResultScreenFragment.this.editorView.setEyeMode(1);
                                dialog.dismiss();
                            }
                            if (which == 1) {
                                ResultScreenFragment.this.eyeModeIndex = 1;
                                ResultScreenFragment.this.editorView.setEyeMode(2);
                                dialog.dismiss();
                            }
                            if (which == 2) {
                                ResultScreenFragment.this.eyeModeIndex = 2;
                                ResultScreenFragment.this.editorView.setEyeMode(3);
                                dialog.dismiss();
                            }
                        }
                    };

                    // Single-choice list of eye modes with the current mode checked
                    AlertController.b_2 params = builder.a;
                    // The rows are eyeModeNames, and eyeModeIndex is passed so the row in use
                    // shows as selected when the dialog opens.
                    params.q = ResultScreenFragment.this.eyeModeNames;
                    params.s = modeListener;
                    params.x = ResultScreenFragment.this.eyeModeIndex;
                    params.w = true;
                    builder.b();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Opens one category: it swaps the category strip for that category's thumbnails, each of
     * which applies its lens when tapped.
     */
    public class CategoryClickListener implements View.OnClickListener {


        /**
         * Remembers which category its thumbnails came from, so the tapped thumbnail's tag can be
         * resolved to a lens image.
         */
        public class LensOptionClickListener implements View.OnClickListener {
            public final int categoryIndex;

            public LensOptionClickListener(int categoryIndex) {
                this.categoryIndex = categoryIndex;
            }

            @Override
            public void onClick(View view) {
                // The tag is the thumbnail's position, e.g. category 0 (storm) with tag 3 gives
                // lensSets[0][3], the storm_4 image.
                int lensId = ResultScreenFragment.this.lensSets[this.categoryIndex][((Integer) view.getTag()).intValue()];
                ResultScreenFragment.this.editorView.setSelectedLens(lensId);
                // Choosing a lens turns compare off, which runs the toggle's change listener if it
                // was on.
                if (ResultScreenFragment.this.compareToggle.isChecked()) {
                    ResultScreenFragment.this.compareToggle.setChecked(false);
                }
            }
        }

        @Override
        public void onClick(View view) {
            ResultScreenFragment.this.eyeOptionScroll.setVisibility(View.GONE);
            // Thumbnails from a category opened earlier are removed so only the chosen category's
            // lenses appear.
            if (ResultScreenFragment.this.eyesLencLayout.getChildCount() > 0) {
                ResultScreenFragment.this.eyesLencLayout.removeAllViews();
            }
            ResultScreenFragment.this.eyeLencRelative.setVisibility(View.VISIBLE);
            // The tag is the category's position set in Q, used for both categoryThumbSets and
            // lensSets.
            int categoryIndex = ((Integer) view.getTag()).intValue();
            // Every thumbnail of the category is added, including entry 0 that also serves as the
            // category preview.
            for (int i = 0; i < ResultScreenFragment.this.categoryThumbSets[categoryIndex].length; i++) {
                ImageView lensThumb = new ImageView(ResultScreenFragment.this.j());
                lensThumb.setBackgroundDrawable(ResultScreenFragment.this.x().getDrawable(ResultScreenFragment.this.categoryThumbSets[categoryIndex][i]));
                lensThumb.setTag(Integer.valueOf(i));
                ResultScreenFragment.this.eyesLencLayout.addView(lensThumb, ResultScreenFragment.this.thumbLayoutParams);
                lensThumb.setOnClickListener(new LensOptionClickListener(categoryIndex));
            }
        }
    }

    /**
     * The two tables list all 21 categories in the same order, so one category index selects
     * matching thumbnails and lens images.
     */
    public ResultScreenFragment(Context context, int screenWidth, int screenHeight) {
        categoryThumbSets = new int[][]{stormThumbs, smoothThumbs, furThumbs, lizardThumbs, catThumbs, checksThumbs,
                circleThumbs, fireworksThumbs, glowThumbs, skinThumbs, sunThumbs, sunrayThumbs, thunderThumbs,
                cartoonThumbs, discoThumbs, dreamThumbs, flowerThumbs, flower2Thumbs, mistThumbs, spikesThumbs,
                bigThumbs};
        lensSets = new int[][]{stormImages, smoothImages, furImages, lizardImages, catImages, checksImages,
                circleImages, fireworksImages, glowImages, skinImages, sunImages, sunrayImages, thunderImages,
                cartoonImages, discoImages, dreamImages, flowerImages, flower2Images, mistImages, spikesImages,
                bigImages};
        buttonClickListener = new ButtonClickListener();
        this.context = context;
        // Keeps the "setting" preferences, whose "uri_path" entry H reads in case 6 to find saved
        // edits.
        prefs = ((FirstActivity) context).getSharedPreferences("setting", Context.MODE_PRIVATE);
        ((FirstActivity) context).getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
        viewWidth = screenWidth;
        viewHeight = screenHeight;
        thumbLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins of 2 px left and right and 4 px top and bottom space the thumbnails apart.
        thumbLayoutParams.setMargins(2, 4, 2, 4);
    }

    /**
     * Fills only lensSets, in a different category order, plus the click listener;
     * categoryThumbSets, context, prefs and the screen sizes keep their default values.
     */
    public ResultScreenFragment() {
        lensSets = new int[][]{catImages, checksImages, circleImages, fireworksImages, glowImages, skinImages,
                sunImages, sunrayImages, thunderImages, cartoonImages, discoImages, dreamImages, flowerImages,
                flower2Images, furImages, lizardImages, mistImages, spikesImages, smoothImages, stormImages,
                bigImages};
        buttonClickListener = new ButtonClickListener();
    }

    // Starts the effects screen when a save was requested, then closes the hosting activity
    public static void openEffectsScreen(ResultScreenFragment fragment) {
        if (fragment.pendingRequest == 101) {
            Intent intent = new Intent(fragment.j(), AddEffectsAndFramesActivity.class);
            h_2 host = fragment.C;
            if (host == null) {
                throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
            }
            host.f(fragment, intent, -1, null);
            fragment.j().finish();
        }
    }

    /**
     * Builds the screen: inflates the layout, sets up ads and the toolbar, creates the LensView
     * with any overlays stored earlier, fills the category strip and attaches the listeners.
     */
    @Override
    public View Q(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container; the returned view is added by the caller.
        fragmentView = layoutInflater.inflate(R.layout.result_screen_fragment, container, false);
        // Enable this fragment's options menu
        if (!M) {
            M = true;
            if (D() && !I) {
                ((d_2) j()).x();
            }
        }
        // A builder with no detections enabled gives an empty VM policy, so VM-level StrictMode
        // checks stop for the process from here on.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());


        CustomBanner customBanner = fragmentView.findViewById(R.id.customBanner);

        customBanner.setup(j(), "remote_result_screen_fragment_banner_type", "remote_result_screen_fragment_banner_id", "remote_result_screen_fragment_native_id");

        // The native view gets the native type key but the same banner and native id keys as the
        // banner above.
        CustomBanner customNative = fragmentView.findViewById(R.id.customNative);

        customNative.setup(j(), "remote_result_screen_fragment_native_type", "remote_result_screen_fragment_banner_id", "remote_result_screen_fragment_native_id");


        interAd = new InterstitialAdManager(j());
        interAd.prepareInterstitial("remote_result_screen_fragment_inter_ad_on_off", "remote_result_screen_fragment_inter_id");
        // The callback receives this fragment so it can act on the fragment when the interstitial
        // reports back.
        interAd.interstitialListener = new ResultScreenCallback(this);


        bottomView = fragmentView.findViewById(R.id.bottom_view);
        eyeLencLinear = fragmentView.findViewById(R.id.eye_lenc_linear);
        toolbar = fragmentView.findViewById(R.id.toolbar_main);
        opacitySeekBar = fragmentView.findViewById(R.id.opacity_bar);
        editView = fragmentView.findViewById(R.id.edit_view);
        adjustButton = fragmentView.findViewById(R.id.adjust_eyes);
        modeButton = fragmentView.findViewById(R.id.mode);
        cameraButton = fragmentView.findViewById(R.id.camera);
        galleryButton = fragmentView.findViewById(R.id.gallery);
        compareToggle = fragmentView.findViewById(R.id.compare);
        compareLayout = fragmentView.findViewById(R.id.compare_linear);
        eyesLencLayout = fragmentView.findViewById(R.id.eyes_lenc);
        eyesLencOptionLayout = fragmentView.findViewById(R.id.eyes_lenc_option);
        eyeLencRelative = fragmentView.findViewById(R.id.rel_eye_lenc);
        eyeOptionScroll = fragmentView.findViewById(R.id.horizontal_eye_option);
        backButton = fragmentView.findViewById(R.id.back);

        toolbar.setTitle("Eye Color Changer");
        toolbar.setTitleTextColor(x().getColor(R.color.white));
        toolbar.setNavigationIcon(x().getDrawable(R.drawable.icon_logo));


        Typeface typeFacetitle = Typeface.createFromAsset(j().getAssets(), "fonts/Ubuntu-Regular.ttf");
        // The toolbar's title is one of its TextView children, so each TextView child gets the
        // Ubuntu font.
        for (int index = 0; index < toolbar.getChildCount(); ++index) {
            View child = toolbar.getChildAt(index);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeFacetitle);
            }
        }

        ((c.b.k.h_2) j()).C(toolbar);
        // The opacity bar is 40% of the screen height, e.g. 800 px on a 2000 px screen.
        opacitySeekBar.getLayoutParams().height = (int) (viewHeight * 0.4f);
        opacitySeekBar.setThumbOffset(-1);
        // The editor is 80% of the screen height, e.g. 1600 px on a 2000 px screen, the same area
        // the two eye views split in half.
        editorView = new LensView(context, viewWidth, (int) (viewHeight * 0.8f), ((FirstActivity) j()).currentBitmap);
        // Reads the bar's starting progress so the editor's opacity matches the bar before it is
        // moved.
        editorView.setOpacity(opacitySeekBar.getProgress());
        // Applies overlays stored by setLeftEyeImage and setRightEyeImage before this view
        // existed; if none were set these are null with zero offsets.
        editorView.setLeftOverlay(leftBitmap, offsetX, offsetY);
        editorView.setRightOverlay(rightBitmap, rightOffsetX, rightOffsetY);
        // The container is cleared only when it already holds more than one child.
        if (editView.getChildCount() > 1) {
            editView.removeAllViews();
        }
        editView.addView(editorView);
        eyeLencRelative.setVisibility(View.GONE);
        // Reset so every build fills the strip from category 0; the strip reads categoryThumbSets,
        // which only the three-argument constructor fills.
        thumbIndex = 0;
        while (thumbIndex < categoryThumbSets.length) {
            ImageView categoryThumb = new ImageView(j());
            // Entry 0 of each category's thumbnail set is its preview, and the category's index
            // becomes the tag that CategoryClickListener reads.
            categoryThumb.setBackgroundDrawable(x().getDrawable(categoryThumbSets[thumbIndex][0]));
            categoryThumb.setTag(Integer.valueOf(thumbIndex));
            eyesLencOptionLayout.addView(categoryThumb, thumbLayoutParams);
            categoryThumb.setOnClickListener(new CategoryClickListener());
            thumbIndex++;
        }

        adjustButton.setOnClickListener(buttonClickListener);
        modeButton.setOnClickListener(buttonClickListener);
        cameraButton.setOnClickListener(buttonClickListener);
        galleryButton.setOnClickListener(buttonClickListener);
        compareLayout.setOnClickListener(buttonClickListener);
        // Opacity and compare changes go to separate listener objects that are given this
        // fragment.
        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        compareToggle.setOnCheckedChangeListener(new EffectToggleListener(this));


        prefs.getString("uri_path", "").split("!");
        backButton.setOnClickListener(new ResultToggleClickListener(this));

        // Logs the compare layout's height when it gains or loses focus; focus changes on other
        // views are ignored.
        View.OnFocusChangeListener onFocusChangeListener=new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.getId() == R.id.compare_linear) {
                    Log.d("Size", "" + v.getHeight());
                }
            }};

        compareLayout.setOnFocusChangeListener(onFocusChangeListener);

        return fragmentView;
    }


    /**
     * Handles results for the request codes used on this screen; codes not listed in the switch do
     * nothing.
     */
    @Override
    public void H(int requestCode, int resultCode, Intent returnedIntent) {
        FirstActivity main = (FirstActivity) this.context;
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri previousUri = main.resultFragment.imageUri;
        switch (requestCode) {
            // Gallery pick: the returned content URI becomes the activity's image URI and is sent
            // to the cropper.
            case 1:
                Log.d("Test", "Gallary");
                if (returnedIntent != null) {
                    main.imageUri = returnedIntent.getData();
                    CropImageOptions options = new CropImageOptions();
                    options.v = false;
                    options.a();
                    options.a();
                    Intent cropImageIntent = new Intent();
                    cropImageIntent.setClass(main, CropImageActivity.class);
                    Bundle cropImageBundle = new Bundle();
                    // The cropper reads its source and options from a bundle stored under the
                    // "bundle" extra with these keys.
                    cropImageBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", main.imageUri);
                    cropImageBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    cropImageIntent.putExtra("bundle", cropImageBundle);
                    // Started on the activity, so the crop result with code 203 goes to the
                    // activity and never reaches this switch.
                    main.startActivityForResult(cropImageIntent, 203);
                    return;
                }
                return;
            // The camera returns its image in the file named by EXTRA_OUTPUT, so the URI stored on
            // the activity before launch is used rather than the result intent.
            case 2:
                Log.d("Test", "Camera");
                if (main.imageUri != null) {
                    CropImageOptions cropOptions = new CropImageOptions();
                    cropOptions.v = false;
                    cropOptions.a();
                    cropOptions.a();
                    Intent cropIntent = new Intent();
                    cropIntent.setClass(main, CropImageActivity.class);
                    Bundle cropBundle = new Bundle();
                    cropBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", main.imageUri);
                    cropBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
                    cropIntent.putExtra("bundle", cropBundle);
                    main.startActivityForResult(cropIntent, 203);
                    return;
                }
                return;
            // Only when the intent carries a URI is the bitmap loaded into sharedBitmap; the
            // activity's imageUri is overwritten either way, even with null.
            case 3:
                Log.d("Test", "Social");
                if (returnedIntent != null) {
                    Uri shareUri = returnedIntent.getData();
                    main.imageUri = returnedIntent.getData();
                    if (shareUri != null) {
                        FirstActivity.sharedBitmap = main.loadScaledBitmap(shareUri);
                    }
                    return;
                }
                // Without returned data there is nothing to load.
                return;
            // Restores a saved edit chosen on the photos screen; confirm_image is the position of
            // its entry in the "!"-separated uri_path list.
            case 6:
                Log.d("Test", "6");
                int imageToRestore = returnedIntent.getExtras().getInt("confirm_image");
                main.leftEye.removeAllViews();
                main.rightEye.removeAllViews();
                String[] items = prefs.getString("uri_path", "").split("!");
                String name = items[imageToRestore].replace(File.separator, "");
                EditState leftEyeState = null;
                try (ObjectInputStream objectStream = new ObjectInputStream(main.openFileInput(name + "left.txt"))) {
                    // Each eye's state is read from its own file, the name plus "left.txt" or
                    // "right.txt". A missing or unreadable file is printed and the restore stops.
                    leftEyeState = (EditState) objectStream.readObject();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                EditState rightEyeState = null;
                // The stream is also stored on the activity, and the right-eye state is read
                // through that field.
                try (ObjectInputStream objectStream = main.objectStream = new ObjectInputStream(main.openFileInput(name + "right.txt"))) {
                    rightEyeState = (EditState) main.objectStream.readObject();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
                // An adjust's Next reads sharedBitmap and imageUri, so both get the restored photo.
                main.currentBitmap = FirstActivity.sharedBitmap = main.loadScaledBitmap(Uri.parse(items[imageToRestore]));
                // Eye centers add each state's sizeY to offsetX for x and sizeX to offsetY for y,
                // e.g. sizeY 40 and offsetX 100 give leftEyeX 140.
                main.leftEyeX = leftEyeState.sizeY + leftEyeState.offsetX;
                main.rightEyeX = rightEyeState.sizeY + rightEyeState.offsetX;
                main.leftEyeY = leftEyeState.sizeX + leftEyeState.offsetY;
                main.rightEyeY = rightEyeState.sizeX + rightEyeState.offsetY;
                // A new fragment is built because its overlays must be set before its view exists;
                // Q then applies them when the view is built.
                main.resultFragment = new ResultScreenFragment(main, main.screenWidth, main.screenHeight);
                main.resultFragment.imageUri = main.imageUri = Uri.parse(items[imageToRestore]);
                // Each mask is drawn from the saved zoom, four layers, lens id, eye mode and
                // offsets of that eye's state.
                Bitmap leftMask = main.createEyeMask(leftEyeState.zoomLevel, leftEyeState.layerOne, leftEyeState.layerTwo, leftEyeState.layerThree, leftEyeState.layerFour, leftEyeState.lensId, leftEyeState.eyeMode, leftEyeState.offsetX, leftEyeState.offsetY);
                main.resultFragment.setLeftEyeImage(leftMask, main.leftEyeX, main.leftEyeY);
                Bitmap rightMask = main.createEyeMask(rightEyeState.zoomLevel, rightEyeState.layerOne, rightEyeState.layerTwo, rightEyeState.layerThree, rightEyeState.layerFour, rightEyeState.lensId, rightEyeState.eyeMode, rightEyeState.offsetX, rightEyeState.offsetY);
                main.resultFragment.setRightEyeImage(rightMask, main.rightEyeX, main.rightEyeY);
                r beginTransaction = new c.k.a.a((j_2) main.u());
                beginTransaction.h(R.id.fragments_frame, main.resultFragment, "result_screen_fragment_tag");
                beginTransaction.c(null);
                beginTransaction.d();
                return;
            default:
                return;
        }
    }


    @Override
    public void I(Activity activity) {
        // Flag the base class checks after the attach callback
        O = true;
    }

    /**
     * Stores the overlay and its position, and pushes them to the editor only when the view
     * already exists; otherwise Q applies the stored values.
     */
    public void setLeftEyeImage(Bitmap bitmap, float centerX, float centerY) {
        leftBitmap = bitmap;
        offsetX = centerX;
        offsetY = centerY;
        if (editorView != null) {
            editorView.setLeftOverlay(bitmap, offsetX, offsetY);
        }
    }

    /**
     * Same rules as setLeftEyeImage, for the right-eye overlay and its separate offset fields.
     */
    public void setRightEyeImage(Bitmap bitmap, float centerX, float centerY) {
        rightBitmap = bitmap;
        rightOffsetX = centerX;
        rightOffsetY = centerY;
        if (editorView != null) {
            editorView.setRightOverlay(bitmap, rightOffsetX, rightOffsetY);
        }
    }

    @Override
    public void P(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean Z(MenuItem item) {
        int id = item.getItemId();
        // Logs every selected item id, handled or not.
        Log.d("Id","=>"+id);
        // Hides the lens overlays and redraws the editor.
        if (id == R.id.menu_clear) {
            editorView.overlaysHidden = true;
            editorView.invalidate();
            return true;
        }else if (id == R.id.menu_ok) {


            // The composite from the editor is put in sharedBitmap for the next screen to read.
            FirstActivity.sharedBitmap=editorView.compositeBitmap;

            // Marks a save as requested, so openEffectsScreen opens the effects screen instead of
            // doing nothing.
            pendingRequest=101;

            // Showing the interstitial is the only action taken here; this method starts no screen
            // itself.
            interAd.showAndLoadNextInterstitial("remote_add_effect_frame_inter_ad_on_off","remote_add_effect_frame_inter_id");


            return true;
        } else if (id == R.id.my_photos) {
            // The 6 passed here is the code that case 6 of H handles to restore the chosen edit.
            A0(new Intent(j(), MyPhotosFragmentActivity.class), 6);
            return true;
        }
        // Items not handled here return false.
        return false;
    }


}
