/*
 * Lists the manual-mode readings for the saved device and app user, and shows a no-data text while
 * the list is empty. initData reads both ids, creates the list that is shared with the adapter and
 * loads the stored records. getAllData and clearCache change the list and then post updata, so
 * visibility and adapter refresh happen in uiHandlerMessage. addData inserts a reading and
 * refreshes at once. The parent container reads hpInfraredTempList when exporting.
 */
package zalvotia.net.moduleinfraredtemp.Fragment

import zalvotia.net.moduleinfraredtemp.Adapter.XlsAdapter
import zalvotia.net.moduleinfraredtemp.Utils.SPInfraredTemp
import zalvotia.net.moduleinfraredtemp.databinding.FragmentInfraredTempDataManualBinding
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.normevik.greendaolib.bean.HpInfraredTemp
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.utils.SP

/**
 * 手动模式的数据
 */
class InfraredDataManualFragment : InfraredBaseFragment() {

    lateinit var binding: FragmentInfraredTempDataManualBinding

    /**
     * 设备ID
     */
    var mDeviceId: Long = -1
    /**
     * Both ids stay -1 until initData reads them, and they select which stored records getAllData
     * loads.
     */
    var appUserId: Long = -1
    private var xlsAdapter: XlsAdapter? = null
    /**
     * The same instance is given to XlsAdapter, so changing it and then calling
     * notifyDataSetChanged updates the rows. The size checks use !!, so this must be set before
     * updata is handled.
     */
    var hpInfraredTempList: MutableList<HpInfraredTemp>? = null
    val updata = 1

    override fun getLayoutId(): ViewBinding {
        binding = FragmentInfraredTempDataManualBinding.inflate(layoutInflater)
        return binding
    }

    override fun initView(view: View) {
        binding.rlHistory?.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))

    }

    override fun uiHandlerMessage(msg: Message?) {
        when (msg?.what) {
            updata -> {
                // Visibility is switched only when the current state differs, so repeated
                // refreshes leave the views alone.
                if (hpInfraredTempList?.size!! > 0) {
                    if (binding.rlHistory.visibility == View.GONE) {
                        binding.rlHistory.visibility = View.VISIBLE
                        binding.tvNoData.visibility = View.GONE
                    }
                } else {
                    if (binding.rlHistory.visibility == View.VISIBLE) {
                        binding.rlHistory.visibility = View.GONE
                        binding.tvNoData.visibility = View.VISIBLE
                    }

                }

                xlsAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun initData() {

        mDeviceId = SPInfraredTemp.getDeviceId()
        appUserId = SP.getInstance().getAppUserId()

        hpInfraredTempList = java.util.ArrayList<HpInfraredTemp>();
        xlsAdapter = XlsAdapter(context, hpInfraredTempList)
        binding.rlHistory.adapter = xlsAdapter

        getAllData()

    }

    /**
     * The stored records are appended to whatever the list already holds, and nothing is cleared
     * first.
     */
    fun getAllData() {
        if (binding.rlHistory == null) {
            return
        }
        val allManualDayData = DBHelper.getInstance()
            .getDbhpInfraredTempHelper().getAllManualDayData(mDeviceId, appUserId)
        if (allManualDayData != null) {
            hpInfraredTempList?.addAll(allManualDayData)
        }
        mHandler?.sendEmptyMessage(updata)
    }

    /**
     * 添加数据
     */
    fun addData(hpInfraredTemp: HpInfraredTemp) {
        // Inserting at index 0 puts the newest reading at the top of the list.
        hpInfraredTempList?.add(0, hpInfraredTemp)
        if (hpInfraredTempList?.size!! > 0) {
            if (binding.rlHistory.visibility == View.GONE) {
                binding.rlHistory.visibility = View.VISIBLE
                binding.tvNoData.visibility = View.GONE
            }
        } else {
            if (binding.rlHistory.visibility == View.VISIBLE) {
                binding.rlHistory.visibility = View.GONE
                binding.tvNoData.visibility = View.VISIBLE
            }

        }
        xlsAdapter?.notifyDataSetChanged()
    }

    /**
     * 清除
     */
    fun clearCache() {
        // The list is emptied before the binding check, so the data is cleared even if no refresh
        // is posted.
        hpInfraredTempList?.clear()
        if (binding.rlHistory == null) {
            return
        }
        mHandler?.sendEmptyMessage(updata)


    }

    override fun initListener() {

    }
}
