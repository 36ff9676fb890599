/*
 * Dialog click handler that lets the user retry or give up on the permission request held by its
 * PermissionsActivity.
 */
package app.permissions;

import android.content.DialogInterface;

import com.prireto.permissions.PermissionsActivity;

public class PermissionRetryListener implements DialogInterface.OnClickListener {



    public final PermissionsActivity activity;

    public PermissionRetryListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive button re-requests all of the activity's permissions with request code
        // 6937. Any other button, such as negative or neutral, denies them.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.requestPermissions(activity.toPermissionArray(activity.permissions), 6937);
        } else {
            PermissionsActivity.denyPermissions(activity);
        }
    }
}
