package com.yb.ballworld.baselib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理
 * <p>
 * BaseActivity adds itself in onCreate and removes itself in onDestroy, so the last entry is the
 * newest live activity. All access is synchronized on the list.
 */
public class ActivityHelper {

    private static final String BASE_MATCH_ACTIVITY = "BaseMatchActivity";

    private static final List<Activity> activityStack = new ArrayList<>();

    /**
     * 入栈；已在栈中的不重复添加
     */
    public static void add(Activity activity) {
        if (activity == null) {
            return;
        }
        synchronized (activityStack) {
            if (!activityStack.contains(activity)) {
                activityStack.add(activity);
            }
        }
    }

    /**
     * 出栈，不会 finish
     */
    public static void remove(Activity activity) {
        if (activity == null) {
            return;
        }
        synchronized (activityStack) {
            activityStack.remove(activity);
        }
    }

    /**
     * 栈顶 Activity，跳过已在 finish 的；栈空时返回 null
     */
    public static Activity getTopActivity() {
        synchronized (activityStack) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity activity = activityStack.get(i);
                if (activity != null && !activity.isFinishing()) {
                    return activity;
                }
            }
            return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
        }
    }

    /**
     * finish 全部 Activity 并清空栈
     */
    public static void finishAll() {
        List<Activity> activities;
        synchronized (activityStack) {
            activities = new ArrayList<>(activityStack);
            activityStack.clear();
        }
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * finish 栈中所有比赛详情页（BaseMatchActivity 的子类）。The class is matched by its simple
     * name along the superclass chain, so baselib does not depend on the score package.
     */
    public static void removeBaseMatchActivity() {
        List<Activity> matches = new ArrayList<>();
        synchronized (activityStack) {
            for (Activity activity : activityStack) {
                if (activity != null && isBaseMatchActivity(activity.getClass())) {
                    matches.add(activity);
                }
            }
            activityStack.removeAll(matches);
        }
        for (Activity activity : matches) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private static boolean isBaseMatchActivity(Class<?> clazz) {
        while (clazz != null && clazz != Activity.class) {
            if (BASE_MATCH_ACTIVITY.equals(clazz.getSimpleName())) {
                return true;
            }
            clazz = clazz.getSuperclass();
        }
        return false;
    }
}
