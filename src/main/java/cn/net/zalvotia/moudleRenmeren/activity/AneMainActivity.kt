/*
 * Runs one anemometer session. onCreate loads the Device by the device_id extra, adds both pages
 * and listens for page requests. onStart binds ELinkBleServer, and once the service is ready a
 * scan looks for the stored MAC. A match is connected; service discovery wraps it in AneDevice,
 * whose decoded readings are stamped, stored and announced by broadcast. A disconnect clears
 * AneDevice and scans again, while testStartTime, moved on by ANE_RESET, groups readings into
 * tests.
 */
package cn.net.zalvotia.moudleRenmeren.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.net.zalvotia.moudleRenmeren.R
import cn.net.zalvotia.moudleRenmeren.ble.AneDevice
import cn.net.zalvotia.moudleRenmeren.config.AneBroadcastConfig
import cn.net.zalvotia.moudleRenmeren.fragment.AneHistoryListFragment
import cn.net.zalvotia.moudleRenmeren.fragment.AneMeasureFragment
import cn.net.zalvotia.moudleRenmeren.util.SPAne
import com.google.android.material.tabs.TabLayout
import com.normevik.bluetoothlib.bean.BleValueBean
import com.normevik.bluetoothlib.listener.OnCallbackBle
import com.normevik.bluetoothlib.server.ELinkBleServer
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.bean.RenmerenRecord
import com.normevik.greendaolib.db.DBHelper
import com.solretro.modulepermission.permission.CheckBluetoothPermissionUtils

/**
 * Entry of the type-20 electronic anemometer (AppStart, extra device_id). Finds the device by MAC,
 * stores each reading as a RenmerenRecord of the running test and tells the pages by ANE_*
 * broadcasts. Start (ANE_RESET) closes the test, which then shows in the history tab.
 */
class AneMainActivity : BaseActivity(), OnCallbackBle {
    /**
     * Left unset when no Device matches and onCreate finishes early, which is why onDestroy checks
     * isInitialized.
     */
    lateinit var device: Device

    /** Start time of the running test; every stored reading carries it. */
    var testStartTime = 0L
    /**
     * Both pages are made once with the activity and kept; tab changes only hide and show them.
     */
    private val measureFragment = AneMeasureFragment()
    private val historyFragment = AneHistoryListFragment()

