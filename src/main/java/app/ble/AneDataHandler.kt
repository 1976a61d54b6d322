package app.ble

import android.os.Handler
import android.os.Looper

/**
 * Main-thread handler held by AneDeviceData.
 */
class AneDataHandler : Handler(Looper.getMainLooper())
