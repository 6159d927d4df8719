/*
 * Keeps a process-wide stack of open activities so that one can be finished by identity, by class,
 * or all at once. Every method that touches the stack is synchronized on the single AppManager,
 * and each loop walks a copy so that removing entries while looping is allowed.
 * finishActivity(Activity) removes an entry before finishing it, so calling it again from that
 * activity's onDestroy only removes it.
 */
package cn.pririmex.suiyitui.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 应用程序 Activity 管理类：用于 Activity 管理和应用程序退出
 */
public class AppManager {

    /**
     * Static, so it outlives any AppManager reference; the most recently added activity is the
     * top.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加 Activity 到堆栈（已销毁的顺便移除）
     */
    public synchronized void addActivity(Activity activity) {
        // Iterates a copy because removing from the stack inside a for-each over the stack itself
        // would throw ConcurrentModificationException.
        for (Activity a : new ArrayList<Activity>(activityStack)) {
            if (a.isDestroyed()) {
                activityStack.remove(a);
            }
        }
        activityStack.add(activity);
    }

    /**
     * 当前 Activity（堆栈中最后一个压入的），没有时返回 null
     */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 结束当前 Activity
     */
    public synchronized void finishActivity() {
        finishActivity(currentActivity());
    }

    /**
     * 结束指定的 Activity 并移出堆栈。Called from onDestroy too: an activity that is already
     * finishing or destroyed is only removed.
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        // finish is skipped for an activity that is already finishing or destroyed, so no second
        // finish is requested.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * 结束指定类名的 Activity
     */
    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束所有 Activity
     */
    public synchronized void finishAllActivity() {
        List<Activity> all = new ArrayList<Activity>(activityStack);
        // Cleared before finishing, so any finishActivity call made while these activities close
        // finds nothing left to remove.
        activityStack.clear();
        for (Activity activity : all) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用程序
     */
    public void AppExit() {
        finishAllActivity();
    }
}
