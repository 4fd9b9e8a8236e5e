/*
 * Keeps one process-wide list of activities that callers register with addActivity. exit finishes
 * every registered activity in registration order and then empties the list, so a second exit does
 * nothing until new activities are added.
 */
package cn.ralvovel.org.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 记录打开的Activity，退出登录或退出程序时一起关闭
 */
public class MyActivityManager {

    private static MyActivityManager instance;
    private final List<Activity> activityList = new LinkedList<Activity>();

    private MyActivityManager() {
    }

    /**
     * synchronized so two threads asking at the same moment still share a single instance.
     */
    public static synchronized MyActivityManager getInstance() {
        if (instance == null) {
            instance = new MyActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 关闭所有记录的Activity
     */
    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }
}
