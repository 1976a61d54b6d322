/*
 * Builds and runs a settings screen for one device that is kept in the local database. getBinding
 * inflates the layout, checks that each required child view exists and stores the result in
 * binding. onViewCreated then loads device using the id held by SettingsStore, fills in the rows
 * and routes each row's clicks to onClick. onClick opens dialogs or activities and passes each one
 * a callback object that holds this fragment. The lateinit fields mean getBinding must run before
 * getSettingBinding, and onViewCreated must run before getDevice.
 */
package renmeren.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import cn.net.zalvotia.modulecustomize.CustomizeLayoutUtils
import cn.net.zalvotia.modulecustomize.CustomizeModuleUtil

import com.solretro.module0072anemometer.R
import com.solretro.module0072anemometer.activity.setting.AneAlertActivity
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.device.DeviceHttpUtils
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.normevik.modulebase.utils.DeviceTypeUtils
import com.normevik.modulebase.utils.SP

import elink.ble.base.BaseBleFragment
import app.renmeren.binding.AneSettingBinding
import app.renmeren.state.AirVolumeViewModel
import renmeren.util.DialogHelper
import renmeren.util.SettingsStore

/**
 * Settings screen for one renmeren device. The device is looked up in onViewCreated from the id
 * kept in SettingsStore, and every row routes its clicks through onClick.
 */
class AneSettingFragment : BaseBleFragment(), View.OnClickListener {
    /**
     * Counts taps on the version row, and onClick resets it to 0 each time it reaches 5.
     */
    private var versionClickCount = 0
    /**
     * getBinding assigns this field, so reading it through getSettingBinding any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AneSettingBinding
    /**
     * onViewCreated assigns this field from DBHelper, so getDevice is only usable after that call.
     */
    private lateinit var device: Device
    @JvmField
    var viewModel: AirVolumeViewModel? = null
    @JvmField
    var deviceHttpUtils: DeviceHttpUtils? = null

