/*
 * Stand-in for a Play Services ads internal (d.f.b.b.g.a.er): wraps a full-screen callback (a)
 * for the ad's remote side (xr.K0).
 */
package d.f.b.b.g.a;

import d.f.b.b.a.l;

public class er {
    public final l a;

    public er(l callback) {
        this.a = callback;
    }
}
