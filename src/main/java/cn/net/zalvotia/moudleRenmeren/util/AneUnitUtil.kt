/*
 * Converts temperature, wind, pressure and altitude values between unit codes, returning the value
 * unchanged when both codes match.
 */
package cn.net.zalvotia.moudleRenmeren.util

import cn.net.zalvotia.moudleRenmeren.config.AneConfig
import renmeren.util.UnitConverter

/**
 * Converts display values between the AneConfig unit codes.
 */
object AneUnitUtil {
    /**
     * Only two temperature codes are told apart: if the target is not UNIT_F, the source is taken
     * as Fahrenheit. For example, 25 to F gives 77, and 77 to C gives 25.
     */
    fun getTemp(value: Float, fromUnit: Int, toUnit: Int): Float = when {
        fromUnit == toUnit -> value
        toUnit == AneConfig.UNIT_F -> value * 9f / 5f + 32f
        else -> (value - 32f) * 5f / 9f
    }

    // The wind codes are the same 0..4 the hot-wire module uses.
    fun getWind(value: Float, fromUnit: Int, toUnit: Int): Float =
        UnitConverter.convertWindSpeed(fromUnit, value, toUnit)

    fun getPressure(value: Float, fromUnit: Int, toUnit: Int): Float = when {
        fromUnit == toUnit -> value
        // 1013.25 hPa divided by 33.8639 is about 29.92 inHg; any other target multiplies back
        // from inHg.
        toUnit == AneConfig.UNIT_INHG -> value / 33.8639f
        else -> value * 33.8639f
    }

    fun getAltitude(value: Float, fromUnit: Int, toUnit: Int): Float = when {
        fromUnit == toUnit -> value
        // 100 m divided by 0.3048 gives about 328.08 ft.
        toUnit == AneConfig.UNIT_FT -> value / 0.3048f
        else -> value * 0.3048f
    }
}
