/*
 * Stand-in for Glide's RequestManager, under the name the app calls it (d.b.a.i_2): d(Class) starts
 * a request b_2 whose model the caller sets (fields q and s); c(resourceId) gives a request for a
 * drawable resource.
 */
package d.b.a;

import android.content.Context;

public class i_2 {
    public final Context context;

    public i_2(Context context) {
        this.context = context;
    }

    /** A request without a model yet; the caller sets q (the model) and s (model set). */
    public <T> b_2<T> d(Class<T> resourceClass) {
        return new b_2<>(context);
    }

    /** A request for the drawable resource with this id. */
    public b_2<Integer> c(int resourceId) {
        b_2<Integer> request = new b_2<>(context);
        request.q = resourceId;
        request.s = true;
        return request;
    }
}
