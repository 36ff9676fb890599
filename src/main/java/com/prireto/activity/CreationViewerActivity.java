/*
 * Shows saved images one per page in a ViewPager and lets the user share or delete the one on
 * screen. onCreate copies MyCreationActivity.imagePaths and opens the page given by the "id"
 * extra. The anonymous pagerAdapter turns each path into a zoomable image view. currentPosition, a
 * 1-based page number, picks the file that the share buttons send. Sharing to a named app first
 * checks that its package is installed, while the more button goes straight to a chooser. Back
 * shows an interstitial and then reopens MyCreationActivity.
 */
package com.prireto.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import c.b.k.g_2;
import c.b.k.h_2;

import com.prireto.customAd.CustomBanner;
import com.globalcoporation.prireto.R;

import d.b.a.n.j_2;

import app.ads.InterstitialAdManager;
import app.listeners.CreationViewerBackListener;
import app.listeners.CreationViewerDialogListener;
import app.listeners.CreationViewerEmptyCallbacks;
import app.listeners.CreationViewerPageListener;
import app.listeners.DeleteCreationDialogListener;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("InflateParams")
public class CreationViewerActivity extends h_2 implements View.OnClickListener {

    /**
     * A copy made in onCreate. The page count, the page contents and the shared file all read this
     * list, not MyCreationActivity's.
     */
    public ArrayList<String> imagePaths;
    public Toolbar toolbar;
    public ViewPager pager;

    public ImageView fbShare, whatsAppShare, instaShare, moreShare;
    public File currentFile;
    public InterstitialAdManager adHelper;

    /**
     * Starts a new MyCreationActivity and finishes this one, so the list screen is created again.
     */
    public static void goToMyCreation(CreationViewerActivity activity) {
        Intent intent = new Intent(activity, MyCreationActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        adHelper.backInterstitialListener = new InterstitialAdManager.BackInterstitialListener() {
            @Override
            public void onClosed() {
                goToMyCreation(CreationViewerActivity.this);
            }
        };
        adHelper.showBackInterstitial();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePaths = new ArrayList<>();
        // Copied element by element, so later changes to the static list do not shift this pager's
        // indices. An empty source gives a pager with no pages.
        for (int i = 0; i < MyCreationActivity.imagePaths.size(); i++) {
            imagePaths.add(MyCreationActivity.imagePaths.get(i));
        }

        setContentView(R.layout.view_pager);
        adHelper=new InterstitialAdManager(this);
        adHelper.prepareInterstitial("remote_creation_view_pager_inter_ad_on_off"
                , "remote_creation_view_pager_inter_id");
        adHelper.interstitialListener = new CreationViewerEmptyCallbacks(this);
        CustomBanner customBanner=findViewById(R.id.customBanner);
        customBanner.setup(this,"remote_creation_view_pager_banner_type"
                ,"remote_creation_view_pager_banner_id","remote_creation_view_pager_native_id");
        CustomBanner customNative=findViewById(R.id.customNative);
        customNative.setup(this,"remote_creation_view_pager_native_type"
                ,"remote_creation_view_pager_banner_id","remote_creation_view_pager_native_id");

        toolbar = findViewById(R.id.toolbar_viewPager);
        RecyclerView.e_2 adapters = new RecyclerView.e_2();
        Log.d("tag", "adapter this.allImageList :: " + MyCreationActivity.imagePaths.size());
        // Stable IDs may only be switched while nothing observes the adapter
        if (adapters.a()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        pager = findViewById(R.id.pager);
        fbShare = findViewById(R.id.imgFbShare);
        whatsAppShare = findViewById(R.id.imgWhatsAppShare);
        instaShare = findViewById(R.id.imgInstashare);
        moreShare = findViewById(R.id.imgMoreShare);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-Regular.ttf");
        // The "id" extra is a 0-based index stored as 1-based: id 2 gives currentPosition 3 and
        // page 2 below. Bundle.getInt returns 0 for a missing key, which opens the first page.
        this.currentPosition = getIntent().getExtras().getInt("id") + 1;
        // Keeps two pages built on each side of the current one, so nearby swipes do not reload
        // images.
        pager.setOffscreenPageLimit(2);
        // The adapter must be set before setCurrentItem so that the target page exists.
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(this.currentPosition - 1);
        toolbar.setTitle("Share Image");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_back));

        // Runs after setTitle, which is what gives the toolbar a title TextView for this loop to
        // restyle.
        for (int count = 0; count < toolbar.getChildCount(); count++) {
            View childView = toolbar.getChildAt(count);
            if (childView instanceof TextView) {
                ((TextView) childView).setTypeface(typeFace);
            }
        }

        C(toolbar);
        fbShare.setOnClickListener(this);
        instaShare.setOnClickListener(this);
        moreShare.setOnClickListener(this);
        whatsAppShare.setOnClickListener(this);
        pager.setOnPageChangeListener(new CreationViewerPageListener(this));
        // Toolbar navigation goes to CreationViewerBackListener, not directly to onBackPressed.
        toolbar.setNavigationOnClickListener(new CreationViewerBackListener(this));
    }

