/*
 * Stand-in for AndroidX's Fragment, under the names the app calls its members. A fragment is
 * attached to a c.k.a.d_2 activity by that activity's fragment manager (c.k.a.j_2), which calls
 * I(Activity), makes its view with Q and puts the view into the container.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import c.k.a.d_2;
import c.k.a.h_2;

public class Fragment {
    /** The host while the fragment is added, else null. */
    public h_2 C;
    /** Whether the fragment adds items to the options menu (through P and Z). */
    public boolean M;
    /** Whether the fragment is hidden. */
    public boolean I;
    /** Set by I(Activity); the manager checks it after the attach callback. */
    public boolean O;
    /** The view made by Q, and the id of the container it was put in. */
    public View view;
    public int containerId;

    public Fragment() {
    }

    /** The activity the fragment is added to, or null. */
    public d_2 j() {
        return C == null ? null : C.activity;
    }

    /** The resources of the fragment's activity. */
    public Resources x() {
        d_2 activity = j();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return activity.getResources();
    }

    /** Whether the fragment is added to an activity. */
    public boolean D() {
        return C != null;
    }

    /** Starts an activity whose result comes back to H with this requestCode. */
    public void A0(Intent intent, int requestCode) {
        if (C == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        C.f(this, intent, requestCode, null);
    }

    /** Makes the fragment's view; by default onCreateView's. */
    public View Q(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The result of an activity started with A0. */
    public void H(int requestCode, int resultCode, Intent data) {
    }

    /** Attached to the activity. */
    public void I(Activity activity) {
        O = true;
    }

    /** Adds the fragment's items to the options menu when M is set. */
    public void P(Menu menu, MenuInflater inflater) {
    }

    /** An options item was tapped; true when the fragment handled it. */
    public boolean Z(MenuItem item) {
        return false;
    }
}
