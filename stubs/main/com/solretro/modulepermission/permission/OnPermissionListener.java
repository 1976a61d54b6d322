// Stand-in for com.solretro.modulepermission (runtime-permission helper): the result of a check.
package com.solretro.modulepermission.permission;

public interface OnPermissionListener {
    /** All asked permissions are granted. */
    void onPermissionsSuccess(String[] permissions);

    default void onPermissionsFailure(String[] permissions) {
    }
}
