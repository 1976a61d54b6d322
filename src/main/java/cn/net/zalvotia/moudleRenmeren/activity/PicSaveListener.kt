/*
 * Acts on the outcome of saving a chart bitmap: a failure shows a toast, and success opens the
 * system share sheet for the saved file's path.
 */
package cn.net.zalvotia.moudleRenmeren.activity

import com.solretro.libsystemshare.BitmapScreenUtils
import com.solretro.libsystemshare.SystemShareUtils
import com.normevik.modulebase.R
import com.normevik.modulebase.dialog.MyToast

/**
 * Shares the saved chart picture, or says that saving failed.
 */
class PicSaveListener(private val activity: AneHistoryActivity) : BitmapScreenUtils.OnSaveListener {
    override fun onFailure() {
        MyToast.makeText(activity.mContext, activity.getString(R.string.save_failer), 0)
    }

    override fun onSuccess(path: String) {
        activity.startActivity(SystemShareUtils.getSystemShare(activity.mContext, path))
    }
}
