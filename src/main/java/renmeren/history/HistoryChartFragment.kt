/*
 * Shows one stored test as two line charts, a list of three max/min summary cards (wind, air
 * volume, temperature) and a measured-length label. Records come from the database, looked up by
 * the start time kept in the arguments and the stored device id. getBinding inflates the layout
 * and fills the binding. onViewCreated uses that binding, so it has to run after getBinding. The
 * units are read once from the last record, and every record is converted and labelled with them.
 */
package renmeren.history

import app.renmeren.listener.ChartAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import elink.ble.base.BaseBleFragment
import com.solretro.module0072anemometer.R
import com.solretro.module0072anemometer.bean.AneHistoryChartBean
import com.solretro.module0072anemometer.view.AneAirVolumeLineView
import com.normevik.greendaolib.db.DBHelper
import app.renmeren.binding.AirVolumeChartBinding
import renmeren.util.RecordValueConverter
import renmeren.util.SettingsStore
import renmeren.util.UnitConverter

/**
 * 历史页面折线图fragment
 */
class HistoryChartFragment() : BaseBleFragment() {
    /**
     * Any other code path has to use this constructor. A fragment built only with the no-arg
     * constructor has null arguments, so requireArguments in the startTime getter would throw
     * IllegalStateException.
     */
    constructor(startTime: Long) : this() {
        arguments = Bundle().apply { putLong("startTime", startTime) }
    }

    // Kept in the arguments, so a fragment the system recreates shows the same test.
    private val startTime: Long get() = requireArguments().getLong("startTime")

    // The JVM getter gets another name, so it does not clash with getBinding() below.
    @get:JvmName("getChartBinding")
    lateinit var binding: AirVolumeChartBinding

    /**
     * Stays 0 until onViewCreated reads the stored id.
     */
    private var deviceId: Long = 0

    /**
     * Created in onViewCreated around the same list object, so filling the list in place and
     * calling notifyDataSetChanged is what updates the cards.
     */
    private lateinit var mAdapter: ChartAdapter
    private val list = ArrayList<AneHistoryChartBean>()

    /**
     * Stays empty when no records are found.
     */
    var lengthText = ""

