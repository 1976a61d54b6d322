/*
 * Holds one alert row: a title, an on flag, and max and min thresholds, each with its own top and
 * bottom bounds.
 */
package com.solretro.module0072anemometer.bean

data class AneAlertBean(
    var title: String = "",
    var isChecked: Boolean = false,
    var maxTop: Int = 60,
    var maxBottom: Int = 30,
    var max: Int = 45,
    var minTop: Int = 20,
    var minBottom: Int = 0,
    var min: Int = 10
)
