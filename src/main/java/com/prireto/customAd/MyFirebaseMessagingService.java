/*
 * When f gets a message with a notification part, its title and body become a system notification
 * that opens SplashScreen; h only logs the token it is given.
 */
package com.prireto.customAd;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import c.h.e.i_2;

import app.ads.AppLog;
import com.prireto.activity.SplashScreen;
import com.globalcoporation.prireto.R;
import com.google.firebase.messaging.FirebaseMessagingService;

import d.f.d.w.t;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void f(t remoteMessage) {
        AppLog.log("From: " + remoteMessage.k.getString("from"));

        // Check if message contains a notification payload.
        if (remoteMessage.f() != null) {
            AppLog.log("Message Notification Body: " + remoteMessage.f().b);
            String title = remoteMessage.f().a;
            String message = remoteMessage.f().b;

            Intent intent = new Intent(this, SplashScreen.class);
            // CLEAR_TOP makes a SplashScreen already in the task come forward with the activities
            // above it closed, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets this PendingIntent be used only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The builder and the channel created below must use this same id, or on Android O and
            // later the notification has no channel.
            String channelId = "default_channel";
            i_2 notificationBuilder = new i_2(this, channelId);
            notificationBuilder.u.icon = R.drawable.icon;
            notificationBuilder.e(title);
            notificationBuilder.d(message);
            notificationBuilder.c(true);
            notificationBuilder.g(defaultSoundUri);
            notificationBuilder.f = pendingIntent;

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not add a duplicate, so calling
                // this on every message is harmless.
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            // The fixed ID 0 makes each new message replace the previous notification instead of
            // adding another.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.a());
        }

    }

    @Override
    public void h(String token) {
        AppLog.log("Refreshed token: " + token);

        handleTokenRefresh();
    }

    public final void handleTokenRefresh() {
    }
}
