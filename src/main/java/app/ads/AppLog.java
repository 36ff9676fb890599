package app.ads;

import android.content.Context;
import android.util.Log;

/**
 * The ad layer's logger (InterstitialAdManager, CustomBanner, AppOpenManager and the push
 * service all write under the "CUSTAD" tag), and the dp-to-pixel conversion the ad slots size
 * with.
 */
public class AppLog {

    public static void log(String message) {
        Log.d("CUSTAD", "" + message);
    }

    /** Rounds to the nearest pixel for the screen's density. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
