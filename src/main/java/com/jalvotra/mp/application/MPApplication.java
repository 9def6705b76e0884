/*
 * Works as a process-wide registry: activities call addActivity when they open, and exit walks
 * that same list to finish each one and then empties it.
 */
package com.jalvotra.mp.application;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化 utilcode，记下打开过的 Activity，退出时一起关掉。
 */
public class MPApplication extends Application {

    /**
     * Static, so it outlives every activity it holds; an entry leaves the list only through exit's
     * clear.
     */
    private static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** 关掉登记过的全部 Activity；退出应用时调用方随后 System.exit */
    public static void exit(boolean isExit) {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
