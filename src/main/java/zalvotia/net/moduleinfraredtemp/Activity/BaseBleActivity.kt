/*
 * Base screen for an infrared temperature device: onCreate reads the "device_id" extra, loads that
 * Device from DBHelper and finishes at once if none exists; otherwise it saves the id, sets the
 * subclass binding as content, builds the toolbar title and then calls initView and initData. The
 * toolbar's right item, in Test mode, flips isOpenWarm, saves it through SPInfraredTemp and swaps
 * its icon before onClickRight runs; back navigation and the back key both go through myFinish.
 * Messages posted to mHandler reach uiHandlerMessage while the activity is still reachable.
 * findTopView must run before setTittle, showTitleIcon and setTittleBackGround, which use the
 * views it finds.
 */
package zalvotia.net.moduleinfraredtemp.Activity

import zalvotia.net.moduleinfraredtemp.R
import zalvotia.net.moduleinfraredtemp.Utils.SPInfraredTemp

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.TypedValue
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

import com.solretro.modulepermission.permission.CheckBluetoothPermissionUtils
import com.normevik.bluetoothlib.listener.OnCallbackBle
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.mbluetoothlib.BleBaseActivity
import com.normevik.modulebase.utils.LanguageUtils
import com.normevik.modulebase.utils.SP

import java.lang.ref.WeakReference

abstract class BaseBleActivity : BleBaseActivity(), OnCallbackBle {
    /**
     * Initialization view
     * 初始化view
     */
    lateinit var mToolbar: Toolbar
    /**
     * Set in onCreateOptionsMenu; showTitleIcon leaves the right icon untouched while it is still
     * null.
     */
    var itme: MenuItem? = null

    /**
     * Header title
     * 头部布局
     */
    var mTvTopTitle : TextView ?= null
    /**
     * The no-argument Handler uses the looper of the thread building the activity, the main
     * thread, so uiHandlerMessage runs on it.
     */
    protected var mHandler: Handler = MyHandler(this)
    /**
     * Starts at 0, the value of Test, so the right item acts as the isOpenWarm toggle unless a
     * subclass changes it.
     */
    protected var CurrentIconType = 0
    protected var Test = 0
    protected var History = 1
    protected var Setting = 2
    /**
     * Read from SPInfraredTemp in onCreate and onResume and flipped by the right item; it picks
     * between the two alarm icons.
     */
    protected var isOpenWarm: Boolean? = true

    var mDevice: Device? = null

