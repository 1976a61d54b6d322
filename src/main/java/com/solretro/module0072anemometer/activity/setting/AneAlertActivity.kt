/*
 * Lets the user switch anemometer alerts on or off, toggle alert sound, and see the wind and
 * temperature alert thresholds. onCreate reads the stored flags from SettingsStore, sets the
 * switches, attaches an AlertAdapter to alertItems, then fills that list. onClick writes each
 * switch change back under a key prefixed with the device id and commits it at once. The master
 * switch decides whether the sound switch is enabled, whether the list is shown, and the adapter's
 * showSwitch flag. Finishing the screen sends a local ANE_MODIFY_ALARM broadcast.
 */
package com.solretro.module0072anemometer.activity.setting

import app.renmeren.listener.AlertAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import elink.ble.base.BaseBleServiceActivity
import app.renmeren.binding.ActivityAneAlertBinding
import com.solretro.module0072anemometer.R
import com.solretro.module0072anemometer.bean.AneAlertBean
import renmeren.settings.AlertSettingsSaver
import renmeren.util.SettingsStore

class AneAlertActivity : BaseBleServiceActivity(), View.OnClickListener {
    private lateinit var binding: ActivityAneAlertBinding
    /**
     * Passed to AlertAdapter in onCreate, then refilled in place by initAlertItems, which notifies
     * the adapter afterwards.
     */
    val alertItems = ArrayList<AneAlertBean>()
    private lateinit var mAdapter: AlertAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAneAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setLightStatusBar()
        // Move the top bar below the system status bar
        (binding.consTop.layoutParams as ConstraintLayout.LayoutParams).run {
            val context = getStoredContext()
            // getIdentifier returns 0 when the resource is missing, so the margin falls back to 0
            // rather than calling getDimensionPixelSize with an invalid id.
            val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            topMargin = if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0
            binding.consTop.layoutParams = this
        }
        binding.ivBack.setOnClickListener(this)
        binding.swAlertAll.setOnClickListener(this)
        binding.swAlertSound.setOnClickListener(this)

        val checked = SettingsStore.instance!!.isAlertEnabled()
        binding.run {
            swAlertAll.apply {
                isChecked = checked
            }
            // With alerts off, the sound switch is disabled and shown unchecked, but its stored
            // flag is left unchanged, and the list is hidden.
            if (checked) {
                swAlertSound.isChecked = SettingsStore.instance!!.isAlertSoundEnabled()
            } else {
                swAlertSound.apply {
                    isEnabled = false
                    isChecked = false
                }
                rvAlert.visibility = View.GONE
            }
        }
        mAdapter = AlertAdapter(getStoredContext(), alertItems, checked).apply {
            binding.rvAlert.run {
                layoutManager = LinearLayoutManager(getStoredContext())
                adapter = this@apply
            }
            alertSaver = AlertSettingsSaver(this@AneAlertActivity)
        }
        // Must run after mAdapter is assigned, since initAlertItems notifies it.
        initAlertItems()
    }

    private fun initAlertItems() {
        alertItems.run {
            clear()
            // Arguments follow AneAlertBean's field order: max range top and bottom, stored max,
            // min range top and bottom, stored min. For wind, the max range is 21 to 40 and the
            // min range is 0 to 20.
            add(AneAlertBean(
                resources.getString(R.string.renmeren_alarm_wind),
                SettingsStore.instance!!.isAlertWindEnabled(),
                40, 21,
                SettingsStore.instance!!.getAlertWindMax(),
                20, 0,
                SettingsStore.instance!!.getAlertWindMin()))
            // The temperature min range goes down to -20, so below-zero thresholds are allowed.
            add(AneAlertBean(
                resources.getString(R.string.renmeren_alarm_temp),
                SettingsStore.instance!!.isAlertTempEnabled(),
                50, 21,
                SettingsStore.instance!!.getAlertTempMax(),
                20, -20,
                SettingsStore.instance!!.getAlertTempMin()))
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.sw_alert_all -> {
                if (binding.swAlertAll.isChecked) {
                    binding.rvAlert.visibility = View.VISIBLE
                    binding.swAlertSound.run {
                        isEnabled = true
                        // Re-enabling restores the stored sound preference, because turning the
                        // master switch off only cleared the switch on screen.
                        isChecked = SettingsStore.instance!!.isAlertSoundEnabled()
                    }
                } else {
                    binding.rvAlert.visibility = View.GONE
                    binding.swAlertSound.run {
                        isEnabled = false
                        isChecked = false
                    }
                }

                val store = SettingsStore.instance!!
                // The key is the device id plus ALERT_ENABLE, so each device keeps its own flag.
                // commit writes it synchronously.
                store.editor.putBoolean(
                    store.getDeviceId().toString() + "ALERT_ENABLE",
                    binding.swAlertAll.isChecked
                )
                store.editor.commit()

                // The adapter rebinds its rows so they reflect the new master-switch state.
                mAdapter.showSwitch = binding.swAlertAll.isChecked
                mAdapter.notifyDataSetChanged()
            }
            R.id.sw_alert_sound -> {
                val store = SettingsStore.instance!!
                store.editor.putBoolean(
                    store.getDeviceId().toString() + "ALERT_SOUND_ENABLE",
                    binding.swAlertSound.isChecked
                )
                store.editor.commit()
            }
        }
    }

    override fun finish() {
        super.finish()
        // The broadcast goes out on every finish, including through the back icon, even when no
        // setting changed.
        LocalBroadcastManager.getInstance(getStoredContext()).sendBroadcast(Intent("ANE_MODIFY_ALARM"))
    }
}
