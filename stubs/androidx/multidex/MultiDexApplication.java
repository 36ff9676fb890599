/*
 * Stand-in for AndroidX's MultiDexApplication, an android.app.Application: the runtime loads
 * every dex itself, so there is nothing to install. Its onCreate starts the process lifecycle
 * (c.m.u), which AndroidX starts from its own manifest entry when the process starts.
 */
package androidx.multidex;

import android.app.Application;

import c.m.u;

public class MultiDexApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        u.b(this);
    }
}
