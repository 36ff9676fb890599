/*
 * Stand-in for Play Services ads' BaseAdView (d.f.b.b.a.k_2), under the name the app calls it: a
 * banner's view, a FrameLayout. a(request) loads; no ad is served, so the load ends with "no
 * fill", which is logged, and the view stays empty.
 */
package d.f.b.b.a;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class k_2 extends FrameLayout {
    public g_2 adSize;
    public String adUnitId;

    public k_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(f_2 request) {
        Log.i("Ads", "Banner " + adUnitId + " failed to load: " + m.noFill().b);
    }
}
