/*
 * Stand-in for a Play Services ads internal (d.f.b.b.g.a.xr): the remote side of an interstitial,
 * which K0(callback) hands its full-screen callback to.
 */
package d.f.b.b.g.a;

import android.os.RemoteException;

public interface xr {
    void K0(er callback) throws RemoteException;
}
