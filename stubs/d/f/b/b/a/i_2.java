/*
 * Stand-in for Play Services ads' AdView (d.f.b.b.a.i_2), under the name the app calls it: the
 * banner view of k_2.
 */
package d.f.b.b.a;

import android.content.Context;

public class i_2 extends k_2 {

    public i_2(Context context) {
        super(context);
    }
}
