/*
 * Robolectric tests for InterstitialAdManager and for CustomBanner's remote-value reads, driven by
 * values placed in f_2.VALUES and by the ConsentFlags switches. Each test starts from reset static
 * state and a fresh activity and manager. Every listener callback is recorded as a word in events,
 * so one list comparison checks both which callbacks came and their order. Log messages under the
 * CUSTAD tag show whether a load attempt reached the no-fill answer.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prireto.activity.MyApplication;
import com.prireto.customAd.CustomBanner;

import app.eye.ads.ConsentFlags;
import d.f.b.b.g.a.er;
import d.f.b.b.g.a.j30;
import d.f.d.y.f_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    private static final String ON_OFF = "remote_first_screen_inter_ad_on_off";
    private static final String UNIT = "remote_first_screen_inter_id";
    /**
     * Callback names in arrival order; a test that loops collects every pass here and compares the
     * whole run at the end.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private InterstitialAdManager manager;

    @Before
    public void setUp() {
        // Static fields keep their values from one test to the next, so the remote values, the
        // consent flags and any loaded ad are reset first; otherwise an ad or flag left by an
        // earlier test would change the outcome.
        f_2.VALUES.clear();
        ConsentFlags.loading = ConsentFlags.ready = ConsentFlags.retryNeeded = false;
        InterstitialAdManager.loadedInterstitial = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyApplication.instance.initConsent(activity);
        manager = new InterstitialAdManager(activity);
        manager.interstitialListener = new InterstitialAdManager.InterstitialListener() {
            public void onLoaded() {
                events.add("loaded");
            }

            public void onDismissed() {
                events.add("dismissed");
            }

            public void onFailed() {
                events.add("failed");
            }
        };
        manager.backInterstitialListener = () -> events.add("closed");
    }

    /**
     * True when any message logged under the CUSTAD tag contains the text.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("CUSTAD").stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void adsOffLetNavigationGoOnAtOnce() {
        // A missing master switch (null) and "0" both count as ads off: each pass adds failed from
        // the show and closed from the back call, and no load is attempted, so No fill is never
        // logged.
        for (String off : new String[]{null, "0"}) {
            f_2.VALUES.put("remote_ad_on_off", off);
            f_2.VALUES.put(ON_OFF, "1");
            manager.prepareInterstitial(ON_OFF, UNIT);
            manager.showAndLoadNextInterstitial(ON_OFF, UNIT);
            manager.showBackInterstitial();
        }
        assertEquals(List.of("failed", "closed", "failed", "closed"), events);
        assertFalse(logged("No fill."));
    }

    @Test
    public void adsOnLoadMeetsNoFillSoShowsFallThrough() {
        f_2.VALUES.put("remote_ad_on_off", "1");
        f_2.VALUES.put(ON_OFF, "1");
        f_2.VALUES.put(UNIT, "unit-1");
        // With ads on and a unit id set, this load is attempted, ends in No fill and leaves no ad
        // loaded.
        manager.prepareInterstitial(ON_OFF, UNIT);
        assertTrue(logged("No fill."));
        assertNull(InterstitialAdManager.loadedInterstitial);

        // The back key gets its value only after this show call; with nothing loaded the show
        // reports failed, and the back call still reports closed so navigation goes on.
        manager.showAndLoadNextInterstitial("remote_back_key", UNIT);
        f_2.VALUES.put("remote_back_key", "2");
        manager.showBackInterstitial();
        assertEquals(List.of("failed", "closed"), events);
    }

    @Test
    public void aBackAdThatFailsAsItShowsStillLetsBackGoOn() {
        f_2.VALUES.put("remote_ad_on_off", "1");
        f_2.VALUES.put("remote_back_key", "2");
        // Holds the callback passed to ad.c, so the stub's show can answer through it.
        er[] attached = new er[1];
        j30 ad = new j30() {
            @Override
            public void b(Activity shownOn) {
                // On show the stub answers at once through the stored callback with null, before
                // any dismissal, so showing fails immediately.
                if (attached[0] != null) {
                    attached[0].a.b(null);
                }
            }
        };
        ad.c = callback -> attached[0] = callback;
        // The stub is set as the loaded ad and currentAdKey is set directly, so no real load runs;
        // only closed is expected, meaning this failure on the back path reaches the back listener
        // and not onFailed.
        InterstitialAdManager.loadedInterstitial = ad;
        manager.currentAdKey = "remote_back_key";
        manager.showBackInterstitial();
        assertEquals(List.of("closed"), events);
    }

    @Test
    public void remoteValueWinsAndIsCachedElseTheCacheAnswers() {
        // Banner and manager share one cache: 8 is read only through the banner, yet the manager
        // returns 8 once the remote values are gone, and the custom_ads preferences hold it.
        CustomBanner banner = new CustomBanner(activity, null);
        f_2.VALUES.put("key", "7");
        assertEquals("7", manager.getAdValue("key"));
        f_2.VALUES.put("key", "8");
        assertEquals("8", banner.getRemoteValue("key"));
        f_2.VALUES.clear();
        assertEquals("8", manager.getAdValue("key"));
        assertEquals("8", activity.getSharedPreferences("custom_ads", 0).getString("key", null));

        // While a fetch runs, or after one failed, remote values read "" and the cache answers;
        // the read after a failure starts a new fetch.
        f_2.VALUES.put("key", "9");
        ConsentFlags.loading = true;
        assertEquals("8", banner.getRemoteValue("key"));
        ConsentFlags.loading = false;
        ConsentFlags.retryNeeded = true;
        // Still 8 although 9 is set remotely, because retryNeeded makes this read answer from the
        // cache.
        assertEquals("8", manager.getAdValue("key"));
        assertTrue(ConsentFlags.ready && !ConsentFlags.retryNeeded);
        // With the fetch finished and the flags back to ready, the remote value wins again.
        assertEquals("9", manager.getAdValue("key"));
    }
}
