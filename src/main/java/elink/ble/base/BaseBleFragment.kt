/*
 * Fragment base whose root view comes from the subclass's ViewBinding; it caches the context and
 * host activity during view creation and unregisters its receiver from LocalBroadcastManager when
 * the view is destroyed.
 */
package elink.ble.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding

import java.math.BigDecimal

/**
 * Fragment 基类 — 提供统一的 Context 管理、广播接收器注销，
 * 以及由 ViewBinding 提供根视图。
 */
 abstract class BaseBleFragment : Fragment() {

    private lateinit var appContext: Context
    private lateinit var hostActivity: FragmentActivity

    fun getHostActivity(): Activity = hostActivity
    fun getAppContext(): Context = appContext

    // ── 广播接收器 ──
    val receiver = FragmentReceiver(this)

    /**
     * Fragment 收到广播时回调，子类重写此方法处理具体 Action。
     */
    open fun handleBroadcast(context: Context, intent: Intent?) {}

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Both lateinit fields are set only here, so getAppContext and getHostActivity throw if
        // called before the first onCreateView.
        appContext = requireContext()
        hostActivity = requireActivity()
        return getBinding().root
    }

    final override fun onDestroyView() {
        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(receiver)
        super.onDestroyView()
    }

    /**
     * 子类实现此方法提供 ViewBinding 实例。
     */
    abstract fun getBinding(): ViewBinding

    /**
     * The 0.5 offset stays in the Float result: 10 dp at density 2.0 gives 20.5.
     */
    fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density + 0.5f

    companion object {
        /**
         * Going through toString keeps the printed decimal, so 0.35f rounds HALF_UP to 0.4
         * although its binary value is just under 0.35.
         */
        @JvmStatic
        fun roundToOneDecimal(value: Float): Float = BigDecimal(value.toString()).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
    }
}
