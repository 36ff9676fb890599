/*
 * Stand-in for a Play Services ads internal (d.f.b.b.g.a.cu): a built native ad loader over its
 * state du. i0(request) loads; no ad is served, so the load ends in the ad listener's c(error)
 * with "no fill".
 */
package d.f.b.b.g.a;

import android.os.RemoteException;

import d.f.b.b.a.m;

public class cu {
    public final du a;

    public cu(du loader) {
        this.a = loader;
    }

    public void i0(rt request) throws RemoteException {
        if (a.c != null) {
            a.c.a.c(m.noFill());
        }
    }
}
