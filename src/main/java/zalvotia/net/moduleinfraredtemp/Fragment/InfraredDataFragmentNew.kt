/*
 * Hosts two child pages, one for manual readings and one for continuous mode, in one frame layout,
 * and switches between them by hiding the current child and then showing or adding the requested
 * one. The manual page is created first in initData. It is the only page whose list can be
 * exported, because addContinueFragment and addManualFragment set showShare, which shareDialog
 * checks. Sharing reads the manual page's list, builds spreadsheet rows on a background thread and
 * writes an .xls file to the share directory. It then posts CREATESUCCESS so that uiHandlerMessage
 * opens the system share screen on the handler's thread.
 */
package zalvotia.net.moduleinfraredtemp.Fragment

import zalvotia.net.moduleinfraredtemp.Ble.BleDataCmdUtils
import zalvotia.net.moduleinfraredtemp.R
import zalvotia.net.moduleinfraredtemp.databinding.FragmentInfraredTempHistoryDataBinding
import android.os.Message
import android.view.View
import androidx.viewbinding.ViewBinding
import com.solretro.excellib.ExcelUtil
import com.solretro.excellib.ProjectBean
import com.solretro.libsystemshare.SystemShareUtils
import com.normevik.greendaolib.bean.HpInfraredTemp
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 容器管理页面切换
 */
class InfraredDataFragmentNew : InfraredBaseFragment(), View.OnClickListener {

    /**
     * Assigned in getLayoutId; being lateinit, any use before that call throws.
     */
    lateinit var binding: FragmentInfraredTempHistoryDataBinding

    /**
     * 当前显示的页面
     */
    var currentShowFragment: InfraredBaseFragment? = null


    /**
     * Children are created once and cached, so switching modes shows the same instance again
     * instead of building a new page.
     */
    var infraredDataContinueFragment: InfraredDataContinueFragment? = null
    var infraredDataManualFragment: InfraredDataManualFragment? = null

    /**
     * 保存文件路径
     */
    private var filePath: String? = null

    /**
     * Full path of the last generated file; the background thread writes it and uiHandlerMessage
     * reads it when CREATESUCCESS arrives.
     */
    private var excelFileName /* 存放表的名称 */: String? = null


    /**
     * Eight column headers, filled from resources on the first share and then reused; the last
     * header is empty.
     */
    private var xlstitle /* 存放表头 */: Array<String?>? = null
    private var xlsname: String? = null
    /**
     * Reset to 0 at every share, so the first exported row is numbered 0.
     */
    var no = 0 // 序号
    var hpInfraredTempList: List<HpInfraredTemp>? = null//要分享的数据源
    var shareType = 0

    /**
     * 显示分享按钮，true 显示,false 不显示
     */
    var showShare = true

    var CREATESUCCESS = 200

    /**
     * Written into a cell when an optional reading field is null.
     */
    var nodata = "--"

    override fun getLayoutId(): ViewBinding {
        binding = FragmentInfraredTempHistoryDataBinding.inflate(layoutInflater)
        return binding
    }

    override fun initView(view: View) {
    }

    /**
     * Runs only after initShareXls has stored excelFileName, so the share targets the file just
     * written.
     */
    override fun uiHandlerMessage(msg: Message?) {
        when (msg?.what) {
            CREATESUCCESS -> {
                startActivity(SystemShareUtils.getSystemShare(getMContext(), excelFileName))
            }
        }
    }


    override fun initData() {

        // The manual page is stored as it is created, so addManualFragment and shareDialog reuse
        // this instance.
        showFragment(InfraredDataManualFragment().apply {
            infraredDataManualFragment = this
        })
    }


    /**
     * 显示或隐藏Fragment
     *
     * @param fragment
     */
    private fun showFragment(fragment: InfraredBaseFragment) {
        // Hiding first means that showing the child that is already current hides it and then
        // shows it again in separate transactions.
        hideFragment()
        // A child that was added before is only shown, so the same instance is never added to the
        // frame twice.
        if (fragment.isAdded) {
            childFragmentManager.beginTransaction().show(fragment).commit()
        } else {
            childFragmentManager.beginTransaction().add(R.id.frame_layout, fragment).commit()
        }
        currentShowFragment = fragment
    }

    /**
     * 隐藏当前Fragment
     */
    fun hideFragment() {
        if (currentShowFragment != null) {
            childFragmentManager.beginTransaction().hide(currentShowFragment!!).commit()
        }
    }

    /**
     * 该方法会在Fragment显示和隐藏的时候调用
     *
     * @param hidden
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The child's visibility follows this container; on re-show, the remembered current child
        // is shown again through showFragment.
        if (hidden) {
            hideFragment()
        } else {//重新显示当前页面
            if (currentShowFragment != null) {
                showFragment(currentShowFragment!!)
            }
        }

    }

    override fun initListener() {

    }


    override fun onClick(v: View) {
    }

    /**
     * 连续模式
     */
    fun addContinueFragment() {
        if (infraredDataContinueFragment == null) {
            infraredDataContinueFragment = InfraredDataContinueFragment()

        }
        infraredDataContinueFragment?.let {
            showFragment(it)
        }
        // Continuous data is not exported, so this turns shareDialog into a no-op.
        showShare = false
    }

