/*
 * Lists the recorded sessions of the current device, one row per session start time. loadHistory
 * queries every start time, loads that session's records and reduces them to the first and last
 * end time, the highest wind speed and the highest temperature. These go into historyList, which
 * the adapter holds by reference. The list loads once when the view is created and again on every
 * emission from the activity-scoped AirVolumeViewModel. The back icon closes the host activity.
 */
package renmeren.history

import app.renmeren.listener.HistoryAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import elink.ble.base.BaseBleFragment
import app.renmeren.binding.RecyclerListBinding
import com.solretro.module0072anemometer.R
import com.solretro.module0072anemometer.bean.AneHistoryBean
import com.normevik.greendaolib.db.DBHelper
import renmeren.util.RecordValueConverter
import renmeren.util.SettingsStore
import renmeren.util.UnitConverter
import app.renmeren.state.AirVolumeViewModel

//历史记录
@SuppressLint("ValidFragment")
class HistoryListFragment : BaseBleFragment(), View.OnClickListener {
    private var deviceId = 0L
    private lateinit var binding: RecyclerListBinding
    /**
     * loadHistory clears and refills this list, and the adapter displays it directly.
     */
    val historyList = ArrayList<AneHistoryBean>()
    private lateinit var adapter: HistoryAdapter


    override fun getBinding(): ViewBinding {
        // The root must be a ConstraintLayout, and a missing view makes this method throw with its
        // resource name.
        var contentView = layoutInflater.inflate(R.layout.fragment_0072_ane_history, null, false)

        //布局中缺少必需的控件时抛出异常
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(contentView, id)
                ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(id))

        val consTop = findRequiredView<ConstraintLayout>(R.id.cons_top)
        val ivBack = findRequiredView<ImageView>(R.id.iv_back)
        val rvData = findRequiredView<RecyclerView>(R.id.rv_data)
        findRequiredView<TextView>(R.id.tv_title)

        binding = RecyclerListBinding(
            contentView as ConstraintLayout,
            consTop,
            ivBack,
            rvData,
        )

        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deviceId = SettingsStore.instance!!.getDeviceId()

        // The top bar is pushed down by the platform's "status_bar_height" dimension; if that
        // resource is not found, the margin stays 0.
        var layoutParams = binding.consTop.layoutParams as ConstraintLayout.LayoutParams
        var statusBarHeight = 0
        var resourceId = getAppContext().resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = getAppContext().resources.getDimensionPixelSize(resourceId)
        }
        layoutParams.topMargin = statusBarHeight
        binding.consTop.layoutParams = layoutParams

        binding.ivBack.setOnClickListener(this)
        adapter = HistoryAdapter(getAppContext(), historyList)
        binding.recyclerView.layoutManager = LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // The adapter's navigator receives a HistoryControllerHolder built around this fragment.
        adapter?.run {
            navigator = HistoryControllerHolder(this@HistoryListFragment)
        }
        // The ViewModel is scoped to the activity and is shared with other fragments there. Each
        // emission reloads the list. The observer follows this fragment's view, so a new view
        // does not add a second one.
        ViewModelProvider(requireActivity()).get(AirVolumeViewModel::class.java)?.run {
            countLazy.value.observe(viewLifecycleOwner) { loadHistory() }
        }

        // A direct first load fills the list without waiting for the ViewModel to emit.
        loadHistory()


    }

    //加载历史记录
    fun loadHistory(){
        // Cleared first, so the repeated calls from the observer rebuild the list instead of
        // duplicating rows.
        historyList.clear()
        DBHelper.getInstance().getDb0072RenmerenHelper().getStartTimeList(deviceId)?.let { timeList ->
            for (startTime in timeList) {
                val records =
                    DBHelper.getInstance().getDb0072RenmerenHelper()
                        .getListByStartTimeAsc(startTime, deviceId)
                records?.let {
                    // A start time with no records adds no row.
                    if (records.size > 0) {
                        // The first and last records in the returned order give the session span;
                        // with a single record, both ends are the same time.
                        var firstTime = records[0].getEndTime()
                        var lastTime: Long
                        lastTime = if (records.size > 1) {
                            records[records.size - 1].getEndTime()
                        } else {
                            records[0].getEndTime()
                        }
                        // Because the maxima start at 0 and -273, a session whose speeds never
                        // exceed 0 shows "0.0km/h".
                        var maxSpeed = 0F
                        var maxTemp = -273F
                        for (record in records) {
                            val windSpeed =
                                RecordValueConverter.recordWindSpeed(record)
                            // Each record's speed is converted from its own stored unit to target
                            // 1 before comparing, so records in mixed units are compared on one
                            // scale. Index 1 is the unit that the detail table labels km/h, which
                            // matches the suffix below.
                            val convertWindSpeed = UnitConverter.convertWindSpeed(
                                record.getUnitWind().toInt(),
                                windSpeed,
                                1
                            )
                            val roundedSpeed = BaseBleFragment.roundToOneDecimal(convertWindSpeed)
                            if (roundedSpeed > maxSpeed) {
                                maxSpeed = roundedSpeed
                            }

                            // Temperatures are compared as recordTemperature returns them, with no
                            // unit conversion, and are labelled ℃.
                            val roundedTemp = BaseBleFragment.roundToOneDecimal(RecordValueConverter.recordTemperature(record))
                            if (roundedTemp > maxTemp) {
                                maxTemp = roundedTemp
                            }

                        }
                        // For example, rounded speeds of 3.2, 5.1 and 4.0 give the text "5.1km/h".
                        historyList.add(AneHistoryBean(startTime,firstTime,lastTime,"${maxSpeed}km/h","${maxTemp}℃"))
                    }
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }


    companion object {
        const val refreshKey = 0
    }

    override fun onClick(v: View) {
        when (v.id) {
            // This finishes the whole host activity, not just this fragment.
            R.id.iv_back -> {
                getHostActivity().finish()
            }
        }
    }
}