    /**
     * ANE_RESET restarts the clock, so readings from then on belong to a new test, and the history
     * list is reloaded to include the test just closed.
     */
    private val requestReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                AneBroadcastConfig.ANE_RESET -> {
                    testStartTime = System.currentTimeMillis()
                    historyFragment.loadTests()
                }
                AneBroadcastConfig.ANE_REQUEST_OPEN_BLE -> CheckBluetoothPermissionUtils.requestBluetooth(this@AneMainActivity)
                AneBroadcastConfig.ANE_CONNECT_RECONNECT -> scan()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialised before any SPAne use here, including saveDeviceId below.
        SPAne.init(this)
        // The id is -1 when the extra is missing. A failed lookup finishes the activity, and
        // return skips the rest of onCreate.
        device = DBHelper.getInstance().findDevice(intent.getLongExtra("device_id", -1)) ?: run {
            finish()
            return
        }
        SPAne.saveDeviceId(device.deviceId)
        // The first test starts when the screen opens, not with the first reading.
        testStartTime = System.currentTimeMillis()
        setContentView(R.layout.activity_ane_main)
        // commitNow attaches both pages before onCreate returns, so their views exist by onStart.
        // The history page starts hidden.
        supportFragmentManager.beginTransaction()
            .add(R.id.ane_main_container, measureFragment)
            .add(R.id.ane_main_container, historyFragment)
            .hide(historyFragment)
            .commitNow()
        val tabs = findViewById<TabLayout>(R.id.ane_main_tabs)
        tabs.addTab(tabs.newTab().setText(R.string.ane_tab_measure))
        tabs.addTab(tabs.newTab().setText(R.string.ane_tab_history))
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Position 0 is the measure page; any other position shows history.
            override fun onTabSelected(tab: TabLayout.Tab) = showPage(if (tab.position == 0) measureFragment else historyFragment)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // All three request actions share one receiver, unregistered in onDestroy.
        val filter = IntentFilter(AneBroadcastConfig.ANE_RESET)
        filter.addAction(AneBroadcastConfig.ANE_REQUEST_OPEN_BLE)
        filter.addAction(AneBroadcastConfig.ANE_CONNECT_RECONNECT)
        LocalBroadcastManager.getInstance(this).registerReceiver(requestReceiver, filter)
    }

    /**
     * With only two pages, the one to hide is the page that is not the chosen one, found by
     * identity.
     */
    private fun showPage(page: Fragment) {
        supportFragmentManager.beginTransaction()
            .hide(if (page === measureFragment) historyFragment else measureFragment).show(page).commit()
    }

    override fun onStart() {
        super.onStart()
        // The measure page's view (and its receiver) exists from here on, so no state is lost.
        if (serviceIntent == null && !isFinishing) {
            // Reached at most once, since serviceIntent stays set and later onStart calls skip
            // binding. A finishing activity, such as one with no device found, never binds.
            serviceIntent = Intent(this, ELinkBleServer::class.java)
            bindService(serviceIntent!!, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onServiceReady() {
        // The callback is set before scanning so that scan results and connection events reach
        // this activity.
        bleServer?.setOnCallback(this)
        scan()
    }

    private fun scan() {
        send(AneBroadcastConfig.ANE_CONNECTING)
        // The pages hear ANE_CONNECTING first. Scanning starts only after the permission check
        // calls back, and the end of the scan window arrives as onScanTimeOut.
        CheckBluetoothPermissionUtils(this).checkPermissions { bleServer?.scanLeDevice(30000L) }
    }

    override fun onScanning(ble: BleValueBean?) {
        // MACs compare ignoring case, so "aa:bb" matches "AA:BB". Scanning stops before connecting
        // so that later results do not start a second connect.
        if (ble?.mac.equals(device.mac, true)) {
            bleServer?.stopScan()
            bleServer?.connectDevice(ble)
        }
    }

    override fun onServicesDiscovered(mac: String?) {
        if (!mac.equals(device.mac, true)) return
        // Each discovery makes a new AneDevice that replaces the earlier instance. onReading is
        // set on the returned one, and ?. skips it when no BleDevice is returned.
        AneDevice.connect(bleServer?.getBleDevice(mac))?.onReading = { saveReading(it) }
        send(AneBroadcastConfig.ANE_CONNECTED)
    }

    override fun onDisConnected(mac: String?, status: Int) {
        // getInstance is null from here until discovery creates a new device; the fresh scan
        // reconnects when the MAC is seen again.
        AneDevice.connect(null)
        scan()
    }

    override fun onScanTimeOut() = send(AneBroadcastConfig.ANE_CONNECT_TIME_OUT)

    /**
     * When Bluetooth is switched on, the pages hear ANE_BLE_OPEN and a scan starts at once.
     */
    override fun bleOpen() {
        send(AneBroadcastConfig.ANE_BLE_OPEN)
        scan()
    }

    override fun bleClose() = send(AneBroadcastConfig.ANE_BLE_CLOSE)

    private fun saveReading(record: RenmerenRecord) {
        // Each record carries the device id, the running test's start time and its own arrival
        // time; records sharing a startTime make up one test.
        record.deviceId = device.deviceId
        record.startTime = testStartTime
        record.createTime = System.currentTimeMillis()
        DBHelper.getInstance().renmeren.addRecord(record)
        // The broadcast carries no record; pages reload from the database when they hear it.
        send(AneBroadcastConfig.ANE_REFRESH_DATA)
    }

    private fun send(action: String) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(action))
    }

    override fun onDestroy() {
        // Unregistered first, so no ANE_CONNECT_RECONNECT can start a scan during teardown.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(requestReceiver)
        // Skipped when onCreate ended early with no device.
        if (::device.isInitialized) bleServer?.disconnect(device.mac)
        // Clears the shared instance so that a later session does not find this session's
        // AneDevice.
        AneDevice.connect(null)
        super.onDestroy()
    }
}
