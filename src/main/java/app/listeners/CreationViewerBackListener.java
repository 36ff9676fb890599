/*
 * Makes a click act like the system back button in the creation viewer by calling the activity's
 * onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.prireto.activity.CreationViewerActivity;

public class CreationViewerBackListener implements View.OnClickListener {
    private final CreationViewerActivity activity;

    public CreationViewerBackListener(CreationViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
