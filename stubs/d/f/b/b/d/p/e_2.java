/*
 * Stand-in for Play Services' client logging (d.f.b.b.d.p.e_2), under the name the app calls it:
 * h4 and F3 log an error, Y3 a warning, to android.util.Log.
 */
package d.f.b.b.d.p;

import android.util.Log;

public class e_2 {
    private static final String TAG = "Ads";

    public static void h4(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void Y3(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void F3(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
