/*
 * A single shared instance collects weak references to screens as they register. exitActivity
 * finishes the ones still alive and then forgets them all.
 */
package com.normevik.elink.activity.device;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens of the add-device flow, so that the last one can close them all.
 */
public class AddDeviceManageUtil {
    private static final AddDeviceManageUtil INSTANCE = new AddDeviceManageUtil();
    /**
     * Weak references let a registered screen be collected after it closes; duplicates are not
     * checked.
     */
    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    public static AddDeviceManageUtil getInstance() {
        return INSTANCE;
    }

    public void addActivity(WeakReference<Activity> activity) {
        mActivities.add(activity);
    }

    public void exitActivity() {
        for (WeakReference<Activity> ref : mActivities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
