/*
 * Lets the user put stickers and styled text over a shared bitmap and then save the combined
 * layout as a JPEG. onCreate sizes the main layout to FirstActivity.sharedBitmap and routes the
 * sticker button, text button and main layout to onClick. onClick builds either a sticker picker
 * dialog or a full-screen text dialog, and separate listener objects that are given this activity
 * drive the panels in those dialogs. The toolbar save action sets pendingAction and shows an
 * interstitial, and runSaveAfterAd checks that flag before starting SaveImageTask. SaveImageTask
 * captures the layout on the UI thread, writes the file on a worker thread and then opens the
 * share screen.
 */
package com.prireto.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import c.b.k.h_2;

import com.prireto.customAd.CustomBanner;
import com.prireto.widgets.DemoView;
import com.globalcoporation.prireto.R;

import app.ads.InterstitialAdManager;
import app.eye.editor.EditorUtil;
import app.listeners.AddTextBackKeyListener;
import app.listeners.AddTextConfirmClickListener;
import app.listeners.BStickerTabListener;
import app.listeners.BlurModeChangeListener;
import app.listeners.ConsumeDoubleTapListener;
import app.listeners.DismissClickListener;
import app.listeners.TextSizePanelToggleListener;
import app.listeners.FontPanelToggleListener;
import app.listeners.GestureTouchListener;
import app.listeners.HideTextStyleButtonClickListener;
import app.listeners.HideTextBlurPanelClickListener;
import app.listeners.HideTextPatternPanelClickListener;
import app.listeners.HideTextSizePanelClickListener;
import app.listeners.HideTextStylePanelClickListener;
import app.listeners.LStickerTabListener;
import app.listeners.MonsterStickerTabListener;
import app.listeners.ResetStickerGridListener;
import app.listeners.SStickerTabListener;
import app.listeners.ShowColorPickerListener;
import app.listeners.ShowPanelClickListener;
import app.listeners.StickerConfirmListener;
import app.listeners.StickerPickListener;
import app.listeners.BlurPanelToggleListener;
import app.listeners.TextActivityDialogListener;
import app.listeners.TextSizeSeekListener;
import app.listeners.TexturePanelToggleListener;
import app.listeners.WeddingStickerTabListener;
import app.ui.adapter.StickerAdapter;
import app.ui.view.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements View.OnClickListener so the sticker button, the text button and the main layout share
 * one handler, onClick, which chooses its branch by view id.
 */
public class AddTextAndStickerActivity extends h_2 implements View.OnClickListener {

    public FrameLayout stickerContainer;
    public Typeface typeface;
    public ImageView addTextImage,
            backImage, addTextDoneImage, saveImage;
    public Button stickerButton, textButton;
    public Toolbar toolbar;
    public final Context context = this;
    public String currentText = "";
    public TextView mainTextView, textDoneButton,
            fontStyleDoneButton, patternDoneButton, blurDoneButton;
    public DemoView stickerTextView;
    public RadioGroup radioGroup;
    public RelativeLayout drawTextLayout, textSizeLayout,
            textBlurLayout, textPatternLayout,
            textStyleLayout, addTextLayout, mainLayout;
    public LinearLayout addTextPanel, textSizePanel,
            textBlurPanel, textPatternPanel,
            textStylePanel, textColorPanel;
    public SeekBar textSizeSeekBar;
    public Dialog textDialog;


    public EditText textInput;
    public AppCompatTextView saveActionView;
    public TextView stickerLabel, textLabel;

    public InterstitialAdManager interstitialAd;
    // 101 means a save was requested and runs once the interstitial is done
    public int pendingAction;
    public GridView fontStyleGrid, textPatternGrid;
    /**
     * The 19 font file names keep their exact case, because asset lookups on Android are
     * case-sensitive. The sequence has no font13 or font15.
     */
    public String[] fontPaths = {
            "font1.ttf", "font2.ttf",
            "font3.ttf", "font4.TTF",
            "font5.ttf", "font6.TTF",
            "font7.ttf", "font8.ttf",
            "font9.ttf", "font10.TTF",
            "font11.ttf", "font12.ttf",
            "font14.TTF", "font16.TTF",
            "font17.ttf", "font18.ttf",
            "font19.ttf", "font20.ttf",
            "font21.ttf"
    };

