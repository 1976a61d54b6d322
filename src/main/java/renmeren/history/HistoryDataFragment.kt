/*
 * Shows one recorded session as a table, with a column of row numbers beside a column of formatted
 * readings. getBinding inflates the layout, checks that the needed views exist and stores the
 * binding that onViewCreated then reads, so it must run first. onViewCreated wires both
 * RecyclerViews to adapters that hold indexList and dataList by reference. It links the two lists
 * so they scroll together, then loads the rows for startTime and deviceId from the database. It
 * fills both lists in step and notifies the adapters.
 */
package renmeren.history

import app.renmeren.listener.DataAdapter
import app.renmeren.listener.NumberAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import elink.ble.base.BaseBleFragment
import app.renmeren.binding.HistoryDataBinding
import com.solretro.module0072anemometer.R
import com.solretro.module0072anemometer.bean.AneHistoryDataBean
import com.solretro.module0072anemometer.view.AneScrollView
import com.normevik.greendaolib.db.DBHelper
import renmeren.util.RecordValueConverter
import renmeren.util.SettingsStore

//历史数据详情
@SuppressLint("ValidFragment")
class HistoryDataFragment() : BaseBleFragment() {
    /**
     * The value is kept under the "startTime" key; a fragment built with the no-argument
     * constructor has no arguments, so reading startTime would throw from requireArguments.
     */
    constructor(startTime: Long) : this() {
        arguments = Bundle().apply { putLong("startTime", startTime) }
    }

    /**
     * Zero until onViewCreated reads it from SettingsStore; the database query uses it together
     * with startTime.
     */
    private var deviceId = 0L
    private lateinit var binding: HistoryDataBinding
    lateinit var adapterNo: NumberAdapter
    lateinit var adapterData: DataAdapter

    /**
     * Shared by reference with adapterNo, just as dataList is with adapterData; the two stay
     * parallel, with indexList[i] equal to i + 1 for dataList[i].
     */
    private val indexList = ArrayList<Int>()  //数据序号
    val dataList = ArrayList<AneHistoryDataBean>() //历史数据集合
    /**
     * The session start time is fixed at construction, kept in the arguments so a recreated
     * fragment has it, and selects which recorded rows are loaded below.
     */
    private val startTime: Long get() = requireArguments().getLong("startTime")


    override fun getBinding(): ViewBinding {
        // Inflated without a parent; the root is later cast to ConstraintLayout, so any other root
        // type makes getBinding throw ClassCastException.
        var contentView = layoutInflater.inflate(R.layout.fragment_0072_ane_history_data, null, false)

        //布局中缺少必需的控件时抛出异常
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(contentView, id)
                ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(id))

        // These views are only checked for presence and are not kept; if one is missing,
        // getBinding throws and names its resource.
        findRequiredView<ConstraintLayout>(R.id.consAirVolume)
        findRequiredView<ConstraintLayout>(R.id.cons_no)
        findRequiredView<ConstraintLayout>(R.id.cons_temp)
        findRequiredView<ConstraintLayout>(R.id.cons_time)
        findRequiredView<ConstraintLayout>(R.id.cons_wind)
        val rvCenter = findRequiredView<RecyclerView>(R.id.rv_center)
        val rvLeft = findRequiredView<RecyclerView>(R.id.rv_left)
        val scrollCenter = findRequiredView<AneScrollView>(R.id.scroll_center)
        val scrollTop = findRequiredView<AneScrollView>(R.id.scroll_top)
        findRequiredView<TextView>(R.id.tvAirVolume)
        findRequiredView<TextView>(R.id.tv_temp)
        findRequiredView<TextView>(R.id.tv_time)
        findRequiredView<TextView>(R.id.tv_wind)

        binding = HistoryDataBinding(
            contentView as ConstraintLayout,
            rvCenter,
            rvLeft,
            scrollCenter,
            scrollTop
        )

        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deviceId = SettingsStore.instance!!.getDeviceId()
        adapterNo = NumberAdapter(getAppContext(), indexList)
        binding.rvLeft.layoutManager = LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvLeft.adapter = adapterNo

        adapterData = DataAdapter(getAppContext(), dataList)
        binding.rvCenter.layoutManager = LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvCenter.adapter = adapterData

        // Each AneScrollView is handed the other, in both directions, pairing the header with the
        // body.
        binding.scrollTop.setScrollView(binding.scrollCenter)
        binding.scrollCenter.setScrollView(binding.scrollTop)

