package app.renmeren

import android.os.Handler
import android.os.Looper
import com.solretro.module0072anemometer.view.AneAirVolumeLineView

/**
 * Main-thread handler held by an AneAirVolumeLineView.
 */
class TimeHandler(view: AneAirVolumeLineView) : Handler(Looper.getMainLooper())
