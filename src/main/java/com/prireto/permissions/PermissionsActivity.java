/*
 * check() stores the handler in a static field and passes only the permissions not yet granted to
 * this activity in the "permissions" extra. onCreate requests them, and each result is judged by
 * checking the current grant state again. If any permission is still missing, a dialog offers
 * either a retry or the settings page. A result for the settings request code asks for the
 * permissions again.
 */
package com.prireto.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.permissions.AppSettingsListener;
import app.permissions.ExitAppListener;
import app.permissions.PermissionCancelListener;
import app.permissions.PermissionDismissListener;
import app.permissions.PermissionResultHandler;
import app.permissions.PermissionRetryListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Asks for the given permissions and tells the handler the outcome. A refusal that can be asked
 * again offers a retry; one that can't sends the user to the app's settings page.
 */
public class PermissionsActivity extends Activity {

    /** Set by check before this activity starts, so the result can reach it. */
    public static PermissionResultHandler permissionHandler;
    /**
     * Only the permissions that were missing when check ran, read from the intent extra.
     */
    public ArrayList<String> permissions;

    /** Tells the handler at once when every permission is granted, else starts this activity. */
    public static void check(Context context, String[] permissions, PermissionResultHandler handler) {
        // Stored even when everything is already granted, so denyPermissions and the result
        // handling always find a handler.
        permissionHandler = handler;
        ArrayList<String> needed = deniedOf(context, new ArrayList<>(Arrays.asList(permissions)));
        if (needed.isEmpty()) {
            handler.onPermissionsGranted();
        } else {
            context.startActivity(new Intent(context, PermissionsActivity.class).putStringArrayListExtra("permissions", needed));
        }
    }

    public static ArrayList<String> deniedOf(Context context, ArrayList<String> permissions) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Each listed permission is checked on its own. A name listed twice and denied appears
            // twice in the result.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Tells the handler which permissions were denied and closes the screen. */
    public static void denyPermissions(PermissionsActivity activity) {
        // The denied list is worked out at the moment of denial, so it leaves out anything granted
        // since the request.
        permissionHandler.showDenied(activity, deniedOf(activity, activity.permissions));
        activity.finish();
    }

    public String[] toPermissionArray(ArrayList<String> list) {
        return list.toArray(new String[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayListExtra("permissions");
        requestPermissions(toPermissionArray(permissions), 6937);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        // grantResults is not read. Checking the current state means a permission granted in some
        // other way still counts.
        ArrayList<String> denied = deniedOf(this, permissions);
        if (denied.isEmpty()) {
            permissionHandler.onPermissionsGranted();
            finish();
            return;
        }
        boolean askable = false;
        for (String permission : denied) {
            // With OR, one denied permission that can still be asked for is enough to offer Retry.
            // For example, camera askable and storage refused for good gives the retry dialog.
            askable |= shouldShowRequestPermissionRationale(permission);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("Permissions Required");
        if (askable) {
            PermissionRetryListener retry = new PermissionRetryListener(this);
            builder.setMessage("The app needs these permissions to work.")
                    .setPositiveButton("Retry", retry)
                    .setNegativeButton("Deny", retry)
                    .setOnCancelListener(new PermissionCancelListener(this));
        } else {
            builder.setMessage("The permissions were denied for good. Grant them in the app's settings.")
                    .setPositiveButton("Settings", new AppSettingsListener(this))
                    .setNegativeButton("Exit", new ExitAppListener(this))
                    .setOnCancelListener(new PermissionDismissListener(this));
        }
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a result with this request code, the same permissions are asked for again, and the
        // answer comes back through onRequestPermissionsResult.
        if (requestCode == 6739) {
            requestPermissions(toPermissionArray(permissions), 6937);
        }
    }
}
