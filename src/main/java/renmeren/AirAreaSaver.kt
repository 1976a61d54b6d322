/*
 * Saves an air-outlet area and its unit under per-device preference keys, sends the value to the
 * connected device as a five-byte command, then opens a hint dialog handled by
 * SaveChangesDialogListener. areaValue and areaUnit hold the previous pair, used to skip unchanged
 * saves.
 */
package renmeren

import androidx.core.content.ContextCompat
import app.ble.AneDeviceData
import com.solretro.module0072anemometer.R
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.normevik.modulebase.utils.L
import renmeren.util.SettingsStore

class AirAreaSaver(
    val fragment: AneMeasureFragment,
    private val areaValue: String,
    private val areaUnit: Int
) {
    fun saveAirArea(value: String, unit: Int): Boolean {
        // && binds before ||, so this returns early when value and unit both match the previous
        // pair, or when value is empty whatever the unit.
        if (areaValue == value && areaUnit == unit || value.isEmpty()) {
            L.i("数据未改变或者为空")
            return true
        }

        L.i("当前数据：${value}  单位:${unit}")

        // 保存到SharedPreferences
        SettingsStore.instance!!
        // Each key is the device id followed by a suffix, so every device keeps its own area;
        // commit() writes synchronously.
        SettingsStore.editor.putString(SettingsStore.getDeviceId().toString() + "AIR_AREA", value).commit()
        SettingsStore.instance!!
        SettingsStore.editor.putInt(SettingsStore.getDeviceId().toString() + "AIR_AREA_UNIT", unit).commit()

        // 发送面积数据
        AneDeviceData.current?.let { data ->
            val multiplyValue = (value.toFloat() * 1000).toInt()
            // The value is scaled by 1000 and split into three big-endian bytes: "1.5" gives 1500
            // = 0x0005DC, so high 0x00, middle 0x05, low 0xDC.
            val highByte = (multiplyValue shr 16).toByte()
            val middleByte = (multiplyValue shr 8).toByte()
            val lowByte = multiplyValue.toByte()

            // 面积单位
            val unitByte = if (unit == 0) {
                0xf0.toByte()
            } else {
                0xf1.toByte()
            }

            val byteArray = byteArrayOf(0xf5.toByte(), unitByte, highByte, middleByte, lowByte)
            data.sendCommand(byteArray)
        }

        // The dialog opens whether or not a device was current, and every path returns true.
        with(fragment){
            HintDataDialogFragment.newInstance()
                .setTitle(
                    getString(R.string.renmeren_tv_hint),
                    ContextCompat.getColor(getAppContext(), R.color.colorBlack)
                )
                .setContent(
                    getString(R.string.renmeren_chang_air_outlet_area_alert),
                    true
                )
                .setCancel(getString(R.string.renmeren_donot_save_changes), 0)
                .setOk(getString(R.string.renmeren_save_changes), 0)
                .setOnDialogListener(SaveChangesDialogListener(fragment))
                .show(childFragmentManager)
        }
        return true
    }
}
