/*
 * Holds a maximum and a minimum Float, each with its own Long time, plus type and unit strings.
 */
package com.solretro.module0072anemometer.bean

data class AneHistoryChartBean(
     var type: String = "",
     var unit: String = "",
     var max: Float = 0f,
     var maxTime: Long = 0,
     var min: Float = 0f,
     var minTime: Long = 0
)
