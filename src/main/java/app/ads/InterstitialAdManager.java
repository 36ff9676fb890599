/*
 * Manages a single loaded interstitial held in a static field, so every instance shares it. Each
 * config value is read through getAdValue, and the value stored under a key picks the mode: "0" is
 * off, "1", "3" and "4" allow forward shows, and "2" and "3" allow back shows. prepareInterstitial
 * records currentAdKey and loads an ad, using the value stored under the next key as the ad unit
 * id. The show methods read that recorded key, attach a callback via showInterstitial, and only
 * then call b(activity) on the ad. Dismissal of a shown ad calls prepareInterstitial again with
 * the stored keys, so loading and showing repeat in a cycle.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;

import com.prireto.activity.MyApplication;

import d.f.b.b.a.b0.a;
import d.f.b.b.a.b0.b_2;
import d.f.b.b.a.f_2;
import d.f.b.b.a.l;
import d.f.b.b.a.m;
import d.f.b.b.g.a.er;
import d.f.b.b.g.a.j30;
import d.f.b.b.g.a.xr;

public class InterstitialAdManager {

    /**
     * Static, so a load started by one instance can be shown by another. It stays non-null until
     * the callback's c() or a failed load clears it.
     */
    public static a loadedInterstitial;
    public final Activity activity;
    /**
     * Receives forward-show outcomes; each call site checks it for null, so it may be left unset.
     */
    public InterstitialListener interstitialListener;
    public BackInterstitialListener backInterstitialListener;
    /**
     * Read only when a dismissal re-prepares, as the key whose stored value becomes the next ad
     * unit id.
     */
    public String nextAdKey;
    /**
     * Decides whether callback events go to the back listener or to interstitialListener; each
     * show method sets it before showing.
     */
    public boolean fromBackAd = false;
    /**
     * The key whose stored value decides the mode in every show method; it is first set by
     * prepareInterstitial or showAndLoadNextInterstitial.
     */
    public String currentAdKey;

    public interface InterstitialListener {
        void onLoaded();

        void onDismissed();

        void onFailed();
    }

    public interface BackInterstitialListener {
        void onClosed();
    }


    /**
     * A non-empty remote value is cached in the "custom_ads" preferences and returned. An empty
     * one falls back to the last cached value, or "" if none. For example, remote "" with cached
     * "3" returns "3".
     */
    public final String getAdValue(String unitId) {
        String advalue = MyApplication.instance.getConfigValue(activity, unitId);
        AppLog.log("" + unitId + " interstitial from firebase value " + advalue);
        SharedPreferences prefs = activity.getSharedPreferences("custom_ads", Context.MODE_PRIVATE);
        if (advalue.length() == 0) {
            advalue = prefs.getString(unitId, "");
            AppLog.log("" + unitId + " interstitial from pref  value " + advalue);
        } else {
            prefs.edit().putString(unitId, advalue).apply();
        }
        return advalue;
    }


    public InterstitialAdManager(final Activity activity) {
        this.activity = activity;
    }

    /**
     * Global switch: an empty or blank value, or "0", disables ads. prepareInterstitial and
     * showBackInterstitial honour it; the forward show methods do not check it.
     */
    public final boolean isAdDisabled() {
        String remote_on_off_value = getAdValue("remote_ad_on_off");
        AppLog.log("Remote ad global value " + remote_on_off_value);
        remote_on_off_value += "";
        return remote_on_off_value.trim().length() == 0 || remote_on_off_value.equals("0");
    }


    /**
     * Returns without loading when ads are globally off or the current key's value is "0". Passing
     * false means load outcomes never reach interstitialListener.
     */
    public void prepareInterstitial(String current_ad_key, String next_ad_key) {
        if (isAdDisabled()) {
            return;
        }

        String ad_on_off_value = getAdValue(current_ad_key);
        currentAdKey = current_ad_key;
        if (ad_on_off_value.equals("0")) {
            return;
        } else {
            loadInterstitial(getAdValue(next_ad_key), false);
        }
    }

    /**
     * The mode is taken from the key stored by the previous call, not from current_ad_key. The
     * parameters are stored afterwards and only shape the reload after dismissal.
     */
    public void showAndLoadNextInterstitial(String current_ad_key, String next_ad_key) {
        fromBackAd = false;
        String ad_on_off_value = getAdValue(currentAdKey);
        Log.i("CUSTAD", "showAndLoadNextInterstitial : " + ad_on_off_value);

        if (ad_on_off_value.equals("0")) {
            if (interstitialListener != null) {
                interstitialListener.onFailed();
            }
            return;
        }
        currentAdKey = current_ad_key;
        nextAdKey = next_ad_key;
        // Example: a stored value of "2" reaches the else branch, reports onFailed and logs a tag
        // mismatch.
        if (ad_on_off_value.equals("1") || ad_on_off_value.equals("4") || ad_on_off_value.equals("3")) {
            // The callback must be attached before b(activity) so that the show's events reach it;
            // otherwise the listeners would never hear of dismissal.
            if (loadedInterstitial != null) {
                showInterstitial(false);
                loadedInterstitial.b(activity);
            } else {
                if (interstitialListener != null) {
                    interstitialListener.onFailed();
                }
                AppLog.log("The interstitial ad wasn't ready yet.");
            }
        } else {
            if (interstitialListener != null) {
                interstitialListener.onFailed();
            }
            AppLog.log("The interstitial not show. tag not match ");
        }
    }

    /**
     * Every path that does not show an ad ends in onClosed, so a caller waiting to navigate back
     * is always released.
     */
    public void showBackInterstitial() {
        // Read before the global check and used only for the mode test below.
        String ad_on_off_value = getAdValue(currentAdKey);
        AppLog.log("The interstitial showBackInterstitial ad_on_off_value " + ad_on_off_value);

        if (isAdDisabled()) {
            if (backInterstitialListener != null) {
                backInterstitialListener.onClosed();
            }
            return;
        }


        if (ad_on_off_value.equals("2") || ad_on_off_value.equals("3")) {
            // Set before showing so the callback routes failure and dismissal to the back
            // listener; the callback is attached before b(activity), so the show's events reach
            // it.
            fromBackAd = true;
            if (loadedInterstitial != null) {
                showInterstitial(false);
                loadedInterstitial.b(activity);
            } else {
                if (backInterstitialListener != null) {
                    backInterstitialListener.onClosed();
                }
                AppLog.log("The interstitial ad wasn't ready yet.");
            }
        } else {
            if (backInterstitialListener != null) {
                backInterstitialListener.onClosed();
            }
        }


    }

    /**
     * Behaves like showAndLoadNextInterstitial, but leaves currentAdKey and nextAdKey unchanged.
     */
    public void showPendingInterstitial() {
        fromBackAd = false;
        String ad_on_off_value = getAdValue(currentAdKey);
        if (ad_on_off_value.equals("0")) {
            if (interstitialListener != null) {
                interstitialListener.onFailed();
            }
            return;
        }

        if (ad_on_off_value.equals("1") || ad_on_off_value.equals("4") || ad_on_off_value.equals("3")) {
            if (loadedInterstitial != null) {
                showInterstitial(false);
                loadedInterstitial.b(activity);
            } else {
                // With no listener it returns silently, skipping the log that the other paths
                // write.
                if (interstitialListener == null) {
                    return;
                }
                interstitialListener.onFailed();
                AppLog.log("The interstitial ad wasn't ready yet.");
            }
        } else {
            if (interstitialListener != null) {
                interstitialListener.onFailed();
            }
            AppLog.log("The interstitial not show. tag not match ");
        }
    }

    /**
     * All callers in this document pass false, so every dismissal triggers a fresh prepare.
     */
    public final void showInterstitial(final boolean onlyLoadNext) {
        l callback = new l() {
            @Override
            public void b(d.f.b.b.a.a adError) {
                AppLog.log("The ad failed to show.");
                if (!fromBackAd) {
                    if (interstitialListener != null) {
                        interstitialListener.onFailed();
                    }
                } else if (fromBackAd) {
                    if (backInterstitialListener != null) {
                        backInterstitialListener.onClosed();
                    }
                }
            }

            @Override
            public void c() {
                // Clearing the held ad here lets the next loadInterstitial run, since loading is
                // skipped while an ad is held.
                loadedInterstitial = null;
                AppLog.log("The ad was shown.");
            }

            @Override
            public void a() {
                AppLog.log("The ad was dismissed.");
                if (!fromBackAd) {
                    if (interstitialListener != null) {
                        interstitialListener.onDismissed();
                    }
                } else if (fromBackAd) {
                    if (backInterstitialListener != null) {
                        backInterstitialListener.onClosed();
                    }
                }
                // Re-prepares with the stored keys, which reloads only if the global switch and
                // the current key's value allow it.
                if (!onlyLoadNext) {
                    prepareInterstitial(currentAdKey, nextAdKey);
                }
            }
        };

        // Hand the full-screen callback to the loaded ad's remote delegate
        j30 interstitial = (j30) loadedInterstitial;
        try {
            xr delegate = interstitial.c;
            if (delegate != null) {
                delegate.K0(new er(callback));
            }
        } catch (RemoteException e) {
            // The RemoteException is logged and swallowed, so the show still goes ahead without
            // the callback.
            d.f.b.b.d.p.e_2.h4("#007 Could not call remote method.", e);
        }


    }

    /**
     * Does nothing while an ad is already held, so repeated prepares never stack loads. With
     * onlyLoadNext false, the outcome only updates or clears the held ad.
     */
    public final void loadInterstitial(String adUnitId, final boolean onlyLoadNext) {

        if (loadedInterstitial == null) {
            f_2 adRequest = new f_2(new f_2.a());
            a.a(activity, adUnitId, adRequest,
                    new b_2() {
                        @Override
                        public void a(m loadAdError) {
                            AppLog.log(loadAdError.b);
                            // A failed load leaves the field null, so the show methods report
                            // failure instead of showing.
                            loadedInterstitial = null;
                            if (onlyLoadNext) {
                                if (interstitialListener != null) {
                                    interstitialListener.onFailed();
                                }
                            }
                        }

                        @Override
                        public void b(Object interstitialAd) {
                            // The loaded object is stored as the shared ad that the show methods
                            // check for non-null.
                            loadedInterstitial = (a) interstitialAd;
                            AppLog.log("onAdLoaded");
                            if (onlyLoadNext) {
                                if (interstitialListener != null) {
                                    interstitialListener.onLoaded();
                                }
                            }
                        }
                    });
        }
    }
}
