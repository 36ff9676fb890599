/*
 * Starts MyFirebaseMessagingService twice through Robolectric in a single test. The first start
 * carries an intent with the notification title and body extras, and the test then reads the
 * posted notification from the shadow NotificationManager. It checks the notification's title and
 * text, and checks that its content intent starts SplashScreen as an activity. The second start
 * carries a NEW_TOKEN intent with a token, and the test then looks for the refreshed-token line
 * under the CUSTAD log tag.
 */
package com.prireto.customAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.prireto.activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

  private final Context app = RuntimeEnvironment.getApplication();

  @Test
  public void messagePostsANotificationThatOpensTheSplashAndATokenIsLogged() {
    Intent message = new Intent(app, MyFirebaseMessagingService.class)
        .putExtra("gcm.notification.title", "New lenses").putExtra("gcm.notification.body", "Try them");
    Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // Looks up the notification posted under id 0, so this assertion only passes when the service
    // posts with that id.
    Notification posted = shadowOf(manager).getNotification(0);
    assertEquals("New lenses", posted.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Try them", posted.extras.getString(Notification.EXTRA_TEXT));
    Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
    assertEquals(SplashScreen.class.getName(), opens.getComponent().getClassName());
    assertTrue(shadowOf(posted.contentIntent).isActivity());

    Intent token = new Intent(FirebaseMessagingService.NEW_TOKEN).putExtra("token", "t0k3n");
    Robolectric.buildService(MyFirebaseMessagingService.class, token).create().startCommand(0, 2);
    // ShadowLog keeps the android.util.Log calls made during the test; the message has to match
    // the whole line exactly.
    assertTrue(ShadowLog.getLogsForTag("CUSTAD").stream().anyMatch(l -> l.msg.equals("Refreshed token: t0k3n")));
  }
}
