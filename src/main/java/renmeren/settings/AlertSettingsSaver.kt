/*
 * Saves one alert row of the host activity to the settings store. The row at pos supplies an
 * enabled flag, a max and a min. Each is written under a key prefixed with the current device id,
 * so every device keeps its own thresholds.
 */
package renmeren.settings

import renmeren.util.SettingsStore
import com.solretro.module0072anemometer.activity.setting.AneAlertActivity
import com.solretro.module0072anemometer.bean.AneAlertBean

/**
 * 预警设置保存功能
 * 将预警设置保存到本地缓存
 * @param host 宿主Activity
 */
class AlertSettingsSaver(private val host: AneAlertActivity) {
    fun saveAlert(pos: Int) {
        // The item is read before the position is checked, so a pos outside alertItems throws
        // before anything is written.
        val item: AneAlertBean = host.alertItems[pos]
        // Only pos 0 (wind) and pos 1 (temperature) are saved. Any other in-range pos writes
        // nothing.
        when (pos) {
            0 -> {
                // The value of instance!! is discarded; the expression only throws if the store
                // instance is null. With device id 7, the key built here is "7ALERT_WIND_ENABLE".
                SettingsStore.instance!!
                SettingsStore.editor.putBoolean(SettingsStore.getDeviceId().toString() + "ALERT_WIND_ENABLE", item.isChecked)
                SettingsStore.editor.commit()
                SettingsStore.instance!!
                SettingsStore.editor.putInt(SettingsStore.getDeviceId().toString() + "ALERT_WIND_MAX", item.max)
                SettingsStore.editor.commit()
                SettingsStore.instance!!
                SettingsStore.editor.putInt(SettingsStore.getDeviceId().toString() + "ALERT_WIND_MIN", item.min)
                SettingsStore.editor.commit()
            }
            1 -> {
                SettingsStore.instance!!
                SettingsStore.editor.putBoolean(SettingsStore.getDeviceId().toString() + "ALERT_TEMP_ENABLE", item.isChecked)
                SettingsStore.editor.commit()
                SettingsStore.instance!!
                SettingsStore.editor.putInt(SettingsStore.getDeviceId().toString() + "ALERT_TEMP_MAX", item.max)
                SettingsStore.editor.commit()
                SettingsStore.instance!!
                SettingsStore.editor.putInt(SettingsStore.getDeviceId().toString() + "ALERT_TEMP_MIN", item.min)
                SettingsStore.editor.commit()
            }
        }
    }

}