    /**
     * Holds 11 entries that run parallel to patternThumbResIds, so index i in one array matches
     * index i in the other. Index 0 is the plain entry.
     */
    public int[] patternResIds = {
            R.drawable.plain, R.drawable.pattern_01,
            R.drawable.pattern_02, R.drawable.pattern_03,
            R.drawable.pattern_04, R.drawable.pattern_05,
            R.drawable.pattern_06, R.drawable.pattern_07,
            R.drawable.pattern_08, R.drawable.pattern_09,
            R.drawable.pattern_10
    };
    /**
     * Index 0 is the "none" thumbnail, which pairs with the plain drawable at index 0 of
     * patternResIds.
     */
    public int[] patternThumbResIds = {
            R.drawable.ic_panel_none, R.drawable.thumb_pattern_01,
            R.drawable.thumb_pattern_02, R.drawable.thumb_pattern_03,
            R.drawable.thumb_pattern_04, R.drawable.thumb_pattern_05,
            R.drawable.thumb_pattern_06, R.drawable.thumb_pattern_07,
            R.drawable.thumb_pattern_08, R.drawable.thumb_pattern_09,
            R.drawable.thumb_pattern_10
    };
    public static Bitmap backgroundBitmap;
    public static Bitmap overlayBitmap;
    /**
     * SaveImageTask.onPreExecute sets this on the UI thread and doInBackground reads it. The
     * task's own execution order is the only thing passing the bitmap between the two threads.
     */
    public static Bitmap captureBitmap;
    public static Canvas overlayCanvas;
    public ArrayList<Integer> stickerResIds;
    public int selectedStickerResId;
    public StickerAdapter stickerAdapter;
    public ArrayList<View> viewList;
    public float textOffsetX = 0;
    public float textOffsetY = 0;
    /**
     * Refers to the sticker being edited. Before a save, and on a tap on the main layout,
     * setInEdit(false) is called on it if it is non-null.
     */
    public StickerView editView;
    public float textScale = 0;
    /**
     * setShadowedText uses this as the shadow colour. Black is the default until something changes
     * it.
     */
    public int textShadowColor = Color.BLACK;
    public int textSize = 0;
    /**
     * doInBackground sets this to the target file path before the JPEG is written. It therefore
     * holds the path even when the write fails.
     */
    public static String savedImagePath;

    /**
     * Calls finish() after starting StartScreenActivity, so this screen does not stay on the back
     * stack.
     */
    public static void openStartScreen(final AddTextAndStickerActivity activity) {
        Intent i = new Intent(activity, StartScreenActivity.class);
        activity.startActivity(i);
        activity.finish();
    }

