/*
 * Broadcast receiver bound to one BaseBleServiceActivity; onReceive only reads the activity's
 * class and takes no action on the intent.
 */
package elink.ble.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Activity 端广播接收器。
 *
 * 目前不处理任何广播动作；由 [BaseBleServiceActivity] 持有，并在其销毁时从 LocalBroadcastManager 注销。
 */
class ActivityReceiver(
    private val activity: BaseBleServiceActivity,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        activity.javaClass
    }
}
