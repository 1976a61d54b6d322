// Stand-in for com.solretro.modulepermission (runtime-permission helper): checks, then asks through Android's API.
package com.solretro.modulepermission.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class PermissionRequest {
    private static final AtomicInteger KEYS = new AtomicInteger();

    /** Granted → listener at once; otherwise the system prompt, then the listener with its answer. */
    static void check(Activity activity, String[] permissions, OnPermissionListener listener) {
        ArrayList<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionsSuccess(permissions);
            return;
        }
        if (!(activity instanceof ComponentActivity)) {
            listener.onPermissionsFailure(permissions);
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permission" + KEYS.incrementAndGet(), new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    if (result.containsValue(false) || result.isEmpty()) {
                        listener.onPermissionsFailure(permissions);
                    } else {
                        listener.onPermissionsSuccess(permissions);
                    }
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }
}
