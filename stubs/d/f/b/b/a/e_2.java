/*
 * Stand-in for Play Services ads' AdLoader (d.f.b.b.a.e_2), under the name the app calls it: the
 * request converter a, the context b and the built loader c that the app loads through
 * (c.i0(a.a(b, request))).
 */
package d.f.b.b.a;

import android.content.Context;

import d.f.b.b.g.a.aq;
import d.f.b.b.g.a.cu;

public class e_2 {
    public final aq a;
    public final Context b;
    public final cu c;

    public e_2(Context context, cu loader, aq converter) {
        this.a = converter;
        this.b = context;
        this.c = loader;
    }
}
