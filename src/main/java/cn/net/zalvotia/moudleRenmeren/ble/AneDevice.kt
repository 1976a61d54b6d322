package cn.net.zalvotia.moudleRenmeren.ble

import com.normevik.bluetoothlib.config.BleConfig
import com.normevik.bluetoothlib.device.BaseBleDeviceData
import com.normevik.bluetoothlib.device.BleDevice
import com.normevik.bluetoothlib.device.SendDataBean
import com.normevik.bluetoothlib.listener.OnBleOtherDataListener
import com.normevik.greendaolib.bean.RenmerenRecord
import java.nio.ByteBuffer

/**
 * The connected type-20 electronic anemometer. Its wire format is not in the app's code: this
 * class and the device stand-in (stubs/main/com/normevik/bluetoothlib/sim/ElectronicAnemometerFrames.java)
 * share the plainest frames that carry the RenmerenRecord fields.
 * - reading, device to app: FRAME, then 14 signed 16-bit big-endian values in the order wind,
 *   unitWind, windLv, temp, unitTemp, chill, dewTemp, humidity, pressure, unitPressure, altitude,
 *   unitAltitude, wsd, mma (scaled as AneDataUtil reads them).
 * - command, app to device: FRAME, one CMD_* code. The device answers in its next reading.
 */
class AneDevice private constructor(device: BleDevice) : BaseBleDeviceData(device), OnBleOtherDataListener {
    /** Gets every decoded reading. */
    var onReading: ((RenmerenRecord) -> Unit)? = null

    init {
        device.setOnBleOtherDataListener(this)
    }

    fun setAltUnit() = send(CMD_ALT_UNIT)
    fun setWindUnit() = send(CMD_WIND_UNIT)
    fun setPressureUnit() = send(CMD_PRESSURE_UNIT)
    fun setMode() = send(CMD_MODE)
    fun setHumitureUnit() = send(CMD_HUMITURE_UNIT)
    fun setLight() = send(CMD_LIGHT)

    private fun send(cmd: Int) {
        sendData(SendDataBean(byteArrayOf(FRAME.toByte(), cmd.toByte()), BleConfig.UUID_WRITE_AILINK, 2, BleConfig.UUID_SERVER_AILINK))
    }

    override fun onNotifyOtherData(uuid: String?, data: ByteArray) {
        if (data.size < 29 || data[0] != FRAME.toByte()) return
        val buffer = ByteBuffer.wrap(data, 1, 28)
        val values = IntArray(14) { buffer.short.toInt() }
        val record = RenmerenRecord()
        record.wind = values[0]; record.unitWind = values[1]; record.windLv = values[2]
        record.temp = values[3]; record.unitTemp = values[4]; record.chill = values[5]
        record.dewTemp = values[6]; record.humidity = values[7]; record.pressure = values[8]
        record.unitPressure = values[9]; record.altitude = values[10]; record.unitAltitude = values[11]
        record.wsd = values[12]; record.mma = values[13]
        onReading?.invoke(record)
    }

    companion object {
        const val FRAME = 0x14
        const val CMD_ALT_UNIT = 1
        const val CMD_WIND_UNIT = 2
        const val CMD_PRESSURE_UNIT = 3
        const val CMD_MODE = 4
        const val CMD_HUMITURE_UNIT = 5
        const val CMD_LIGHT = 6

        private var instance: AneDevice? = null

        /** The connected device, or null while none is connected. */
        fun getInstance(): AneDevice? = instance

        fun connect(device: BleDevice?): AneDevice? {
            instance = device?.let { AneDevice(it) }
            return instance
        }
    }
}
