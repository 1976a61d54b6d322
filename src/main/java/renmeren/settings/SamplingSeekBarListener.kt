/*
 * Tracks the sampling-rate seek bar. Every progress change, whether or not it comes from the user,
 * updates the label and saves the value at once under a device-prefixed key.
 */
package renmeren.settings

import android.widget.SeekBar
import renmeren.util.SettingsStore
import com.normevik.modulebase.utils.L

/**
 * 采样率拉动改变监听器
 * 用户拉动时，会自动保存到本地缓存。
 */
class SamplingSeekBarListener(private val host: AneSettingFragment, private val unitSuffix: String) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
        L.i("当前设置的取样率:$value")
        // A value of 5 with suffix "s" shows "5/s".
        host.getSettingBinding().tvSampling.text = value.toString() + "/" + unitSuffix
        SettingsStore.instance!!
        SettingsStore.editor.putInt(SettingsStore.getDeviceId().toString() + "SAMPLING", value)
        SettingsStore.editor.commit()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
