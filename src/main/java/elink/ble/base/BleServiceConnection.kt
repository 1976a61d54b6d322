/*
 * Passes the bound ELinkBleServer to its activity on connect and clears it on disconnect, logging
 * both events.
 */
package elink.ble.base

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import com.normevik.bluetoothlib.server.ELinkBleServer
import com.normevik.bluetoothlib.utils.BleLog

/**
 * ELinkBleServer 服务连接回调。
 *
 * 连接成功后把 [ELinkBleServer] 交给 [BaseBleServiceActivity]，断开时清空。
 */
class BleServiceConnection(
    private val activity: BaseBleServiceActivity
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        BleLog.i("Tag1", "服务与界面建立连接成功")
        // The binder must be ELinkBleServer.BluetoothBinder or the cast throws; bleServer is set
        // before onServiceReady so the callback can use it.
        activity.bleServer = (service as ELinkBleServer.BluetoothBinder).service
        activity.onServiceReady()
    }

    override fun onServiceDisconnected(name: ComponentName) {
        BleLog.e("Tag1", "服务与界面连接断开")
        activity.bleServer = null
    }
}
