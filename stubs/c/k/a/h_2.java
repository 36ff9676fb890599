/*
 * Stand-in for AndroidX's FragmentHostCallback (c.k.a.h_2): the host that links a fragment to its
 * c.k.a.d_2 activity. f(...) starts an activity for a fragment.
 */
package c.k.a;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class h_2 {
    public final d_2 activity;

    public h_2(d_2 activity) {
        this.activity = activity;
    }

    /**
     * Starts the activity for the fragment. With requestCode -1 no result is asked; otherwise the
     * activity remembers which fragment asked, and hands the result to that fragment's H.
     */
    public void f(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        if (requestCode != -1) {
            activity.requests.put(requestCode, fragment);
        }
        activity.startActivityForResult(intent, requestCode, options);
    }
}
