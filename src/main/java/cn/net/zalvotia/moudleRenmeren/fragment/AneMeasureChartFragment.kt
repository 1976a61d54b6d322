/*
 * Shows the running test as a live chart. followRunningTest draws it once right away and then
 * again on each refresh or reset broadcast. Each time, the whole test is reloaded from the
 * database and passed to AneHistoryChartFragment.showChart.
 */
package cn.net.zalvotia.moudleRenmeren.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import cn.net.zalvotia.moudleRenmeren.activity.AneMainActivity
import cn.net.zalvotia.moudleRenmeren.databinding.FragmentRenmerenHomeLinechartBinding
import cn.net.zalvotia.moudleRenmeren.util.SPAne
import com.normevik.greendaolib.db.DBHelper
import com.solretro.module0072anemometer.view.AneAirVolumeLineView

/**
 * Measure page 1: wind and temperature of the running test as a line chart.
 */
class AneMeasureChartFragment : BaseFragment() {
    lateinit var binding: FragmentRenmerenHomeLinechartBinding

    override fun getLayoutId(): ViewBinding {
        binding = FragmentRenmerenHomeLinechartBinding.inflate(layoutInflater)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        followRunningTest()
    }

    /**
     * The intent is ignored and is null on the first call; the start time is read from the host,
     * which must be AneMainActivity.
     */
    override fun aneBroadcastReceiver(context: Context, intent: Intent?) {
        val start = (mActivity as AneMainActivity).testStartTime
        val records = DBHelper.getInstance().renmeren.getListByStartTime(start, SPAne.getDeviceId())
        // The cast throws if the binding's chart view is not an AneAirVolumeLineView.
        AneHistoryChartFragment.showChart(binding.lineChart as AneAirVolumeLineView, start, records)
    }
}
