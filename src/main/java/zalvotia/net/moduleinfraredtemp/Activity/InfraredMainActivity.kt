/*
 * Drives one infrared thermometer over Bluetooth. It scans for the MAC of mDevice, connects, and
 * wraps the discovered device in InfraredDevice. It then sends key codes from the key panel and
 * turns received frames into readings on screen. Each frame travels from the InfraredDevice
 * callback to mHandler as MSG_FRAME. uiHandlerMessage either switches dataFragment between its
 * continuous and manual views or builds a reading. Continuous readings are kept newest first in
 * autoData, which InfraredDataContinueFragment copies, while held readings go to dataFragment. A
 * disconnect or Bluetooth turning off clears device, so key taps send nothing until services are
 * discovered again.
 */
package zalvotia.net.moduleinfraredtemp.Activity

import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.normevik.bluetoothlib.bean.BleValueBean
import com.normevik.greendaolib.bean.HpInfraredTemp
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.utils.SP
import zalvotia.net.moduleinfraredtemp.Ble.BleDataCmdUtils
import zalvotia.net.moduleinfraredtemp.Ble.InfraredDevice
import zalvotia.net.moduleinfraredtemp.Fragment.InfraredDataFragmentNew
import zalvotia.net.moduleinfraredtemp.Fragment.InfraredHomeBottomKey
import zalvotia.net.moduleinfraredtemp.R
import zalvotia.net.moduleinfraredtemp.Utils.SPInfraredTemp
import zalvotia.net.moduleinfraredtemp.databinding.ActivityInfraredMainBinding

/**
 * Entry of the type-32 infrared thermometer (AppStart, extra device_id). Test page: the last
 * reading and the key panel; history page: the data container. Readings are stored as
 * HpInfraredTemp of this device and app user.
 */
class InfraredMainActivity : BaseBleActivity(), View.OnClickListener {
    /**
     * Lazy, so the layout is inflated on first access, through layoutId or initView, after the
     * activity has its layoutInflater.
     */
    private val binding by lazy { ActivityInfraredMainBinding.inflate(layoutInflater) }
    override val layoutId: ViewBinding get() = binding
    /**
     * initView sets this activity as the fragment's click listener, so every key tap in the panel
     * ends up in onClick.
     */
    private val keyFragment = InfraredHomeBottomKey()
    private val dataFragment = InfraredDataFragmentNew()
    /**
     * Null until onServicesDiscovered wraps the connected device, and null again after
     * onDisConnected or bleClose; onClick uses ?. so taps while null send nothing.
     */
    private var device: InfraredDevice? = null

