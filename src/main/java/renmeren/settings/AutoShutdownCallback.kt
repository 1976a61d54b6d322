/*
 * Handles a new auto-shutdown time in minutes. The shared dialog is closed, the minutes are stored
 * per device, the shutdown label is updated, and the value is sent to the current device as a
 * five-byte command. The string callback does nothing. A value outside 0 to 240 only logs an
 * error.
 */
package renmeren.settings

import app.ble.AneDeviceData
import renmeren.util.DialogHelper
import renmeren.util.SettingsStore
import renmeren.util.ValueCallback
import com.solretro.module0072anemometer.R
import com.normevik.modulebase.utils.L

/**
 * 自动关机时间设置值改变功能
 * 当用户设置自动关机时间值时，会通过此方法，设置自动关机时间, 保存到本地缓存并发送到设备
 * 当时间设置到0时，则表示 不自动关机
 */
class AutoShutdownCallback(private val host: AneSettingFragment) : ValueCallback {
    override fun onValueChanged(str: String) {}

    override fun onValueChanged(minutes: Int) {
        // The upper bound of 240 fits in one unsigned byte. toByte() turns 240 into -16, whose bit
        // pattern 0xF0 is what gets sent.
        if (minutes >= 0 && minutes < 241) { // 自动关机时间为0 ~ 240
            val activity = host.getHostActivity()
            if (DialogHelper.dialog != null && !activity.isFinishing && !activity.isFinishing()) {
                DialogHelper.dialog!!.dismiss()
            }
            SettingsStore.instance!!
            SettingsStore.editor.putInt(SettingsStore.getDeviceId().toString() + "AUTO_SHUTDOWN", minutes)
            SettingsStore.editor.commit()
            // A value of 0 shows the not-set text. A value of 30 shows "30" followed by the
            // minutes suffix.
            if (minutes == 0) {
                host.getSettingBinding().tvShutdown.setText(host.getAppContext().getString(R.string.renmeren_no_set))
            } else {
                host.getSettingBinding().tvShutdown.setText(minutes.toString() + host.getAppContext().getString(R.string.renmeren_time_min))
            }
            // If no device is current, the value is still saved and shown but no command is sent.
            val device = AneDeviceData.current
            device?.sendCommand(byteArrayOf(0xF5.toByte(), 0xE0.toByte(), 0x00, minutes.toByte(), 0xAA.toByte()))
        } else {
            L.e("自动关机时间设置错误")
        }
    }
}
