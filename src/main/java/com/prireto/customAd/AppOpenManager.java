package com.prireto.customAd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.prireto.activity.MyApplication;

import app.ads.AppLog;
import app.ads.AppOpenCallback;
import c.m.u;
import d.f.b.b.a.b0.b_2;
import d.f.b.b.a.f_2;
import d.f.b.b.a.m;
import d.f.b.b.a.x.a;

/**
 * Shows an app-open ad each time the app comes to the foreground. It hears that start event from
 * the process lifecycle through AppOpenManager_LifecycleAdapter, and follows the activities to
 * know which one to show the ad over. The ad unit is the remote value "remote_app_open_id".
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    public static boolean isShowingAd = false;
    public a appOpenAd;
    public final MyApplication myApplication;
    public Activity currentActivity;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        u.c().a().a(new AppOpenManager_LifecycleAdapter(this));
    }

    /** Loads an ad unless one is already loaded; a failed load leaves appOpenAd null. */
    public void fetchAd() {
        if (appOpenAd != null) {
            return;
        }
        String adUnitId = myApplication.getConfigValue(currentActivity, "remote_app_open_id");
        a.a(myApplication, adUnitId, new f_2(new f_2.a()), new b_2() {
            @Override
            public void a(m loadAdError) {
                AppLog.log("App open ad failed to load: " + loadAdError.b);
            }

            @Override
            public void b(Object ad) {
                appOpenAd = (a) ad;
            }
        });
    }

    /** Shows the loaded ad over the current activity unless one is showing; else loads one. */
    public void onStart() {
        if (!isShowingAd && appOpenAd != null && currentActivity != null) {
            appOpenAd.c(new AppOpenCallback(this));
            appOpenAd.b(currentActivity);
        } else {
            fetchAd();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