        //序号列表与数据列表同步滚动
        val scrollListeners = arrayOfNulls<RecyclerView.OnScrollListener>(2)
        // Before scrolling the other list by the same dx and dy, each listener removes that list's
        // listener and adds it back afterwards. Without this, the mirrored scroll would fire the
        // other listener, which would scroll this list again in a loop. The array lets each object
        // refer to the other, which is assigned later.
        scrollListeners[0] = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                binding.rvCenter.removeOnScrollListener(scrollListeners[1]!!)
                binding.rvCenter.scrollBy(dx, dy)
                binding.rvCenter.addOnScrollListener(scrollListeners[1]!!)
            }
        }

        scrollListeners[1] = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                binding.rvLeft.removeOnScrollListener(scrollListeners[0]!!)
                binding.rvLeft.scrollBy(dx, dy)
                binding.rvLeft.addOnScrollListener(scrollListeners[0]!!)
            }
        }


        binding.rvLeft.addOnScrollListener(scrollListeners[0]!!)
        binding.rvCenter.addOnScrollListener(scrollListeners[1]!!)


        // Cleared first so that a recreated view does not append a second copy of the rows.
        indexList.clear()
        dataList.clear()
        /*历史数据详情列表*/
        val records = DBHelper.getInstance().getDb0072RenmerenHelper().getListByStartTimeAsc(startTime, deviceId)
        records?.run {
            for (i in indices) {
                indexList.add(i + 1)
                val aneRecordBean = records[i]
                val time = aneRecordBean.getEndTime()

                //风速
                val wind: String = if (aneRecordBean.getWind() == null) {
                    "-"
                } else {
                    val unitWind = aneRecordBean.getUnitWind().toInt()
                    val recordWindSpeed = RecordValueConverter.recordWindSpeed(aneRecordBean)
                    val value: Float = BaseBleFragment.roundToOneDecimal(recordWindSpeed)
                    val unitWindString =
                        when (unitWind) {
                            0 -> "m/s"
                            1 -> "km/h"
                            2 -> "ft/min"
                            3 -> "knots"
                            4 -> "mph"
                            else -> ""
                        }
                    "${value}${unitWindString}"
                }

                //风量
                val airVolume = if (aneRecordBean.getAirVolume() == null) {
                    "-"
                } else {
                    val airUnit = aneRecordBean.getAirVolumeUnit()
                    var rawAirVolume = aneRecordBean.getAirVolume().toInt()
                    // Units 0 to 2 are divided by 1000 and any other unit by 10. For example, raw
                    // 2500 with unit 0 gives 2.5 "m³/min", while raw 2500 with unit 3 gives 250.0
                    // with no unit text.
                    val volume = when (airUnit) {
                        0, 1, 2 -> rawAirVolume / 1000f
                        else -> rawAirVolume / 10f
                    }
                    val unitName = when (airUnit) {
                        //M3/MIN
                        0 -> "m³/min"
                        //M3/S
                        1 -> "m³/s"
                        //CFM
                        2 -> "ft³/min"

                        else -> ""
                    }
                    "${BaseBleFragment.roundToOneDecimal(volume)}$unitName"
                }

                //温度
                val temp = if (aneRecordBean.getTemp() == null) {
                    "-"
                } else {
                    var value: Float
                    // Both branches scale the raw value down by 10; for example, raw 253 becomes
                    // 25.3 before rounding, and unit 1 makes it "25.3℉".
                    if (aneRecordBean.getCid() != null && aneRecordBean.getCid() == 0x44) {
                        value = if (aneRecordBean.getTemp() == null) 0F else aneRecordBean.getTemp() / 10f
                    } else {
                        value = (aneRecordBean.getTemp().toInt()) / 10f
                    }
                    val unit: String = aneRecordBean.getUnitTemp().toInt().let {
                        when (it) {
                            0 -> "℃"
                            1 -> "℉"
                            else -> ""
                        }
                    }
                    "${BaseBleFragment.roundToOneDecimal(value)}${unit}"
                }
                // Each row is keyed by the record's end time, and each record adds exactly one
                // row.
                dataList.add(AneHistoryDataBean(time, wind, airVolume, temp))
            }
        }

        // A full refresh is used because both lists are replaced wholesale rather than edited item
        // by item.
        adapterNo.notifyDataSetChanged()
        adapterData.notifyDataSetChanged()


    }
}
