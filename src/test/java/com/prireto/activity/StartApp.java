/*
 * Chains activity launches the way a user would see them: each screen is built from the intent
 * that named it and AppStartTest.idle(3000) is called, and the first intent it then started
 * becomes the next screen. The last screen's decor view is drawn to a bitmap and written as a PNG.
 */
package com.prireto.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The README's start command (not a test; surefire skips this name): mvn -q test -Dtest=StartApp.
 * Starts the manifest's launcher activity with its permissions granted, follows the screens the
 * app opens until it settles, prints that screen and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void run() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    PackageManager pm = app.getPackageManager();
    // Grants every permission the manifest requests, so screens that check permissions get past
    // those checks.
    shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    ShadowChoreographer.setPaused(true);
    Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
    Activity activity = null;
    // The loop stops when nothing was started or the intent has no explicit component; if the
    // launcher intent is null, activity stays null and getWindow below throws.
    while (intent != null && intent.getComponent() != null) {
      // asSubclass throws ClassCastException if the named class is not an Activity.
      Class<?> screen = Class.forName(intent.getComponent().getClassName());
      activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
      AppStartTest.idle(3000);
      // Only the first intent each screen started is followed; any later ones stay queued and are
      // ignored.
      intent = shadowOf(activity).getNextStartedActivity();
    }
    View window = activity.getWindow().getDecorView();
    Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    window.draw(new Canvas(shot));
    // A relative path, resolved against the working directory, so the target directory must exist.
    File png = new File("target/start-screen.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Showing " + activity.getClass().getName() + "; screenshot " + png.getAbsolutePath());
  }
}
