/*
 * Plots live air-volume and temperature records on a line chart and raises one-shot alarms when a
 * value crosses a stored limit. Records come from an AirVolumeViewModel scoped to the activity,
 * and the observers in onViewCreated write to the chart through the binding that getBinding
 * creates. Limits and switches are read from SettingsStore by loadAlarmSettings, once when the
 * view is created and again on each ANE_MODIFY_ALARM local broadcast. Each record is checked
 * before it is plotted, and a limit that fires stays silent until countLazy emits, which also
 * clears the chart.
 */
package renmeren

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.solretro.module0072anemometer.R
import com.solretro.module0072anemometer.view.AneAirVolumeLineView
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.normevik.modulebase.utils.WarmSoundUnit
import elink.ble.base.BaseBleFragment
import app.renmeren.binding.SingleLineChartBinding
import app.renmeren.state.AirVolumeViewModel
import renmeren.util.RecordValueConverter
import renmeren.util.SettingsStore
import renmeren.util.UnitConverter

class AirVolumeFragment : BaseBleFragment() {

    companion object {
        val defaultCode = 0
    }

    /**
     * Assigned in getBinding; the observers read it, and reading it before getBinding has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SingleLineChartBinding

    /**
     * Enabled flag and limits come from loadAlarmSettings; the two armed flags start true, turn
     * false when their limit fires and are set back only by the countLazy observer.
     */
    var windAlarmEnabled = false
    var windHighArmed = true
    var windLowArmed = true
    var windHighLimit = 0
    var windLowLimit = 0

    /**
     * Temperature counterpart of the wind fields, with the same armed and disarmed cycle.
     */
    var temperatureAlarmEnabled = false
    var temperatureHighArmed = true
    var temperatureLowArmed = true
    var temperatureHighLimit = 0
    var temperatureLowLimit = 0

    /**
     * Master switch; while false no record is checked and every other alarm field keeps the value
     * it last held.
     */
    var alarmsEnabled = false
    var soundEnabled = false

    /**
     * Created on the first alarm and reused after that; alertMessage is rebuilt from empty for
     * every record checked.
     */
    var alertDialog: HintDataDialogFragment? = null
    var alertMessage = ""

