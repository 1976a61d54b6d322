/*
 * Lists the running test's readings as text rows and redraws them in full each time
 * aneBroadcastReceiver fires: once when the view is created, then on each refresh or reset
 * broadcast. Every call reloads all readings for the test start time held by AneMainActivity,
 * updates the count header and rebuilds the rows.
 */
package cn.net.zalvotia.moudleRenmeren.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import cn.net.zalvotia.moudleRenmeren.activity.AneMainActivity
import cn.net.zalvotia.moudleRenmeren.R
import cn.net.zalvotia.moudleRenmeren.config.AneConfig
import cn.net.zalvotia.moudleRenmeren.databinding.ActivityRenmerenRecoedBinding
import cn.net.zalvotia.moudleRenmeren.util.AneDataUtil
import cn.net.zalvotia.moudleRenmeren.util.SPAne
import com.normevik.greendaolib.db.DBHelper
import renmeren.util.UnitConverter
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Measure page 2: the readings of the running test, one line each, newest first.
 */
class AneMeasureLineFragment : BaseFragment() {
    lateinit var binding: ActivityRenmerenRecoedBinding

    override fun getLayoutId(): ViewBinding {
        binding = ActivityRenmerenRecoedBinding.inflate(layoutInflater)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        followRunningTest()
    }

    override fun aneBroadcastReceiver(context: Context, intent: Intent?) {
        val start = (mActivity as AneMainActivity).testStartTime
        val records = DBHelper.getInstance().renmeren.getListByStartTime(start, SPAne.getDeviceId())
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.US)
        binding.tvScreen.text = getString(R.string.ane_readings, records.size)
        binding.llScreen.removeAllViews()
        // asReversed walks the list backwards without copying it.
        for (record in records.asReversed()) {
            // Any temperature unit other than UNIT_C is labelled ℉.
            val tempUnit = if (record.unitTemp == AneConfig.UNIT_C) "℃" else "℉"
            // Values stay in the units each record was saved in, and the wind label comes from
            // that record's unit code, whereas the history tabs convert to fixed units.
            addLine(binding.llScreen, "${sdf.format(record.createTime)}   ${getPreFloat(AneDataUtil.getWind(record))} " +
                    "${UnitConverter.unitLabel(record.unitWind)}   ${getPreFloat(AneDataUtil.getTemp(record))} $tempUnit")
        }
    }
}