    /** Continuous readings of this connection, newest first; they are not stored. */
    val autoData: MutableList<HpInfraredTemp> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // sp in SPInfraredTemp is lateinit, so this must run before super.onCreate; reading it
        // earlier throws UninitializedPropertyAccessException.
        SPInfraredTemp.init(this)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        keyFragment.onClickListener = this
        // commitNow adds both fragments before initView goes on, so they are already added when
        // the clear button or a frame reaches dataFragment.
        supportFragmentManager.beginTransaction()
            .add(R.id.infrared_key_container, keyFragment)
            .add(R.id.infrared_data_container, dataFragment)
            .commitNow()
        binding.infraredTabs.addTab(binding.infraredTabs.newTab().setText(R.string.infrared_tab_test))
        binding.infraredTabs.addTab(binding.infraredTabs.newTab().setText(R.string.infrared_tab_history))
        binding.infraredTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 selects the test page and any other position selects the history
                // page; only the matching page stays visible.
                CurrentIconType = if (tab.position == 0) Test else History
                binding.infraredTestPage.visibility = if (CurrentIconType == Test) View.VISIBLE else View.GONE
                binding.infraredHistoryPage.visibility = if (CurrentIconType == History) View.VISIBLE else View.GONE
                showTitleIcon(true, true, CurrentIconType)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.infraredTvClear.setOnClickListener {
            // Clearing deletes the stored manual-day rows for the saved device id and app user. It
            // then empties the in-memory continuous list and the fragment's cached copy.
            DBHelper.getInstance().getDbhpInfraredTempHelper()
                .delAllManualDayData(SPInfraredTemp.getDeviceId(), SP.getInstance().getAppUserId())
            autoData.clear()
            dataFragment.clearCache()
        }
    }

    override fun initData() {
        // Tapping the reading line starts over through initPermission, but only while no device is
        // connected.
        binding.infraredTvReading.setOnClickListener { if (device == null) initPermission() }
    }

    override fun onServiceSuccess() {
        if (mDevice != null) initPermission()
    }

    override fun titleOnClick(whoClick: Int) {}

    /**
     * The right title button shares only on the history page.
     */
    override fun onClickRight(type: Int) {
        if (type == History) dataFragment.shareDialog()
    }

    override fun onClick(v: View) {
        // Maps each key view to its key code; any other id, tv_c included, falls through to
        // KEY_UNIT_C.
        val key = when (v.id) {
            R.id.tv_wakeup -> BleDataCmdUtils.KEY_WAKEUP
            R.id.tv_measure -> BleDataCmdUtils.KEY_MEASURE
            R.id.tv_stop -> BleDataCmdUtils.KEY_STOP
            R.id.tv_reset -> BleDataCmdUtils.KEY_RESET
            R.id.iv_laser_lamp -> BleDataCmdUtils.KEY_LASER
            R.id.iv_mode -> BleDataCmdUtils.KEY_MODE
            R.id.iv_emissivity -> BleDataCmdUtils.KEY_EMISSIVITY
            R.id.iv_back_lamp -> BleDataCmdUtils.KEY_BACK_LAMP
            R.id.iv_flashlight -> BleDataCmdUtils.KEY_FLASHLIGHT
            R.id.iv_up -> BleDataCmdUtils.KEY_UP
            R.id.iv_down -> BleDataCmdUtils.KEY_DOWN
            R.id.tv_f -> BleDataCmdUtils.KEY_UNIT_F
            else -> BleDataCmdUtils.KEY_UNIT_C
        }
        device?.sendKey(key)
    }

    override fun onStartScan() = binding.infraredTvReading.setText(R.string.infrared_connecting)

    override fun onScanning(ble: BleValueBean?) {
        // The MAC match ignores case, and scanning stops before the matching device is connected.
        if (ble != null && ble.mac.equals(mDevice?.mac, true)) {
            bluetoothService?.stopScan()
            bluetoothService?.connectDevice(ble)
        }
    }

    override fun onServicesDiscovered(mac: String?) {
        // Services discovered for any other MAC are ignored.
        if (!mac.equals(mDevice?.mac, true)) return
        // The frame callback posts each frame to mHandler as MSG_FRAME instead of handling it
        // inside the Bluetooth listener.
        device = bluetoothService?.getBleDevice(mac)?.let { bleDevice ->
            InfraredDevice(bleDevice) { mHandler.obtainMessage(MSG_FRAME, it).sendToTarget() }
        }
        binding.infraredTvReading.setText(R.string.infrared_connected)
    }

    override fun onDisConnected(mac: String?, status: Int) {
        // After a drop, device is cleared and initPermission runs again.
        device = null
        initPermission()
    }

    override fun onScanTimeOut() = binding.infraredTvReading.setText(R.string.infrared_not_found)

    override fun bleOpen() = initPermission()

    override fun bleClose() {
        device = null
        binding.infraredTvReading.setText(R.string.infrared_ble_off)
    }

    override fun uiHandlerMessage(msg: Message) {
        // msg.obj is the frame posted by the InfraredDevice callback built in
        // onServicesDiscovered.
        val frame = msg.obj as ByteArray
        // A mode frame is exactly 2 bytes and a reading frame needs at least 11, so no frame
        // matches both. For example, [FRAME, MODE_AUTO] switches to the continuous view and
        // returns.
        BleDataCmdUtils.parseMode(frame)?.let {
            if (it == BleDataCmdUtils.MODE_AUTO) dataFragment.addContinueFragment() else dataFragment.addManualFragment()
            return
        }
        // Frames that match neither layout are dropped here.
        val reading = BleDataCmdUtils.parseReading(frame) ?: return
        reading.deviceId = mDevice!!.deviceId
        reading.appUserId = SP.getInstance().getAppUserId()
        reading.createTime = System.currentTimeMillis()
        // Example: temp bytes 0x00 0xF5 give 245 tenths, so with UNIT_C the line shows 24.5℃.
        binding.infraredTvReading.text = "${reading.temp}${BleDataCmdUtils.UnitStr(reading.tempUnit)}"
        // Readings sent in auto mode carry STATUS_SCAN and go to index 0 of autoData; held
        // readings go to the manual view.
        if (reading.tempStatus == BleDataCmdUtils.STATUS_SCAN) {
            autoData.add(0, reading)
            dataFragment.upAutoData()
        } else {
            dataFragment.upManualData(reading)
        }
    }

    override fun onDestroy() {
        // Disconnects by MAC before the base class is torn down.
        mDevice?.let { bluetoothService?.disconnect(it.mac) }
        super.onDestroy()
    }

    companion object {
        const val MSG_FRAME = 1
    }
}
