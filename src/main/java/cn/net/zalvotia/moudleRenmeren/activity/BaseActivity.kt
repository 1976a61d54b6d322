/*
 * Base for the module's activities, adding a Context getter and the status bar height.
 */
package cn.net.zalvotia.moudleRenmeren.activity

import android.content.Context
import elink.ble.base.BaseBleServiceActivity

/**
 * The module's names for BaseBleServiceActivity.
 */
abstract class BaseActivity : BaseBleServiceActivity() {
    val mContext: Context get() = this

    fun getStatusHeight(context: Context): Int {
        // Looks up the platform dimen by name; when it is missing the id is 0 and the height
        // returned is 0.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
