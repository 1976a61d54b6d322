/*
 * Lists the start times of the device's stored tests as clickable rows. loadTests rebuilds the
 * list from the database on each call and leaves out the test that the main activity is currently
 * running, so it can be called again whenever tests change.
 */
package cn.net.zalvotia.moudleRenmeren.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import cn.net.zalvotia.moudleRenmeren.R
import cn.net.zalvotia.moudleRenmeren.activity.AneHistoryActivity
import cn.net.zalvotia.moudleRenmeren.activity.AneMainActivity
import cn.net.zalvotia.moudleRenmeren.databinding.ActivityRenmerenRecoedBinding
import cn.net.zalvotia.moudleRenmeren.util.SPAne
import com.normevik.greendaolib.db.DBHelper
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The device's saved tests, newest first; a row opens AneHistoryActivity for that test.
 */
class AneHistoryListFragment : BaseFragment() {
    lateinit var binding: ActivityRenmerenRecoedBinding

    override fun getLayoutId(): ViewBinding {
        binding = ActivityRenmerenRecoedBinding.inflate(layoutInflater)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvScreen.setText(R.string.ane_tab_history)
        loadTests()
    }

    fun loadTests() {
        // loadTests is public and returns early while there is no view, that is before
        // onViewCreated or after the view is destroyed.
        if (view == null) return
        binding.llScreen.removeAllViews()
        // The host must be AneMainActivity; any other activity makes this cast throw.
        val running = (mActivity as AneMainActivity).testStartTime
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        for (startTime in DBHelper.getInstance().renmeren.getStartTimeList(SPAne.getDeviceId())) {
            if (startTime == running) continue
            addLine(binding.llScreen, sdf.format(startTime)).setOnClickListener {
                // Each row's click captures its own startTime, which AneHistoryActivity receives
                // as a long extra.
                startActivity(Intent(mContext, AneHistoryActivity::class.java).putExtra("startTime", startTime))
            }
        }
    }
}
