package com.jalvotra.mp.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口（清单里的 Application）：初始化各库要的东西，并记下打开着的 Activity，退出时一起关掉。
 */
public class MPApplication extends Application {

    /** 用 addActivity 登记、还没销毁的 Activity，先开的在前 */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // utilcode：之后的 SPUtils、ToastUtils、AppUtils 等都不再要 Context
        Utils.init(this);
        // 销毁了的 Activity 从表里拿掉，免得退出时再去 finish 或一直占着
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) {
                synchronized (activities) {
                    activities.remove(a);
                }
            }
        });
    }

    /** 登记一个 Activity（同一个只记一次） */
    public static void addActivity(Activity activity) {
        if (activity == null) return;
        synchronized (activities) {
            if (!activities.contains(activity)) activities.add(activity);
        }
    }

    /** 登记着的、还没销毁的 Activity（副本） */
    public static List<Activity> getActivities() {
        synchronized (activities) {
            return new ArrayList<>(activities);
        }
    }

    /**
     * 关掉登记过的全部 Activity（后开的先关）。isExit 为 true 是退出应用：调用方随后结束进程
     * （System.exit），这里只负责把界面都关掉。
     */
    public static void exit(boolean isExit) {
        List<Activity> open = getActivities();
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity a = open.get(i);
            if (!a.isFinishing()) a.finish();
        }
        if (isExit) {
            synchronized (activities) {
                activities.clear();
            }
        }
    }
}
