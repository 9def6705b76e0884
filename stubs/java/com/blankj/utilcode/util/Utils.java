/** Stand-in for utilcode's Utils (com.blankj:utilcode 1.x): the init the Application makes, so the other utils need no Context. */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class Utils {

    private static Application sApp;
    private static WeakReference<Activity> sTopActivity;

    private Utils() {
    }

    /** Called from the Application's onCreate; also follows which Activity is on top. */
    public static void init(Application app) {
        if (app == null || app == sApp) return;
        sApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { sTopActivity = new WeakReference<>(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { sTopActivity = new WeakReference<>(a); }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) {
                if (sTopActivity != null && sTopActivity.get() == a) sTopActivity = null;
            }
        });
    }

    /** The Application given to init, or, before init, the process's current Application. */
    public static Application getApp() {
        if (sApp != null) return sApp;
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                init((Application) app);
                return sApp;
            }
        } catch (Exception ignored) {
        }
        throw new NullPointerException("call Utils.init(Application) first");
    }

    /** The Activity last created or resumed and not yet destroyed, or null. */
    static Activity getTopActivity() {
        Activity a = sTopActivity == null ? null : sTopActivity.get();
        return a == null || a.isFinishing() ? null : a;
    }
}
