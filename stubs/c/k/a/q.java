/*
 * Stand-in for AndroidX's FragmentPagerAdapter (c.k.a.q): a pager adapter (c.w.a.a) whose pages
 * are fragments. m(position) gives the fragment; e adds it through the fragment manager, which
 * puts its view into the pager; a removes it again.
 */
package c.k.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class q extends c.w.a.a {
    final j_2 manager;

    public q(i_2 fragmentManager) {
        this.manager = (j_2) fragmentManager;
    }

    public abstract Fragment m(int position);

    @Override
    public Object e(View container, int position) {
        Fragment fragment = m(position);
        manager.add(fragment, (ViewGroup) container, container.getId());
        return fragment;
    }

    @Override
    public void a(View container, int position, Object object) {
        manager.remove((Fragment) object);
    }

    @Override
    public boolean g(View view, Object object) {
        return ((Fragment) object).view == view;
    }
}