    /**
     * 手动模式
     */
    fun addManualFragment() {
        if (infraredDataManualFragment == null) {
            infraredDataManualFragment = InfraredDataManualFragment()
        }
        infraredDataManualFragment?.let {
            showFragment(it)
        }
        showShare = true
    }

    /**
     * 分享手动模式的数据
     */
    fun shareDialog() {
        if (showShare) {
            // The list is read from the manual page at share time. A null or empty list shows a
            // toast and writes no file.
            this.hpInfraredTempList = infraredDataManualFragment?.hpInfraredTempList
            if (hpInfraredTempList != null && hpInfraredTempList!!.size > 0) {
                initShareXls();
            } else {
                MyToast.makeText(
                    getContext(),
                    getString(R.string.hp_infrared_temp_no_history_share),
                    0
                )
            }
        }


    }

    /**
     * 刷新AUTO 连续模式数据
     */
    fun upAutoData() {
        infraredDataContinueFragment?.getAllData()
    }

    /**
     * 更新 手动的数据
     */
    fun upManualData(hpInfraredTemp: HpInfraredTemp) {
        infraredDataManualFragment?.addData(hpInfraredTemp)
        // The in-memory list is updated first, then the record is stored in the database.
        DBHelper.getInstance()
            .getDbhpInfraredTempHelper().addRecord(hpInfraredTemp)

    }

    fun clearCache() {
        infraredDataContinueFragment?.clearCache()
        infraredDataManualFragment?.clearCache()
    }

    private fun initShareXls() {
        filePath = SystemShareUtils.getShareFilesDir(getContext())
        // Row numbering restarts for each export.
        no = 0
        if (xlstitle == null) {
            xlstitle = arrayOfNulls<String>(8)
            xlstitle!![0] = resources.getString(R.string.hp_infrared_temp_no)
            xlstitle!![1] = resources.getString(R.string.hp_infrared_temp_time)
            xlstitle!![2] = resources.getString(R.string.hp_infrared_temp_status)
            xlstitle!![3] = resources.getString(R.string.hp_infrared_temp_temp)
            xlstitle!![4] = resources.getString(R.string.hp_infrared_temp_dpt)
            xlstitle!![5] = resources.getString(R.string.hp_infrared_temp_ta)
            xlstitle!![6] = resources.getString(R.string.hp_infrared_temp_humidity)
            xlstitle!![7] = ""
        }
        // The file is built off the UI thread, and the result is returned through mHandler.
        Thread {
            val projectList =
                java.util.ArrayList<ProjectBean>()
            for (hpInfraredTemp in hpInfraredTempList!!) {
                val bean = ProjectBean()
                // The unit suffix is appended to every temperature column of this row.
                val unitStr = BleDataCmdUtils.UnitStr(hpInfraredTemp.tempUnit)
                bean.setValue((no++).toString())
                bean.setValue1(
                    TimeUtils.getTimeSecondAll(
                        hpInfraredTemp.createTime
                    )
                )
                bean.setValue2(
                    hpInfraredTemp.tempStatus ?: nodata
                )
                bean.setValue3(
                    hpInfraredTemp.temp.toString() + unitStr
                )

                // Dew point, ambient temperature and humidity may be null and then become "--".
                // Humidity is truncated, so 45.7 becomes "45%".
                bean.setValue4(
                    if (hpInfraredTemp.dewTemp == null) nodata else hpInfraredTemp.dewTemp
                        .toString() + unitStr
                )

                bean.setValue5(
                    if (hpInfraredTemp.envTemp == null) nodata else hpInfraredTemp.envTemp
                        .toString() + unitStr
                )

                bean.setValue6(
                    if (hpInfraredTemp.humidity == null) nodata else hpInfraredTemp.humidity
                        .toInt().toString() + "%"
                )
                bean.setValue7("")
                bean.setValue8("")
                projectList.add(bean)
            }
            val sdf =
                SimpleDateFormat(
                    "yyyy-MM-dd_HH-mm-ss",
                    Locale.US
                )
            // The name is a timestamp with one-second resolution, so two exports in the same
            // second get the same file name.
            xlsname =
                String.format("%1\$s.xls", sdf.format(Date()))
            excelFileName = "$filePath/$xlsname"
            ExcelUtil.initExcel(
                excelFileName,
                xlstitle,
                "sheet1"
            )
            ExcelUtil.writeObjListToExcel(projectList, excelFileName)
            // Drops any queued success message, so the share screen opens once for this file.
            mHandler?.removeMessages(CREATESUCCESS)
            mHandler?.sendEmptyMessage(CREATESUCCESS)
        }.start()
    }

}
