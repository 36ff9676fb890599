/*
 * Stand-in for Play Services ads' InterstitialAd (d.f.b.b.a.b0.a), under the name the app calls
 * it. a(...) loads one; no ad is served, so the load ends in the callback's failure a(error) with
 * "no fill", and no instance ever exists. b(activity) would show it.
 */
package d.f.b.b.a.b0;

import android.app.Activity;
import android.content.Context;

import d.f.b.b.a.f_2;
import d.f.b.b.a.m;

public abstract class a {

    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        callback.a(m.noFill());
    }

    public abstract void b(Activity activity);
}
