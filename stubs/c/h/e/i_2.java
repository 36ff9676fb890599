/*
 * Stand-in for AndroidX's NotificationCompat.Builder (c.h.e.i_2), under the name the app calls
 * it: e title, d text, c auto-cancel, g sound, f the content intent, u the notification whose
 * icon the app sets. a() builds the notification with android.app.Notification.Builder.
 */
package c.h.e;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class i_2 {
    private final Context context;
    private final String channelId;
    private CharSequence title, text;
    private boolean autoCancel;
    private Uri sound;
    public PendingIntent f;
    public final Notification u = new Notification();

    public i_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public i_2 e(CharSequence title) {
        this.title = title;
        return this;
    }

    public i_2 d(CharSequence text) {
        this.text = text;
        return this;
    }

    public i_2 c(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public i_2 g(Uri sound) {
        this.sound = sound;
        return this;
    }

    @SuppressWarnings("deprecation")
    public Notification a() {
        return new Notification.Builder(context, channelId)
                .setSmallIcon(u.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(autoCancel)
                .setSound(sound)
                .setContentIntent(f)
                .build();
    }
}
