/*
 * Stand-in for AndroidX's FragmentTransaction (c.k.a.r): f adds, h replaces, g removes, d commits.
 * c would put the transaction on a back stack; nothing reads one, so it only returns the
 * transaction. c.k.a.a does the work.
 */
package c.k.a;

import androidx.fragment.app.Fragment;

public abstract class r {
    /** Adds (op 1) or replaces (op 2) in the container. */
    public abstract void f(int containerId, Fragment fragment, String tag, int op);

    public abstract r h(int containerId, Fragment fragment, String tag);

    public abstract r g(Fragment fragment);

    public abstract r c(String name);

    public abstract void d();
}
