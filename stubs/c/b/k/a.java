/*
 * Stand-in for AppCompat's ActionBar (c.b.k.a), as c.b.k.h_2.z() answers it: o(title) sets the
 * title of the framework action bar it wraps.
 */
package c.b.k;

import android.app.ActionBar;

public class a {
    public final ActionBar actionBar;

    public a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void o(CharSequence title) {
        actionBar.setTitle(title);
    }
}
