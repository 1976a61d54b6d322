package com.normevik.modulebase.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the shell activities so that they can all be closed at once (e.g. when the login screen
 * takes over).
 */
public class ExitActivityManageUtil {
    private static ExitActivityManageUtil instance;
    private final List<WeakReference<Activity>> mList = new ArrayList<>();

    public static synchronized ExitActivityManageUtil getInstance() {
        if (instance == null) {
            instance = new ExitActivityManageUtil();
        }
        return instance;
    }

    public void addActivity(WeakReference<Activity> activity) {
        mList.add(activity);
    }

    public void exitActivity() {
        for (WeakReference<Activity> reference : mList) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mList.clear();
    }
}
