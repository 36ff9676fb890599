/*
 * Makes a clicked view act as the back key by calling the activity's onBackPressed, so the same
 * back handling runs.
 */
package app.listeners;

import android.view.View;

import com.prireto.activity.MyCreationActivity;

public class MyCreationBackListener implements View.OnClickListener {
    public final MyCreationActivity activity;

    public MyCreationBackListener(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