    /**
     * Checks the required child views in a fixed order. id always holds the view looked up last.
     * cons_top is checked but is not passed into the binding.
     */
    override fun getBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_0072_ane_history_chart, null, false)
        // 逐个查找必需的子视图，缺失时抛出异常
        var id = R.id.aneAirVolume
        val airVolumeView = ViewBindings.findChildViewById<AneAirVolumeLineView>(view, id)
        if (airVolumeView != null) {
            id = R.id.aneLineView
            val lineView = ViewBindings.findChildViewById<AneAirVolumeLineView>(view, id)
            if (lineView != null) {
                id = R.id.ane_scrollView
                val scrollLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                if (scrollLayout != null) {
                    id = R.id.cons_top
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                        id = R.id.rv_data
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (recyclerView != null) {
                            id = R.id.tv_time
                            val timeText = ViewBindings.findChildViewById<TextView>(view, id)
                            if (timeText != null) {
                                binding = AirVolumeChartBinding(
                                    view as ConstraintLayout,
                                    airVolumeView,
                                    lineView,
                                    scrollLayout,
                                    recyclerView,
                                    timeText
                                )
                                return binding
                            }
                        }
                    }
                }
            }
        }
        // id is the first view that came back null; for example, a missing rv_data gives an error
        // naming rv_data.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The test's records are looked up by its start time and the stored device id.
        deviceId = SettingsStore.instance!!.getDeviceId()
        mAdapter = ChartAdapter(getAppContext(), list)
        binding.recyclerView.layoutManager = LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = mAdapter
        list.clear()
        val data =
            DBHelper.getInstance().db0072RenmerenHelper.getListByStartTimeAsc(startTime, deviceId)
        // On null or empty data nothing is drawn, and the adapter is still notified with an empty
        // list.
        if (data != null && data.size > 0) {
            val unitWind = data[data.size - 1].unitWind
            val airVolumeUnit = data[data.size - 1].airVolumeUnit
            val unitTemp = data[data.size - 1].unitTemp
            val primaryTitle = getString(R.string.renmeren_air_volume)
            // Only codes 0 to 2 have a label; any other code gives an empty unit.
            val primaryUnit = when (airVolumeUnit) {
                0 -> "m\u00b3/min"
                1 -> "m\u00b3/s"
                2 -> "ft\u00b3/min"
                else -> ""
            }
            val secondaryTitle = getString(R.string.renmeren_temp)
            val secondaryUnit = when (unitTemp) {
                0 -> "\u2103"
                1 -> "\u2109"
                else -> ""
            }
            binding.primaryChart.setUnits(primaryTitle, primaryUnit, secondaryTitle, secondaryUnit)
            val leftTitle = getString(R.string.renmeren_wind_speed)
            val leftUnit = UnitConverter.unitLabel(unitWind)
            // Both charts use temperature as their second series title and unit.
            binding.secondaryChart.setUnits(leftTitle, leftUnit, secondaryTitle, secondaryUnit)
            // Sentinels: the first record's values replace them, because any value is above the
            // min sentinel and below the max. The times keep their Long sentinels only if no value
            // ever replaces them.
            var maxWind = Int.MIN_VALUE.toFloat()
            var maxTemp = Int.MIN_VALUE.toFloat()
            var maxAirVol = Int.MIN_VALUE.toFloat()
            var minWind = Int.MAX_VALUE.toFloat()
            var minTemp = Int.MAX_VALUE.toFloat()
            var minAirVol = Int.MAX_VALUE.toFloat()
            var maxWindTime = Long.MIN_VALUE
            var maxTempTime = Long.MIN_VALUE
            var maxAirVolumeTime = Long.MIN_VALUE
            var minWindTime = Long.MAX_VALUE
            var minTempTime = Long.MAX_VALUE
            var minAirVolumeTime = Long.MAX_VALUE
            for (i in data.indices) {
                val record = data[i]
                val recordTime = record.endTime
                val recordWindSpeed = RecordValueConverter.scaleByUnit(record.getWind(), unitWind)
                // Divided by 10, so a raw 253 gives 25.3.
                val recordTemp = record.getTemp() / 10.0f
                val rawAirVolume = record.getAirVolume()
                // Codes 0 to 2 divide by 1000, so a raw 12500 gives 12.5; other codes divide by
                // 10.
                val recordAirVolume = if (airVolumeUnit == 0 || airVolumeUnit == 1 || airVolumeUnit == 2) {
                    rawAirVolume / 1000.0f
                } else {
                    rawAirVolume / 10.0f
                }

                // 风速
                if (recordWindSpeed > maxWind) { maxWind = recordWindSpeed; maxWindTime = recordTime }
                // Strict comparisons keep the first record that reaches an extreme, so a tie
                // reports the earlier time in list order.
                if (recordWindSpeed < minWind) { minWind = recordWindSpeed; minWindTime = recordTime }
                // 风量
                if (recordAirVolume > maxAirVol) { maxAirVol = recordAirVolume; maxAirVolumeTime = recordTime }
                if (recordAirVolume < minAirVol) { minAirVol = recordAirVolume; minAirVolumeTime = recordTime }
                // 温度
                if (recordTemp > maxTemp) { maxTemp = recordTemp; maxTempTime = recordTime }
                if (recordTemp < minTemp) { minTemp = recordTemp; minTempTime = recordTime }
            }

            // 风速卡
            list.add(
                AneHistoryChartBean(
                    resources.getString(R.string.renmeren_wind_abbreviation),
                    UnitConverter.unitLabel(unitWind),
                    maxWind, maxWindTime,
                    minWind, minWindTime
                )
            )
            // 风量卡
            val airVolumeUnitStr = when (airVolumeUnit) {
                0 -> "m\u00b3/min"
                1 -> "m\u00b3/s"
                2 -> "ft\u00b3/min"
                else -> ""
            }
            list.add(
                AneHistoryChartBean(
                    resources.getString(R.string.renmeren_air_volume),
                    airVolumeUnitStr,
                    maxAirVol, maxAirVolumeTime,
                    minAirVol, minAirVolumeTime
                )
            )
            // 温度卡
            val tempUnitStr = when (unitTemp) {
                0 -> "\u2103"
                1 -> "\u2109"
                else -> ""
            }
            list.add(
                AneHistoryChartBean(
                    resources.getString(R.string.renmeren_temp),
                    tempUnitStr,
                    maxTemp, maxTempTime,
                    minTemp, minTempTime
                )
            )

            // Only the first record sets the start stamp on both charts; after that, each record
            // is appended to both charts in list order.
            for ((i, record) in data.withIndex()) {
                if (i == 0) {
                    binding.secondaryChart.setStartStamp(record.startTime)
                    binding.primaryChart.setStartStamp(record.startTime)
                }
                binding.secondaryChart.addWindRecord(record)
                binding.primaryChart.addAirVolumeRecord(record)
            }
            //测量时长
            val duration = data[data.size - 1].endTime - data[0].endTime
            if (duration >= 60 * 1000) {
                // Whole minutes, so 150000 ms gives "2min" and 45000 ms gives "45s".
                lengthText = "${duration / 60000}min"
            } else {
                // Whole seconds, truncated: 59999 ms shows "59s".
                lengthText = "${duration / 1000}s"
            }

            // The string resource holds a "%@" placeholder, which is swapped for the length text.
            binding.tvTime.text = resources.getString(R.string.ios_anemoneter_measure_the_length)
                .replace("%@", lengthText)
        }
        // Runs on both the filled and the empty path.
        mAdapter.notifyDataSetChanged()
    }


}
