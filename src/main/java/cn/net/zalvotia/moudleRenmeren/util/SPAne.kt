package cn.net.zalvotia.moudleRenmeren.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Preferences of the type-20 module. AneMainActivity calls init and saves the device id first.
 */
object SPAne {
    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        sp = context.applicationContext.getSharedPreferences("sp_ane_renmeren", Context.MODE_PRIVATE)
    }

    fun saveDeviceId(deviceId: Long) {
        sp.edit().putLong("DEVICE_ID", deviceId).apply()
    }

    fun getDeviceId(): Long = sp.getLong("DEVICE_ID", 0L)
}
