/*
 * Abstract base for permission outcomes. Subclasses must supply onPermissionsGranted, while
 * showDenied has a default that logs the denied names and shows a short toast.
 */
package app.permissions;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

public abstract class PermissionResultHandler {

    public abstract void onPermissionsGranted();

    public void showDenied(Context context, ArrayList<String> deniedPermissions) {
        // A list of CAMERA and SMS logs "Denied: CAMERA SMS", while an empty list logs just
        // "Denied:". The toast never names the permissions.
        StringBuilder message = new StringBuilder("Denied:");
        for (String permission : deniedPermissions) {
            message.append(" ").append(permission);
        }
        Log.d("Permissions", message.toString());

        Toast.makeText(context, "Permission Denied.", Toast.LENGTH_SHORT).show();
    }
}