    /**
     * Uses the application context for the intent and then finishes this activity. Going back from
     * the share screen therefore does not return here.
     */
    public static void openShareScreen(final AddTextAndStickerActivity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), ShareImageActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }


    /**
     * Sets the text and its shadow in one step. For example, blur 5 with offsets 2 and 2 draws a
     * shadow in textShadowColor, blurred by radius 5 and shifted 2 px right and 2 px down.
     */
    public static void setShadowedText(final AddTextAndStickerActivity activity, String text, float blur, float offsetX, float offsetY) {
        activity.mainTextView.setText(text);
        activity.mainTextView.setShadowLayer(blur, offsetX, offsetY, activity.textShadowColor);
    }

    /**
     * The blur radius is one tenth of the text size in pixels, so 60 px text gives a 6 px blur.
     * The view is switched to a software layer because hardware-accelerated drawing does not apply
     * BlurMaskFilter.
     */
    public static void applyTextBlur(final AddTextAndStickerActivity activity, TextView textView, BlurMaskFilter.Blur style) {
        float blurRadius = textView.getTextSize() / 10;
        BlurMaskFilter maskFilter = new BlurMaskFilter(blurRadius, style);
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textView.getPaint().setMaskFilter(maskFilter);
    }


    /**
     * Does something only when pendingAction is 101. Edit mode on the current sticker is turned
     * off before the task starts, because the task captures the layout in the state it has at that
     * moment.
     */
    public static void runSaveAfterAd(final AddTextAndStickerActivity activity) {
        if (activity.pendingAction == 101) {
            if (activity.editView != null) {
                activity.editView.setInEdit(false);
            }
            activity.new SaveImageTask().execute();
        }
    }

    /**
     * Hides the soft keyboard after a 100 ms delay, using the token of whichever window holds the
     * view when the runnable runs.
     */
    public static void closeInput(final View view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm =
                        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Builds a new picker dialog on every tap. Each tab listener gets the same grid so it
            // can change what the grid shows.
            case R.id.btnSticker: {
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_sticker);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(true);
                ImageView defaultTab = dialog.findViewById(R.id.imgC1);
                ImageView monsterTab = dialog.findViewById(R.id.imgC2);
                ImageView lTab = dialog.findViewById(R.id.imgC3);
                ImageView weddingTab = dialog.findViewById(R.id.imgC4);
                ImageView sTab = dialog.findViewById(R.id.imgC5);
                ImageView bTab = dialog.findViewById(R.id.imgC6);
                // Creates a new list each time the dialog opens. loadStickerIds only appends, so
                // reusing the old list would repeat all 29 entries.
                stickerResIds = new ArrayList<Integer>();
                GridView grid = dialog.findViewById(R.id.gvStickerList);
                loadStickerIds();
                stickerAdapter = new StickerAdapter(getApplicationContext(), stickerResIds);
                grid.setAdapter(stickerAdapter);
                defaultTab.setOnClickListener(new ResetStickerGridListener(this, grid));
                monsterTab.setOnClickListener(new MonsterStickerTabListener(this, grid));
                lTab.setOnClickListener(new LStickerTabListener(this, grid));
                weddingTab.setOnClickListener(new WeddingStickerTabListener(this, grid));
                sTab.setOnClickListener(new SStickerTabListener(this, grid));
                bTab.setOnClickListener(new BStickerTabListener(this, grid));
                grid.setOnItemClickListener(new StickerPickListener(this, dialog));
                dialog.show();
                break;
            }
            // Each tap builds a new full-screen dialog and points every panel field at that
            // dialog's views. Listeners that read these fields always see the latest dialog.
            case R.id.btnText: {
                textDialog = new Dialog(this, R.style.AppTheme);
                textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // ADJUST_PAN moves the dialog window up instead of resizing it when the keyboard
                // opens, so the panel layouts keep their size.
                textDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                textDialog.setContentView(R.layout.dialog_text);
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-Regular.ttf");
                TextView title = textDialog.findViewById(R.id.tvNavText);
                title.setTypeface(typeface);

                mainTextView = textDialog.findViewById(R.id.tvMainText);
                radioGroup = textDialog.findViewById(R.id.rg);
                radioGroup.check(R.id.rbNone);
                addTextImage = textDialog.findViewById(R.id.imgAddText);
                addTextImage.setImageResource(R.drawable.btn_add_text);
                textDoneButton = textDialog.findViewById(R.id.tvBtnTextDone);
                blurDoneButton = textDialog.findViewById(R.id.tvBtnBlurDone);
                patternDoneButton = textDialog.findViewById(R.id.tvBtnPatternDone);
                fontStyleDoneButton = textDialog.findViewById(R.id.tvBtnFontStyleDone);
                addTextDoneImage = textDialog.findViewById(R.id.imgBtnAddTextDone);
                drawTextLayout = textDialog.findViewById(R.id.rlAllDrawText);
                textSizeLayout = textDialog.findViewById(R.id.rlTextSize);
                textBlurLayout = textDialog.findViewById(R.id.rlTextBlur);
                textPatternLayout = textDialog.findViewById(R.id.rlTextPattern);
                textStyleLayout = textDialog.findViewById(R.id.rlTextStyle);
                addTextLayout = textDialog.findViewById(R.id.rlAddText);
                addTextPanel = textDialog.findViewById(R.id.llAddText);
                textSizePanel = textDialog.findViewById(R.id.llTextSize);
                textColorPanel = textDialog.findViewById(R.id.llTextColor);
                textPatternPanel = textDialog.findViewById(R.id.llTextPattern);
                textStylePanel = textDialog.findViewById(R.id.llTextStyle);
                textBlurPanel = textDialog.findViewById(R.id.llTextBlur);
                backImage = textDialog.findViewById(R.id.imgBack);
                saveImage = textDialog.findViewById(R.id.imgSave);
                textSizeSeekBar = textDialog.findViewById(R.id.skbTextSize);
                textPatternGrid = textDialog.findViewById(R.id.gvTextPattern);
                fontStyleGrid = textDialog.findViewById(R.id.gvFontstyle);
                textInput = textDialog.findViewById(R.id.edtText);
                backImage.setOnClickListener(new DismissClickListener(this));
                addTextPanel.setOnClickListener(new ShowPanelClickListener(this));
                GestureDetector tapGestureDetector = new GestureDetector(new ConsumeDoubleTapListener(this));
                // Touches on the main text go to GestureTouchListener, which also holds a gesture
                // detector built on ConsumeDoubleTapListener.
                mainTextView.setOnTouchListener(new GestureTouchListener(this, tapGestureDetector));
                textDoneButton.setOnClickListener(new HideTextSizePanelClickListener(this));
                patternDoneButton.setOnClickListener(new HideTextPatternPanelClickListener(this));
                fontStyleDoneButton.setOnClickListener(new HideTextStylePanelClickListener(this));
                fontStyleDoneButton.setOnClickListener(new HideTextStyleButtonClickListener(this));
                blurDoneButton.setOnClickListener(new HideTextBlurPanelClickListener(this));
                addTextDoneImage.setOnClickListener(new AddTextConfirmClickListener(this));
                textColorPanel.setOnClickListener(new ShowColorPickerListener(this));
                textStylePanel.setOnClickListener(new FontPanelToggleListener(this));
                textPatternPanel.setOnClickListener(new TexturePanelToggleListener(this));
                textSizePanel.setOnClickListener(new TextSizePanelToggleListener(this));
                textBlurPanel.setOnClickListener(new BlurPanelToggleListener(this));
                radioGroup.setOnCheckedChangeListener(new BlurModeChangeListener(this));
                // The starting progress of 10 is set before the change listener is attached, so
                // TextSizeSeekListener is not called for this first value.
                textSizeSeekBar.setProgress(10);
                textSizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
                mainTextView.setDrawingCacheEnabled(true);
                saveImage.setOnClickListener(new StickerConfirmListener(this));
                textDialog.show();
                // The key listener handles key events, such as the back key, while the text dialog
                // has focus.
                textDialog.setOnKeyListener(new AddTextBackKeyListener(this));
                break;
            }
            // A tap on the empty main layout ends edit mode on the current sticker. This is the
            // last case, so falling out of the switch needs no break.
            case R.id.flMain: {
                if (editView != null) {
                    editView.setInEdit(false);
                }
            }
        }
    }

    /**
     * The activity needs FirstActivity.sharedBitmap to be set before it starts, because that
     * bitmap is dereferenced below with no null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text_and_sticker);

        CustomBanner banner = findViewById(R.id.customBanner);
        // The key names passed to setup choose which ad settings the banner uses for this screen.
        banner.setup(this, "remote_add_text_sticker_banner_type", "remote_add_text_sticker_banner_id", "remote_add_text_sticker_native_id");

        CustomBanner nativeView = findViewById(R.id.customNative);
        nativeView.setup(this, "remote_add_text_sticker_native_type", "remote_add_text_sticker_banner_id", "remote_add_text_sticker_native_id");

        interstitialAd = new InterstitialAdManager(this);
        interstitialAd.prepareInterstitial("remote_add_text_sticker_inter_ad_on_off", "remote_add_text_sticker_inter_id");
        // The interstitial is prepared here with this screen's keys so that it is ready before the
        // first save or back press.
        interstitialAd.interstitialListener = new TextActivityDialogListener(this);




        toolbar = findViewById(R.id.toolbar);
        TextView titleTextView = findViewById(R.id.toolbar_title);
        EditorUtil.applyFont(getApplicationContext(), titleTextView);
        C(toolbar);
        z().o(null);
        stickerTextView = findViewById(R.id.imgEditStickerText);
        // The edit view draws the same bitmap whose size is copied to mainLayout below.
        stickerTextView.setBitmap(FirstActivity.sharedBitmap);
        stickerButton = findViewById(R.id.btnSticker);
        textButton = findViewById(R.id.btnText);
        stickerLabel = findViewById(R.id.tvSticker);
        AssetManager assets = getAssets();
        stickerLabel.setTypeface(Typeface.createFromAsset(assets, "fonts/Ubuntu-Regular.ttf"));
        textLabel = findViewById(R.id.tvText);
        textLabel.setTypeface(Typeface.createFromAsset(assets, "fonts/Ubuntu-Regular.ttf"));
        stickerContainer = findViewById(R.id.flSticker);
        mainLayout = findViewById(R.id.flMain);
        viewList = new ArrayList<View>();
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_back));
        // Gives the main layout the bitmap's pixel size. The drawing cache captured at save time
        // then has the same dimensions as the source image.
        mainLayout.getLayoutParams().height = FirstActivity.sharedBitmap.getHeight();
        mainLayout.getLayoutParams().width = FirstActivity.sharedBitmap.getWidth();
        mainLayout.requestLayout();
        // All three views go to the same onClick, which chooses its branch by view id.
        stickerButton.setOnClickListener(AddTextAndStickerActivity.this);
        textButton.setOnClickListener(AddTextAndStickerActivity.this);
        mainLayout.setOnClickListener(AddTextAndStickerActivity.this);
    }

    /**
     * The save item is shown as a styled text action view. Clicks on an action view go to its own
     * listener and do not reach onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_add_text_sticker, menu);
        MenuItem item = menu.findItem(R.id.action_save);
        saveActionView = (AppCompatTextView) item.getActionView();
        saveActionView.setText(getString(R.string.save));
        saveActionView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        saveActionView.setGravity(Gravity.CENTER);
        // Right padding of value_4 keeps the label away from the screen edge.
        saveActionView.setPadding(0,0,(int) getResources().getDimension(R.dimen.value_4),0);
        saveActionView.setTextColor(c.h.f.a.c(this, R.color.white));
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-Regular.ttf");
        saveActionView.setTypeface(typeface);
        saveActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the ad is shown, so whatever runs once the interstitial
                // finishes can tell that a save was requested.
                pendingAction = 101;
                interstitialAd.showAndLoadNextInterstitial("remote_share_image_inter_ad_on_off","remote_share_image_inter_id");
            }
        });
        return true;
    }


    /**
     * The toolbar home arrow calls onBackPressed, so it and the hardware back key take the same
     * path through the back interstitial. The method returns true for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Appends 29 drawable ids in a fixed order, which is the order the sticker grid shows. It only
     * adds entries, so the caller must supply an empty list.
     */
    public final void loadStickerIds() {
        stickerResIds.add(R.drawable.a4);
        stickerResIds.add(R.drawable.a2);
        stickerResIds.add(R.drawable.a3);
        stickerResIds.add(R.drawable.a6);
        stickerResIds.add(R.drawable.a9);
        stickerResIds.add(R.drawable.a7);
        stickerResIds.add(R.drawable.a1);
        stickerResIds.add(R.drawable.a10);
        stickerResIds.add(R.drawable.a16);
        stickerResIds.add(R.drawable.a8);
        stickerResIds.add(R.drawable.a14);
        stickerResIds.add(R.drawable.a15);
        stickerResIds.add(R.drawable.a12);
        stickerResIds.add(R.drawable.a21);
        stickerResIds.add(R.drawable.a18);
        stickerResIds.add(R.drawable.a19);
        stickerResIds.add(R.drawable.a20);
        stickerResIds.add(R.drawable.a26);
        stickerResIds.add(R.drawable.a22);
        stickerResIds.add(R.drawable.a24);
        stickerResIds.add(R.drawable.a17);
        stickerResIds.add(R.drawable.a28);
        stickerResIds.add(R.drawable.a25);
        stickerResIds.add(R.drawable.a29);
        stickerResIds.add(R.drawable.a30);
        stickerResIds.add(R.drawable.a32);
        stickerResIds.add(R.drawable.a34);
        stickerResIds.add(R.drawable.a35);
        stickerResIds.add(R.drawable.a36);
    }


    /**
     * An inner class, so it reads mainLayout and resources from the activity that created it and
     * opens the share screen from it when done.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The layout is captured here, on the UI thread, before the worker writes it out.
            mainLayout.setDrawingCacheEnabled(true);
            // Copies the drawing cache, because disabling the cache two steps below destroys the
            // cached bitmap.
            Bitmap b = Bitmap.createBitmap(mainLayout.getDrawingCache());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                b.setConfig(Bitmap.Config.ARGB_8888);
            }
            mainLayout.setDrawingCacheEnabled(false);
            captureBitmap = b;
            // Android 4.4 and older use a separate dialog style. The setConfig branch above also
            // runs on 4.4, because it tests greater-than-or-equal.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                progressDialog = new ProgressDialog(AddTextAndStickerActivity.this, R.style.AppAlertDialogKitkat);
            } else {
                progressDialog = new ProgressDialog(AddTextAndStickerActivity.this, R.style.AppAlertDialog);
            }

            progressDialog.setMessage("Saving image");
            progressDialog.setIndeterminate(true);
            // The dialog cannot be cancelled, so the user stays on this screen until onPostExecute
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            Bitmap b = captureBitmap;
            // The directory is saveDirectory joined directly to the app name with no separator
            // added, so saveDirectory must already end with one.
            String PATH = EditorUtil.saveDirectory + getResources().getString(R.string.app_name);
            File folder = new File(PATH);
            if (!folder.exists())
                folder.mkdirs();
            // The file name is the app name, an underscore, a timestamp in yyyyMMdd_HH_mm_ss form
            // and ".jpg". Two saves in the same second get the same name, and the delete below
            // lets the later save replace the earlier one.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
            Date curDate = new Date();
            String formattedDate = simpleDateFormat.format(curDate);
            File saveFile = new File(folder, getResources().getString(R.string.app_name) + "_" + formattedDate + ".jpg");
            savedImagePath = saveFile.toString();
            String savedPath = saveFile.getAbsolutePath();
            if (saveFile.exists()) {
                saveFile.delete();
            }
            try (FileOutputStream out = new FileOutputStream(saveFile)) {
                // JPEG at quality 80. JPEG has no alpha channel, so any transparent area in the
                // capture is written without transparency.
                b.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.flush();
                // The file is handed to the media scanner so gallery apps list it. This happens
                // only if compress and flush did not throw.
                MediaScannerConnection.scanFile(AddTextAndStickerActivity.this, new String[]
                        {savedPath}, new String[]{"image/jpeg"}, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dismiss call is wrapped so that an exception from dismissing cannot stop the
            // move to the share screen.
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            openShareScreen(AddTextAndStickerActivity.this);
        }
    }

    /**
     * Does not call super, so the screen closes only when the back interstitial reports onClosed.
     * A new listener replaces the old one on every press.
     */
    @Override
    public void onBackPressed() {
        interstitialAd.backInterstitialListener = new InterstitialAdManager.BackInterstitialListener() {
            @Override
            public void onClosed() {
                openStartScreen(AddTextAndStickerActivity.this);
            }
        };
        interstitialAd.showBackInterstitial();
    }

}
