/*
 * Keeps one process-wide list of open activities. Callers add and remove themselves, and clear
 * finishes every activity still listed and then empties the list.
 */
package com.lanlenex.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的页面，clear() 关闭全部
 */
public class BaseAppManager {

    private static final BaseAppManager instance = new BaseAppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static BaseAppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void clear() {
        // Iterates over a copy because finishing an activity may lead to removeActivity changing
        // the list during the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Emptied afterwards in case finishing did not remove an activity.
        activities.clear();
    }
}
