/*
 * Handles the result of saving a screen bitmap. On failure it shows a toast with the save-failure
 * string; on success it opens the system share sheet for the saved file's path.
 */
package renmeren.history

import android.content.Intent
import com.solretro.libsystemshare.BitmapScreenUtils
import com.solretro.libsystemshare.SystemShareUtils
import com.solretro.module0072anemometer.activity.history.AneHistoryActivity
import com.normevik.modulebase.R
import com.normevik.modulebase.dialog.MyToast

class ShareSaveListener(private val activity: AneHistoryActivity) : BitmapScreenUtils.OnSaveListener {
    override fun onFailure() {
        MyToast.makeText(
            activity.getStoredContext(),
            activity.resources.getString(R.string.save_failer)
        )
    }

    /**
     * The path comes from the saver, and the share intent is started from the activity this
     * listener holds.
     */
    override fun onSuccess(path: String) {
        val intent: Intent = SystemShareUtils.getSystemShare(activity.getStoredContext(), path)
        activity.startActivity(intent)
    }
}
