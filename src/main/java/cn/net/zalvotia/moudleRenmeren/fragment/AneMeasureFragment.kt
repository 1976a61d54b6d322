/*
 * Drives a wind measurement screen. Taps on the dial buttons go straight to the AneDevice
 * singleton as unit or mode commands, while Start, Reset and the connection label reach the rest
 * of the module through local broadcasts. Incoming local broadcasts either move mBleState between
 * its four values and redraw the connection row through refreshBleState, or trigger refreshData,
 * which reads the newest stored record for deviceId from the database and pushes its values and
 * unit flags into aneDialView. onViewCreated must run first, since it loads deviceId, builds the
 * pager and registers the receiver.
 */
package cn.net.zalvotia.moudleRenmeren.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import cn.net.zalvotia.moudleRenmeren.R
import cn.net.zalvotia.moudleRenmeren.activity.AneMainActivity
import cn.net.zalvotia.moudleRenmeren.adapter.BaseViewPagerAdapter
import cn.net.zalvotia.moudleRenmeren.ble.AneDevice
import cn.net.zalvotia.moudleRenmeren.config.AneBroadcastConfig
import cn.net.zalvotia.moudleRenmeren.config.AneConfig
import cn.net.zalvotia.moudleRenmeren.databinding.FragmentAneMeasureBinding
import cn.net.zalvotia.moudleRenmeren.util.AneDataUtil
import cn.net.zalvotia.moudleRenmeren.util.SPAne
import com.solretro.modulepermission.permission.CheckBluetoothPermissionUtils
import com.normevik.greendaolib.db.DBHelper

class AneMeasureFragment : BaseFragment(), View.OnClickListener {
    /**
     * Assigned only in getLayoutId, so every later use relies on that having run first; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAneMeasureBinding
    /**
     * Starts at 0 and is replaced from SPAne in onViewCreated; refreshData uses it to choose which
     * device's last record to show.
     */
    var deviceId: Long = 0

    /**
     * 0:正在连接。1：连接成功。2：蓝牙关闭。3：连接失败
     */
    private var mBleState = 0

    interface toUpdataActivity {
        fun onReconnect()
    }

    /**
     * Built in onViewCreated with childFragmentManager, so the pages belong to this fragment
     * rather than to the activity.
     */
    private lateinit var mViewPagerAdapter: BaseViewPagerAdapter
    /**
     * Holds the pager pages in tab order: index 0 is the chart page, index 1 the line page.
     */
    private val mFragmentList = ArrayList<Fragment>()

    override fun getLayoutId(): ViewBinding {
        binding = FragmentAneMeasureBinding.inflate(layoutInflater)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        deviceId = SPAne.getDeviceId()
        val params = binding.consTop.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the top bar down by the status bar height so it is not drawn under the status
        // bar.
        params.topMargin = getStatusHeight(mContext)
        binding.consTop.layoutParams = params
        binding.ivBack.setOnClickListener(this)
        binding.ivLeftTop.setOnClickListener(this)
        binding.ivRightTop.setOnClickListener(this)
        binding.ivLeftBottom.setOnClickListener(this)
        binding.ivRightBottom.setOnClickListener(this)
        binding.viewT.setOnClickListener(this)
        binding.viewRh.setOnClickListener(this)
        binding.tvStart.setOnClickListener(this)
        binding.tvReset.setOnClickListener(this)
        binding.tvConnectState.setOnClickListener(this)
        // Returning true consumes the long press, so releasing it does not also fire the setMode
        // click for the same button.
        binding.ivRightBottom.setOnLongClickListener {
            AneDevice.getInstance()?.setLight()
            true
        }
        // Cleared first so that a recreated view does not append a second pair of pages.
        mFragmentList.clear()
        mFragmentList.add(AneMeasureChartFragment())
        mFragmentList.add(AneMeasureLineFragment())
        mViewPagerAdapter =
            BaseViewPagerAdapter(childFragmentManager, mFragmentList)
        binding.viewPager.setAdapter(mViewPagerAdapter)
        //tab
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Icons are set after setupWithViewPager, which rebuilds the tabs from the adapter, so
        // indices 0 and 1 match the two pages.
        binding.tabLayout.getTabAt(0)
            ?.setIcon(ContextCompat.getDrawable(mContext, R.drawable.bg_measure_tab))
        binding.tabLayout.getTabAt(1)
            ?.setIcon(ContextCompat.getDrawable(mContext, R.drawable.bg_measure_tab))
        binding.viewPager.setCurrentItem(0)

        // Posted so it runs after layout, when consBtn.bottom holds its measured position instead
        // of 0; the background then starts right under the button row.
        binding.viewBackground.post {
            (binding.viewBackground.layoutParams as ConstraintLayout.LayoutParams).topMargin = binding.consBtn.bottom
        }
        val filter = IntentFilter()
        filter.addAction(AneBroadcastConfig.ANE_REFRESH_DATA)
        filter.addAction(AneBroadcastConfig.ANE_CONNECTING)
        filter.addAction(AneBroadcastConfig.ANE_CONNECTED)
        filter.addAction(AneBroadcastConfig.ANE_BLE_CLOSE)
        filter.addAction(AneBroadcastConfig.ANE_BLE_OPEN)
        filter.addAction(AneBroadcastConfig.ANE_CONNECT_TIME_OUT)
        // Listens for data refreshes plus the five connection events that aneBroadcastReceiver
        // turns into mBleState values.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mAneBroadcastReceiver, filter)

        // The cast means this fragment only works inside AneMainActivity; in any other host it
        // throws ClassCastException.
        if (!CheckBluetoothPermissionUtils.hasBluetooth()) {
            (requireActivity() as AneMainActivity).bleClose()
        }
    }

