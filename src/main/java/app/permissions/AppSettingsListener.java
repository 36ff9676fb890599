/*
 * Dialog click handler that opens the system app-details settings screen for this app's package,
 * whichever button is pressed. It starts the screen with startActivityForResult and request code
 * 6739, which the activity's result handling must match.
 */
package app.permissions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.prireto.permissions.PermissionsActivity;

public class AppSettingsListener implements DialogInterface.OnClickListener {

    public final PermissionsActivity activity;

    public AppSettingsListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(myAppSettings, 6739);
    }
}
