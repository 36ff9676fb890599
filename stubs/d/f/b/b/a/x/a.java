/*
 * Stand-in for Play Services ads' AppOpenAd (called d.f.b.b.a.x.a here; only the app's own
 * AppOpenManager uses it). a(...) loads one; no ad is served, so the load ends in the callback's
 * failure a(error) with "no fill", and no instance ever exists. b(activity) would show it, with
 * the full-screen callback given to c(callback).
 */
package d.f.b.b.a.x;

import android.app.Activity;
import android.content.Context;

import d.f.b.b.a.b0.b_2;
import d.f.b.b.a.f_2;
import d.f.b.b.a.l;
import d.f.b.b.a.m;

public abstract class a {

    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        callback.a(m.noFill());
    }

    public abstract void b(Activity activity);

    public abstract void c(l callback);
}
