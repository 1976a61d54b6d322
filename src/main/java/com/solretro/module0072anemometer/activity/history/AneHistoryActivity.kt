/*
 * Shows the history of one measurement session, identified by the `startTime` intent extra, in a
 * two-page tab pager (a data list and a chart), and lets the user share it. onCreate checks the
 * extra, builds or reuses both pages, loads the current device from the database and fills the
 * header with its name and icon. The share button acts on `shareMode`: 0 writes the data page's
 * rows to an .xls file on a worker thread and opens the system share sheet. Any other value fills
 * the title from the chart's length and passes the title, top bar, chart panel and end section to
 * `BitmapScreenUtils` to be saved as a PNG. onClick sets `shareFilesDir`, the headers and the row
 * list before calling shareExcel, which needs them.
 */
package com.solretro.module0072anemometer.activity.history

import app.renmeren.listener.TabPagerAdapter
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import elink.ble.base.BaseBleServiceActivity
import com.solretro.excellib.ExcelUtil
import com.solretro.excellib.ProjectBean
import com.solretro.libsystemshare.BitmapScreenUtils
import com.solretro.libsystemshare.SystemShareUtils
import com.solretro.module0072anemometer.R
import com.solretro.module0072anemometer.bean.AneHistoryDataBean
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.utils.DeviceTypeUtils
import com.normevik.modulebase.utils.GlideShowImgUtil
import renmeren.history.HistoryChartFragment
import renmeren.history.HistoryDataFragment
import renmeren.history.HistoryPageListener
import renmeren.history.ShareSaveListener
import app.renmeren.binding.ActivityAneHistoryBinding
import renmeren.util.SettingsStore
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class AneHistoryActivity : BaseBleServiceActivity(), View.OnClickListener {
    /**
     * -1 means no session was given; onCreate finishes the activity when the intent carries no
     * `startTime` extra.
     */
    private var startTime = -1L
    /**
     * `fragments` and `titles` are parallel lists handed to `TabPagerAdapter` in the same order:
     * index 0 is the data page, index 1 is the chart page.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    private val titles: ArrayList<CharSequence> = ArrayList()
    private lateinit var pagerAdapter: TabPagerAdapter
    private lateinit var dataFragment: HistoryDataFragment
    private lateinit var chartFragment: HistoryChartFragment
    /**
     * Chooses the share path in onClick: 0 exports the Excel sheet, and any other value shares the
     * chart image.
     */
    var shareMode = 0
    var device: Device? = null
    lateinit var binding: ActivityAneHistoryBinding
    var shareFilesDir: String? = null
    /**
     * Built on the first Excel share and kept for later taps, so the header row is chosen only
     * once per activity.
     */
    var excelHeaders: Array<String>? = null
    var excelRows: ArrayList<ProjectBean>? = null
    private var excelFileName: String? = null
    private var excelFilePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAneHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setLightStatusBar()

        // The top bar is pushed down by the platform's `status_bar_height` dimension; when that
        // resource is not found its id is 0 and the margin stays 0.
        val params = binding.consTop.layoutParams as ConstraintLayout.LayoutParams
        val context = getStoredContext()
        val resources = context.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        params.topMargin = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        binding.consTop.layoutParams = params
        binding.ivBack.setOnClickListener(this)
        binding.ivShare.setOnClickListener(this)

        startTime = intent.getLongExtra("startTime", -1)
        if (startTime == -1L) {
            finish()
            return
        }

        // After a recreation the pager shows the pages the system restored, so sharing reads those.
        val restored = supportFragmentManager.fragments
        dataFragment = restored.filterIsInstance<HistoryDataFragment>().firstOrNull() ?: HistoryDataFragment(startTime)
        chartFragment = restored.filterIsInstance<HistoryChartFragment>().firstOrNull() ?: HistoryChartFragment(startTime)
        fragments.add(dataFragment)
        fragments.add(chartFragment)
        titles.add(getString(R.string.renmeren_data))
        titles.add(getString(R.string.renmeren_chart))

        pagerAdapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(HistoryPageListener(this))

        // The `!!` requires the settings store to exist at this point; the device id it returns
        // selects the record from the database.
        device = DBHelper.getInstance().findDevice(SettingsStore.instance!!.getDeviceId())

        binding.tvScanDown.text = getResources().getString(
            R.string.ane_scan_down,
            getResources().getString(com.normevik.modulebase.R.string.app_name)
        )

        // When no device matches, onCreate stops here, after the pager and scan text are set, and
        // leaves the name and icon views unset.
        val device = this.device ?: return
        binding.tvDeviceName.text =
            DeviceTypeUtils.getDeviceBindName(this, device.type)
                .replace("\n" + getString(com.normevik.modulebase.R.string.device_property_ble), "")

        val bean = DBHelper.getInstance().customize.getCustomizeInfo(device.type, device.vid, device.pid)
        // An icon customized for this type, vid and pid is passed when one exists; otherwise an
        // empty string takes its place, and both calls pass the type's image and 50.
        if (bean != null && bean.icon != null) {
            GlideShowImgUtil.showRoundImg(
                this, DeviceTypeUtils.getDeviceImage(device.type), bean.icon!!,
                binding.ivDeviceIcon, 50
            )
        } else {
            GlideShowImgUtil.showRoundImg(
                this, DeviceTypeUtils.getDeviceImage(device.type),
                "", binding.ivDeviceIcon, 50
            )
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            finish()
        } else if (v.id == R.id.iv_share) {
            if (shareMode == 0) {
                shareFilesDir = SystemShareUtils.getShareFilesDir(getStoredContext())
                if (excelHeaders == null) {
                    val device = this.device
                    // Device type 68 gets ten header columns, the last five empty; every other
                    // type gets five columns with units in the names.
                    if (device != null && device.type == 68) {
                        excelHeaders =
                            arrayOf("序号", "时间", "风速", "风量", "温度", "", "", "", "", "")
                    } else {
                        excelHeaders =
                            arrayOf("序号", "时间", "风速(km/h)", "风量(m³/s)", "温度(℃)")
                    }
                }
                if (excelRows == null) {
                    excelRows = ArrayList()
                }
                shareExcel()
            } else {
                // Before capture, the `%@` placeholder in the title string is replaced by the
                // chart's `lengthText`.
                binding.aneHistoryTvTitle.text =
                    getResources().getString(R.string.ios_anemoneter_measure_the_length)
                        .replace("%@", this.chartFragment.lengthText)
                shareChartImage()
            }
        }
    }

    /**
     * 调用系统方法分享Excel
     */
    private fun shareExcel() {
        // The rows are read from the data page on the UI thread, before the worker thread starts.
        val beans = dataFragment.dataList
        Thread {
            // One export at a time: a second tap waits, so the shared rows and path are not mixed.
            synchronized(this) {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US)
                // The name uses dashes and underscores instead of colons, and it only changes once
                // per second.
                val filename = simpleDateFormat.format(Date())
                excelFileName = String.format("%1\$s.xls", filename)
                // The directory and file name are joined directly, with nothing inserted between
                // them.
                excelFilePath = shareFilesDir + excelFileName

                // The sheet is created with the header row before any data rows are written to
                // that path.
                ExcelUtil.initExcel(excelFilePath, excelHeaders, "sheet1")
                excelRows?.clear()

                for (i in beans.indices) {
                    val row = ProjectBean()
                    val historyBean: AneHistoryDataBean = beans[i]
                    // The first column numbers rows from 1, so the bean at index 0 gets "1".
                    row.setValue("" + (i + 1))
                    val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(
                        beans[i].stamp
                    )
                    row.setValue1(time)
                    // Wind, air volume and temperature fill `value2` to `value4`, lining up with
                    // the third to fifth header columns.
                    row.setValue2(historyBean.wind)
                    row.setValue3(historyBean.airVolume)
                    row.setValue4(historyBean.temp)
                    excelRows?.add(row)
                }
                ExcelUtil.writeObjListToExcel(excelRows, excelFilePath)
                // The share sheet opens only after the file is written, still inside the lock.
                startActivity(SystemShareUtils.getSystemShare(getStoredContext(), excelFilePath))
            }
        }.start()
    }

    /**
     * 保存图片,分享图片
     */
    private fun shareChartImage() {
        Thread {
            // The chart page's scrollable panel is one of the views passed for capture;
            // `ShareSaveListener` is the callback that receives the result.
            val scrollView = chartFragment.binding.panel
            BitmapScreenUtils.savePicToPng(
                getStoredContext(), ShareSaveListener(this),
                binding.aneHistoryLlTitle, binding.consTop, scrollView, binding.aneHistoryLlEnd
            )
        }.start()
    }
}
