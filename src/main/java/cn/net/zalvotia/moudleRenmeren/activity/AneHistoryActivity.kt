/*
 * Shows the history of one measurement session, named by the "startTime" extra, as two pager
 * pages: a data list and a chart. The share button acts on the selected page. On the data page it
 * writes the data fragment's rows to a timestamped .xls file and opens the system share sheet. On
 * the chart page it sets a title and passes the header, chart and footer views to a PNG saver.
 * currentType, kept current by the page listener, links paging to sharing, and the header shows
 * the name and icon of the device whose id SPAne holds.
 */
package cn.net.zalvotia.moudleRenmeren.activity

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.net.zalvotia.moudleRenmeren.R
import cn.net.zalvotia.moudleRenmeren.adapter.BaseViewPagerAdapter
import cn.net.zalvotia.moudleRenmeren.databinding.ActivityAneHistoryBinding
import cn.net.zalvotia.moudleRenmeren.fragment.AneHistoryChartFragment
import cn.net.zalvotia.moudleRenmeren.fragment.AneHistoryDataFragment
import cn.net.zalvotia.moudleRenmeren.util.SPAne
import com.solretro.excellib.ExcelUtil
import com.solretro.excellib.ProjectBean
import com.solretro.libsystemshare.BitmapScreenUtils
import com.solretro.libsystemshare.SystemShareUtils
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.utils.DeviceTypeUtils
import com.normevik.modulebase.utils.GlideShowImgUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AneHistoryActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityAneHistoryBinding

    var xlsname: String? = null
    private lateinit var mAdapter: BaseViewPagerAdapter
    var filePath: String? = null
    /**
     * Index of the selected page. It starts at 0, the data page, because the pager opens on its
     * first page.
     */
    var currentType = 0
    var currentShareWay = 0

    var device: Device? = null
    var excelFileName: String? = null
    /**
     * Built on the first xls share and then reused, so the device type at that moment fixes the
     * columns.
     */
    var xlstitle: Array<String>? = null

    //分享xls用的
    var projectBeanList: ArrayList<ProjectBean>? = null

    private val mFragments: MutableList<Fragment> = ArrayList()
    private val mTitles: MutableList<String> = ArrayList()

    /**
     * -1 means the extra was missing, and onCreate then finishes the activity.
     */
    private var mStartTime: Long = -1

    /**
     * These indices follow the order in which fragments are added to mFragments: data is 0 and
     * chart is 1.
     */
    val xls = 0
    val charLine = 1

    private lateinit var mAneHistoryDataFragment: AneHistoryDataFragment
    private lateinit var mAneHistoryChartFragment: AneHistoryChartFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAneHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setLightStatusBar()
        val params = binding.consTop.layoutParams as ConstraintLayout.LayoutParams
        // Adds the status bar height as a top margin so the top bar sits below the status bar.
        params.topMargin = getStatusHeight(mContext)
        binding.consTop.layoutParams = params
        binding.ivBack.setOnClickListener(this)
        binding.ivShare.setOnClickListener(this)
        mStartTime = intent.getLongExtra("startTime", -1L)
        // Without a start time there is no session to show, so setup stops here.
        if (mStartTime == -1L) {
            finish()
            return
        }
        // After a recreation the pager shows the pages the system restored, so sharing reads those.
        val restored = supportFragmentManager.fragments
        mAneHistoryDataFragment = restored.filterIsInstance<AneHistoryDataFragment>().firstOrNull() ?: AneHistoryDataFragment(mStartTime)
        mAneHistoryChartFragment = restored.filterIsInstance<AneHistoryChartFragment>().firstOrNull() ?: AneHistoryChartFragment(mStartTime)
        mFragments.add(mAneHistoryDataFragment)
        mFragments.add(mAneHistoryChartFragment)
        mTitles.add(getString(R.string.renmeren_data))
        mTitles.add(getString(R.string.renmeren_chart))

        // mFragments and mTitles must stay in the same order, because title i labels page i in the
        // tab layout.
        mAdapter = BaseViewPagerAdapter(supportFragmentManager, mFragments, mTitles)
        binding.viewPager.adapter = mAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // onClick reads this value to choose between the spreadsheet export and the
                // picture export.
                currentType = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        //根据设备ID查询当前设备
        device = DBHelper.getInstance().findDevice(SPAne.getDeviceId())
        binding.tvScanDown.text =
            resources.getString(R.string.ane_scan_down, resources.getString(R.string.app_name))
        // When no device matches the stored id, the name and icon keep their layout defaults.
        if (device != null) {
            // The bound name can end with a newline and the BLE property label; removing that
            // suffix keeps the name on one line.
            binding.tvDeviceName.text = DeviceTypeUtils.getDeviceBindName(this, device!!.type)
                .replace("\n" + getString(R.string.device_property_ble), "")
            var mCustomizeDBUtil = DBHelper.getInstance().customize
            val customizeInfo = mCustomizeDBUtil.getCustomizeInfo(
                device!!.type,
                device!!.vid,
                device!!.pid
            )
            // With no customized icon an empty string is passed; otherwise the custom icon is
            // passed along with the default image for the type.
            if (customizeInfo == null || customizeInfo.icon == null) {
                GlideShowImgUtil.showRoundImg(
                    this, DeviceTypeUtils.getDeviceImage(
                        device!!.type
                    ), "", binding.ivDeviceIcon, 50
                )
            } else {
                GlideShowImgUtil.showRoundImg(
                    this, DeviceTypeUtils.getDeviceImage(
                        device!!.type
                    ), customizeInfo.icon, binding.ivDeviceIcon, 50
                )
            }
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.iv_back) {
            finish()
        } else if (id == R.id.iv_share) {
            // Any page other than index 0 leads to the picture share.
            if (currentType == xls) {
                initXls()
            } else {
                initPic()
            }
        }
    }

    /**
     * Dims the window to 60% opacity when status is true and restores full opacity otherwise.
     */
    private fun isShowPop(status: Boolean) {
        if (status) {
            val lp = window.attributes
            lp.alpha = 0.6f
            window.attributes = lp
        } else {
            val lp = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
    }

    private fun initXls() {
        // The target directory is read again on every share, while the headers and the bean list
        // are created only once.
        filePath = SystemShareUtils.getShareFilesDir(mContext)
        if (xlstitle == null) {
            // For device type 68 only the first four headers have text and the other five are
            // blank, yet every row still fills all nine values.
            xlstitle = if (device != null && device!!.type == 68) {
                arrayOf(
                    "序号",
                    "时间",
                    "风速",
                    "温度",
                    "",
                    "",
                    "",
                    "",
                    ""
                )
            } else {
                arrayOf(
                    "序号",
                    "时间",
                    "风速(km/h)",
                    "温度(℃)",
                    "气压(inHg)",
                    "湿度(%)",
                    "露点温度(℃)",
                    "风寒值(℃)",
                    "海拔高度(m)"
                )
            }
        }
        if (projectBeanList == null) {
            projectBeanList = ArrayList()
        }
        createXls()
    }

    private fun createXls() {
        // The list reference is taken on the UI thread before the worker thread starts.
        val rows = mAneHistoryDataFragment.mListData
        Thread {
            // One export at a time: a second tap waits, so the shared rows and path are not mixed.
            synchronized(this) {
                // The name has one-second resolution, so two exports within the same second get
                // the same file name.
                val sdf = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US)
                xlsname = String.format(
                    "%1\$s.xls",
                    sdf.format(Date())
                )
                // No separator is added, so the name is appended directly to the string
                // getShareFilesDir returned.
                excelFileName = filePath + xlsname
                // This creates the workbook with the header row before any rows are written to it.
                ExcelUtil.initExcel(excelFileName, xlstitle, "sheet1")
                // Clearing the list stops rows from an earlier export from being written again.
                projectBeanList?.clear()
                for (i in 0 until rows.size) {
                    val bean = ProjectBean()
                    val item = rows[i]
                    // The first column is a 1-based row number, so the third row gets "3".
                    bean.setValue((i + 1).toString())
                    bean.value1 = getTimeSDF(item.stamp)
                    bean.value2 = item.wind
                    bean.value3 = item.temp
                    bean.value4 = item.pressure
                    bean.value5 = item.humidity
                    bean.value6 = item.dewTemp
                    bean.value7 = item.chill
                    bean.value8 = item.altitude
                    projectBeanList?.add(bean)
                }
                ExcelUtil.writeObjListToExcel(projectBeanList, excelFileName)
                startActivity(
                    SystemShareUtils.getSystemShare(
                        mContext,
                        excelFileName
                    )
                )
            }
        }.start()
    }

    /**
     * Formats epoch milliseconds in the device's default time zone. Locale.US keeps the digits in
     * ASCII.
     */
    fun getTimeSDF(time: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        return sdf.format(time)
    }

    private fun initPic() {
        // The "%@" placeholder in the resource is replaced with the chart fragment's test time.
        // The title is set before the capture so it appears in the picture.
        binding.aneHistoryTvTitle.text =
            resources.getString(R.string.ios_anemoneter_measure_the_length)
                .replace("%@", mAneHistoryChartFragment.getTestTime())
        createPic()
    }

    private fun createPic() {
        Thread {
            // Captures four views in order: the title strip, the top bar, the chart fragment's
            // scroll content and the end strip. PicSaveListener receives the result.
            val aneScrollView: ConstraintLayout = mAneHistoryChartFragment.binding.aneScrollView
            BitmapScreenUtils.savePicToPng(
                mContext,
                PicSaveListener(this),
                binding.aneHistoryLlTitle,
                binding.consTop,
                aneScrollView,
                binding.aneHistoryLlEnd
            )
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
