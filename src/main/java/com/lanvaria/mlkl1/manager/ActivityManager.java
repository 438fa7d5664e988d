/*
 * Keeps two static registries of open activities, one for any Activity and one for BaseActivity;
 * add skips duplicates and remove skips unknown entries. The lists are created on the first add
 * and set back to null after a bulk close, so every reader checks for null. Lookups by class or by
 * simple name scan only the BaseActivity list and skip null or finishing entries. finishActivity
 * combines lookup, removal and finish.
 */
package com.lanvaria.mlkl1.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.lanvaria.mlkl1.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * description : Activity 的管理类
 */
public class ActivityManager {
    private static List<Activity> activityList;
    private static List<BaseActivity> baseList;

    public static void addActivity(Activity activity) {
        if (activityList == null) {
            activityList = new ArrayList<>();
        }
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }


    public static void removeActivity(Activity activity) {
        if (activityList == null) return;
        if (activityList.contains(activity)) {
            activityList.remove(activity);
        }
    }

    public static void clearActivity() {
        if (activityList == null) return;
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
        activityList = null;
    }
    /**
     * Mirrors clearActivity for the BaseActivity list; afterwards isAlive returns false and
     * getActivity returns null until addBaseActivity is called again.
     */
    public static void closeBaseACtivity(){
        if (baseList==null){
            return;
        }
        for (Activity activity:baseList){
            activity.finish();
        }
        baseList.clear();
        baseList=null;
    }

    public static void addBaseActivity(BaseActivity activity) {
        if (baseList == null) {
            baseList = new ArrayList<>();
        }
        if (!baseList.contains(activity)) {
            baseList.add(activity);
        }
    }

    public static void removeBaseActivity(BaseActivity activity) {
        if (baseList == null) return;
        if (baseList.contains(activity)) {
            baseList.remove(activity);
        }
    }

    /**
     * Compares actName with the simple class name after the last dot, e.g. com.x.MainActivity
     * matches "MainActivity"; a class name with no dot never matches.
     */
    public static boolean isAlive(String actName) {
        if (baseList == null) {
            return false;
        }
        for (Activity activity : baseList) {
            if (activity == null || activity.isFinishing()) {
                continue;
            }
            String name = activity.getClass().getName();
            if (name.contains(".")) {
                name = name.substring(name.lastIndexOf(".") + 1);
                if (TextUtils.equals(actName, name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据Activity是否已经存在
     *
     * @param clazz 要判断的Activity
     * @return true 存在，false 不存在
     */
    public static boolean isAlive(final Class<? extends Activity> clazz) {
        if (clazz == null) return false;
        if (baseList == null) return false;
        for (Activity activity : baseList) {
            if (activity == null || activity.isFinishing()) continue;
            // Exact class match only: an instance of a subclass of clazz does not count.
            if (clazz == activity.getClass()) {
                return true;
            }
        }
        return false;
    }

    public static Activity getActivity(final Class<? extends Activity> clazz) {
        if (clazz == null) return null;
        // A true result from isAlive also guarantees that baseList is non-null for the loop below.
        if (!isAlive(clazz)) return null;
        for (Activity activity : baseList) {
            if (activity == null || activity.isFinishing()) {
                continue;
            }
            if (clazz == activity.getClass()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 按照指定类名找到activity
     *
     * @param clazz 指定的activity
     */
    public static void finishActivity(final Class<? extends Activity> clazz) {
        Activity activity = getActivity(clazz);
        if (activity == null) return;
        // Removed before finish so later lookups no longer see it; only the first live match of
        // clazz is finished.
        if (baseList.contains(activity)) {
            baseList.remove(activity);
        }
        activity.finish();
    }

}
