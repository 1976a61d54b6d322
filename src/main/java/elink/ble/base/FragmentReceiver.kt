package elink.ble.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Fragment 端广播接收器。
 *
 * Fragment 从 [BaseBleFragment] 继承并重写 [BaseBleFragment.handleBroadcast]
 * 以处理自己关心的广播动作。继承自 [BaseBleFragment] 的 Fragment 会自动获得此实例。
 */
class FragmentReceiver(
    private val fragment: BaseBleFragment,
) : BroadcastReceiver() {

    /**
     * intent may be null and is passed on unchanged, so handleBroadcast overrides must accept
     * null.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        fragment.handleBroadcast(context, intent)
    }
}
