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
     * fragment's slot goes into the upper 16 bits of the request code, so the activity hands the
     * result to that fragment's H with the code it asked for.
     */
    public void f(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        if (requestCode == -1) {
            activity.startActivity(intent, options);
            return;
        }
        int index = 0;
        while (activity.requests.get(index) != null) {
            index++;
        }
        activity.requests.put(index, fragment);
        activity.startActivityForResult(intent, ((index + 1) << 16) + (requestCode & 0xffff), options);
    }
}
