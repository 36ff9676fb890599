/*
 * Keeps a CustomBanner reference and overrides a() with an empty body, so that override does
 * nothing.
 */
package app.ads;

import com.prireto.customAd.CustomBanner;

import d.f.b.b.a.s;

public class BannerAdListener extends s.a {

    public final CustomBanner banner;

    public BannerAdListener(CustomBanner banner) {
        this.banner = banner;
    }

    @Override
    public void a() {
    }


}
