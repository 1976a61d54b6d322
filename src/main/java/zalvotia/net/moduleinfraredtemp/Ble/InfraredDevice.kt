/*
 * Couples one BleDevice to a frame callback: frames received go straight to onFrame, and sendKey
 * writes a two-byte key frame.
 */
package zalvotia.net.moduleinfraredtemp.Ble

import com.normevik.bluetoothlib.config.BleConfig
import com.normevik.bluetoothlib.device.BaseBleDeviceData
import com.normevik.bluetoothlib.device.BleDevice
import com.normevik.bluetoothlib.device.SendDataBean
import com.normevik.bluetoothlib.listener.OnBleOtherDataListener

/**
 * The connected thermometer: sends key frames and hands every received frame to onFrame
 * (frames in BleDataCmdUtils).
 */
class InfraredDevice(device: BleDevice, private val onFrame: (ByteArray) -> Unit) :
    BaseBleDeviceData(device), OnBleOtherDataListener {

    init {
        // Registering in init means frames are delivered from construction onward.
        device.setOnBleOtherDataListener(this)
    }

    fun sendKey(key: Int) {
        sendData(SendDataBean(BleDataCmdUtils.keyFrame(key), BleConfig.UUID_WRITE_AILINK, 2, BleConfig.UUID_SERVER_AILINK))
    }

    /**
     * The uuid is ignored; every frame reaches onFrame.
     */
    override fun onNotifyOtherData(uuid: String?, data: ByteArray) = onFrame(data)
}
