/*
 * Stores the device id and the warm status in the module's private preferences.
 */
package zalvotia.net.moduleinfraredtemp.Utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Preferences of the type-32 module. InfraredMainActivity calls init before BaseBleActivity reads them.
 */
object SPInfraredTemp {
    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        sp = context.applicationContext.getSharedPreferences("sp_infrared_temp", Context.MODE_PRIVATE)
    }

    fun saveDeviceId(deviceId: Long) = sp.edit().putLong("DEVICE_ID", deviceId).apply()

    fun getDeviceId(): Long = sp.getLong("DEVICE_ID", 0L)

    fun saveWarmStatus(open: Boolean) = sp.edit().putBoolean("WARM_STATUS", open).apply()

    /**
     * Until saveWarmStatus is called, the warm status reads as true.
     */
    fun isOpenWarmStatus(): Boolean = sp.getBoolean("WARM_STATUS", true)
}
