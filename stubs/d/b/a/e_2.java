/*
 * Stand-in for Glide's entry point (Glide.with), under the name the app calls it: d.b.a.e_2.e(context)
 * gives the request manager d.b.a.i_2 for that context.
 */
package d.b.a;

import android.content.Context;

public class e_2 {
    public static i_2 e(Context context) {
        return d.b.a.n.j_2.o.c(context);
    }
}
