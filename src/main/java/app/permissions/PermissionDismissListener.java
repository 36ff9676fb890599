/*
 * Implements OnCancelListener, so it runs when a dialog is cancelled, not on every dismissal. It
 * then calls PermissionsActivity.denyPermissions with its activity.
 */
package app.permissions;

import android.content.DialogInterface;

import com.prireto.permissions.PermissionsActivity;

public class PermissionDismissListener implements DialogInterface.OnCancelListener {

    public final PermissionsActivity activity;

    public PermissionDismissListener(PermissionsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        PermissionsActivity.denyPermissions(activity);
    }
}
