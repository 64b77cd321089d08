/*
 * Keeps a process-wide list of open activities so the app can reach the current one or close them
 * all. The list lives in a static field created by the first getInstance call, so every method
 * must be reached through getInstance. Callers add and remove activities with push and remove, and
 * exitApp finishes everything that is still listed before ending the process.
 */
package app.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈
 */
public class ActivityStack {
    // Activity栈
    private static Stack<Activity> activityStack;
    private static ActivityStack instance;

    // 单例模式
    private ActivityStack() {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }


    // 结束所有Activity
    private void finishAllActivities() {
        int len = activityStack.size();
        for (int i = 0; i < len; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        // The list is cleared after the loop instead of removing inside it, so the index loop over
        // the captured length stays valid.
        activityStack.clear();
    }

    /**
     * 入栈
     */
    public void push(Activity activity) {
        activityStack.add(activity);
    }


    /**
     * 出栈（页面已销毁，不再 finish）
     */
    public void remove(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 取当前的activity
     */
    public Activity top() {
        // lastElement throws NoSuchElementException when nothing has been pushed.
        return activityStack.lastElement();
    }


    /**
     * 退出应用程序
     */
    public void exitApp() {
        try {
            finishAllActivities();
            System.exit(0);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    /**
     * 指定的Activity出栈
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

}
