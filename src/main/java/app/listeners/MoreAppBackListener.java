/*
 * Makes a clicked view behave like the back key by calling the activity's onBackPressed, so
 * back-key handling runs here too.
 */
package app.listeners;

import android.view.View;

import com.prireto.activity.MoreAppActivity;

public class MoreAppBackListener implements View.OnClickListener {
    public final MoreAppActivity activity;

    public MoreAppBackListener(MoreAppActivity moreAppActivity) {
        this.activity = moreAppActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
