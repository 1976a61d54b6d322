/*
 * Handles the server reply to a device delete request. On code 200 it removes the host's device
 * from the local database, broadcasts a device-data refresh and routes to the main screen. Any
 * other reply is passed to the shared HTTP code handler.
 */
package renmeren.settings

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.device.DeviceHttpUtils
import com.normevik.httplib.device.bean.DeleteDeviceBean
import com.normevik.modulebase.config.BroadcastConfig
import com.normevik.modulebase.guest.jumpToMain
import com.normevik.modulebase.listener.HttpCodeIm

/**
 * 设备删除事件监听器
 */
class DeviceDeleteListener(private val host: AneSettingFragment) : DeviceHttpUtils.OnDeleteDeviceListener {
    override fun onSuccess(deleteDeviceBean: Any?) {
        val bean = deleteDeviceBean as DeleteDeviceBean?
        val code = bean?.code
        // A null bean or a null code also goes to onCode, with null.
        if (code != null && code == 200) {
            DBHelper.getInstance().deleteDevice(host.getDevice())
            // host.context!! throws if the fragment has no context at this point.
            LocalBroadcastManager.getInstance(host.context!!).sendBroadcast(Intent(BroadcastConfig.REFRESH_DEVICE_DATA))
            jumpToMain()
        } else {
            HttpCodeIm.getInstance().onCode(code)
        }
    }

    /**
     * The failure payload is cast but never used; code 400 is always reported.
     */
    override fun onFailed(o: Any?) {
        val deleteDeviceBean = o as DeleteDeviceBean?
        HttpCodeIm.getInstance().onCode(400)
    }
}
