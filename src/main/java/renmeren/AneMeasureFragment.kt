/*
 * Runs an anemometer measurement screen. getBinding inflates the layout and checks that every
 * required child view exists. onViewCreated then fills the dial with its labelled items, wires the
 * click listeners, observes the activity-scoped AirVolumeViewModel and sets up a two-page tab
 * pager. Taps on the labels send five-byte commands to AneDeviceData.current when a device is
 * present, while the start, reset, connection and area taps go through the view model or a dialog.
 * refreshDisplay writes the reading held in aneData into the dial's items and redraws the dial.
 * binding is lateinit, so getBinding must run before onViewCreated, and findItem finds nothing
 * until onViewCreated has filled dialItems.
 */
package renmeren

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.solretro.module0072anemometer.R
import com.solretro.module0072anemometer.ble.AneDataBean
import com.solretro.module0072anemometer.view.AneDialHotlineView
import com.google.android.material.tabs.TabLayout
import com.normevik.modulebase.utils.L
import elink.ble.base.BaseBleFragment
import app.renmeren.state.AirVolumeViewModel
import app.renmeren.state.StopTestAndSaveCoroutine
import app.renmeren.listener.TabPagerAdapter
import app.renmeren.binding.FragmentAneMeasureBinding
import app.ble.AneDeviceData
import area.AreaDialogFragment
import renmeren.util.SettingsStore
import app.renmeren.RenmerenData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment is its own click and long-click listener. Both callbacks branch on the ID of the
 * tapped view, so each view needs a distinct ID with a matching branch.
 */
class AneMeasureFragment : BaseBleFragment(), View.OnClickListener, View.OnLongClickListener {

    /**
     * Pages of the view pager. The list is rebuilt on each onViewCreated and handed to
     * TabPagerAdapter.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * The six labels that get both a click and a long-click listener. onViewCreated refills the
     * list each time it runs.
     */
    private val labelViews = ArrayList<TextView>()
    /**
     * Items drawn by the dial, each with a unique sensorId from -1 to 29. findItem searches this
     * list, so it returns null until onViewCreated has filled it.
     */
    private val dialItems = ArrayList<RenmerenData>()
    lateinit var pagerAdapter: TabPagerAdapter
    /**
     * Read only by the tv_connect_state branch of onClick. There, 4, 0 and 3 each lead to a
     * setLevel call, and any other value does nothing.
     */
    var connectState: Int = 0
    /**
     * Five drawables in order from ic4 down to ic0, so index 0 maps to ic4 and index 4 maps to
     * ic0.
     */
    val iconResIds = intArrayOf(
        R.drawable.ailink_wind_home_electric_quantity_ic4,
        R.drawable.ailink_wind_home_electric_quantity_ic3,
        R.drawable.ailink_wind_home_electric_quantity_ic2,
        R.drawable.ailink_wind_home_electric_quantity_ic1,
        R.drawable.ailink_wind_home_electric_quantity_ic0,
    )

    /**
     * Bound to the main looper, so the messages it receives are handled on the UI thread.
     */
    private val handler = TimeoutHandler(this, Looper.getMainLooper())
    var viewModel: AirVolumeViewModel? = null
    /**
     * The message code that the tvMode branch posts with a delay. Any pending message with this
     * code is removed first.
     */
    val hideMessageWhat = 1
    /**
     * The reading that refreshDisplay shows. While it is null, refreshDisplay updates only the top
     * label and then redraws.
     */
    var aneData: AneDataBean? = null

    companion object {
        const val INITIAL_STATE = 0

        /**
         * This sets the margin and hands the LayoutParams back, so the view is laid out again. Call
         * it only after layout, because it reads clMenu1.bottom.
         */
        private fun alignChartTop(fragment: AneMeasureFragment) {
            // The cast throws ClassCastException if the parent of viewBackground is not a
            // ConstraintLayout.
            val params = fragment.binding.viewBackground.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = fragment.binding.clMenu1.bottom
            fragment.binding.viewBackground.layoutParams = params
        }
    }

