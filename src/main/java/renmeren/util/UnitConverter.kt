/*
 * Formats and converts wind-speed units coded 0 to 4 (m/s, km/h, ft/min, knots, mph), and converts
 * areas between square metres and square feet.
 */
package renmeren.util

import java.util.Locale

object UnitConverter {
    /**
     * Codes outside 0–4 get an empty label.
     */
    fun unitLabel(unitWind: Int): String {
        return when {
            unitWind == 0 -> "m/s"
            unitWind == 1 -> "km/h"
            unitWind == 2 -> "ft/min"
            unitWind == 3 -> "knots"
            unitWind == 4 -> "mph"
            else -> ""
        }
    }

    /**
     * Converts in two steps: first to m/s, then from m/s to the target unit. For example, 10 km/h
     * to knots is 10 / 3.6 = 2.778 m/s, then × 1.9438444 ≈ 5.40.
     */
    fun convertWindSpeed(windUnit: Int, fromSpeed: Float, toUnit: Int): Float {
        if (windUnit == toUnit) {
            return fromSpeed
        }
        // Stays 0 for an unknown source code, so the result is 0.
        var toMps = 0f
        if (windUnit != 0) {
            if (windUnit == 1) {
                toMps = (fromSpeed / 3.6f)
            } else if (windUnit == 2) {
                toMps = (fromSpeed / 196.85039f)
            } else if (windUnit == 3) {
                toMps = (fromSpeed / 1.9438444f)
            } else if (windUnit == 4) {
                toMps = (fromSpeed / 2.2369363f)
            }
        } else{
            toMps = fromSpeed
        }

        // Stays 0 for an unknown target code.
        var newSpeed = 0f
        if (toUnit == 0) {
            newSpeed = toMps
        } else if (toUnit == 1) {
            newSpeed = (toMps * 3.6f)
        } else if (toUnit == 2) {
            newSpeed = (toMps * 196.85039f)
        } else if (toUnit == 3) {
            newSpeed = (toMps * 1.9438444f)
        } else if (toUnit == 4) {
            newSpeed = (toMps * 2.2369363f)
        }
        return newSpeed
    }

    /**
     * Rounds to three decimals by formatting with Locale.US, which keeps the decimal point
     * parseable. For example, 2 m² gives 21.5278… and then 21.528.
     */
    fun squareMetersToSquareFeet(value: Float): Float =
        String.format(Locale.US, "%.3f", value * 10.7639104167).toFloat()

    fun squareFeetToSquareMeters(value: Float): Float =
        String.format(Locale.US, "%.3f", value * 0.09290304).toFloat()
}
