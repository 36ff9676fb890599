/*
 * Dialog click handler that calls finishAffinity on its PermissionsActivity for any button. That
 * finishes the activity and those below it in the task that share its affinity.
 */
package app.permissions;

import android.content.DialogInterface;

import com.prireto.permissions.PermissionsActivity;

public class ExitAppListener implements DialogInterface.OnClickListener {

    public final PermissionsActivity activity;

    public ExitAppListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishAffinity();
    }
}
