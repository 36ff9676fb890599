/*
 * Stand-in for Firebase Messaging's RemoteMessage (d.f.d.w.t), under the name the app calls it: k
 * is the message's bundle; f() its notification (t.b: title a, body b), null when the bundle
 * carries neither.
 */
package d.f.d.w;

import android.os.Bundle;

public class t {
    public final Bundle k;

    public t(Bundle bundle) {
        this.k = bundle;
    }

    public t.b f() {
        String title = k.getString("gcm.notification.title");
        String body = k.getString("gcm.notification.body");
        if (title == null && body == null) {
            return null;
        }
        return new t.b(title, body);
    }

    public static class b {
        public final String a;
        public final String b;

        b(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
