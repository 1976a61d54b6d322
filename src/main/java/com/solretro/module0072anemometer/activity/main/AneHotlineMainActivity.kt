/*
 * Hosts an anemometer's three tabs (measuring, data, settings) on a ViewPager and keeps one BLE
 * device linked for them. onCreate loads the device from the id in the intent, points
 * SettingsStore at a private preferences file, and fills a shared AirVolumeViewModel that the
 * pages read. BLE callbacks drive the link: service ready leads to a permission check and a
 * 30-second scan, a scan hit on the stored MAC stops the scan and connects, and service discovery
 * sets up AneDeviceData.current and moves the state level to 1. handleMeasurement turns each data
 * packet into a record kept in the view model and saves changed device settings.
 */
package com.solretro.module0072anemometer.activity.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import renmeren.AneMeasureFragment
import renmeren.BluetoothPermissionDialogListener
import renmeren.HotlinePageListener
import renmeren.MainStateCallback
import renmeren.MainStateObserver
import renmeren.SettingPageChangeListener
import renmeren.history.HistoryListFragment
import renmeren.settings.AneSettingFragment
import app.renmeren.binding.TabPagerBinding
import app.renmeren.listener.TabPagerAdapter
import app.renmeren.state.AirVolumeViewModel
import app.ble.AneDeviceData
import renmeren.util.SettingsStore
import com.solretro.module0072anemometer.R
import com.solretro.module0072anemometer.bean.AneMainTabLayoutBean
import com.solretro.module0072anemometer.ble.AneDataBean
import com.solretro.modulepermission.permission.CheckBluetoothPermissionUtils
import com.google.android.material.tabs.TabLayout
import com.normevik.bluetoothlib.bean.AutoConnectBean
import com.normevik.bluetoothlib.bean.BleValueBean
import com.normevik.bluetoothlib.listener.OnCallbackBle
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.bean.Table0072RenmerenRecord
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.normevik.modulebase.utils.L
import elink.ble.base.BaseBleServiceActivity

/**
 * Registered as the BLE callback in onServiceReady, so the overridden scan and connection events
 * below only arrive after the service is ready.
 */
class AneHotlineMainActivity : BaseBleServiceActivity(), OnCallbackBle {
    private lateinit var binding: TabPagerBinding
    lateinit var pagerAdapter: TabPagerAdapter
    lateinit var device: Device
    private lateinit var deviceMac: String
    var viewModel: AirVolumeViewModel? = null
    private var hintDialog: HintDataDialogFragment? = null
    val fragments: ArrayList<Fragment> = ArrayList<Fragment>()
    val tabItems = ArrayList<AneMainTabLayoutBean?>()

