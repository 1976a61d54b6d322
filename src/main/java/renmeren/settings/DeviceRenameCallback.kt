/*
 * Handles the name entered in the rename dialog. The shared dialog is closed first. For a
 * non-empty name, an update for the host's device is posted with the current user id, the token
 * and the device's other fields unchanged. The reply is left to RenameDeviceListener.
 */
package renmeren.settings

import com.normevik.httplib.device.DeviceHttpUtils
import com.normevik.modulebase.utils.SP
import renmeren.util.DialogHelper
import renmeren.util.ValueCallback

/**
 * 设备重命名回调
 * @param host 宿主Fragment
 */
class DeviceRenameCallback(private val host: AneSettingFragment) : ValueCallback {
    override fun onValueChanged(name: String) {
        val activity = host.getHostActivity()
        if (DialogHelper.dialog != null && !activity.isFinishing && !activity.isFinishing()) {
            DialogHelper.dialog!!.dismiss()
        }
        // An empty name only closes the dialog and sends nothing.
        if (name.length > 0) {
            // The HTTP helper is created on the host the first time it is needed and reused by
            // later renames.
            if (host.deviceHttpUtils == null) {
                host.deviceHttpUtils = DeviceHttpUtils()
            }
            if (host.deviceHttpUtils != null) {
                host.deviceHttpUtils!!.postUpdateDevice(
                        SP.getInstance().appUserId, SP.getInstance().token,
                        host.getDevice().deviceId, host.getDevice().roomId,
                        name,
                        host.getDevice().mac, host.getDevice().type, host.getDevice().vid, host.getDevice().pid,
                        RenameDeviceListener(host, name)

                )
            }
        }
    }

    override fun onValueChanged(i: Int) {}
}
