/*
 * Builds the data tab of one test as numbered text rows. onCreate queries the test's readings for
 * the saved device id and turns each one into a Row of formatted strings in fixed units, before
 * any view exists. onViewCreated then writes a header and one line per Row into the shared list
 * layout. The start time comes from the fragment arguments set by the second constructor.
 */
package cn.net.zalvotia.moudleRenmeren.fragment

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import cn.net.zalvotia.moudleRenmeren.R
import cn.net.zalvotia.moudleRenmeren.config.AneConfig
import cn.net.zalvotia.moudleRenmeren.databinding.ActivityRenmerenRecoedBinding
import cn.net.zalvotia.moudleRenmeren.util.AneDataUtil
import cn.net.zalvotia.moudleRenmeren.util.SPAne
import com.normevik.greendaolib.db.DBHelper
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Data tab of one test: every reading in the units of the export headers (km/h, ℃, inHg, %, m).
 */
class AneHistoryDataFragment() : BaseFragment() {
    /**
     * Holds display strings rather than numbers, so each value is converted and formatted once, in
     * onCreate.
     */
    class Row(
        val stamp: Long, val wind: String, val temp: String, val pressure: String, val humidity: String,
        val dewTemp: String, val chill: String, val altitude: String
    )

    constructor(startTime: Long) : this() {
        arguments = Bundle().apply { putLong("startTime", startTime) }
    }

    lateinit var binding: ActivityRenmerenRecoedBinding
    /**
     * Filled only in onCreate and never cleared, so a recreated view redraws the same rows without
     * another query.
     */
    val mListData: MutableList<Row> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val records = DBHelper.getInstance().renmeren
            .getListByStartTime(requireArguments().getLong("startTime"), SPAne.getDeviceId())
        for (record in records) {
            mListData.add(
                Row(
                    record.createTime,
                    getPreFloat(AneDataUtil.getWind(record, AneConfig.UNIT_KMH)).toString(),
                    getPreFloat(AneDataUtil.getTemp(record, AneConfig.UNIT_C)).toString(),
                    getPreFloat(AneDataUtil.getPressure(record, AneConfig.UNIT_INHG)).toString(),
                    getPreFloat(AneDataUtil.getHumidity(record)).toString(),
                    getPreFloat(AneDataUtil.getDewTemp(record, AneConfig.UNIT_C)).toString(),
                    getPreFloat(AneDataUtil.getChill(record, AneConfig.UNIT_C)).toString(),
                    getPreFloat(AneDataUtil.getAltitude(record, AneConfig.UNIT_M)).toString()
                )
            )
        }
    }

    override fun getLayoutId(): ViewBinding {
        binding = ActivityRenmerenRecoedBinding.inflate(layoutInflater)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvScreen.setText(R.string.ane_history_columns)
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.US)
        // Rows are numbered from 1, e.g. "1  10:15:03  12.6 | 21.3 | 29.9 | 45.0 | 9.1 | 21.3 |
        // 35.0". The time is formatted in the device's time zone.
        mListData.forEachIndexed { i, row ->
            addLine(binding.llScreen, "${i + 1}  ${sdf.format(row.stamp)}  ${row.wind} | ${row.temp} | ${row.pressure} | " +
                    "${row.humidity} | ${row.dewTemp} | ${row.chill} | ${row.altitude}")
        }
    }
}
