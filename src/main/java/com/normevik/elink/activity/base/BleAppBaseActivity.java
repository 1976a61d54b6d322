package com.normevik.elink.activity.base;

import com.solretro.modulepermission.permission.CheckBluetoothPermissionUtils;

/**
 * Base of the screens that use Bluetooth: asks for the Bluetooth permissions and calls
 * onPermissionsOk() once they are granted.
 */
public abstract class BleAppBaseActivity extends AppBaseActivity {

    public abstract void onServiceSuccess();

    public abstract void onServiceErr();

    public abstract void unbindServices();

    protected void initPermissions() {
        new CheckBluetoothPermissionUtils(this).checkPermissions(permissions -> onPermissionsOk());
    }

    protected void onPermissionsOk() {
    }
}
