/*
 * Dialog listener that requests Bluetooth for the given activity through
 * CheckBluetoothPermissionUtils on confirm, while cancel makes no request and changes nothing.
 */
package renmeren

import android.view.View
import com.solretro.module0072anemometer.activity.main.AneHotlineMainActivity
import com.solretro.modulepermission.permission.CheckBluetoothPermissionUtils
import com.normevik.modulebase.dialog.HintDataDialogFragment

/**
 * 蓝牙提示框：确认后请求蓝牙
 */
class BluetoothPermissionDialogListener(private val activity: AneHotlineMainActivity) : HintDataDialogFragment.OnDialogListener {
    override fun onSucceedListener(v: View) {
        CheckBluetoothPermissionUtils.requestBluetooth(activity)
    }

    override fun onCancelListener(v: View) {}

}