    // Inflates the layout and binds every required child view
    override fun getBinding(): ViewBinding {
        // The layout is inflated with no parent. Its root is later cast to ConstraintLayout, and
        // that cast throws if the layout has a root of another type.
        val view = layoutInflater.inflate(R.layout.fragment_0072_ane_measure, null, false)
        // missingId always holds the ID being looked up. When a lookup returns null and return@run
        // leaves the block, missingId still names the view that was not found.
        var missingId = R.id.ane_dial_view
        // run is inline, so return@run leaves only this block. The code after the block is reached
        // only when a view is missing, because the success path returns from getBinding itself.
        run {
            val aneDialView = ViewBindings.findChildViewById<AneDialHotlineView>(view, missingId) ?: return@run
            missingId = R.id.clMenu1
            val clMenu1 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.cons_has_data
            val consHasData = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.cons_no_data
            val consNoData = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.cons_top
            val consTop = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.ivAirVolume
            val ivAirVolume = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.tab_layout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, missingId) ?: return@run
            missingId = R.id.tv_connect_state
            val tvConnectState = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvHoldLight
            val tvHoldLight = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvMaxMin
            val tvMaxMin = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvMode
            val tvMode = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tv_reset
            val tvReset = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvSet
            val tvSet = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tv_start
            val tvStart = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvTemp
            val tvTemp = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvUnit
            val tvUnit = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.view_background
            val viewBackground = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.view_pager
            val viewPager = ViewBindings.findChildViewById<ViewPager>(view, missingId) ?: return@run
            // The property is assigned as well as returned, so later reads of binding see this
            // same instance.
            binding = FragmentAneMeasureBinding(
                view as ConstraintLayout, aneDialView, clMenu1, consHasData, consNoData, consTop,
                ivAirVolume, ivBack, tabLayout, tvConnectState, tvHoldLight, tvMaxMin, tvMode,
                tvReset, tvSet, tvStart, tvTemp, tvUnit, viewBackground, viewPager
            )
            return binding
        }
        // For example, if tvMode is absent, missingId is still R.id.tvMode, and the exception
        // message gives that resource's full name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // The JVM getter gets another name, so it does not clash with getBinding() above.
    @get:JvmName("getMeasureBinding")
    lateinit var binding: FragmentAneMeasureBinding

