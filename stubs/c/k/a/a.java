/*
 * Stand-in for AndroidX's BackStackRecord (c.k.a.a), the fragment transaction of a c.k.a.j_2
 * manager. It records the operations and runs them on commit (d()), at once.
 */
package c.k.a;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Commit runs the recorded operations at once, unlike AndroidX, which schedules them for later and
 * throws on a second commit.
 */
public class a extends r {
    static final int ADD = 1;
    static final int REPLACE = 2;
    static final int REMOVE = 3;

    final j_2 manager;
    final List<Object[]> ops = new ArrayList<>();

    public a(j_2 manager) {
        this.manager = manager;
    }

    @Override
    public void f(int containerId, Fragment fragment, String tag, int op) {
        // The tag is dropped here, unlike AndroidX, which keeps it.
        ops.add(new Object[]{op, containerId, fragment});
    }

    @Override
    public r h(int containerId, Fragment fragment, String tag) {
        f(containerId, fragment, tag, REPLACE);
        return this;
    }

    @Override
    public r g(Fragment fragment) {
        ops.add(new Object[]{REMOVE, 0, fragment});
        return this;
    }

    @Override
    public r c(String name) {
        return this;
    }

    /** Runs the operations. */
    @Override
    public void d() {
        for (Object[] op : ops) {
            int containerId = (Integer) op[1];
            Fragment fragment = (Fragment) op[2];
            if ((Integer) op[0] == REMOVE) {
                manager.remove(fragment);
                continue;
            }
            if ((Integer) op[0] == REPLACE) {
                for (Fragment old : new ArrayList<>(manager.added)) {
                    if (old.containerId == containerId) {
                        manager.remove(old);
                    }
                }
            }
            manager.add(fragment, (ViewGroup) manager.activity.findViewById(containerId), containerId);
        }
    }
}
