package renmeren.util

import com.normevik.greendaolib.bean.Table0072RenmerenRecord

object RecordValueConverter {
    fun recordWindSpeed(recordData: Table0072RenmerenRecord): Float {
        // Records with cid 0x44 store the wind speed scaled by 10 regardless of unit
        return if (recordData.cid != null && recordData.cid == 0x44) {
            (recordData.wind.toInt() / (if (recordData.unitWind.toInt() == 0) 10.0f else 10.0f))
        } else {
            // Other records use unit-dependent scaling from scaleByUnit.
            scaleByUnit(recordData.wind.toInt(), recordData.unitWind.toInt())
        }
    }

    fun recordTemperature(recordData: Table0072RenmerenRecord): Float {
        var value = if (recordData.cid != null && recordData.cid == 0x44) {
            // For cid 0x44 records a missing temperature reads as 0.
            if (recordData.temp == null) 0.0f else recordData.temp.toInt() / 10.0f
        } else {
            recordData.temp.toInt() / 10.0f
        }
        // A non-zero temperature unit means the stored value is Fahrenheit; convert to Celsius
        if (recordData.unitTemp.toInt() != 0) {
            // For example, a stored 986 becomes 98.6, then 37.0.
            value = (value - 32f) * 5f / 9f
        }
        return value
    }

    /**
     * Units 0 to 4 are stored times 100 and any other unit times 10. For example, 1234 gives 12.34
     * for unit 0 and 123.4 for unit 7.
     */
    fun scaleByUnit(value: Int, unit: Int): Float {
        val divisor = when (unit) {
            0, 1, 2, 3, 4 -> 100.0f
            else -> 10.0f
        }
        return value / divisor
    }
}
