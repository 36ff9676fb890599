/*
 * Callback bound to one AppOpenManager. Its a() override clears the manager's stored ad, resets
 * the shared static isShowingAd flag and asks for a new fetch. c() sets that flag, and b() ignores
 * its error.
 */
package app.ads;

import com.prireto.customAd.AppOpenManager;

import d.f.b.b.a.a;
import d.f.b.b.a.l;

public class AppOpenCallback extends l {


    public final AppOpenManager appOpenManager;

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }


    @Override
    public void a() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.fetchAd();
    }

    @Override
    public void b(a adError) {
    }

    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
    }
}
