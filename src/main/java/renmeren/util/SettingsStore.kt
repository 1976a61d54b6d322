/*
 * Reads per-device settings from a SharedPreferences instance that must be assigned to prefs
 * before any getter runs, because reading an unassigned lateinit property throws. Every setting
 * key except DEVICE_ID is prefixed with the current device id. For example, device 12 reads
 * "12SAMPLING", and with no stored id the prefix is "0". Each getter falls back to its own default
 * when the key is absent.
 */
package renmeren.util

import android.content.SharedPreferences

object SettingsStore {
    lateinit var prefs: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    var instance: SettingsStore? = null

    fun getDeviceId(): Long = prefs.getLong("DEVICE_ID", 0L)

    fun getSampling(): Int = prefs.getInt(getDeviceId().toString() + "SAMPLING", 30)

    fun getAutoShutdown(): Int = prefs.getInt(getDeviceId().toString() + "AUTO_SHUTDOWN", 0)

    fun isAlertEnabled(): Boolean = prefs.getBoolean(getDeviceId().toString() + "ALERT_ENABLE", false)

    fun isAlertWindEnabled(): Boolean = prefs.getBoolean(getDeviceId().toString() + "ALERT_WIND_ENABLE", false)

    fun getAlertWindMin(): Int = prefs.getInt(getDeviceId().toString() + "ALERT_WIND_MIN", 10)

    fun getAlertWindMax(): Int = prefs.getInt(getDeviceId().toString() + "ALERT_WIND_MAX", 40)

    fun isAlertTempEnabled(): Boolean = prefs.getBoolean(getDeviceId().toString() + "ALERT_TEMP_ENABLE", false)

    fun getAlertTempMin(): Int = prefs.getInt(getDeviceId().toString() + "ALERT_TEMP_MIN", 10)

    fun getAlertTempMax(): Int = prefs.getInt(getDeviceId().toString() + "ALERT_TEMP_MAX", 45)

    fun isAlertSoundEnabled(): Boolean = prefs.getBoolean(getDeviceId().toString() + "ALERT_SOUND_ENABLE", false)
}
