/*
 * Stand-in for AppCompat's AppCompatActivity (c.b.k.h_2), the activity most screens extend: a
 * c.k.a.d_2 whose C(toolbar) makes the toolbar the framework action bar (Activity.setActionBar)
 * and whose z() answers that action bar (c.b.k.a), or null when there is none.
 */
package c.b.k;

import android.app.ActionBar;

import androidx.appcompat.widget.Toolbar;

import c.k.a.d_2;

public class h_2 extends d_2 {
    public void C(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a z() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new a(actionBar);
    }
}
