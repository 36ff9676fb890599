/*
 * Stand-in for AndroidX's ContextCompat (c.h.f.a), under the name the app calls it: c(context,
 * id) is the colour resource's value, from the framework.
 */
package c.h.f;

import android.content.Context;

public class a {

    public static int c(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