    /**
     * Unit and mode buttons only forward a command. The ?. calls do nothing when
     * AneDevice.getInstance() returns null, and nothing here redraws the dial, which happens in
     * refreshData.
     */
    override fun onClick(view: View) {
        val viewId = view.id
        if (viewId == R.id.iv_back) {
            mActivity.finish()
        } else if (viewId == R.id.iv_left_top) {
            AneDevice.getInstance()?.setAltUnit()

        } else if (viewId == R.id.iv_right_top) {
            AneDevice.getInstance()?.setWindUnit()

        } else if (viewId == R.id.iv_left_bottom) {
            AneDevice.getInstance()?.setPressureUnit()

        } else if (viewId == R.id.iv_right_bottom) {
            AneDevice.getInstance()?.setMode()

        } else if (viewId == R.id.view_t) {
            // The temperature area and the humidity area send the same command.
            AneDevice.getInstance()?.setHumitureUnit()
        } else if (viewId == R.id.view_rh) {
            AneDevice.getInstance()?.setHumitureUnit()
        } else if (viewId == R.id.tv_start) {
            // Start only shows the saved toast and sends ANE_RESET; nothing is written to storage
            // in this class.
            Toast.makeText(
                mContext, getString(
                    R.string.renmeren_save_success
                ), Toast.LENGTH_SHORT
            ).show()
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                Intent(
                    AneBroadcastConfig.ANE_RESET
                )
            )

        } else if (viewId == R.id.tv_reset) {
            // The same app-side reset as Start, without the saved toast: a new test begins.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent(AneBroadcastConfig.ANE_RESET))
        } else if (viewId == R.id.tv_connect_state) {
            // The label acts as a button only in states 2 and 3. Bluetooth off asks for it to be
            // turned on, and a failed connection asks for a reconnect. Taps while connecting or
            // connected do nothing.
            if (mBleState == 2) {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                    Intent(
                        AneBroadcastConfig.ANE_REQUEST_OPEN_BLE
                    )
                )
            } else if (mBleState == 3) {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                    Intent(
                        AneBroadcastConfig.ANE_CONNECT_RECONNECT
                    )
                )

            }
        }
    }

    /**
     * Maps each action to a state. ANE_CONNECTING and ANE_BLE_OPEN both give 0, ANE_CONNECTED
     * gives 1, ANE_BLE_CLOSE gives 2 and ANE_CONNECT_TIME_OUT gives 3. A null intent or an unknown
     * action is ignored.
     */
    override fun aneBroadcastReceiver(context: Context, intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            if (action == AneBroadcastConfig.ANE_REFRESH_DATA) {
                refreshData()
            } else if (action == AneBroadcastConfig.ANE_CONNECTING) {
                mBleState = 0
                refreshBleState()

            } else if (action == AneBroadcastConfig.ANE_CONNECTED) {
                mBleState = 1
                refreshBleState()
                // Only a successful connection switches to the data panel; refreshData switches
                // back when the database has no record.
                binding.consNoData.visibility = View.INVISIBLE
                binding.consHasData.visibility = View.VISIBLE
            } else if (action == AneBroadcastConfig.ANE_BLE_CLOSE) {
                mBleState = 2
                refreshBleState()
            } else if (action == AneBroadcastConfig.ANE_BLE_OPEN) {
                mBleState = 0
                refreshBleState()
            } else if (action == AneBroadcastConfig.ANE_CONNECT_TIME_OUT) {
                mBleState = 3
                refreshBleState()
            }
        }
    }

    /**
     * Reads only the newest record for deviceId, so each refresh shows the latest sample, not a
     * history. A null record shows the no-data panel and leaves the dial untouched.
     */
    private fun refreshData() {
        val renmeren =
            DBHelper.getInstance().renmeren.getLast(deviceId)
        if (renmeren != null) {
            val aneDialView = binding.aneDialView
            aneDialView.setMCurNum(getPreFloat(AneDataUtil.getWind(renmeren)).toString())
            aneDialView.setMCurLv(renmeren.windLv)
            val unitWind = renmeren.unitWind
            // Each unit flag is a plain equality test, so at most one wind flag is set, and a null
            // or unrecognised unit clears all five.
            aneDialView.setMIsShowMS(unitWind != null && unitWind == AneConfig.UNIT_MS)
            aneDialView.setMIsShowKMH(unitWind != null && unitWind == AneConfig.UNIT_KMH)
            aneDialView.setMIsShowFTMIN(unitWind != null && unitWind == AneConfig.UNIT_FTMIN)
            aneDialView.setMIsShowKNOTS(unitWind != null && unitWind == AneConfig.UNIT_KNOTS)
            aneDialView.setMIsShowMPH(unitWind != null && unitWind == AneConfig.UNIT_MPH)
            val unitAltitude = renmeren.unitAltitude
            aneDialView.setMIsShowM(unitAltitude != null && unitAltitude == AneConfig.UNIT_M)
            aneDialView.setMIsShowFT(unitAltitude != null && unitAltitude == AneConfig.UNIT_FT)
            val unitPressure = renmeren.unitPressure
            aneDialView.setMIsShowINHG(unitPressure != null && unitPressure == AneConfig.UNIT_INHG)
            // HPA and MBAR are both tested against UNIT_HPAMBA, so they are always set together.
            aneDialView.setMIsShowHPA(unitPressure != null && unitPressure == AneConfig.UNIT_HPAMBA)
            aneDialView.setMIsShowMBAR(unitPressure != null && unitPressure == AneConfig.UNIT_HPAMBA)
            // wsd chooses the bottom line: 0 is temperature ℃, 1 temperature ℉, 2 humidity %, 3
            // dew point ℃, 4 dew point ℉, 5 wind chill ℃ and 6 wind chill ℉. For wsd = 4, the
            // checks for 0 to 3 fall through to the else of the wsd != 4 test, which gives the dew
            // point in ℉. Null or any other value leaves the previous bottom text in place.
            val wsd = renmeren.wsd
            if (wsd == null || wsd != 0) {
                if (wsd == null || wsd != 1) {
                    if (wsd == null || wsd != 2) {
                        if (wsd == null || wsd != 3) {
                            if (wsd == null || wsd != 4) {
                                if (wsd == null || wsd != 5) {
                                    if (wsd != null && wsd == 6) {
                                        aneDialView.setMBottomText(
                                            getString(R.string.renmeren_wind_chill)
                                                    + " " + getPreFloat(
                                                AneDataUtil.getChill(
                                                    renmeren
                                                )
                                            ) + " ℉"
                                        )
                                    }
                                } else {
                                    aneDialView.setMBottomText(
                                        getString(R.string.renmeren_wind_chill) + " " + getPreFloat(
                                            AneDataUtil.getChill(
                                                renmeren
                                            )
                                        ) + " ℃"
                                    )
                                }
                            } else {
                                aneDialView.setMBottomText(
                                    getString(R.string.renmeren_dew_point_tem)
                                            + " " + getPreFloat(AneDataUtil.getDewTemp(renmeren)) + " ℉"
                                )
                            }
                        } else {
                            aneDialView.setMBottomText(
                                getString(R.string.renmeren_dew_point_tem)
                                        + " " + getPreFloat(AneDataUtil.getDewTemp(renmeren)) + " ℃"
                            )
                        }
                    } else {
                        aneDialView.setMBottomText(
                            getString(R.string.renmeren_humidity)
                                    + " " + getPreFloat(AneDataUtil.getHumidity(renmeren)) + " %"
                        )
                    }
                } else {
                    aneDialView.setMBottomText(
                        getString(R.string.renmeren_temp)
                                + " " + getPreFloat(AneDataUtil.getTemp(renmeren)) + " ℉"
                    )
                }
            } else {
                aneDialView.setMBottomText(
                    getString(R.string.renmeren_temp)
                            + " " + getPreFloat(AneDataUtil.getTemp(renmeren)) + " ℃"
                )
            }
            // mma picks the statistic badge: 1 is MAX, 2 is MIN and 3 is AVG, and each of these
            // turns the other two off. 0 only hides the MMA badge and leaves the MAX, MIN and AVG
            // flags as they were. Null or other values change nothing.
            val mma = renmeren.mma
            if (mma == null || mma != 0) {
                if (mma == null || mma != 1) {
                    if (mma == null || mma != 2) {
                        if (mma != null && mma == 3) {
                            aneDialView.setMIsShowMMA(true)
                            aneDialView.setMIsShowMAX(false)
                            aneDialView.setMIsShowMIN(false)
                            aneDialView.setMIsShowAVG(true)
                        }
                    } else {
                        aneDialView.setMIsShowMMA(true)
                        aneDialView.setMIsShowMAX(false)
                        aneDialView.setMIsShowMIN(true)
                        aneDialView.setMIsShowAVG(false)
                    }
                } else {
                    aneDialView.setMIsShowMMA(true)
                    aneDialView.setMIsShowMAX(true)
                    aneDialView.setMIsShowMIN(false)
                    aneDialView.setMIsShowAVG(false)
                }
            } else {
                aneDialView.setMIsShowMMA(false)
            }
            // Called once after all setters, so the dial redraws with the full set of new values
            // at one time.
            aneDialView.refresh()
        } else {
            binding.consNoData.visibility = View.VISIBLE
            binding.consHasData.visibility = View.INVISIBLE
        }
    }

    /**
     * States 2 and 3 only change the label text, so Start and Reset keep whatever enabled state
     * and color the last state 0 or 1 gave them.
     */
    private fun refreshBleState() {
        when (mBleState) {
            0 -> {
                binding.tvConnectState.setText(R.string.renmeren_connecting_device)
                // While connecting, every dial icon is cleared, and Start and Reset are disabled
                // and dimmed to the faded theme color.
                binding.aneDialView.setAllIconClose()
                binding.tvStart.setEnabled(false)
                binding.tvStart.setTextColor(resources.getColor(R.color.colorTheme_50))
                binding.tvReset.setTextColor(resources.getColor(R.color.colorTheme_50))
                binding.tvReset.setEnabled(false)
            }
            2 -> binding.tvConnectState.setText(R.string.renmeren_ble_off)
            3 -> binding.tvConnectState.setText(R.string.renmeren_contion_failed)
            1 -> {
                // Connected turns the number display back on and re-enables both buttons in the
                // main color. Icons cleared in state 0 come back only through a later refreshData.
                binding.tvConnectState.setText(R.string.renmeren_contion_succeed)
                binding.aneDialView.setMIsShowNum(true)
                binding.tvStart.setEnabled(true)
                binding.tvReset.setEnabled(true)
                binding.tvStart.setTextColor(resources.getColor(R.color.colorMain))
                binding.tvReset.setTextColor(resources.getColor(R.color.colorMain))
            }
        }
    }
}