    /**
     * Each device-command branch reads AneDeviceData.current at tap time and sends nothing when it
     * is null. Among the tap commands, only the second byte differs.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                // The activity is finished first. The save then runs in a new IO scope that is not
                // tied to this fragment's lifecycle, so finishing does not cancel it.
                getHostActivity().finish()
                viewModel?.let { CoroutineScope(Dispatchers.IO).launch {
                    StopTestAndSaveCoroutine(it).stopTestAndSave() } }
            }
            R.id.tvUnit -> {
                var device = AneDeviceData.current
                if (device != null) {
                    device.sendCommand(byteArrayOf(-11, 3, 0, 85, -86))
                }
            }
            R.id.tvMode -> {
                var device = AneDeviceData.current
                if (device != null) {
                    device.sendCommand(byteArrayOf(-11, 1, 0, 85, -86));
                }
                // Any pending hide message is dropped before a new one is queued. Repeated taps
                // therefore restart the 3000 ms delay instead of stacking several messages.
                handler.removeMessages(hideMessageWhat)
                handler.sendEmptyMessageDelayed(hideMessageWhat, 3000)
            }
            R.id.tvMaxMin -> {
                var device = AneDeviceData.current
                if (device != null) {
                    device.sendCommand(byteArrayOf(-11, 5, 0, 85, -86));
                }
            }
            R.id.tvSet -> {
                var device = AneDeviceData.current
                if (device != null) {
                    device.sendCommand(byteArrayOf(-11, 4, 0, 85, -86));
                }
            }
            R.id.tvHoldLight -> {
                var device = AneDeviceData.current
                if (device != null) {
                    device.sendCommand(byteArrayOf(-11, 6, 0, 85, -86));
                }
            }
            R.id.tvTemp -> {
                var device = AneDeviceData.current
                if (device != null) {
                    device.sendCommand(byteArrayOf(-11, 7, 0, 85, -86));
                }
            }
            R.id.tv_start -> {
                // The save is launched on IO, and reset() runs right away on the calling thread
                // without waiting for it: the save takes the records under the list's lock, and
                // readings from now on carry the new start time. The toast follows the save.
                viewModel?.let { vm ->
                    CoroutineScope(Dispatchers.IO).launch {
                        StopTestAndSaveCoroutine(vm).stopTestAndSave()
                        // The toast is shown on Main because it is a UI call. It appears only
                        // after stopTestAndSave returns without throwing.
                        withContext(Dispatchers.Main) { Toast.makeText(getAppContext(), getAppContext().getString(R.string.renmeren_save_success), Toast.LENGTH_SHORT).show() }
                    }
                    vm.reset()
                }
            }
            // A new test starts without saving; the records so far are kept for the next save.
            R.id.tv_reset -> viewModel?.reset()

            // A value other than 4, 0 or 3 fails both tests, so a tap in that state does nothing.
            R.id.tv_connect_state -> {
                // Toggle connection state
                if (connectState == 4) {
                    viewModel?.setLevel(5)
                } else if (connectState == 0 || connectState == 3) {
                    viewModel?.setLevel(6)
                }
            }

            R.id.ivAirVolume -> {
                // Both keys are prefixed with the device ID, so each device keeps its own area.
                // Without a saved value, the area defaults to "1200" and the unit index to 0.
                // instance is force-unwrapped and throws if it is null.
                val currentAreaCm = SettingsStore.instance!!.prefs
                    .getString(SettingsStore.instance!!.getDeviceId().toString() + "AIR_AREA", "1200") ?: "1200"
                // For example, with device ID 7 the keys read are "7AIR_AREA" and
                // "7AIR_AREA_UNIT".
                val currentAreaTypeIndex = SettingsStore.instance!!.prefs
                    .getInt(SettingsStore.instance!!.getDeviceId().toString() + "AIR_AREA_UNIT", 0 )
                L.i("当前风口面积：$currentAreaCm  单位：$currentAreaTypeIndex")
                // The dialog starts with the stored values. AirAreaSaver gets this fragment and
                // the same old values, and the dialog is shown through childFragmentManager, so it
                // belongs to this fragment.
                val areaDialog = AreaDialogFragment().setArea(currentAreaCm, currentAreaTypeIndex)
                areaDialog.listener = (AirAreaSaver(this@AneMeasureFragment, currentAreaCm, currentAreaTypeIndex))
                areaDialog.setBottom(true)
                    .setWidth(1f)
                    .show(childFragmentManager)
            }
        }
    }

    /**
     * Only tvHoldLight sends a command here, with a third byte of 1 where its tap sends 0.
     * Returning true for every view marks the long press as consumed, so no click follows it.
     */
    override fun onLongClick(view: View?): Boolean {
        when (view?.id) {
            R.id.tvHoldLight -> {
                var device = AneDeviceData.current
                if (device != null) {
                    device.sendCommand(byteArrayOf(-11, 6, 1, 85, -86));
                }
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SettingsStore.instance!!.getDeviceId()

        // Set status bar height
        val params = binding.consTop.layoutParams as ConstraintLayout.LayoutParams
        // getIdentifier returns 0 when the system dimension is not found, and the top margin then
        // falls back to 0.
        val resourceId =
            getAppContext().resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (resourceId > 0) {
            getAppContext().resources.getDimensionPixelSize(resourceId)
        } else 0
        params.topMargin = statusBarHeight
        // Assigning layoutParams again requests a new layout, so the new margin takes effect.
        binding.consTop.layoutParams = params

        // These six labels share this fragment as their click and long-click listener. onClick and
        // onLongClick dispatch on the view ID. Cleared first, as the view may be recreated.
        labelViews.clear()
        labelViews.add(binding.tvUnit)
        labelViews.add(binding.tvMode)
        labelViews.add(binding.tvMaxMin)
        labelViews.add(binding.tvSet)
        labelViews.add(binding.tvHoldLight)
        labelViews.add(binding.tvTemp)

        // This list is cleared first, like labelViews, so a recreated view does not add duplicate
        // items. The sensorIds must stay unique, because findItem returns the first match.
        dialItems.clear()

        // Top wind value
        dialItems.add(
            RenmerenData(
                -1, "Wind Value", null,
                dpToPx(16f), 0f, true, 0
            )
        )

        // Center value
        dialItems.add(
            RenmerenData(
                0, "000.0", null,
                dpToPx(50f), 0f, false, 0
            )
        )

        // Bottom area
        dialItems.add(
            RenmerenData(
                1, "MAX", null, 0f, 0f,
                false, 1
            )
        )
        dialItems.add(
            RenmerenData(
                2, "MIN", null, 0f, 0f,
                false, 1
            )
        )
        dialItems.add(
            RenmerenData(
                3, "AVG", null, 0f, 0f,
                false, 1
            )
        )

        // Wind speed units
        dialItems.add(
            RenmerenData(
                4, "m/s", null, 0f, 0f,
                false, 2
            )
        )
        dialItems.add(
            RenmerenData(
                5, "km/h", null, 0f, 0f,
                false, 2
            )
        )
        dialItems.add(
            RenmerenData(
                6, "ft/min", null, 0f, 0f,
                false, 2
            )
        )
        dialItems.add(
            RenmerenData(
                7, "Knots", null, 0f, 0f,
                false, 2
            )
        )
        dialItems.add(
            RenmerenData(
                8, "mph", null, 0f, 0f,
                false, 2
            )
        )

        // Flow label and status icons
        dialItems.add(
            RenmerenData(
                9, "FLOW", null, 0f, dpToPx(15f),
                false, 3
            )
        )
        // These four items carry a decoded bitmap and an empty string instead of text. The bitmaps
        // are decoded again on each onViewCreated.
        val icon4 = BitmapFactory.decodeResource(resources, R.drawable.ailink_wind_home_electric_quantity_ic4)
        dialItems.add(RenmerenData(10, "", icon4, 0f, dpToPx(15f), false, 3))
        val iconBle = BitmapFactory.decodeResource(resources, R.drawable.ailink_wind_home_ble_ic)
        dialItems.add(RenmerenData(11, "", iconBle, 0f, dpToPx(15f), false, 3))
        val iconH = BitmapFactory.decodeResource(resources, R.drawable.ailink_wind_home_h_ic)
        dialItems.add(RenmerenData(12, "", iconH, 0f, dpToPx(15f), false, 3))
        val iconTime = BitmapFactory.decodeResource(resources, R.drawable.ailink_wind_home_time_ic)
        dialItems.add(RenmerenData(13, "", iconTime, 0f, dpToPx(15f), false, 3))

        // Area, pressure and flow units
        dialItems.add(
            RenmerenData(
                14, "M²", null, 0f, dpToPx(1f),
                false, 4
            )
        )
        dialItems.add(
            RenmerenData(
                15, "FT²", null, 0f, dpToPx(2f),
                false, 4
            )
        )
        dialItems.add(
            RenmerenData(
                16, "inHg", null, 0f, dpToPx(2f),
                false, 4
            )
        )
        dialItems.add(
            RenmerenData(
                17, "hpa", null, 0f, dpToPx(2f),
                false, 4
            )
        )
        dialItems.add(
            RenmerenData(
                18, "mbar", null,
                0f, dpToPx(2f), false, 4
            )
        )
        dialItems.add(
            RenmerenData(
                19, "CFM", null, 0f, dpToPx(2f),
                false, 4
            )
        )
        dialItems.add(
            RenmerenData(
                20, "CMS", null, 0f, dpToPx(2f),
                false, 4
            )
        )
        dialItems.add(
            RenmerenData(
                21, "CMM", null, 0f, dpToPx(2f),
                false, 4
            )
        )
        dialItems.add(
            RenmerenData(
                22, "X100", null, 0f, dpToPx(2f),
                false, 4
            )
        )

        // Measurement labels
        dialItems.add(
            RenmerenData(
                23, "DP", null, 0f, dpToPx(10f),
                false, 5
            )
        )
        dialItems.add(
            RenmerenData(
                24, "WCL", null, 0f, dpToPx(10f),
                false, 5
            )
        )
        dialItems.add(
            RenmerenData(
                25, "AREA", null, 0f, dpToPx(10f),
                false, 5
            )
        )
        dialItems.add(
            RenmerenData(
                26, "ALT", null,
                0f, dpToPx(10f), false, 5
            )
        )
        dialItems.add(
            RenmerenData(
                27, "RH%", null, 0f, dpToPx(10f),
                false, 5
            )
        )
        dialItems.add(
            RenmerenData(
                28, "℃", null, 0f, dpToPx(10f),
                false, 5
            )
        )
        dialItems.add(
            RenmerenData(
                29, "℉", null, 0f, dpToPx(10f),
                false, 5
            )
        )

        // The list is handed to the dial only after all thirty-one items have been added.
        binding.aneDialView.setList(dialItems)

        // The view model is scoped to the activity, so other fragments of the same activity get
        // the same instance.
        viewModel = ViewModelProvider(requireActivity()).get(AirVolumeViewModel::class.java)
        binding.ivBack.setOnClickListener(this)
        for (labelView in labelViews) {
            labelView.setOnClickListener(this)
            labelView.setOnLongClickListener(this)
        }
        // These four views get only a click listener, so a long press on them never reaches
        // onLongClick.
        binding.tvStart.setOnClickListener(this)
        binding.tvReset.setOnClickListener(this)
        binding.tvConnectState.setOnClickListener(this)
        binding.ivAirVolume.setOnClickListener(this)

        // Both observers are tied to viewLifecycleOwner. They are removed when this view is
        // destroyed, so a recreated view does not leave earlier observers still active.
        viewModel?.let { vm ->
            vm.dataLazy.value.observe(viewLifecycleOwner, FunctionObserver(DataRefresher(this@AneMeasureFragment)))
            vm.levelLazy.value.observe(viewLifecycleOwner, Observer(ConnectStateUpdater(this@AneMeasureFragment)))
        }

        // Initialize tab components
        fragments.clear()
        fragments.add(WindSpeedFragment())
        fragments.add(AirVolumeFragment())
        pagerAdapter = TabPagerAdapter(childFragmentManager, fragments)

        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        // setupWithViewPager replaces the tabs with ones built from the adapter. That is why the
        // icons are set only after this call, on the tabs it created.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Set indicator icon
        binding.tabLayout.getTabAt(0)?.setIcon(
            ContextCompat.getDrawable(
                getAppContext(),
                R.drawable.bg_measure_tab
            )
        )
        binding.tabLayout.getTabAt(1)?.setIcon(
            ContextCompat.getDrawable(
                getAppContext(),
                R.drawable.bg_measure_tab
            )
        )
        binding.viewPager.setCurrentItem(0)
        binding.viewPager.addOnPageChangeListener(NoOpPageListener())

        // Align chart layout under menu
        binding.viewBackground.post {
            alignChartTop(this)
        }
    }

    /**
     * A linear search that returns the first item with the given sensorId. For example,
     * findItem(0) returns the centre value item, and an ID outside -1 to 29 returns null.
     */
    fun findItem(sensorId: Int): RenmerenData? {
        for (item in dialItems) {
            if (item.sensorId == sensorId) return item
        }
        return null
    }

    /**
     * Interpret data based on unit and assign to UI elements
     */
    fun refreshDisplay(mode: Int) {
        // Mode 0 shows wind speed, and any other mode shows air volume. Both paths relabel item -1
        // and, when aneData is present, write into item 0.
        if (mode == 0) {
            // Wind speed display
            var item = findItem(-1)
            if (item != null) {
                item.showText = "Wind Value"
                item.bright = true
            }

            if (aneData != null) {
                var item = findItem(0)
                var windSpeed: Float
                // Units 0 to 4 are divided by 100 and any other unit by 10. For example, a raw
                // value of 1234 gives 12.34 in units 0 to 4 and 123.4 otherwise, before
                // roundToOneDecimal.
                var windSpeedUnit = aneData!!.mWindSpeedUnit
                if (windSpeedUnit == 0 || windSpeedUnit == 1 || windSpeedUnit == 2 || windSpeedUnit == 3 || windSpeedUnit == 4) {
                    windSpeed = aneData!!.mWindSpeed / 100f
                } else {
                    windSpeed = aneData!!.mWindSpeed / 10f
                }
                if (item != null) {
                    item.showText = roundToOneDecimal(windSpeed).toString()
                    item.bright = true
                }

            }
        } else {
            // Flow display
            var item = findItem(-1)
            if (item != null) {
                item.showText = "Air Volume Value"
                item.bright = true
            }
            if (aneData != null) {
                var item = findItem(0)
                var airVolume: Float
                var airVolumeUnit = aneData!!.mAirVolumeUnit
                if (airVolumeUnit == 0 || airVolumeUnit == 1 || airVolumeUnit == 2) {
                    // Units 0 to 2 are divided by 1000 and any other unit by 10. For example, a
                    // raw value of 5000 gives 5.0 or 500.0, before roundToOneDecimal.
                    airVolume = aneData!!.mAirVolume / 1000f
                } else {
                    airVolume = aneData!!.mAirVolume / 10f
                }
                if (item != null) {
                    item.showText = roundToOneDecimal(airVolume).toString()
                    item.bright = true
                }
            }
        }
        val dial = binding.aneDialView
        // layoutItems is called only once rectInner is set, so an update that arrives before the
        // dial has its inner rectangle skips the layout step. invalidate always requests a redraw.
        if (dial.rectInner != null) {
            dial.layoutItems(dial.mList)
        }
        dial.invalidate()
    }
}
