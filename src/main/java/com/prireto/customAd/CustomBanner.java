/*
 * Fills this layout with one ad chosen by remote settings. setup checks a global on/off switch,
 * optionally draws a border, then reads a style code and shows nothing, an adaptive banner, or a
 * native ad. Every setting goes through getRemoteValue, which prefers the live config value and
 * falls back to the last one saved in the custom_ads preferences. Native ads are cached in the
 * static nativeAd, shared by every instance, and inflated over a grey placeholder. Whenever a
 * loader's d callback fires, another load with no target layout refreshes that cache, and style 4
 * reuses it instead of sending a request.
 */
package com.prireto.customAd;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import c.h.f.a;

import app.ads.AppLog;
import app.ads.BannerAdListener;
import com.prireto.activity.MyApplication;
import com.globalcoporation.prireto.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import d.f.b.b.a.c_2;
import d.f.b.b.a.d0.b_2;
import d.f.b.b.a.f_2;
import d.f.b.b.a.g_2;
import d.f.b.b.a.i_2;
import d.f.b.b.a.k_2;
import d.f.b.b.a.m;
import d.f.b.b.a.o;
import d.f.b.b.a.s;
import d.f.b.b.d.p.e_2;
import d.f.b.b.g.a.aq;
import d.f.b.b.g.a.ar;
import d.f.b.b.g.a.c60;
import d.f.b.b.g.a.cr;
import d.f.b.b.g.a.cu;
import d.f.b.b.g.a.du;
import d.f.b.b.g.a.g90;
import d.f.b.b.g.a.h90;
import d.f.b.b.g.a.qt;
import d.f.b.b.g.a.rp;
import d.f.b.b.g.a.rt;
import d.f.b.b.g.a.tr;
import d.f.b.b.g.a.uq;