    /**
     * -1 marks a missing intent extra, and onCreate closes the activity on it.
     */
    var deviceId: Long = -1
    /**
     * Both start at -1, so the first packet whose value is not -1 is written to the preferences.
     */
    private var autoShutdownTime = -1
    private var area = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated by hand and each required child is looked up. A missing one
        // throws a NullPointerException that names the resource.
        val view = layoutInflater.inflate(R.layout.activity_0072_ane_main, null, false)
        val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tab_layout))
        val pager = ViewBindings.findChildViewById<ViewPager>(view, R.id.view_pager)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_pager))
        binding = TabPagerBinding(view as ConstraintLayout, tabs, pager)
        setContentView(binding.root)

        // 初始化偏好设置
        SettingsStore.instance = SettingsStore
        // The preferences must be set here, before getSampling() is read for the view model below.
        val sharedPreferences = getSharedPreferences("sp_0072_renmeren", MODE_PRIVATE)
        SettingsStore.prefs = sharedPreferences
        SettingsStore.editor = sharedPreferences.edit()

        deviceId = intent.getLongExtra("device_id", -1)
        // Without a device id or a stored device, the activity closes. The service bound in
        // super.onCreate may still connect, so onServiceReady and onDestroy check that deviceMac,
        // which is lateinit, is set.
        if (deviceId == -1L) {
            finish()
            return
        }
        val tempDevice = DBHelper.getInstance().findDevice(deviceId)
        if (tempDevice == null) {
            finish()
            return
        }
        device = tempDevice
        // Android reports addresses in upper case; a stored one may differ in case only.
        deviceMac = device.mac.uppercase()
        SettingsStore.editor.putLong("DEVICE_ID", deviceId)
        SettingsStore.editor.commit()
        viewModel = ViewModelProvider(this).get(AirVolumeViewModel::class.java)
        // Turns the sampling setting into a gap in milliseconds: a setting of 12 gives 60 / 12 *
        // 1000 = 5000 ms. A setting of 0 gives Infinity, so no packet is marked valid.
        viewModel?.sampleValue = 60.0f / SettingsStore.getSampling() * 1000
        viewModel?.device = device

        // The order of the pages gives tab positions 0, 1 and 2, which must match the order of
        // tabItems below.
        fragments.clear()
        fragments.add(AneMeasureFragment())
        fragments.add(HistoryListFragment())
        fragments.add(AneSettingFragment())
        pagerAdapter = TabPagerAdapter(supportFragmentManager, fragments)
        binding.pager.adapter = pagerAdapter
        binding.pager.addOnPageChangeListener(SettingPageChangeListener(this))
        binding.tabs.setupWithViewPager(binding.pager)
        tabItems.clear()
        tabItems.add(
            AneMainTabLayoutBean(
                getString(R.string.renmeren_measuring),
                ContextCompat.getDrawable(getStoredContext(), R.drawable.main_tab_layout_measure_ic)
            )
        )
        tabItems.add(
            AneMainTabLayoutBean(
                getString(R.string.renmeren_data),
                ContextCompat.getDrawable(getStoredContext(), R.drawable.main_tab_layout_data_ic)
            )
        )
        tabItems.add(
            AneMainTabLayoutBean(
                getString(R.string.renmeren_setup),
                ContextCompat.getDrawable(getStoredContext(), R.drawable.main_tab_layout_setting_ic)
            )
        )

        // getTabAt only finds tabs because setupWithViewPager has already made one tab per page.
        // Each tab's label is replaced by a custom view with its icon and title.
        for (i in tabItems.indices) {
            val view = LayoutInflater.from(getStoredContext())
                .inflate(R.layout.item_0072_ane_main_tab_layout, null)
            val img = view.findViewById<ImageView>(R.id.iv_img)
            val title = view.findViewById<TextView>(R.id.tv_title)
            img.setImageDrawable(tabItems[i]!!.img)
            title.setText(tabItems[i]!!.title)
            binding.tabs.getTabAt(i)?.customView = view
        }
        // With two other pages, a limit of 3 keeps every page alive, so fragments are not rebuilt
        // on swipes.
        binding.pager.offscreenPageLimit = 3
        binding.pager.addOnPageChangeListener(HotlinePageListener(this))

        // 状态机变化通知
        viewModel?.levelLazy?.value?.observe(this) { level ->
            when (level) {
                1 -> {//连接成功
                    L.i("onConnected()")
                }

                2 -> {//开始搜索
                    L.i("onStartScan()")

                }

                3 -> {//搜索超时
                    L.i("onScanTimeOut")

                }

                4 -> {//硬件关闭
                    L.i("onDisable()")
                }

            }
        }
        // Levels 5 and 6 are the measure tab's requests to show the Bluetooth prompt or to scan.
        viewModel?.levelLazy?.value?.observe(this, MainStateObserver(MainStateCallback(this)))
    }

    override fun onServiceReady() {
        if (!::deviceMac.isInitialized) return
        L.i("开始连接设备：${deviceMac}")
        // The callback is set before checkPermission starts the scan, so the scan results reach
        // onScanning.
        bleServer?.setOnCallback(this)
        checkPermission()
    }

    override fun onStartScan() {
        super.onStartScan()
        L.i("onStartScan()")
        viewModel?.setLevel(2)
    }

    override fun onScanning(ble: BleValueBean?) {
        super.onScanning(ble)
        // A null bean gives a null MAC, which never matches. Once it matches, scanning stops
        // before the connect.
        if (ble?.mac.equals(deviceMac, true)) {
            if (bleServer != null) {
                bleServer?.stopScan()
                bleServer?.connectDevice(ble)
            }
        }
    }

    override fun onConnecting(mac: String?) {
        super.onConnecting(mac)
        L.i("onConnecting()")
    }

    override fun onServicesDiscovered(mac: String?) {
        super.onServicesDiscovered(mac)
        // Only the tracked device moves the state to connected (1). The MAC compare ignores case,
        // as the scan match does.
        if (mac.equals(deviceMac, true)) {
            L.i("onServicesDiscovered()")
            // When the service has no device for the MAC, neither the auto-connect nor the shared
            // data is set up, but the level still moves to 1.
            val bleDevice = bleServer?.getBleDevice(deviceMac)
            bleDevice?.run {
                // Auto-connect is registered only while the auto-shutdown setting is 0.
                if (SettingsStore.getAutoShutdown() == 0) {
                    bleServer?.addAutoConnect(AutoConnectBean(3000, bleValueBean))
                }
                // Inside run, this is the BLE device. The shared data is built once and kept until
                // a disconnect or onDestroy clears it.
                if (AneDeviceData.current == null) {
                    AneDeviceData.current = AneDeviceData(this)
                }
                // The back-reference is set again on every discovery, so it always points at this
                // activity.
                AneDeviceData.current!!.activity = this@AneHotlineMainActivity
            }
            viewModel?.setLevel(1)
        }
    }

    override fun onDisConnected(mac: String?, status: Int) {
        super.onDisConnected(mac, status)
        L.i("设备断开连接：重新连接：${deviceMac}")
        // Clearing the shared data means the next service discovery builds a fresh one.
        // checkPermission then starts a new scan to reconnect. With Bluetooth off it waits for
        // bleOpen, so the link lost to Bluetooth going off does not prompt a second time.
        if (AneDeviceData.current != null) {
            AneDeviceData.current = null
        }
        if (CheckBluetoothPermissionUtils.hasBluetooth()) checkPermission()
    }


    override fun onScanTimeOut() {
        super.onScanTimeOut()
        L.i("onScanTimeOut")
        viewModel?.setLevel(3)
    }

    /**
     * Turning Bluetooth on restarts the permission check and scan, and reports the scanning level
     * 2.
     */
    override fun bleOpen() {
        super.bleOpen()
        L.i("onBleOpen()")
        checkPermission()
        viewModel?.setLevel(2)
    }

    /**
     * Turning Bluetooth off shows the prompt to turn it back on and reports level 4.
     */
    override fun bleClose() {
        super.bleClose()
        L.i("onBleClose()")
        showBluetoothOffDialog()
        viewModel?.setLevel(4)
    }

    /**
     * A packet is valid only if lastTimestamp is not negative and more than sampleValue ms have
     * passed since elapsedTime. With sampleValue 5000 and elapsedTime 10000, a packet at 14000 is
     * not valid (4000 is not more than 5000). One at 15500 is valid and moves elapsedTime to
     * 15500.
     */
    fun handleMeasurement(it: AneDataBean) {
        if (viewModel != null) {
            var valid = false
            val ts = System.currentTimeMillis()
            if (viewModel!!.lastTimestamp >= 0 && ts - viewModel!!.elapsedTime > viewModel!!.sampleValue) {
                viewModel!!.elapsedTime = ts
                valid = true
            }
            val record = Table0072RenmerenRecord()
            // Without a device in the view model, the record keeps its default ids.
            viewModel!!.device?.run {
                record.deviceId = this.deviceId
                record.cid = type
                record.vid = vid
                record.pid = pid
            }
            // The record covers the span from the view model's lastTimestamp to now.
            record.startTime = viewModel!!.lastTimestamp
            record.endTime = System.currentTimeMillis()
            record.valid = valid
            record.power = it.mPower
            record.mma = it.mMode
            record.windLv = it.mWindLv
            // The record keeps the raw area, while the preference below stores it divided by 1000.
            record.area = it.mArea.toString()
            record.areaUnit = it.mAreaUnit
            record.wind = it.mWindSpeed
            record.unitWind = it.mWindSpeedUnit
            record.airVolume = it.mAirVolume
            record.airVolumeUnit = it.mAirVolumeUnit
            record.temp = it.mTemp
            record.unitTemp = it.mTempUnit
            // Every packet is kept and pushed to the observers, whether or not it is valid. The
            // valid flag only marks the sampled ones. The list's lock keeps the add apart from a
            // save running on IO.
            synchronized(viewModel!!.recordListLazy.value) { viewModel!!.recordListLazy.value.add(record) }
            viewModel!!.recordLazy.value.value = record
            viewModel!!.dataLazy.value.value = it
        }
        // Settings are written only when the packet's value changes, under keys prefixed by the
        // device id. commit writes them at once.
        if (autoShutdownTime != it.mAutoShutdownTime) {
            autoShutdownTime = it.mAutoShutdownTime
            SettingsStore.editor.putInt(
                "${SettingsStore.getDeviceId()}AUTO_SHUTDOWN",
                autoShutdownTime
            )
            SettingsStore.editor.commit()
        }
        if (area != it.mArea) {
            area = it.mArea
            // An mArea of 1500 is stored as "1.5".
            val areaValue = area / 1000.0
            SettingsStore.editor.putString("${SettingsStore.getDeviceId()}AIR_AREA", areaValue.toString())
            SettingsStore.editor.commit()
        }
    }

    fun checkPermission() {
        // The scan is passed in as the callback of the permission check, so it only starts through
        // that check.
        CheckBluetoothPermissionUtils(this).checkPermissions { permissions: Array<String?>? ->
            startScanAfterPermission(
                this,
                permissions
            )
        }
    }

    fun showBluetoothOffDialog() {
        // The dialog is built and shown on the UI thread.
        runOnUiThread { buildBluetoothOffDialog(this) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // deviceMac is only set once a device has loaded, so the disconnect is skipped when
        // onCreate closed early.
        if (::deviceMac.isInitialized) bleServer?.disconnect(deviceMac)
        if (AneDeviceData.current != null) {
            AneDeviceData.current = null
        }
    }

    companion object {
        const val NO_VALUE: Int = 0


        private fun startScanAfterPermission(self: AneHotlineMainActivity, permissions: Array<String?>?){
            L.i("权限OK,开始搜索连接设备")
            // Scans for 30000 ms. onScanTimeOut reports level 3 if the device is not found in that
            // time.
            self.bleServer?.scanLeDevice(30000L) // 设置搜索时长
        }

        private fun buildBluetoothOffDialog(self: AneHotlineMainActivity){
            // The dialog is built once and reused. Later calls show the same instance again.
            if (self.hintDialog == null) {
                self.hintDialog = HintDataDialogFragment.newInstance()
                    .setTitle(null)
                    .setContent(
                        self.getStoredContext().getString(com.normevik.modulebase.R.string.bluetooth_off_tips_txt),
                        true
                    )
                    .setCancel(
                        self.getStoredContext().getString(
                            com.normevik.modulebase.R.string.cancel_bt
                        ), ContextCompat.getColor(
                            self.getStoredContext(), com.normevik.modulebase.R.color.lightGrayTextColor
                        )
                    )
                    .setOk(
                        self.getStoredContext().getString(com.normevik.modulebase.R.string.turn_on_bt_txt), ContextCompat.getColor(
                            self.getStoredContext(), com.normevik.modulebase.R.color.public_white
                        )
                    )
                    .setOnDialogListener(BluetoothPermissionDialogListener(self))
            }
            self.hintDialog?.show(self.supportFragmentManager)
        }

    }

}
