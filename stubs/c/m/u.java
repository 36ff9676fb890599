/*
 * Stand-in for AndroidX's ProcessLifecycleOwner (called c.m.u here): the lifecycle of the whole
 * process. b(application) starts it (MultiDexApplication does, as the process starts); it follows
 * the application's activities and dispatches ON_START when the first one starts (the app comes
 * to the foreground) and ON_STOP when the last one stops. c() is the process's owner, a() its
 * lifecycle.
 */
package c.m;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class u implements i_2, Application.ActivityLifecycleCallbacks {
    private static u instance;
    private final e_2 lifecycle = new e_2(this);
    private int startedActivities;

    public static u c() {
        return instance;
    }

    public static void b(Application application) {
        instance = new u();
        application.registerActivityLifecycleCallbacks(instance);
    }

    @Override
    public e_2 a() {
        return lifecycle;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            lifecycle.c(e_2.a.ON_START);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) {
            lifecycle.c(e_2.a.ON_STOP);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
