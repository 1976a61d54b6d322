package zalvotia.net.moduleinfraredtemp.Ble

import com.normevik.greendaolib.bean.HpInfraredTemp
import java.nio.ByteBuffer

/**
 * Frames of the type-32 infrared thermometer. Its wire format is not in the app's code: this
 * object and the device stand-in (stubs/main/com/normevik/bluetoothlib/sim/InfraredThermometerFrames.java)
 * share the plainest frames that carry the HpInfraredTemp fields.
 * - key, app to device: FRAME, one KEY_* code.
 * - mode, device to app (after the mode key and on connect): FRAME, MODE_MANUAL or MODE_AUTO.
 * - reading, device to app: FRAME, mode, tempUnit (UNIT_C or UNIT_F), then temp, dewTemp, envTemp
 *   and humidity as signed 16-bit big-endian tenths. Manual mode sends one per Measure key,
 *   continuous mode one a second until Stop.
 */
object BleDataCmdUtils {
    const val FRAME = 0x20
    const val KEY_WAKEUP = 1
    const val KEY_MEASURE = 2
    const val KEY_STOP = 3
    const val KEY_RESET = 4
    const val KEY_LASER = 5
    const val KEY_MODE = 6
    const val KEY_EMISSIVITY = 7
    const val KEY_BACK_LAMP = 8
    const val KEY_FLASHLIGHT = 9
    const val KEY_UP = 10
    const val KEY_DOWN = 11
    const val KEY_UNIT_F = 12
    const val KEY_UNIT_C = 13

    const val MODE_MANUAL = 0
    const val MODE_AUTO = 1
    const val UNIT_C = 0
    const val UNIT_F = 1

    /** tempStatus of a manual (held) and of a continuous (scanning) reading */
    const val STATUS_HOLD = "HOLD"
    const val STATUS_SCAN = "SCAN"

    fun keyFrame(key: Int): ByteArray = byteArrayOf(FRAME.toByte(), key.toByte())

    /** The temperature unit suffix for a tempUnit code. */
    fun UnitStr(unit: Int): String = if (unit == UNIT_F) "℉" else "℃"

    /** The mode of a mode frame, or null for any other frame. */
    fun parseMode(data: ByteArray): Int? =
        if (data.size == 2 && data[0] == FRAME.toByte()) data[1].toInt() else null

    /** The reading of a reading frame (its mode as tempStatus STATUS_HOLD or STATUS_SCAN), or null. */
    fun parseReading(data: ByteArray): HpInfraredTemp? {
        if (data.size < 11 || data[0] != FRAME.toByte()) return null
        val buffer = ByteBuffer.wrap(data, 3, 8)
        val reading = HpInfraredTemp()
        reading.tempStatus = if (data[1].toInt() == MODE_AUTO) STATUS_SCAN else STATUS_HOLD
        reading.tempUnit = data[2].toInt()
        reading.temp = buffer.short / 10f
        reading.dewTemp = buffer.short / 10f
        reading.envTemp = buffer.short / 10f
        reading.humidity = buffer.short / 10f
        return reading
    }
}
