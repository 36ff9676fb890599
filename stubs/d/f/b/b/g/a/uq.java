/*
 * Stand-in for a Play Services ads internal (d.f.b.b.g.a.uq): the call that makes a native ad
 * loader's builder; d(context, remote) runs it through the client factory.
 */
package d.f.b.b.g.a;

import android.content.Context;

public class uq {
    public final ar a;
    public final String b;
    public final c60 c;

    public uq(ar clientFactory, Context context, String adUnitId, c60 adapterCreator) {
        this.a = clientFactory;
        this.b = adUnitId;
        this.c = adapterCreator;
    }

    public tr d(Context context, boolean remote) {
        return a.a(context, b, c);
    }
}
