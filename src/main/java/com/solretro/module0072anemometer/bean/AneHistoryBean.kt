/*
 * Holds one history entry: its date, start and end timestamps, and peak wind and temperature
 * stored as text.
 */
package com.solretro.module0072anemometer.bean

data class AneHistoryBean(var dateStamp: Long = 0,
                          var startStamp: Long = 0,
                          var endStamp: Long = 0,
                          var maxWind: String = "",
                          var maxTemp: String = "")
