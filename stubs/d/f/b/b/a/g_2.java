/*
 * Stand-in for Play Services ads' AdSize (d.f.b.b.a.g_2), under the name the app calls it. a()
 * gives the adaptive banner size for a width in dp; its height is the served ad's, and none is
 * served here.
 */
package d.f.b.b.a;

import android.content.Context;

public class g_2 {
    public final int widthDp;

    g_2(int widthDp) {
        this.widthDp = widthDp;
    }

    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp);
    }
}
