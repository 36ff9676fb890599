/*
 * Completes the splash step once permissions are granted: starts the start screen and finishes the
 * splash activity, so pressing back does not return to the splash.
 */
package app.listeners;

import android.content.Intent;

import com.prireto.activity.SplashScreen;
import com.prireto.activity.StartScreenActivity;

import app.permissions.PermissionResultHandler;

public class SplashToStartNavigator extends PermissionResultHandler {
    private final SplashScreen activity;

    public SplashToStartNavigator(SplashScreen screen) {
        this.activity = screen;
    }

    @Override
    public void onPermissionsGranted() {
        Intent intent = new Intent(this.activity, StartScreenActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