    // 1-based position of the image shown in the pager
    public int currentPosition = 1;

    /**
     * Builds one ACTION_SEND with a text and the current file as the stream. It restricts the
     * intent to packageName only if that package is installed; otherwise a toast names appname and
     * nothing is sent. With currentPosition 3, for example, the file is imagePaths.get(2).
     */
    public void shareToApp(String packageName, String appname) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Try it Now : " + "https://play.google.com/store/apps/details?id=" + getPackageName());

        File file = new File(this.imagePaths.get(this.currentPosition - 1));
        // Up to KitKat a plain file URI is used. Newer versions get a content URI from the
        // FileProvider whose authority is the package name plus ".provider", and that authority
        // must match the provider declared for the app.
        Uri screenshotUri = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT ? Uri.fromFile(file) : FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        share.setType("image/jpg");
        share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        PackageManager pkgManager = getPackageManager();
        boolean installed = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception is the only way installed stays false.
            pkgManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (installed) {
            share.setPackage(packageName);
            startActivity(Intent.createChooser(share, "Share Image"));
        } else {
            Toast.makeText(getApplicationContext(), "Please Install " + appname, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Each named app sets its package and label and goes through shareToApp. The more button
        // builds its own intent without a package, so any app that accepts it can be chosen.
        String appname = "", packageName = "";
        switch (v.getId()) {
            case R.id.imgFbShare:
                packageName = "com.facebook.katana";
                appname = "Facebook";
                shareToApp(packageName, appname);
                break;
            case R.id.imgInstashare:
                packageName = "com.instagram.android";
                appname = "Instagram";
                shareToApp(packageName, appname);
                break;
            case R.id.imgWhatsAppShare:
                packageName = "com.whatsapp";
                appname = "Whatsapp";
                shareToApp(packageName, appname);
                break;
            case R.id.imgMoreShare:
                File file1 = new File(this.imagePaths.get(this.currentPosition - 1));
                Uri screenshotUri = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT ? Uri.fromFile(file1) : FileProvider.getUriForFile(this, getPackageName() + ".provider", file1);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Free App. Try it Now : " + "https://play.google.com/store/apps/details?id=" + getPackageName());

                share.setType("image/jpg");
                share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                startActivity(Intent.createChooser(share, "Share Image"));
                break;
        }
    }

    /**
     * The adapter's four overrides work together. e inflates a photo page for a position, adds it
     * to the container and returns that same view as the page key. a removes that view, d reports
     * the size of imagePaths, and g matches a view to its key by identity.
     */
    public c.w.a.a pagerAdapter = new c.w.a.a() {
        @Override
        public Object e(View container, int position) {
            View view = LayoutInflater.from(CreationViewerActivity.this).inflate(R.layout.photo, null);
            // Tagging the page with its path lets code that holds the view find which file it
            // shows.
            view.setTag(imagePaths.get(position));

            ((ViewPager) container).addView(view);

            ImageViewTouch imageView = view.findViewById(R.id.photo);
            imageView.setDisplayType(f.a.a.a.b.a.c_2.FIT_TO_SCREEN);
            // A request is built for the path. A second request, built from a fixed resource id,
            // is checked not to equal it before being stored in t.
            d.b.a.b_2 request = j_2.o.c(CreationViewerActivity.this).d(String.class);
            request.q = imagePaths.get(position);
            request.s = true;
            d.b.a.b_2<Integer> thumbnail = j_2.o.c(CreationViewerActivity.this).c(2131165734);
            if (request.equals(thumbnail)) {
                throw new IllegalArgumentException("You cannot set a request as a thumbnail for itself. Consider using clone() on the request you are passing to thumbnail()");
            }
            // t is set before j(imageView) is called, so the second request is already attached
            // when the main one is handed the view.
            request.t = thumbnail;
            request.j(imageView);

            return view;
        }

        @Override
        public void a(View container, int position, Object object) {
            // object is the view that e returned, so removing it takes that page off the
            // container.
            View view = (View) object;
            ((ViewPager) container).removeView(view);
        }

        @Override
        public int d() {
            return imagePaths.size();
        }

        @Override
        public boolean g(View view, Object object) {
            return view == object;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_preview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_delete:
                // Delete asks for confirmation first. The deletion itself is left to
                // DeleteCreationDialogListener, and CreationViewerDialogListener is the dialog's
                // other listener.
                g_2.a builder = new g_2.a(this, R.style.AppDialogMain);
                AlertController.b_2 params = builder.a;
                params.f = "Delete";
                params.h = "Are you sure you want to Delete this Photo?";
                params.i = "Ok";
                params.j = new DeleteCreationDialogListener(this);
                params.k = "Cancle";
                params.l = new CreationViewerDialogListener(this);
                g_2 alert = builder.a();
                alert.show();
                break;
        }
        // Returns true for every item, including ones not handled above.
        return true;
    }

}