public class CustomBanner extends LinearLayout {
    /**
     * Set by the constructor, whose context must be an Activity or the cast throws, and again by
     * setup; config reads, inflation and ad views all use it.
     */
    public Activity activity;
    /**
     * These hold config key names, not values, so each lookup happens when it is needed and a
     * changed remote value takes effect on the next setup or load.
     */
    public String showStyleKey, bannerKey, nativeKey;
    /**
     * Width in dp shared by every instance; 0 means not yet measured, and once it is nonzero
     * getAdSize reuses it without reading the display again.
     */
    public static int cachedAdWidth = 0;
    /**
     * Most recent native ad, shared across instances; the loader callback writes it and
     * inflateNativeAd reads it, so inflating needs it to be non-null.
     */
    public static b_2 nativeAd;

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
    }

    /**
     * Converts the screen width from pixels to dp and truncates: a 1080 px display at density 2.75
     * gives 392.7, cached as 392.
     */
    private g_2 getAdSize() {
        if (cachedAdWidth == 0){
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            cachedAdWidth = (int) (widthPixels / density);
        }
        return g_2.a(activity, cachedAdWidth);
    }

    /**
     * Call after construction; the three strings name config entries. If the global switch is off
     * it returns before touching the border or children, so any existing views stay.
     */
    public void setup(Activity activity, String key, String bannerKey, String nativeKey) {
        this.activity = activity;
        this.showStyleKey = key;
        this.bannerKey = bannerKey;
        this.nativeKey = nativeKey;

        if (isAdDisabled()) return;

        // The border is padding over a coloured background, enabled by any value except empty or
        // "0".
        String showBorderStr = "" + getRemoteValue("remote_show_banner_border");
        if (showBorderStr.length() != 0 && !showBorderStr.equals("0")) {
            try {
                // A colour string that Color.parseColor rejects throws to the catch below and the
                // padding is skipped too; an empty colour means white.
                String clrStr = getRemoteValue("remote_show_banner_border_color");
                if (clrStr != null && clrStr.length() > 0) setBackgroundColor(Color.parseColor(clrStr));
                else setBackgroundColor(Color.WHITE);


                String dpStr = getRemoteValue("remote_show_banner_dp_size");
                int dp = 0;
                if (dpStr != null && dpStr.length() > 0) {
                    // The size is in dp and converted to pixels. A non-numeric value throws after
                    // the background is already set, so the layout keeps the colour with no
                    // padding; empty means 2 dp.
                    dp = Integer.parseInt(dpStr);
                    dp = AppLog.dpToPx(this.activity, dp);
                } else {
                    dp = AppLog.dpToPx(this.activity, 2);
                }
                setPadding(dp, dp, dp, dp);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the exact strings "0" to "4" are matched; " 1" or "5" leaves styleCode at -1, which
        // matches no case, so, as with "0", nothing is added and existing children stay.
        String showStyle = getRemoteValue(this.showStyleKey);
        int styleCode = -1;
        switch (showStyle) {
            case "0":
                styleCode = 0;
                break;
            case "1":
                styleCode = 1;
                break;
            case "2":
                styleCode = 2;
                break;
            case "3":
                styleCode = 3;
                break;
            case "4":
                styleCode = 4;
                break;
        }

        switch (styleCode) {
            case 0:
                break;
            case 1:
                loadAdaptiveBanner();
                break;
            // Styles 2 to 4 share one native placeholder; 4 also reuses a cached ad, and 3 falls
            // back to a banner when loading fails.
            case 2:
            case 3:
            case 4:
                if (isAdDisabled()) return;
                String adKey = getRemoteValue(this.nativeKey);
                FrameLayout adLayout = new FrameLayout(this.activity);
                // The placeholder reserves 210 dp until the ad replaces it.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppLog.dpToPx(
                        this.activity, 210));
                TextView view = new TextView(this.activity);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setText("Ads Loading...");
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.BLACK);
                view.setBackgroundColor(a.c(this.activity, R.color.grey));
                adLayout.addView(view);
                adLayout.setLayoutParams(layoutParams);
                // Clearing first keeps repeated setup calls from stacking placeholders.
                removeAllViews();
                addView(adLayout);

                // Style 4 with a cached ad fills the frame at once with no request; otherwise the
                // grey text stays until the loader callback inflates into adLayout.
                if (nativeAd != null && showStyle.equals("4")) {
                    inflateNativeAd(adLayout);
                } else {
                    loadNativeAd(adLayout, adKey);
                }
                break;
        }
    }

    /**
     * Builds a 70 dp frame with grey loading text and adds the banner view after it, so
     * FrameLayout stacks the banner above the text.
     */
    public final void loadAdaptiveBanner() {
        if (isAdDisabled()) return;
        String ad_id = getRemoteValue(bannerKey);
        FrameLayout ad_layout = new FrameLayout(this.activity);
        LinearLayout.LayoutParams parent_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, AppLog.dpToPx(this.activity, 70));
        TextView adLoadingText = new TextView(this.activity);
        LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adLoadingText.setLayoutParams(txtParams);
        adLoadingText.setText("Ads Loading...");
        adLoadingText.setGravity(Gravity.CENTER);
        adLoadingText.setTextColor(Color.BLACK);
        adLoadingText.setBackgroundColor(a.c(this.activity, R.color.grey));
        ad_layout.removeAllViews();
        ad_layout.addView(adLoadingText);
        ad_layout.setLayoutParams(parent_params);
        // The layout is emptied before the try and ad_layout is added only at its end, so an
        // exception while creating or configuring the banner leaves this layout with no children.
        this.removeAllViews();

        try {
            k_2 adViewAdaptive = new i_2(this.activity);
            adViewAdaptive.setAdSize(getAdSize());

            adViewAdaptive.setAdUnitId(ad_id);
            f_2.a request_ad = new f_2.a();
            adViewAdaptive.a(new f_2(request_ad));
            ad_layout.addView(adViewAdaptive);
            this.addView(ad_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty config value is saved to custom_ads on every call, and an empty one falls back
     * to it: if the config once gave "2" and now gives "", "2" is returned. With nothing saved the
     * result is "".
     */
    public final String getRemoteValue(String key) {
        String value = MyApplication.instance.getConfigValue(activity, key);
        AppLog.log(key + " banner from firebase value " + value);
        SharedPreferences adPref = activity.getSharedPreferences("custom_ads", Context.MODE_PRIVATE);
        if (value.length() == 0) {
            value = adPref.getString(key, "");
            AppLog.log(key + " banner from pref value " + value);

        } else {
            adPref.edit().putString(key, value).apply();
        }
        return value;
    }

    /**
     * Ads are off when the switch is empty, all whitespace, or exactly "0"; any other value turns
     * them on, including " 0", because only the emptiness test trims.
     */
    public final boolean isAdDisabled() {
        String removeAdVal = "" + getRemoteValue("remote_ad_on_off");
        AppLog.log("Remove ad global value " + removeAdVal );
        return (removeAdVal.trim().length() == 0 || removeAdVal.equals("0"));
    }

    /**
     * key is the resolved ad unit value, not a config key. With a null adLayout the loaded ad only
     * replaces the static nativeAd and no view changes.
     */
    public final void loadNativeAd(FrameLayout adLayout, String key) {
        o.i(activity, "context cannot be null");
        cr registry = cr.f;

        c60 adapterCreator = new c60();
        ar clientFactory = registry.b;
        tr loaderBuilder = new uq(clientFactory, activity, key, adapterCreator).d(activity, false);
        // The ad is cached before inflating because inflateNativeAd reads the static field, not
        // the lambda argument.
        b_2.c_2 listener = nativeAd -> {
            CustomBanner.nativeAd = nativeAd;
            if (adLayout != null)
                inflateNativeAd(adLayout);
        };
        try {
            loaderBuilder.S4(new h90(listener));
        } catch (RemoteException e) {
            e_2.Y3("Failed to add google native ad listener", e);

        }
        c_2 adListener = new c_2() {
            @Override
            public void c(m error) {
                // The style is read again at failure time, and only style "3" falls back to the
                // adaptive banner; a failed cache refill (no layout) leaves the shown ad alone.
                if (showStyleKey != null && showStyleKey.length() > 0) {
                    String style = getRemoteValue(showStyleKey);
                    if (style.equals("3") && adLayout != null) {
                        loadAdaptiveBanner();
                    }
                }
            }

            @Override
            public void d() {
                AppLog.log("Native ad onAdImpression");
                // The reload passes no layout, so the shown ad keeps its view while the next one
                // is cached; that load registers the same listener, so each cached ad that later
                // fires d starts another load.
                reloadNativeAd(CustomBanner.this, null, key);
            }
        };
        try {
            loaderBuilder.F1(new rp(adListener));
        } catch (RemoteException e) {
            e_2.Y3("Failed to set AdListener.", e);
        }

        d.f.b.b.a.e_2 adLoader;
        // If building fails, a loader around a new du is used so adLoader is always assigned
        // before the request call below.
        try {
            adLoader = new d.f.b.b.a.e_2(activity, loaderBuilder.b(), aq.a);

        } catch (RemoteException e) {
            e_2.F3("Failed to build AdLoader.", e);
            du emptyLoader = new du();
            adLoader = new d.f.b.b.a.e_2(activity, new cu(emptyLoader), aq.a);

        }
        qt requestBuilder = new qt();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        rt adRequest = new rt(requestBuilder);
        try {
            adLoader.c.i0(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            e_2.F3("Failed to load ad.", e);
        }
    }

    /**
     * Always loads with a null layout, so the effect is only a refresh of the cached nativeAd.
     */
    public static void reloadNativeAd(CustomBanner customBanner, FrameLayout adLayout, String key) {

        customBanner.loadNativeAd(null, key);
    }

    /**
     * Inflates a fresh view from the static nativeAd and swaps it into adLayout. A failure while
     * binding is printed, and the partly filled view is still added because the swap comes after
     * the catch.
     */
    public final void inflateNativeAd(FrameLayout adLayout) {
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.native_ad_container_layout, null);

        try {
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            adView.setMediaView(adView.findViewById(R.id.ad_media));

            String headline;
            try {
                // Text assets are read through the g90 cast, and a RemoteException becomes null;
                // the headline is set even when null, unlike the assets below.
                headline = ((g90) nativeAd).a.b();
            } catch (RemoteException e) {
                e_2.F3("", e);
                headline = null;
            }
            ((TextView) adView.getHeadlineView()).setText(headline);
            MediaView mediaView = adView.getMediaView();
            mediaView.setMediaContent(nativeAd.a());

            // The remaining assets are optional, so each one is checked before it is shown.
            String body;
            try {
                body = ((g90) nativeAd).a.f();
            } catch (RemoteException e) {
                e_2.F3("", e);
                body = null;
            }
            // Missing text assets use INVISIBLE so their space stays reserved and the layout does
            // not shift, while the icon below uses GONE and collapses. Each is read twice, to test
            // and then to set, and the second read can still yield null.
            if (body == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                String bodyText;
                try {
                    bodyText = ((g90) nativeAd).a.f();
                } catch (RemoteException e) {
                    e_2.F3("", e);
                    bodyText = null;
                }
                ((TextView) adView.getBodyView()).setText(bodyText);
            }

            String callToAction;
            try {
                callToAction = ((g90) nativeAd).a.k();
            } catch (RemoteException e) {
                e_2.F3("", e);
                callToAction = null;
            }
            if (callToAction == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                String callToActionText;
                try {
                    callToActionText = ((g90) nativeAd).a.k();
                } catch (RemoteException e) {
                    e_2.F3("", e);
                    callToActionText = null;
                }
                ((Button) adView.getCallToActionView()).setText(callToActionText);
            }

            if (((g90) nativeAd).c == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        ((g90) nativeAd).c.b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            String price;
            try {
                price = ((g90) nativeAd).a.m();
            } catch (RemoteException e) {
                e_2.F3("", e);
                price = null;
            }
            if (price == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                String priceText;
                try {
                    priceText = ((g90) nativeAd).a.m();
                } catch (RemoteException e) {
                    e_2.F3("", e);
                    priceText = null;
                }
                ((TextView) adView.getPriceView()).setText(priceText);
            }

            String store;
            try {
                store = ((g90) nativeAd).a.j();
            } catch (RemoteException e) {
                e_2.F3("", e);
                store = null;
            }
            if (store == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                String storeText;
                try {
                    storeText = ((g90) nativeAd).a.j();
                } catch (RemoteException e) {
                    e_2.F3("", e);
                    storeText = null;
                }
                ((TextView) adView.getStoreView()).setText(storeText);
            }

            // Without a rating the bar is hidden; otherwise its floatValue fills the RatingBar.
            if (nativeAd.b() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.b().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            String advertiser;
            try {
                advertiser = ((g90) nativeAd).a.h();
            } catch (RemoteException e) {
                e_2.F3("", e);
                advertiser = null;
            }
            if (advertiser == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                String advertiserText = null;
                try {
                    advertiserText = ((g90) nativeAd).a.h();
                } catch (RemoteException e) {
                    e_2.F3("", e);
                }
                ((TextView) adView.getAdvertiserView()).setText(advertiserText);
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            s videoController = nativeAd.a().getVideoController();

            // Video callbacks are attached only when the ad carries video content.
            boolean hasVideoContent = false;
            synchronized (videoController.a) {
                if (videoController.b != null) {
                    hasVideoContent = true;
                }
            }
            if (hasVideoContent) {
                videoController.a(new BannerAdListener(this));
            }

            // The ad is attached only after every asset view is registered and filled.
            adView.setNativeAd(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after a binding failure above, replacing the loading text.
        adLayout.removeAllViews();
        adLayout.addView(adView);
    }
}
