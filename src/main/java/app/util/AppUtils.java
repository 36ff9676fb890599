package app.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

public class AppUtils {

    /** Loads the animation resource and starts it on the view, replacing any running one. */
    public static void startAnimation(Context context, int animRes, View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, animRes));
    }
}
