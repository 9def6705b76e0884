/** Stand-in for utilcode's ActivityUtils (com.blankj:utilcode 1.x), only the members the app calls. */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Activity activity, Class<? extends Activity> clz) {
        activity.startActivity(new Intent(activity, clz));
    }

    /** Starts clz from the Activity on top, or from the Application in a new task. */
    public static void startActivity(Class<? extends Activity> clz) {
        Context context = Utils.getTopActivity();
        if (context == null) context = Utils.getApp();
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
