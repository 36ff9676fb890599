/*
 * Stand-in for Play Services ads' MobileAds and its argument check (d.f.b.b.a.o), under the names
 * the app calls them. There is no ad server: initialisation reports at once that it is done.
 */
package d.f.b.b.a;

import android.content.Context;

import d.f.b.b.a.z.b_2;
import d.f.b.b.a.z.c_2;

public class o {

    /** Initialises the ads service and tells the listener it is done. */
    public static void m(Context context, c_2 listener) {
        if (listener != null) {
            listener.a(new b_2());
        }
    }

    /** Returns the value, or throws a NullPointerException carrying the message if it is null. */
    public static <T> T i(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