    /**
     * Inflates the layout with no parent and wraps its root, which must be a ConstraintLayout or
     * the cast throws, with aneLineView; a missing aneLineView throws NullPointerException naming
     * the resource.
     */
    override fun getBinding(): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.fragment_0072_ane_measure_line_air_volume, null, false)
        val lineViewId = R.id.aneLineView
        val lineView = ViewBindings.findChildViewById<AneAirVolumeLineView>(view, lineViewId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(lineViewId))
        binding = SingleLineChartBinding(view as ConstraintLayout, lineView)
        return binding
    }

    /**
     * SettingsStore.instance must be non-null or the !! throws. Nested values are read only when
     * their switch is on, so old limits stay in the fields but are skipped by the check. Armed
     * flags are not touched, so a new limit does not re-arm a threshold that already fired.
     */
    fun loadAlarmSettings() {
        alarmsEnabled = SettingsStore.instance!!.isAlertEnabled()
        if (alarmsEnabled) {
            soundEnabled = SettingsStore.instance!!.isAlertSoundEnabled()
            windAlarmEnabled = SettingsStore.instance!!.isAlertWindEnabled()
            if (windAlarmEnabled) {
                windHighLimit = SettingsStore.instance!!.getAlertWindMax()
                windLowLimit = SettingsStore.instance!!.getAlertWindMin()
            }
            temperatureAlarmEnabled = SettingsStore.instance!!.isAlertTempEnabled()
            if (temperatureAlarmEnabled) {
                temperatureHighLimit = SettingsStore.instance!!.getAlertTempMax()
                temperatureLowLimit = SettingsStore.instance!!.getAlertTempMin()
            }
        }
    }

    /**
     * Releases the sound helper that onViewCreated initialises.
     */
    override fun onDestroy() {
        super.onDestroy()
        WarmSoundUnit.getInstance().clear()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SettingsStore.instance!!.getDeviceId()
        // Settings are loaded before the observers are attached, so the first record is checked
        // against the stored limits.
        loadAlarmSettings()
        WarmSoundUnit.getInstance().init(context)
        val viewModel = ViewModelProvider(requireActivity())[AirVolumeViewModel::class.java]

        // The view model is bound to the activity, so the data is shared with other fragments of
        // that activity. The observers are bound to this view and end when it is destroyed.
        viewModel.recordLazy.value.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                val chartTitle = getString(R.string.renmeren_air_volume)
                // Unit codes 0, 1 and 2 get symbols; any other code gives an empty symbol instead
                // of an error.
                var primaryUnitSymbol =
                    if (data.airVolumeUnit == 0) "m³/min"
                    else if (data.airVolumeUnit == 1) "m³/s"
                    else if (data.airVolumeUnit == 2) "ft³/min"
                    else ""
                val secondaryTitle = getString(R.string.renmeren_temp)
                var secondaryUnitSymbol =
                    if (data.unitTemp == 0) "℃"
                    else if (data.unitTemp == 1) "℉"
                    else ""
                // Titles and units are sent again with every record, so a unit change shows up on
                // the next record.
                binding.lineChart.setUnits(
                    chartTitle,
                    primaryUnitSymbol,
                    secondaryTitle,
                    secondaryUnitSymbol
                )

                // An empty list means this is the first record since the view started or since the
                // last countLazy reset, so the time axis starts now.
                if (binding.lineChart.mShowList.size == 0) {
                    binding.lineChart.setStartStamp(System.currentTimeMillis())
                }


                // Comparisons are strict, so a value equal to a limit never fires. Example: with
                // windLowLimit 2 and a converted speed of 1.5, the low text is added and
                // windLowArmed turns false, and a later 1.0 adds nothing until countLazy emits.
                if (alarmsEnabled) {
                    alertMessage = ""
                    // 风速
                    if (windAlarmEnabled) {
                        val windSpeed = RecordValueConverter.recordWindSpeed(data)
                        val sourceUnit = data.getUnitWind()
                        // Converts from the record's own unit to unit code 1, so the wind limits
                        // are compared in that unit whatever the record uses.
                        val currentUnitValue = UnitConverter.convertWindSpeed(sourceUnit, windSpeed, 1)
                        if (currentUnitValue < windLowLimit && windLowArmed) {
                            alertMessage += resources.getString(
                                R.string.ane_alarm_huanhang,
                                resources.getString(R.string.renmeren_alarm_1)
                            )
                            windLowArmed = false
                        }
                        if (currentUnitValue > windHighLimit && windHighArmed) {
                            alertMessage += resources.getString(
                                R.string.ane_alarm_huanhang,
                                resources.getString(R.string.renmeren_alarm_2)
                            );
                            windHighArmed = false;
                        }
                    }

                    // 温度
                    if (temperatureAlarmEnabled) {
                        // Temperature is compared as returned, with no unit conversion.
                        val temperature = RecordValueConverter.recordTemperature(data);
                        if (temperature < temperatureLowLimit && temperatureLowArmed) {
                            alertMessage += resources.getString(
                                R.string.ane_alarm_huanhang,
                                resources.getString(R.string.renmeren_alarm_3)
                            );
                            temperatureLowArmed = false;
                        }
                        if (temperature > temperatureHighLimit && temperatureHighArmed) {
                            alertMessage += resources.getString(
                                R.string.ane_alarm_huanhang,
                                resources.getString(R.string.renmeren_alarm_4)
                            )
                            temperatureHighArmed = false;
                        }
                    }

                    // All alarms fired by one record are joined, in the order they were checked,
                    // into one message.
                    if (alertMessage.isNotEmpty()) {
                        if (soundEnabled) {
                            WarmSoundUnit.getInstance().playerWarm();
                        }

                        // Built once with a title, a hint, a red OK button and no cancel label;
                        // later alarms reuse it and only replace its content.
                        if (alertDialog == null) {
                            alertDialog = HintDataDialogFragment.newInstance()
                                .setTitle(resources.getString(R.string.renmeren_alert))
                                .setTitleHint(resources.getString(R.string.renmeren_alert_show_data))
                                .setOk(
                                    resources.getString(R.string.renmeren_got_it),
                                    ContextCompat.getColor(
                                        getAppContext(),
                                        R.color.publicWarningRed
                                    ),
                                    ContextCompat.getDrawable(
                                        getAppContext(),
                                        R.drawable.ane_bg_cir
                                    )
                                )
                                .setCancel(null, 0)
                                .setOnDialogListener(HintDialogListenerAdapter())
                        }
                        alertDialog?.setContent(
                            alertMessage,
                            false,
                            ContextCompat.getColor(
                                getAppContext(),
                                R.color.blackTextColor
                            )
                        )
                        // Called for every record that fires an alarm, whether or not the dialog
                        // is already showing.
                        alertDialog?.show(childFragmentManager)
                    }

                }

                // Added after the alarm check, so the record is plotted whether or not it fired an
                // alarm.
                binding.lineChart.addAirVolumeRecord(data)
            }
        }

        // Each emission restarts the chart with a new start time and an empty list, and it re-arms
        // all four thresholds so they can fire again.
        viewModel.countLazy.value.observe(viewLifecycleOwner) { count ->
            binding.lineChart.setStartStamp(System.currentTimeMillis())
            binding.lineChart.setDataList(ArrayList())

            windHighArmed = true
            windLowArmed = true
            temperatureHighArmed = true
            temperatureLowArmed = true
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("ANE_MODIFY_ALARM")
        // Lets alarm settings changed while this view exists reach handleBroadcast, which reloads
        // them.
        LocalBroadcastManager.getInstance(getAppContext()).registerReceiver(receiver, intentFilter);
    }

    /**
     * Null intents and other actions are ignored; reloaded limits take effect from the next
     * record.
     */
    override fun handleBroadcast(context: Context, intent: Intent?) {
        if (intent != null && intent.action == "ANE_MODIFY_ALARM") {
            loadAlarmSettings()
        }
    }
}