    /**
     * Each lookup first sets id and then returns out of the run block on null, so id still names
     * the missing view when control reaches the throw. For example, a layout without cons_device
     * leaves id = R.id.cons_device, and the message carries that resource name.
     */
    override fun getBinding(): ViewBinding {
        val rootView = layoutInflater.inflate(R.layout.fragment_0072_ane_setting, null, false)
        // Every child view is required; the first one missing falls through with its id
        var id = R.id.cons_alert
        // The labelled return@missingId leaves only this lambda. The inner return at the end of
        // the block leaves getBinding itself, which works because run is inline.
        run missingId@{
            val consAlert = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@missingId
            id = R.id.cons_clear_data
            val consClearData = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@missingId
            id = R.id.cons_device
            val consDevice = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@missingId
            id = R.id.cons_remove_device
            val consRemoveDevice = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@missingId
            id = R.id.cons_sampling
            // cons_sampling, tv_remove_device and tv_title are required to exist but are not kept
            // in the binding.
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@missingId
            id = R.id.cons_shutdown
            val consShutdown = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@missingId
            id = R.id.cons_top
            val consTop = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@missingId
            id = R.id.cons_version
            val consVersion = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@missingId
            id = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@missingId
            id = R.id.iv_device
            val ivDevice = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@missingId
            id = R.id.sb_sampling
            val sbSampling = ViewBindings.findChildViewById<SeekBar>(rootView, id) ?: return@missingId
            id = R.id.tv_mac
            val tvMac = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@missingId
            id = R.id.tv_name
            val tvName = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@missingId
            id = R.id.tv_remove_device
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@missingId
            id = R.id.tv_sampling
            val tvSampling = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@missingId
            id = R.id.tv_shutdown
            val tvShutdown = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@missingId
            id = R.id.tv_title
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@missingId
            id = R.id.tv_version
            val tvVersion = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@missingId
            // The arguments are positional and must stay in the order the AneSettingBinding
            // constructor expects.
            binding = AneSettingBinding(rootView as ConstraintLayout, consAlert, consClearData, consDevice,
                    consRemoveDevice, consShutdown, consTop, consVersion, ivBack, ivDevice, sbSampling,
                    tvMac, tvName, tvSampling, tvShutdown, tvVersion)
            return getSettingBinding()
        }
        // This line is reached only when a lookup returned null.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun getSettingBinding(): AneSettingBinding = binding

    fun getDevice(): Device = device

    /**
     * Fills in the auto-shutdown row, not the sampling row. A stored value equal to DEFAULT_VALUE
     * shows the "not set" string, and any other value shows the number followed by the minute
     * suffix, e.g. 30 → "30" + the minute string.
     */
    fun updateSamplingTime() {
        if (SettingsStore.instance!!.getAutoShutdown() == DEFAULT_VALUE) {
            getSettingBinding().tvShutdown.text = resources.getString(R.string.renmeren_no_set)
        } else {
            getSettingBinding().tvShutdown.text = SettingsStore.instance!!.getAutoShutdown().toString() + getString(R.string.renmeren_time_min)
        }
    }

    /**
     * Only the seven views registered in onViewCreated route here, and an unmatched id does
     * nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                getHostActivity().finish()
            }
            R.id.cons_device -> {
                // The rename result comes back through DeviceRenameCallback, which receives this
                // fragment.
                DialogHelper.showRenameDialog(getHostActivity(), getDevice().deviceName, DeviceRenameCallback(this))
            }
            R.id.cons_shutdown -> {
                // The current stored auto-shutdown value is passed in so the dialog can start from
                // it.
                DialogHelper.showShutdownDialog(getHostActivity(), SettingsStore.instance!!.getAutoShutdown(), AutoShutdownCallback(this))
            }
            R.id.cons_alert -> {
                startActivity(Intent(getAppContext(), AneAlertActivity::class.java))
            }
            R.id.cons_remove_device -> {
                // The dialog's result is handled by DeleteDeviceListener, which receives this
                // fragment.
                HintDataDialogFragment.newInstance()
                        .setTitle(" ")
                        .setContent(resources.getString(com.normevik.modulebase.R.string.delete_device_tips_title), true, 0)
                        .setOk(resources.getString(com.normevik.modulebase.R.string.cancel_bt), ContextCompat.getColor(getAppContext(), R.color.public_white))
                        .setCancel(resources.getString(com.normevik.modulebase.R.string.ok_bt), ContextCompat.getColor(getAppContext(), R.color.publicWarningRed)) // 设置按钮点击监听
                        .setOnDialogListener(DeleteDeviceListener(this)).show(childFragmentManager)
            }
            R.id.cons_version -> {
                // A tap count check: taps one to four only increment, the fifth tap reaches 5,
                // resets the count and opens the module info.
                versionClickCount++
                if (versionClickCount >= 5) {
                    versionClickCount = 0
                    // Type, vid and pid are converted with toInt before they are passed.
                    CustomizeModuleUtil.getModuleInfo(childFragmentManager, getDevice().getType().toInt(), getDevice().getVid().toInt(), getDevice().getPid().toInt(), getDevice().getVersion())
                }
            }
            R.id.cons_clear_data -> {
                HintDataDialogFragment.newInstance()
                        .setTitle(" ")
                        .setContent(resources.getString(R.string.ane_del_all_data_tip), true, 0)
                        .setOk(resources.getString(com.normevik.modulebase.R.string.ok_bt), ContextCompat.getColor(getAppContext(), R.color.public_white))
                        .setCancel(resources.getString(com.normevik.modulebase.R.string.cancel_bt), ContextCompat.getColor(getAppContext(), R.color.publicWarningRed)) // 设置按钮点击监听
                        .setOnDialogListener(ClearCacheListener(this)).show(childFragmentManager)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws a NullPointerException if SettingsStore has no instance, and the next line throws
        // the same if no device matches the id.
        val deviceId = SettingsStore.instance!!.getDeviceId()
        device = DBHelper.getInstance().findDevice(deviceId)!!
        // 设置顶部间距
        getSettingBinding().consTop.let { topBar: View ->
            var layoutParams = topBar.layoutParams as ConstraintLayout.LayoutParams
            val context = getAppContext()
            val resources = context.resources
            // getIdentifier returns 0 when the dimension does not exist, so the top margin then
            // stays 0.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            var statusBarHeight = 0
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }
            layoutParams.topMargin = statusBarHeight
            topBar.layoutParams = layoutParams
        }
        getSettingBinding().tvName.text = getDevice().deviceName
        getSettingBinding().tvMac.text = getDevice().getMac()
        getSettingBinding().tvVersion.text = getDevice().getVersion()
        val sampling = SettingsStore.instance!!.getSampling()
        val minuteText = resources.getString(R.string.renmeren_time_min)
        getSettingBinding().tvSampling.text = "$sampling/$minuteText"
        // The seek bar progress is set before the listener is attached, so this first value does
        // not reach SamplingSeekBarListener.
        getSettingBinding().sbSampling.progress = sampling
        getSettingBinding().ivDevice.setImageResource(DeviceTypeUtils.getDeviceImage(getDevice().getType().toInt()))
        CustomizeLayoutUtils().init(view, getSettingBinding().ivDevice, SP.getInstance().appUserId, SP.getInstance().token, getDevice().getType().toInt(), getDevice().getVid().toInt(), getDevice().getPid().toInt())

        // The minute suffix is passed in so the listener can format the sampling label the same
        // way as the line above.
        getSettingBinding().sbSampling.setOnSeekBarChangeListener(SamplingSeekBarListener(this, minuteText))
        // The listener is attached now, so setting the progress here can reach
        // SamplingSeekBarListener.
        getSettingBinding().sbSampling.setProgress(SettingsStore.instance!!.getSampling())
        // Runs after the listeners and initial values so the shutdown row shows the stored setting
        // on first display.
        updateSamplingTime()
        viewModel = ViewModelProvider(requireActivity())[AirVolumeViewModel::class.java]
        getSettingBinding().ivBack.setOnClickListener(this)
        getSettingBinding().consDevice.setOnClickListener(this)
        getSettingBinding().consShutdown.setOnClickListener(this)
        getSettingBinding().consAlert.setOnClickListener(this)
        getSettingBinding().consRemoveDevice.setOnClickListener(this)
        getSettingBinding().consVersion.setOnClickListener(this)
        getSettingBinding().consClearData.setOnClickListener(this)
        // The observer is bound to viewLifecycleOwner, so it is removed when this fragment's view
        // is destroyed rather than when the fragment is.
        viewModel?.let { vm ->
            vm.countLazy.value.observe(
                viewLifecycleOwner,
                ObserverFunctionAdapter(IgnoreIntegerFunction)
            )
        }
    }

    companion object {
        /**
         * An auto-shutdown value equal to this constant is shown as not set.
         */
        const val DEFAULT_VALUE = 0
    }
}
