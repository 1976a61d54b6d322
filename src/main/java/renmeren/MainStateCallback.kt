/*
 * Null and any state other than 5 or 6 match no branch, so nothing happens.
 */
package renmeren

import com.solretro.module0072anemometer.activity.main.AneHotlineMainActivity

/**
 * 主界面状态回调：状态 5 与 6 分别触发对应操作
 */
class MainStateCallback(private val activity: AneHotlineMainActivity) : (Int?) -> Unit {
    override fun invoke(state: Int?) {
        when (state) {
            5 -> activity.showBluetoothOffDialog()
            6 -> activity.checkPermission()
        }
    }
}
