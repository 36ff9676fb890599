/*
 * Holds the app-wide static instance, makes an SDK call in onCreate with an empty callback, and
 * runs a remote config fetch whose progress is tracked in ConsentFlags. initConsent works through
 * the static instance, so it must run after onCreate. getConfigValue returns values only once a
 * fetch has finished well, and it starts a new fetch when the last one failed.
 */
package com.prireto.activity;

import android.app.Activity;

import androidx.multidex.MultiDexApplication;

import com.prireto.customAd.AppOpenManager;

import app.eye.ads.ConsentFlags;
import d.f.b.b.a.o;
import d.f.b.b.k.c_2;
import d.f.b.b.k.h_2;
import d.f.d.y.f_2;
import d.f.d.y.k_2;

public class MyApplication extends MultiDexApplication {

    public f_2 remoteConfig;
    public static MyApplication instance;

    public void startAppOpenManager() {
        // The manager is created with the application instance and is not kept in any field here.
        new AppOpenManager(instance);
    }

    public void initConsent(Activity activity) {
        instance.remoteConfig = f_2.b();
        k_2.b_2 remoteConfigSettings = new k_2.b_2();
        remoteConfigSettings.b(2L);
        k_2 configSettings = remoteConfigSettings.a();

        instance.remoteConfig.d(configSettings);

        // Loading is set before the fetch starts, so getConfigValue returns an empty string until
        // the callback clears it.
        ConsentFlags.loading = true;
        instance.remoteConfig.a().b(activity, new c_2<Boolean>() {
            @Override
            public void a(h_2<Boolean> task) {
                // When task.k() is true the values count as ready. Otherwise retryNeeded makes the
                // next getConfigValue call run initConsent again.
                if (task.k()) {
                    ConsentFlags.ready = true;
                    ConsentFlags.retryNeeded = false;
                } else {
                    ConsentFlags.ready = false;
                    ConsentFlags.retryNeeded = true;
                }

                ConsentFlags.loading = false;
            }
        });
    }

    public String getConfigValue(Activity activity, String key) {

        // Empty while the fetch is running or after it failed (a failed fetch is retried)
        if (ConsentFlags.loading) {
            return "";
        } else {
            if (ConsentFlags.retryNeeded) {
                initConsent(activity);
                return "";
            }
            return remoteConfig != null ? remoteConfig.c(key) : "";
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set first, so initConsent and startAppOpenManager see a non-null
        // instance.
        instance = this;
        o.m(this, new d.f.b.b.a.z.c_2() {
            @Override
            public void a(d.f.b.b.a.z.b_2 initializationStatus) {

            }
        });
    }

}
