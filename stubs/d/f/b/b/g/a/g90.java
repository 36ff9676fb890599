/*
 * Stand-in for a Play Services ads internal (d.f.b.b.g.a.g90): the native ad class behind
 * d.f.b.b.a.d0.b_2, with its text assets a and its icon c. No ad is served here, so no instance
 * ever exists.
 */
package d.f.b.b.g.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import d.f.b.b.a.d0.b_2;

public abstract class g90 extends b_2 {
    public Assets a;
    public Image c;

    /** The ad's texts: b headline, f body, k call to action, m price, j store, h advertiser. */
    public interface Assets {
        String b() throws RemoteException;

        String f() throws RemoteException;

        String k() throws RemoteException;

        String m() throws RemoteException;

        String j() throws RemoteException;

        String h() throws RemoteException;
    }

    /** An image asset; b is its drawable. */
    public static class Image {
        public Drawable b;
    }
}
