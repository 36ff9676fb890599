/*
 * Stand-in for AndroidX's FragmentManagerImpl (c.k.a.j_2), the fragment manager of a c.k.a.d_2
 * activity. Transactions (c.k.a.a) and the fragment pager adapter (c.k.a.q) add and remove
 * fragments through it: adding attaches the fragment, makes its view and puts it in the container.
 */
package c.k.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class j_2 extends i_2 {
    final d_2 activity;
    final h_2 host;
    final List<Fragment> added = new ArrayList<>();

    j_2(d_2 activity) {
        this.activity = activity;
        this.host = new h_2(activity);
    }

    /** Attaches the fragment (I(Activity)), makes its view with Q and adds it to the container. */
    void add(Fragment fragment, ViewGroup container, int containerId) {
        fragment.C = host;
        fragment.containerId = containerId;
        added.add(fragment);
        fragment.O = false;
        fragment.I(activity);
        if (!fragment.O) {
            throw new IllegalStateException("Fragment " + fragment + " did not call through to super.onAttach()");
        }
        fragment.view = fragment.Q(activity.getLayoutInflater(), container, null);
        if (fragment.view != null && container != null) {
            container.addView(fragment.view);
        }
        if (fragment.M && !fragment.I) {
            activity.invalidateOptionsMenu();
        }
    }

    /** Takes the fragment's view out of its container and detaches the fragment. */
    void remove(Fragment fragment) {
        if (!added.remove(fragment)) {
            return;
        }
        View view = fragment.view;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        fragment.view = null;
        fragment.C = null;
        if (fragment.M) {
            activity.invalidateOptionsMenu();
        }
    }
}
