/*
 * Stand-in for a Play Services ads internal (d.f.b.b.g.a.qt): a native ad request's builder; d
 * holds the test device ids.
 */
package d.f.b.b.g.a;

import java.util.HashSet;
import java.util.Set;

public class qt {
    public final Set<String> d = new HashSet<>();
}
