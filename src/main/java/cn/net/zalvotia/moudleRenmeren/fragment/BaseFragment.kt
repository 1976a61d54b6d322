package cn.net.zalvotia.moudleRenmeren.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import cn.net.zalvotia.moudleRenmeren.activity.BaseActivity
import cn.net.zalvotia.moudleRenmeren.config.AneBroadcastConfig
import elink.ble.base.BaseBleFragment

/**
 * The module's names for BaseBleFragment: the root comes from getLayoutId(), broadcasts to
 * mAneBroadcastReceiver reach aneBroadcastReceiver and it is unregistered with the view.
 */
abstract class BaseFragment : BaseBleFragment() {
    val mContext: Context get() = getAppContext()
    val mActivity: Activity get() = getHostActivity()
    val mAneBroadcastReceiver: BroadcastReceiver get() = receiver

    abstract fun getLayoutId(): ViewBinding

    override fun getBinding(): ViewBinding = getLayoutId()

    override fun handleBroadcast(context: Context, intent: Intent?) = aneBroadcastReceiver(context, intent)

    open fun aneBroadcastReceiver(context: Context, intent: Intent?) {}

    /** For a page of the running test: aneBroadcastReceiver runs now and on each reading and restart. */
    fun followRunningTest() {
        val filter = IntentFilter(AneBroadcastConfig.ANE_REFRESH_DATA)
        filter.addAction(AneBroadcastConfig.ANE_RESET)
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mAneBroadcastReceiver, filter)
        aneBroadcastReceiver(mContext, null)
    }

    fun getStatusHeight(context: Context): Int = (mActivity as BaseActivity).getStatusHeight(context)

    fun getPreFloat(value: Float): Float = roundToOneDecimal(value)

    /** Adds one text row to a list container; the module's lists are plain rows. */
    fun addLine(parent: LinearLayout, text: CharSequence): TextView {
        val row = TextView(mContext)
        row.text = text
        row.textSize = 15f
        row.setPadding(24, 18, 24, 18)
        parent.addView(row)
        return row
    }
}
