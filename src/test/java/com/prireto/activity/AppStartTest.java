/*
 * Robolectric tests for the start-up flow: the splash animation and its hand-off to the start
 * screen, the permission screen reached when permissions are missing, the buttons and back
 * handling of the start and exit screens, and the more-apps link. The choreographer is paused and
 * idle advances the main looper in 16 ms steps, so animation frames and delayed posts run in clock
 * order. refused and answer act as the system's permission dialog by feeding results back to
 * PermissionsActivity, and click presses a button of the latest alert dialog and lets one frame
 * run.
 */
package com.prireto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.globalcoporation.prireto.R;
import com.prireto.permissions.PermissionsActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import app.eye.ads.ConsentFlags;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void framesFollowTheClock() {
    // The splash animates for as long as it shows: frames only run as the test moves the clock.
    ShadowChoreographer.setPaused(true);
  }

  /**
   * Takes the next started activity off the shadow's queue, so each call sees the following start.
   */
  private static Intent next(Activity activity) {
    return shadowOf(activity).getNextStartedActivity();
  }

  /** Moves the clock frame by frame, so animations and delayed posts run as on a device. */
  static void idle(long millis) {
    // idle(500) runs 32 steps (t = 0, 16, ..., 496), so 512 ms pass, a little over the request;
    // idle(16) is one frame.
    for (long t = 0; t < millis; t += 16) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
  }

  @Test
  public void splashAnimatesFetchesSettingsAndOpensTheStartScreen() {
    // With every permission granted, the splash is expected to end on the start screen rather than
    // the permission screen.
    shadowOf(app).grantPermissions(SplashScreen.PERMISSIONS);
    SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
    assertTrue(ConsentFlags.ready);
    assertEquals(View.INVISIBLE, splash.secondImage.getVisibility());
    // The clock reaches 512 ms: the second image shows while the fourth does not and nothing has
    // started; at 1120 ms the fourth shows, and at 1424 ms the start screen is launched and the
    // splash finishes.
    idle(500);
    assertEquals(View.VISIBLE, splash.secondImage.getVisibility());
    assertEquals(View.INVISIBLE, splash.fourthImage.getVisibility());
    assertEquals(null, shadowOf(splash).peekNextStartedActivity());
    idle(600);
    assertEquals(View.VISIBLE, splash.fourthImage.getVisibility());
    idle(300);
    assertEquals(StartScreenActivity.class.getName(), next(splash).getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }

  /**
   * Without granted permissions, 2 s of splash leads to the permission screen. The screen is
   * opened with the splash's intent, the rationale flag is set for each permission it asked for,
   * and then all are denied. Passing true leads to the ask-again dialog, false to the dialog that
   * offers settings.
   */
  private PermissionsActivity refused(boolean askable) {
    SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
    idle(2000);
    Intent ask = next(splash);
    assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
    PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
    // The permissions read from the activity's own request, so the rationale flags match what it
    // asked for.
    String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
    for (String permission : asked) {
      shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, askable);
    }
    answer(activity, PackageManager.PERMISSION_DENIED);
    return activity;
  }

  /** Answers the activity's pending permission request as the system's dialog would. */
  private static void answer(Activity activity, int result) {
    // Every permission named in the pending request gets the same result, and the answer returns
    // as RESULT_OK with the names and results extras, the shape the platform's permission dialog
    // uses.
    Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
    String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
    int[] results = new int[names.length];
    java.util.Arrays.fill(results, result);
    shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
  }

  private static void click(int button) {
    ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    // One frame lets the work the click posted run.
    idle(16);
  }

  private static String nextForResult(Activity activity) {
    return shadowOf(activity).getNextStartedActivityForResult().intent.getAction();
  }

  @Test
  public void refusedPermissionsAskAgainOrDeny() {
    PermissionsActivity activity = refused(true);
    click(DialogInterface.BUTTON_POSITIVE);
    // Granting before answering lets the re-asked request succeed, and the screen finishes.
    shadowOf(app).grantPermissions(SplashScreen.PERMISSIONS);
    answer(activity, PackageManager.PERMISSION_GRANTED);
    assertTrue(activity.isFinishing());

    // Permissions granted above are taken back so the next refusal starts over; the negative
    // button shows the denial toast and finishes.
    shadowOf(app).denyPermissions(SplashScreen.PERMISSIONS);
    activity = refused(true);
    click(DialogInterface.BUTTON_NEGATIVE);
    assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void permissionsRefusedForGoodOpenSettingsExitOrDeny() {
    PermissionsActivity activity = refused(false);
    click(DialogInterface.BUTTON_POSITIVE);
    // Without a rationale the positive button opens this app's details settings; coming back, even
    // cancelled, asks for the permissions again.
    Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    assertEquals("package:" + app.getPackageName(), settings.getData().toString());
    shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
    assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextForResult(activity));

    activity = refused(false);
    click(DialogInterface.BUTTON_NEGATIVE);
    assertTrue(activity.isFinishing());

    activity = refused(false);
    // Cancelling the dialog also ends in the denial toast.
    ShadowAlertDialog.getLatestAlertDialog().cancel();
    idle(16);
    assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void startScreenButtonsOpenTheirScreensAndBackOpensExit() {
    // Parallel arrays: the button at index i is expected to open the screen at index i, each time
    // from a fresh start screen.
    int[] buttons = {R.id.btnStart, R.id.btnMyCreation, R.id.btnMoreApps};
    Class<?>[] screens = {FirstActivity.class, MyCreationActivity.class, MoreAppActivity.class};
    for (int i = 0; i < buttons.length; i++) {
      StartScreenActivity start = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
      start.findViewById(buttons[i]).performClick();
      assertEquals(screens[i].getName(), next(start).getComponent().getClassName());
    }
    StartScreenActivity start = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
    start.onBackPressed();
    assertEquals(ExitActivity.class.getName(), next(start).getComponent().getClassName());
  }

  @Test
  public void exitScreenLeavesRatesAndLinksTheOtherApp() {
    ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
    exit.loveItButton.performClick();
    // Rate opens this app's store page and share opens the other app's; with activity checks off,
    // starts succeed without a matching activity.
    assertEquals("market://details?id=com.globalcoporation.prireto", next(exit).getDataString());
    exit.shareButton.performClick();
    assertEquals("market://details?id=" + MoreAppActivity.OTHER_APP, next(exit).getDataString());
    exit.onBackPressed();
    assertEquals(StartScreenActivity.class.getName(), next(exit).getComponent().getClassName());
    exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
    exit.exitButton.performClick();
    assertTrue(next(exit).hasCategory(Intent.CATEGORY_HOME));
    assertTrue(exit.isFinishing());

    // Robolectric now refuses intents no activity can handle, so the market link fails and the
    // toast appears.
    shadowOf(app).checkActivities(true);
    exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
    exit.loveItButton.performClick();
    assertEquals("Unable to find market app", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void moreAppsLinksTheOtherAppAndBackReturnsToStart() throws Exception {
    // A browser handling https VIEW intents is registered so the web store link still resolves
    // with activity checks on.
    ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
    IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
    web.addCategory(Intent.CATEGORY_DEFAULT);
    web.addDataScheme("https");
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
    shadowOf(app).checkActivities(true);
    MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
    more.findViewById(R.id.llMoreApp).performClick();
    assertEquals("https://play.google.com/store/apps/details?id=" + MoreAppActivity.OTHER_APP, next(more).getDataString());
    more.findViewById(R.id.imgBack).performClick();
    assertEquals(StartScreenActivity.class.getName(), next(more).getComponent().getClassName());
    assertTrue(more.isFinishing());
  }
}
