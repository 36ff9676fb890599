/*
 * Stand-in for AndroidX's FragmentActivity (c.k.a.d_2): an android.app.Activity with a fragment
 * manager (u()). It hands results of fragments' requests to their H, and lets fragments that set M
 * add to the options menu (P) and handle its items (Z).
 */
package c.k.a;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

public class d_2 extends Activity {
    final j_2 fragments = new j_2(this);
    /** Fragments waiting for a result, by the request code they asked with. */
    final SparseArray<Fragment> requests = new SparseArray<>();

    /** The fragment manager. */
    public i_2 u() {
        return fragments;
    }

    /** Rebuilds the options menu. */
    public void x() {
        invalidateOptionsMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = requests.get(requestCode);
        if (fragment == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        requests.remove(requestCode);
        fragment.H(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean show = super.onCreateOptionsMenu(menu);
        for (Fragment fragment : fragments.added) {
            if (fragment.M && !fragment.I) {
                fragment.P(menu, getMenuInflater());
                show = true;
            }
        }
        return show;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        for (Fragment fragment : fragments.added) {
            if (fragment.M && !fragment.I && fragment.Z(item)) {
                return true;
            }
        }
        return false;
    }
}
