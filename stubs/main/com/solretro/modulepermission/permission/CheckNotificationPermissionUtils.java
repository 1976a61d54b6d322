// Stand-in for com.solretro.modulepermission (runtime-permission helper): the notification permission.
package com.solretro.modulepermission.permission;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

public class CheckNotificationPermissionUtils {
    private final Activity mActivity;

    public CheckNotificationPermissionUtils(Activity activity) {
        mActivity = activity;
    }

    /** Android 13+ asks for POST_NOTIFICATIONS; before that notifications need no permission. */
    public void checkPermissions(OnPermissionListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionRequest.check(mActivity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, listener);
        } else {
            listener.onPermissionsSuccess(new String[0]);
        }
    }
}
