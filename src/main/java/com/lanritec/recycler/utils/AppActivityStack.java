package com.lanritec.recycler.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The open activities, so that logout or exit can close them all.
 */
public class AppActivityStack {
    private static final AppActivityStack instance = new AppActivityStack();
    private final Stack<Activity> activities = new Stack<>();

    private AppActivityStack() {
    }

    public static AppActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void killAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
