/*
 * Stand-in for a Play Services ads internal (d.f.b.b.g.a.tr): a native ad loader's builder.
 * S4 sets the loaded-ad listener, F1 the ad listener, b() builds the loader.
 */
package d.f.b.b.g.a;

import android.os.RemoteException;

public class tr {
    public final String a;
    public h90 b;
    public rp c;

    public tr(String adUnitId) {
        this.a = adUnitId;
    }

    public void S4(h90 listener) throws RemoteException {
        b = listener;
    }

    public void F1(rp listener) throws RemoteException {
        c = listener;
    }

    public cu b() throws RemoteException {
        du loader = new du();
        loader.a = a;
        loader.b = b;
        loader.c = c;
        return new cu(loader);
    }
}
