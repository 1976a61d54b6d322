/*
 * One history record: a Long stamp, with wind, airVolume and temp kept as strings.
 */
package com.solretro.module0072anemometer.bean

data class AneHistoryDataBean(
    var stamp: Long = 0,
    var wind: String = "",
    var airVolume: String = "",
    var temp: String = ""
)
