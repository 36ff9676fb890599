/*
 * Stand-in for a Play Services ads internal (d.f.b.b.g.a.aq): one instance a, whose a(context,
 * request) gives the request in the form a loader takes; here that is the request itself.
 */
package d.f.b.b.g.a;

import android.content.Context;

public class aq {
    public static final aq a = new aq();

    public rt a(Context context, rt request) {
        return request;
    }
}
