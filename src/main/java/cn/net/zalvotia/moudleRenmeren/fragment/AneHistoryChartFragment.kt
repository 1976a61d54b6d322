/*
 * Loads every stored reading of one test for the current device and draws wind in m/s and
 * temperature in ℃ on a line chart. The start time travels in the fragment arguments and is read
 * in onViewCreated. The loaded list is kept so getTestTime can report the test length afterwards.
 * showChart lives in the companion, and AneMeasureChartFragment calls it as well for the running
 * test.
 */
package cn.net.zalvotia.moudleRenmeren.fragment

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import cn.net.zalvotia.moudleRenmeren.R
import cn.net.zalvotia.moudleRenmeren.config.AneConfig
import cn.net.zalvotia.moudleRenmeren.databinding.FragmentAneHistoryChartBinding
import cn.net.zalvotia.moudleRenmeren.util.AneDataUtil
import cn.net.zalvotia.moudleRenmeren.util.SPAne
import com.normevik.greendaolib.bean.RenmerenRecord
import com.normevik.greendaolib.db.DBHelper
import com.solretro.module0072anemometer.view.AneAirVolumeLineView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Chart tab of one test: wind (m/s) and temperature (℃) over the test.
 */
class AneHistoryChartFragment() : BaseFragment() {
    /**
     * Stored as an argument rather than a field, so the value is still there when the system
     * rebuilds the fragment through the empty constructor.
     */
    constructor(startTime: Long) : this() {
        arguments = Bundle().apply { putLong("startTime", startTime) }
    }

    lateinit var binding: FragmentAneHistoryChartBinding
    /**
     * Empty until onViewCreated runs, so getTestTime returns 00:00:00 before then.
     */
    private var records: List<RenmerenRecord> = ArrayList()

    override fun getLayoutId(): ViewBinding {
        binding = FragmentAneHistoryChartBinding.inflate(layoutInflater)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val startTime = requireArguments().getLong("startTime")
        records = DBHelper.getInstance().renmeren.getListByStartTime(startTime, SPAne.getDeviceId())
        showChart(binding.lineChart, startTime, records)
    }

    /** Length of the test, first to last reading, as HH:mm:ss. */
    fun getTestTime(): String {
        // The difference is divided by 1000 from milliseconds: a first reading at 1000 and a last
        // at 3725000 give 3724 s, shown as 01:02:04. Hours are not capped, so a 100-hour test
        // shows 100.
        val seconds = if (records.size < 2) 0 else (records.last().createTime - records.first().createTime) / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    companion object {
        fun showChart(chart: AneAirVolumeLineView, startTime: Long, records: List<RenmerenRecord>) {
            val sdf = SimpleDateFormat("mm:ss", Locale.US)
            val context = chart.context
            chart.setUnits(context.getString(R.string.renmeren_wind_speed), "m/s", context.getString(R.string.renmeren_temp), "℃")
            chart.setStartStamp(startTime)
            chart.setDataList(records.map {
                // Each record is converted to m/s and ℃ whatever units it was saved in, and the
                // labels print the converted float as it is.
                val wind = AneDataUtil.getWind(it, AneConfig.UNIT_MS)
                val temp = AneDataUtil.getTemp(it, AneConfig.UNIT_C)
                AneAirVolumeLineView.AneLineBean(
                    value = wind, valueTempC = temp, showValueW = "$wind m/s", showValueT = "$temp ℃",
                    endTime = it.createTime, showTime = sdf.format(it.createTime)
                )
            })
        }
    }
}
