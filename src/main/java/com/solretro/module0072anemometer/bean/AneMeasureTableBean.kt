/*
 * Carries title, num and unit strings and an Int eva, defaulting to empty and zero.
 */
package com.solretro.module0072anemometer.bean

data class AneMeasureTableBean(
    var title: String = "",
    var num: String = "",
    var unit: String = "",
    var eva: Int = 0
)
