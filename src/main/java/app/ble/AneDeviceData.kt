/*
 * Connects one BLE device to the anemometer parser. On construction, the object registers itself
 * as the device's listener for other data. It passes each non-empty notification to its converter
 * along with the current activity, and sendCommand logs a command in hex and writes it to the
 * write characteristic.
 */
package app.ble

import com.solretro.module0072anemometer.activity.main.AneHotlineMainActivity
import com.normevik.bluetoothlib.config.BleConfig
import com.normevik.bluetoothlib.device.BaseBleDeviceData
import com.normevik.bluetoothlib.device.BleDevice
import com.normevik.bluetoothlib.device.SendDataBean
import com.normevik.bluetoothlib.listener.OnBleOtherDataListener
import com.normevik.bluetoothlib.utils.BleStrUtils
import com.normevik.modulebase.utils.L

class AneDeviceData(device: BleDevice) : BaseBleDeviceData(device), OnBleOtherDataListener {

    companion object {
        var current: AneDeviceData? = null
    }

    /**
     * While this is null, frames are still parsed, but finished readings are not delivered.
     */
    var activity: AneHotlineMainActivity? = null
    val converter = AneDataConverter()
    val dataHandler = AneDataHandler()

    init {
        device.setOnBleOtherDataListener(this)
    }

    fun sendCommand(data: ByteArray) {
        L.i("发送的数据：" + BleStrUtils.byte2HexStrToUpperCase(data))
        sendData(SendDataBean(data, BleConfig.UUID_WRITE_AILINK, 2, BleConfig.UUID_SERVER_AILINK))
    }

    override fun onNotifyOtherData(uuid: String?, data: ByteArray) {
        if (data.size == 0) return
        converter.parseData(data, activity)
    }
}
