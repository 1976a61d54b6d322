package com.solretro.module0072anemometer.ble

/**
 * One reading of the hot-wire anemometer, filled by AneDataConverter from a 0x01 and a 0x02 frame.
 * Scaled values are kept raw: wind speed ×100, air volume ×1000, area ×1000, temperature ×10.
 */
data class AneDataBean(
    var mPower: Int = 0,
    var mMultiplicationFlag: Int = 0,
    var mHold: Boolean = false,
    var mWindSpeedAndAir: Int = 0,
    var mWindLv: Int = 0,
    var mAirVolume: Int = 0,
    var mArea: Int = 0,
    var mTempUnit: Int = 0,
    var mAreaUnit: Int = 0,
    var mAirVolumeUnit: Int = 0,
    var mWindSpeedUnit: Int = 0,
    var mTemp: Int = 0,
    var mWindSpeed: Int = 0,
    var mMode: Int = 0,
    var mErrMode: Int = 0,
    var mAutoShutdownTime: Int = 0,
    var mMcuAlgorithm: Boolean = false
)
