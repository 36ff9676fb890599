/*
 * Checks that the app-open ad manager makes no ad request when it is started, but does make one on
 * the first activity start, and that the no-fill result shows no ad. A request is detected only by
 * the "CUSTAD" log entry for a no-fill failure.
 */
package com.prireto.customAd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prireto.activity.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /**
     * Any other outcome, including a successful load or a different failure message, is not
     * counted as a request.
     */
    private static boolean askedForAd() {
        return ShadowLog.getLogsForTag("CUSTAD").stream()
                .anyMatch(item -> item.msg.equals("App open ad failed to load: No fill."));
    }

    @Test
    public void firstActivityStartAsksForAnAdAndNoFillShowsNothing() {
        // isShowingAd is static, so it is reset before the checks that depend on it.
        AppOpenManager.isShowingAd = false;
        MyApplication.instance.startAppOpenManager();
        assertFalse(askedForAd());

        // Building and resuming a plain activity is the start that must trigger the request.
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(askedForAd());
        assertFalse(AppOpenManager.isShowingAd);
    }
}
