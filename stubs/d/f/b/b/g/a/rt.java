/*
 * Stand-in for a Play Services ads internal (d.f.b.b.g.a.rt): a native ad request built from qt;
 * d holds its test device ids.
 */
package d.f.b.b.g.a;

import java.util.HashSet;
import java.util.Set;

public class rt {
    public final Set<String> d;

    public rt(qt builder) {
        this.d = new HashSet<>(builder.d);
    }
}
