package com.normevik.modulebase.guest;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.httplib.HttpConfig;
import com.normevik.modulebase.R;
import com.normevik.modulebase.utils.SP;

import java.lang.ref.WeakReference;

/**
 * Guest mode state: stored in SP; switching it switches the database between guest and login.
 * Its login prompts show on the activity in front.
 */
public class GuestModeConfig {
    private static final String GUEST_MODE = "guestMode";
    private static Context sContext;
    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        ((Application) sContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    public static boolean isGuestMode() {
        return SP.getInstance().getBoolean(GUEST_MODE, true);
    }

    public static void initGuest(boolean guest) {
        SP.getInstance().putBoolean(GUEST_MODE, guest);
        DBHelper.resetInit(sContext, guest);
    }

    /** A feature that needs an account: asks the guest to log in. */
    public static void showLoginDialog() {
        showLogin(R.string.guest_login_tips);
    }

    /** A device the guest mode does not support: asks the guest to log in to add it. */
    public static void showDeviceLoginDialog() {
        showLogin(R.string.guest_device_login_tips);
    }

    private static void showLogin(int contentRes) {
        Activity activity = sTopActivity.get();
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        GuestLoginDialogFragment.Companion.newInstance(activity.getString(contentRes), activity.getString(R.string.log_in),
                        activity.getString(R.string.cancel_bt))
                .setListener(() -> ARouter.getInstance().build("/app/SelectLoginRegisteredActivity")
                        .withBoolean("FROM_GUEST", true).navigation(activity))
                .show(((FragmentActivity) activity).getSupportFragmentManager(), "GuestLoginDialog");
    }

    /** The device model's picture on the app server. */
    public static String getIcon(int type, int vid, int pid) {
        return HttpConfig.BASE_URL + "/icon/" + type + "_" + vid + "_" + pid + ".png";
    }

    /** The device model's large picture for the bind screens. */
    public static String getBindIcon(int type, int vid, int pid) {
        return HttpConfig.BASE_URL + "/bindicon/" + type + "_" + vid + "_" + pid + ".png";
    }
}
