package com.example.bluelive.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of open activities (BaseActivity adds on create and removes on destroy), so a forced
 * logout can finish them all.
 */
public class DestroyActivityUtil {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void add(Activity activity) {
        if (!ACTIVITIES.contains(activity)) ACTIVITIES.add(activity);
    }

    public static void remove(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (!activity.isFinishing()) activity.finish();
        }
        ACTIVITIES.clear();
    }
}
