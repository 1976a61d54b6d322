/*
 * Turns each received anemometer reading into dial state. It picks the centre text, battery icon,
 * unit, mode and multiplier indicators on fragment.binding.aneDialView, then redraws. It writes
 * the fragment's aneData and the dial items it finds by sensor id, and reads the fragment's
 * iconResIds. A null reading only toggles the two containers.
 */
package renmeren

import android.graphics.BitmapFactory
import android.view.View
import elink.ble.base.BaseBleFragment as BaseFragment
import com.solretro.module0072anemometer.R
import com.solretro.module0072anemometer.ble.AneDataBean
import com.normevik.modulebase.utils.L

/**
 * Implements a function type, so an instance can go wherever (AneDataBean?) -> Unit is taken, such
 * as FunctionObserver.
 */
class DataRefresher (private val fragment: AneMeasureFragment) :((AneDataBean?) -> Unit){
    /**
     * A null bean shows binding.consNoData and hides binding.consHasData; non-null data swaps them
     * back after the dial is updated.
     */
    override fun invoke(data: AneDataBean?) {
        if (data != null) {
            fragment.aneData = data
            L.i("刷新数据：${data}")
            val dial = fragment.binding.aneDialView
            // Only mode 1 passes 1 to refreshDisplay; every other value passes 0. It runs before
            // the centre text below, so EEPROM and OL are not overwritten by the number.
            fragment.refreshDisplay(if(data.mWindSpeedAndAir == 1) 1 else 0)
            val windItem = fragment.findItem(0)
            if (windItem != null) {
                // Branch order matters: an error code wins over overload, and overload wins over
                // the measured value. With mWindSpeedUnit 2 and mWindSpeed 1234 the value is 12.34
                // before rounding; with mAirVolumeUnit 5 and mAirVolume 456 it is 45.6.
                val value = when {
                    data.mErrMode == 1 -> "EEPROM"
                    data.mMultiplicationFlag == 3 -> "OL"
                    data.mWindSpeedAndAir == 0 -> {
                        // 风速单位 0~4 按 100 倍换算，其余按 10 倍
                        val speed = if (data.mWindSpeedUnit in 0..4) data.mWindSpeed / 100.0f else data.mWindSpeed / 10.0f
                        BaseFragment.roundToOneDecimal(speed).toString()
                    }
                    else -> {
                        // 风量单位 0~2 按 1000 倍换算，其余按 10 倍
                        val volume = if (data.mAirVolumeUnit in 0..2) data.mAirVolume / 1000.0f else data.mAirVolume / 10.0f
                        BaseFragment.roundToOneDecimal(volume).toString()
                    }
                }
                windItem.showText = value
                windItem.bright = true
            }

            // The values set on the found item are copied onto the dial entry with the same
            // sensorId; when findItem(0) returns null that entry keeps its old values.
            windItem?.let { item->
                dial.mList.find { it.sensorId == item.sensorId }?.apply {
                    showText = item.showText
                    this.textSize = item.textSize
                    this.showBitmap = item.showBitmap
                    this.bright = item.bright
                    this.anchorX = item.anchorX
                    this.anchorY = item.anchorY
                }
            }

            // 电量图标
            val batteryIcon = BitmapFactory.decodeResource(dial.resources, fragment.iconResIds[data.mPower.coerceAtMost(fragment.iconResIds.size - 1)])
            fragment.findItem(10)?.let {
                it.showBitmap = batteryIcon
                it.bright = true
            }
            dial.mCurLv= data.mWindLv.toFloat()
            // Items 9, 14, 15 and 19 to 21 can be checked only in air-volume mode
            // (mWindSpeedAndAir == 1), and items 4 to 8 only outside it, so only one unit group is
            // lit.
            dial.setItemChecked(9, data.mWindSpeedAndAir == 1)
            dial.setItemChecked(19, data.mAirVolumeUnit == 2 && data.mWindSpeedAndAir == 1)
            dial.setItemChecked(20, data.mAirVolumeUnit == 1 && data.mWindSpeedAndAir == 1)
            dial.setItemChecked(21, data.mAirVolumeUnit == 0 && data.mWindSpeedAndAir == 1)

            dial.setItemChecked(4, data.mWindSpeedUnit == 0 && data.mWindSpeedAndAir != 1)
            dial.setItemChecked(5, data.mWindSpeedUnit == 1 && data.mWindSpeedAndAir != 1)
            dial.setItemChecked(6, data.mWindSpeedUnit == 2 && data.mWindSpeedAndAir != 1)
            dial.setItemChecked(7, data.mWindSpeedUnit == 3 && data.mWindSpeedAndAir != 1)
            dial.setItemChecked(8, data.mWindSpeedUnit == 4 && data.mWindSpeedAndAir != 1)
            dial.setItemChecked(14, data.mAreaUnit == 0 && data.mWindSpeedAndAir == 1)
            dial.setItemChecked(15, data.mAreaUnit == 1 && data.mWindSpeedAndAir == 1)
            //自动关机
            dial.setItemChecked(13, data.mAutoShutdownTime != 0)

            // 倍率
            val multiplierText  =when (data.mMultiplicationFlag) {
                0 -> "X1"
                1 -> "X10"
                2 -> "X100"
                else -> "X1" // 默认情况
            }
            val airVolumeMode = data.mWindSpeedAndAir == 1
            dial.mList.find { it.sensorId == 22 }?.let {
                it.showText=multiplierText
                it.bright=airVolumeMode
            }

            //保持
            dial.setItemChecked(12, data.mHold)

            //温度单位
            dial.setItemChecked(28, data.mTempUnit == 0)
            dial.setItemChecked(29, data.mTempUnit == 1 )

            // mTemp is in tenths, so 253 shows 25.3; a unit other than 0 or 1 leaves the previous
            // bottom text in place.
            if (data.mTempUnit == 0) {
                dial.mBottomText = "${fragment.getString(R.string.renmeren_temp)} ${BaseFragment.roundToOneDecimal(data.mTemp/10.0f)} ℃"
            } else if (data.mTempUnit == 1) {
                dial.mBottomText = "${fragment.getString(R.string.renmeren_temp)} ${BaseFragment.roundToOneDecimal(data.mTemp/10.0f)} ℉"
            }

            //显示所有

            dial.mList.find { it.sensorId == 1 }?.let {
                // Items 1 to 3 are made visible on every reading, and the mode below decides which
                // of them is checked.
                it.visible = true
            }

            dial.mList.find { it.sensorId == 2 }?.let {
                it.visible = true
            }

            dial.mList.find { it.sensorId == 3 }?.let {
                it.visible = true
            }

            //设备模式
            when(data.mMode){
                // At most one of items 1 to 3 ends up checked; a mode outside 0 to 3 matches no
                // branch and leaves the earlier checks as they were.
                0-> {
                    dial.setItemChecked(1, false)
                    dial.setItemChecked(2, false)
                    dial.setItemChecked(3, false)
                }
                1-> {
                    dial.setItemChecked(1, true)
                    dial.setItemChecked(2, false)
                    dial.setItemChecked(3, false)
                }
                2-> {
                    dial.setItemChecked(1, false)
                    dial.setItemChecked(2, true)
                    dial.setItemChecked(3, false)
                }
                3->{
                    dial.setItemChecked(1, false)
                    dial.setItemChecked(2, false)
                    dial.setItemChecked(3, true)
                }
            }

            // Items are laid out again only once rectInner exists; before that the dial is just
            // invalidated.
            if (dial.rectInner!=null){
                dial.layoutItems(dial.mList)
            }
            dial.invalidate()

            fragment.binding.consNoData.visibility=View.INVISIBLE
            fragment.binding.consHasData.visibility=View.VISIBLE
        }else{
            fragment.binding.consNoData.visibility=View.VISIBLE
            fragment.binding.consHasData.visibility=View.INVISIBLE

        }
    }


}
