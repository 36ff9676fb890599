/*
 * Builds CustomBanner views against one activity while putting remote values into f_2.VALUES. It
 * checks which children each style value adds and how the border settings change background and
 * padding. setUp clears those values, the consent flags and the cached native ad, then starts
 * consent, so ads stay off until a test puts "remote_ad_on_off".
 */
package com.prireto.customAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prireto.activity.MyApplication;

import app.ads.AppLog;
import app.eye.ads.ConsentFlags;
import d.f.b.b.a.k_2;
import d.f.d.y.f_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomBannerTest {

    private Activity activity;

    @Before
    public void setUp() {
        f_2.VALUES.clear();
        ConsentFlags.loading = ConsentFlags.ready = ConsentFlags.retryNeeded = false;
        CustomBanner.nativeAd = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyApplication.instance.initConsent(activity);
    }

    private CustomBanner setup(String style) {
        // The style is stored under the key "style", and that key is passed to setup along with
        // the two id strings.
        f_2.VALUES.put("style", style);
        CustomBanner banner = new CustomBanner(activity, null);
        banner.setup(activity, "style", "banner_id", "native_id");
        return banner;
    }

    /** Checks the banner holds one slot of the given height in dp, with the placeholder first. */
    private FrameLayout slot(CustomBanner banner, int heightDp, int children) {
        assertEquals(1, banner.getChildCount());
        FrameLayout slot = (FrameLayout) banner.getChildAt(0);
        // The height is compared in pixels, converted with AppLog.dpToPx.
        assertEquals(AppLog.dpToPx(activity, heightDp), slot.getLayoutParams().height);
        assertEquals("Ads Loading...", ((TextView) slot.getChildAt(0)).getText().toString());
        assertEquals(children, slot.getChildCount());
        return slot;
    }

    @Test
    public void adsOffAddNothing() {
        // Without "remote_ad_on_off", style "1" adds no children.
        assertEquals(0, setup("1").getChildCount());
    }

    @Test
    public void bannerStyleShowsPlaceholderUnderBannerView() {
        f_2.VALUES.put("remote_ad_on_off", "1");
        // Style "1" gives a 70 dp slot holding the placeholder and a k_2.
        assertTrue(slot(setup("1"), 70, 2).getChildAt(1) instanceof k_2);
    }

    @Test
    public void nativeStylesShowPlaceholderAndOnlyStyle3FallsBackToBanner() {
        f_2.VALUES.put("remote_ad_on_off", "1");
        // Style "2" gives a 210 dp slot with only the placeholder, and style "3" gives a 70 dp
        // slot with a k_2 after it.
        slot(setup("2"), 210, 1);
        CustomBanner fallback = setup("3");
        assertTrue(slot(fallback, 70, 2).getChildAt(1) instanceof k_2);
        // A failed refill of the cached native ad leaves what is shown alone.
        View shown = fallback.getChildAt(0);
        // The refill is given null as its second argument; the banner's first child must stay the
        // same object.
        CustomBanner.reloadNativeAd(fallback, null, "native_id");
        assertSame(shown, fallback.getChildAt(0));
    }

    @Test
    public void borderSettingsApply() {
        f_2.VALUES.put("remote_ad_on_off", "1");
        f_2.VALUES.put("remote_show_banner_border", "1");
        // With the border on and no colour or size set, the background is white and the padding is
        // 2 dp.
        CustomBanner plain = setup("0");
        assertEquals(Color.WHITE, ((ColorDrawable) plain.getBackground()).getColor());
        assertEquals(AppLog.dpToPx(activity, 2), plain.getPaddingTop());

        // Setting a colour and a size replaces both defaults, giving red and 5 dp.
        f_2.VALUES.put("remote_show_banner_border_color", "#FF0000");
        f_2.VALUES.put("remote_show_banner_dp_size", "5");
        CustomBanner set = setup("0");
        assertEquals(Color.RED, ((ColorDrawable) set.getBackground()).getColor());
        assertEquals(AppLog.dpToPx(activity, 5), set.getPaddingLeft());
    }
}
