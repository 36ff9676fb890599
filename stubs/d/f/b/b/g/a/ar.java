/*
 * Stand-in for a Play Services ads internal (d.f.b.b.g.a.ar): the client factory; a(...) makes a
 * native ad loader's builder for an ad unit.
 */
package d.f.b.b.g.a;

import android.content.Context;

public class ar {

    public tr a(Context context, String adUnitId, c60 adapterCreator) {
        return new tr(adUnitId);
    }
}
