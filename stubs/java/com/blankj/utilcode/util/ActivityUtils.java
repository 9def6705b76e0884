/** Stand-in for utilcode's ActivityUtils (com.blankj:utilcode 1.x), only the members the app calls. */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;

public final class ActivityUtils {

    public static void startActivity(Activity activity, Class<? extends Activity> clz) {
        activity.startActivity(new Intent(activity, clz));
    }

    /** Starts clz from the Activity on top. */
    public static void startActivity(Class<? extends Activity> clz) {
        startActivity(Utils.sTopActivity, clz);
    }
}
