/*
 * Stand-in for a Play Services ads internal (d.f.b.b.g.a.rp): wraps the app's ad listener (a) for
 * the loader, which reports a failed load to it.
 */
package d.f.b.b.g.a;

import d.f.b.b.a.c_2;

public class rp {
    public final c_2 a;

    public rp(c_2 listener) {
        this.a = listener;
    }
}