    override fun attachBaseContext(newBase: Context?) {
        // The base context is wrapped with the language saved in SP before resources are used, so
        // strings load in that language.
        super.attachBaseContext(LanguageUtils.setDefaultLanguage(newBase, SP.getInstance().languageId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindows()
        // Defaults to -1 when the extra is missing; the lookup result alone decides whether the
        // screen stays open.
        val deviceId = intent.getLongExtra("device_id", -1)
        mDevice = DBHelper.getInstance().findDevice(deviceId)
        // When no device is found, the screen closes before any layout is set.
        if (mDevice==null){
            finish()
            return
        }
        isOpenWarm = SPInfraredTemp.isOpenWarmStatus()

        // The id is stored only after a matching device was found.
        SPInfraredTemp.saveDeviceId(deviceId)
        setContentView(layoutId.root)
        findTopView()
        // Empty title, white text, not clickable, and whoClick 0 until a subclass calls setTittle
        // again.
        setTittle(
            "",
            R.color.public_white,
            false,
            0
        )
        setTittleBackGround(R.color.infrared_them_color)

        initView()
        initData()
        // Shows the back icon, and the Test-mode icon only if the menu item already exists.
        showTitleIcon(true, true, Test)
    }

    private fun initWindows() {
        //保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        //强制竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        //浅色状态栏（深色图标）
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * Initializing the header layout
     *
     *
     * 初始化头部布局
     */
    private fun findTopView() {
        mTvTopTitle = findViewById<TextView>(R.id.tv_public_title)
        // getDimension already returns pixels, so the size is applied in px to avoid scaling it
        // twice.
        mTvTopTitle!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.hp_infrared_temp_title_size))
        mToolbar = findViewById(R.id.tb_public_title)
        // The toolbar's own title is emptied so only the TextView shows text; setSupportActionBar
        // routes the menu callbacks below to this toolbar.
        mToolbar.setTitle("")
        setSupportActionBar(mToolbar)
        // whoClick is read at click time, so the value from the latest setTittle call is passed.
        mTvTopTitle!!.setOnClickListener { titleOnClick(whoClick) }
    }

    /**
     * Click on the header
     *
     * @param whoClick
     * 头部监听
     */
    protected abstract fun titleOnClick(whoClick: Int)
    private var whoClick = -1

    /**
     * @param title         The title
     * @param textcolor     Title color
     * @param isClick       Whether the header is clickable
     * @param whoClick      Return id when clicked
     *
     * @param title 标题
     * @param textcolor 标题颜色
     * @param isClick 头部是否可点击
     * @param whoClick 点击时，返回id
     */
    fun setTittle(title: String, textcolor: Int, isClick: Boolean, whoClick: Int) {
        if (mTvTopTitle != null) {
            mTvTopTitle!!.setText(title)
        }
        if (textcolor != 0 && mTvTopTitle != null) mTvTopTitle!!.setTextColor(resources.getColor(textcolor))
        // Needs findTopView to have run, since mTvTopTitle is dereferenced here without the null
        // check used above.
        mTvTopTitle!!.isClickable = isClick
        this.whoClick = whoClick
    }

    /**
     * @param isshowL       Whether to display the returned icon
     * @param isshowR       Whether the right side icon is displayed
     * @param iconType      Icon type
     *
     * @param isshowL 是否显示返回图标
     * @param isshowR 是否显示右侧图标
     * @param iconType 图标类型
     */
    fun showTitleIcon(isshowL: Boolean, isshowR: Boolean, iconType: Int) {
        if (isshowL) {
            mToolbar.setNavigationIcon(R.drawable.back_white)
        } else {
            mToolbar.setNavigationIcon(null)
        }
        if (itme != null) {
            if (isshowR) {
                // Setting or any other type leaves the current icon as is; for example iconType 2
                // with isshowR true changes nothing on the right.
                if (iconType == Test) {
                    if (isOpenWarm!!) {
                        itme!!.setIcon(R.mipmap.thermometer_home_alarm_icon2)
                    } else {
                        itme!!.setIcon(R.mipmap.thermometer_home_alarm_icon)
                    }
                } else if (iconType == History) {
                    itme!!.setIcon(R.mipmap.thermometer_date_share_icon)
                }
            } else {
                itme!!.setIcon(null)
            }
        }
    }

    protected abstract fun onClickRight(type: Int)

    /**
     * 头部
     *
     * @param backgroundcolor
     */
    fun setTittleBackGround(backgroundcolor: Int) {
        // A color of 0 keeps the existing background.
        if (backgroundcolor != 0) mToolbar.setBackgroundColor(
            resources.getColor(backgroundcolor)
        )
    }

    override fun onResume() {
        super.onResume()
        // Only the field is refreshed here; the icon follows on the next showTitleIcon, menu
        // creation or toggle.
        isOpenWarm = SPInfraredTemp.isOpenWarmStatus()
    }

    protected fun myFinish() {
        finish()
    }

    protected abstract val layoutId: ViewBinding


    protected abstract fun initData()
    protected abstract fun initView()

    /**
     * Handling returned events
     *
     *
     * 处理返回事件
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            myFinish()
            return true
        }
        if (item.itemId == R.id.img_public_right) {
            // Example: isOpenWarm false becomes true, the item gets thermometer_home_alarm_icon2
            // and true is saved; onClickRight is called afterwards for every icon type.
            if (CurrentIconType == Test) {
                isOpenWarm = !isOpenWarm!!
                if (isOpenWarm!!){
                    item.setIcon(R.mipmap.thermometer_home_alarm_icon2)
                }else{
                    item.setIcon(R.mipmap.thermometer_home_alarm_icon)
                }
                SPInfraredTemp.saveWarmStatus(isOpenWarm!!)
            }
            onClickRight(CurrentIconType)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.public_toolbar_menu, menu)
        // Kept so showTitleIcon can change this item's icon later.
        itme = menu.findItem(R.id.img_public_right)
        if (isOpenWarm!!){
            itme?.setIcon(R.mipmap.thermometer_home_alarm_icon2)
        }else{
            itme?.setIcon(R.mipmap.thermometer_home_alarm_icon)
        }
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first event of a held back key finishes the screen; repeats go to super.
            if (event!!.repeatCount == 0) {
                myFinish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 初始化权限
     */
    fun initPermission() {
        //请求权限
        CheckBluetoothPermissionUtils(this).checkPermissions {
            // permissionOk, and so the scan, starts only from this callback.
            permissionOk()

        }
    }

    /**
     * 权限通过后
     */
    fun permissionOk() {
        //选择首次扫描时间
        startScanBle(30000)
    }

    /**
     * 主线程接收
     * @param msg
     */
    protected  abstract fun uiHandlerMessage(msg: Message)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 弱引用持有 Activity，把消息转给 [uiHandlerMessage]
     */
    private class MyHandler(activity: BaseBleActivity) : Handler() {
        var mActivity: WeakReference<BaseBleActivity>
        override fun handleMessage(msg: Message) {
            // A message arriving after the activity was collected is dropped.
            if (mActivity.get() == null) {
                return
            }
            val activity = mActivity.get()
            activity?.uiHandlerMessage(msg)
        }

        init {
            mActivity = WeakReference<BaseBleActivity>(activity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        //清除handler，防止内存泄漏
        mHandler.removeCallbacksAndMessages(null)
    }
}
