/*
 * Stand-in for Glide's RequestManagerRetriever, under the name the app calls it: the shared
 * instance j_2.o hands out the request manager d.b.a.i_2 for a context through c(context).
 */
package d.b.a.n;

import android.content.Context;

import d.b.a.i_2;

public class j_2 {
    public static final j_2 o = new j_2();

    public i_2 c(Context context) {
        return new i_2(context);
    }
}
