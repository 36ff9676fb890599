/*
 * Cancel handler for a dialog. When the dialog is cancelled, it passes its PermissionsActivity to
 * the static denyPermissions, the same call PermissionDismissListener makes.
 */
package app.permissions;

import android.content.DialogInterface;

import com.prireto.permissions.PermissionsActivity;

public class PermissionCancelListener implements DialogInterface.OnCancelListener {

    public final PermissionsActivity activity;

    public PermissionCancelListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PermissionsActivity.denyPermissions(activity);
    }
}
