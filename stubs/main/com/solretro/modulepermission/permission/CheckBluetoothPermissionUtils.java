// Stand-in for com.solretro.modulepermission (runtime-permission helper): Bluetooth permissions and the enable prompt.
package com.solretro.modulepermission.permission;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;

import com.normevik.bluetoothlib.sim.Radio;

public class CheckBluetoothPermissionUtils {
    public static final int REQUEST_ENABLE_BT = 1101;
    private final Activity mActivity;

    public CheckBluetoothPermissionUtils(Activity activity) {
        mActivity = activity;
    }

    /** Scan/connect permissions (location before Android 12). */
    public void checkPermissions(OnPermissionListener listener) {
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        PermissionRequest.check(mActivity, permissions, listener);
    }

    /** Asks the system to switch Bluetooth on. */
    public static void requestBluetooth(Activity activity) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
    }

    /** Bluetooth is on (the simulated adapter of the device stand-in). */
    public static boolean hasBluetooth() {
        return Radio.isEnabled();
    }
}
