/*
 * Lists the saved JPEG images from the app's save folder in a two-column grid and lets the user
 * view, delete or share selected ones. onCreate sets up the ads and the toolbar, then starts
 * LoadImagesTask. That task fills the static imagePaths through loadImages off the main thread and
 * builds the GalleryAdapter when done. The static helpers take the activity as an argument and
 * work on the static lists imagePaths and selectedPositions, whose entries are indexes into
 * imagePaths. The menu items must be inflated before resetSelectionMode runs, because it hides
 * them.
 */
package com.prireto.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.k.g_2;
import c.b.k.h_2;
import c.p.d.k_2;

import com.prireto.customAd.CustomBanner;
import com.globalcoporation.prireto.R;

import app.listeners.MyCreationBackListener;
import app.listeners.MyCreationCallback;
import app.listeners.MyCreationClearConfirmListener;
import app.listeners.MyCreationDialogDismissListener;
import app.ui.adapter.GalleryAdapter;
import app.ads.InterstitialAdManager;
import app.eye.editor.EditorUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class MyCreationActivity extends h_2 {
    /**
     * Holds the absolute paths of the listed images. The list is static, so the helpers below and
     * every instance of this activity share it.
     */
    public static ArrayList<String> imagePaths;
    /**
     * Holds indexes into imagePaths for the chosen items. Both the delete and share actions read
     * it in order.
     */
    public static ArrayList<Integer> selectedPositions = new ArrayList<>();
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    /**
     * onBackPressed compares this value with 1, and resetSelectionMode sets it back to 0.
     */
    public int selectionMode = 0;
    public GalleryAdapter adapter;
    public RelativeLayout noImageLayout;
    public MenuItem deleteMenuItem ;
    public MenuItem shareMenuItem;
    public InterstitialAdManager interstitialAd;

    /**
     * Opens the viewer for the image at GalleryAdapter.selectedIndex, passing both its path and
     * that index, then finishes this activity. That index must be valid for imagePaths.
     */
    public static void openViewer(MyCreationActivity context) {

        Intent i = new Intent(context, CreationViewerActivity.class);

        i.putExtra("img_path", imagePaths.get(GalleryAdapter.selectedIndex));
        i.putExtra("id", GalleryAdapter.selectedIndex);
        i.putExtra("isFromMain", true);

        context.startActivity(i);
        context.finish();

    }

    public static void deleteSelected(MyCreationActivity context) {
        Log.d("SSS", "B SIZ = " + imagePaths.size());

        // Deletes the file at each selected position, but only when it still exists on disk.
        for (int i = 0; i < selectedPositions.size(); i++) {
            File file = new File(imagePaths.get(selectedPositions.get(i)));
            if (file.exists()) {
                file.delete();
                imagePaths.remove(selectedPositions.get(i));
                Log.d("SSS", "DELETE");
            }
        }

        // Both lists are cleared because loadImages appends rather than replaces. Rereading the
        // folder then rebuilds imagePaths from the files left on disk.
        selectedPositions.clear();
        imagePaths.clear();

        context.loadImages();
        context.adapter = null;

        // A new adapter is made over the refreshed list, but it is attached only when the list is
        // not empty, as in LoadImagesTask.onPostExecute.
        context.adapter = new GalleryAdapter(context, imagePaths);

        context.recyclerView.setVisibility(View.VISIBLE);

        // When the list is empty, the empty-state layout is shown and the grid hidden, but only if
        // that layout was hidden before. When images remain, the layout is hidden again.
        if (imagePaths.size() == 0 && context.noImageLayout.getVisibility() == View.GONE) {
            context.noImageLayout.setVisibility(View.VISIBLE);
            context.recyclerView.setVisibility(View.GONE);
        }
        if (imagePaths.size() > 0) {
            if (context.noImageLayout.getVisibility() == View.VISIBLE) {
                context.noImageLayout.setVisibility(View.GONE);
            }
            context.recyclerView.setAdapter(context.adapter);
        }
        // Leaves selection mode and hides the delete and share items, which needs
        // onCreateOptionsMenu to have set them already.
        context.resetSelectionMode();
        Log.d("SSS", "A SIZ = " + imagePaths.size());
    }

    public static void navigateToStart(MyCreationActivity context) {
        Intent i = new Intent(context,StartScreenActivity.class);
        context.startActivity(i);
        context.finish();
    }


    public void resetSelectionMode() {
        this.selectionMode = 0;
        this.deleteMenuItem.setVisible(false);
        this.shareMenuItem.setVisible(false);
    }


    /**
     * Selection mode is left first if it is on. The move to the start screen happens only in the
     * listener's onClosed, so it waits for the back interstitial to report that it closed.
     */
    public void onBackPressed() {
        if (selectionMode == 1) {
            selectedPositions.clear();
            this.resetSelectionMode();
        }
        interstitialAd.backInterstitialListener = new InterstitialAdManager.BackInterstitialListener() {
            @Override
            public void onClosed() {
                navigateToStart(MyCreationActivity.this);
            }
        };
        interstitialAd.showBackInterstitial();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        // Both ad views receive the names of their remote config keys, and the same banner id and
        // native id keys go to each.
        CustomBanner customNativeAd = findViewById(R.id.customNative);
        customNativeAd.setup(this, "remote_my_creation_native_type", "remote_my_creation_banner_id","remote_my_creation_native_id");



        CustomBanner customBanner = findViewById(R.id.customBanner);
        customBanner.setup(this, "remote_my_creation_banner_type", "remote_my_creation_banner_id","remote_my_creation_native_id");

        interstitialAd = new InterstitialAdManager(this);
        interstitialAd.prepareInterstitial("remote_my_creation_inter_ad_on_off", "remote_my_creation_inter_id");
        interstitialAd.interstitialListener = new MyCreationCallback(this);

        recyclerView = findViewById(R.id.recycler_view);
        toolbar = findViewById(R.id.toolbar_myCreation);
        noImageLayout = findViewById(R.id.rlNoImage);
        // The font is applied to each TextView child of the toolbar. After setTitle, that includes
        // the title view.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-Regular.ttf");


        toolbar.setTitle("My Creation");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_back));

        for (int j = 0; j < toolbar.getChildCount(); j++) {
            View view = toolbar.getChildAt(j);

            if (view instanceof TextView) {
                ((TextView) view).setTypeface(tf);
            }
        }
        C(toolbar);
        // A new list replaces any earlier static one before loading starts, so images listed by an
        // earlier instance are not appended a second time.
        imagePaths = new ArrayList<>();
        imagePaths.clear();
        new LoadImagesTask().execute(new Void[0]);
        toolbar.setNavigationOnClickListener(new MyCreationBackListener(this));

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_Detele) {

            // The builder's parameter object gets the prompt texts and the two listeners through
            // direct field assignment.
            g_2.a deleteDialogBuilder = new g_2.a(this,R.style.AppDialogMain);
            AlertController.b_2 dialogParams = deleteDialogBuilder.a;
            dialogParams.f = "Delete";
            dialogParams.h = "Are you sure you want to Delete?";
            dialogParams.i = "Yes";
            dialogParams.j = new MyCreationClearConfirmListener(this);
            dialogParams.k = "No";
            dialogParams.l = new MyCreationDialogDismissListener(this);
            deleteDialogBuilder.a().show();
            return true;

        } else if (id == R.id.action_Share) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("image/*");
            ArrayList<Uri> imageUris = new ArrayList();

            // One URI is built per selected index. On KitKat and older it is a file URI. On newer
            // versions it is a FileProvider URI under the authority of the package name plus
            // ".provider", which must match a provider the app declares.
            for (int ii = 0; ii < selectedPositions.size(); ii++) {

                Uri imageUri = null;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    imageUri = Uri.fromFile(new File(imagePaths.get(selectedPositions.get(ii))));
                } else {
                    File file = new File(imagePaths.get(selectedPositions.get(ii)));
                    imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);

                }
                imageUris.add(imageUri);
            }

            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            // With nothing selected, the chooser still opens, with an empty stream list.
            startActivity(Intent.createChooser(shareIntent, "Share Image using"));
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    public static void reloadImages(MyCreationActivity context) {
        context.loadImages();
    }

    /**
     * Runs loadImages behind a progress dialog that can't be cancelled, then builds the grid once
     * loading returns.
     */
    public class LoadImagesTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;

        @SuppressLint("InlinedApi")
        protected void onPreExecute() {
            this.progressDialog = new ProgressDialog(MyCreationActivity.this);
            this.progressDialog.setTitle("Please wait");
            this.progressDialog.setMessage("Preparing for Images");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            super.onPreExecute();
        }

        protected Void doInBackground(Void... aVoid) {
            // This goes through reloadImages, which appends to imagePaths. onCreate gives the list
            // a fresh instance before this task starts.
            MyCreationActivity.reloadImages(MyCreationActivity.this);
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            Log.d("Size", "=>" + imagePaths.size());
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.cancel();
            }


            // A two-column grid is set up. The adapter is attached only when images were found,
            // and otherwise the empty-state layout is shown instead.
            adapter = new GalleryAdapter(MyCreationActivity.this, imagePaths);

            GridLayoutManager mLayoutManager = new GridLayoutManager(MyCreationActivity.this, 2);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new k_2());
            recyclerView.setVisibility(View.VISIBLE);

            if (imagePaths.size() == 0 && noImageLayout.getVisibility() == View.GONE) {
                noImageLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            if (imagePaths.size() > 0) {
                if (noImageLayout.getVisibility() == View.VISIBLE) {
                    noImageLayout.setVisibility(View.GONE);
                }
                MyCreationActivity.this.recyclerView.setAdapter(MyCreationActivity.this.adapter);
            }
            super.onPostExecute(aVoid);
        }
    }

    public final void loadImages() {
        // Reads the folder named by saveDirectory plus the app_name string. listFiles returns null
        // when that folder is missing or can't be read, and then nothing is added.
        File[] files = new File(EditorUtil.saveDirectory + this.getResources().getString(R.string.app_name)).listFiles();
        if (files != null) {
            // The names carry the save time, so sorting puts the oldest first.
            Arrays.sort(files);
            int length = files.length;

            // Matching files are appended in name order. The reverse after the loop flips the
            // whole list, including any entries that were in it before this call.
            for (int i = 0; i < length; i++) {
                File file = files[i];
                // Only regular files whose names end in lower-case .jpg or .jpeg are kept. The
                // check is case-sensitive, so a name ending in .JPG is skipped.
                if (file.isFile() && (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg"))) {
                    imagePaths.add(file.getAbsolutePath());
                }
            }

            // Newest first.
            Collections.reverse(imagePaths);

        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.multi_select_option, menu);

        // These items are kept so resetSelectionMode can hide them. They stay null until this
        // method runs.
        this.deleteMenuItem = menu.findItem(R.id.action_Detele);
        this.shareMenuItem = menu.findItem(R.id.action_Share);

        return true;
    }

    public void onStop() {
        super.onStop();
    }

}
