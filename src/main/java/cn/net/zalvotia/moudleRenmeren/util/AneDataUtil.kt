package cn.net.zalvotia.moudleRenmeren.util

import cn.net.zalvotia.moudleRenmeren.config.AneConfig
import com.normevik.greendaolib.bean.RenmerenRecord

/**
 * 数据转换类
 */
object AneDataUtil {

    /**
     * 根据设置的单位  获取温度
     *
     * @param data 测量数据对象
     * @param unit 单位
     * @return 温度
     */
    fun getTemp(data: RenmerenRecord, unit: Int): Float {
        // The raw value is first scaled by the record's own unit, then converted from that unit to
        // the requested one.
        return AneUnitUtil.getTemp(getTemp(data), data.unitTemp, unit)
    }

    /**
     * 根据设置的单位  获取温度
     *
     * @param data 测量数据对象
     * @return 温度
     */
    fun getTemp(data: RenmerenRecord): Float {
        return getTemp(data.temp, data.unitTemp)
    }

    /**
     * 根据设置的单位  获取温度
     *
     * @param unit 当前温度单位
     * @return 需转换的温度
     */
    private fun getTemp(temp: Int, unit: Int): Float {
        // Celsius is stored in hundredths and every other unit in tenths. For example, 2534 in °C
        // gives 25.34, and 773 in another unit gives 77.3.
        return if (unit == AneConfig.UNIT_C) {
            temp.toFloat() / 100
        } else {
            temp.toFloat() / 10
        }
    }

    /**
     * 根据设置的单位  获取风速
     *
     * @param data 测量数据对象
     * @param unit 单位
     * @return 风速
     */
    fun getWind(data: RenmerenRecord, unit: Int): Float {
        return AneUnitUtil.getWind(getWind(data), data.unitWind, unit)
    }

    /**
     * 根据设置的单位  获取风速
     *
     * @param data 测量数据对象
     * @return 风速
     */
    fun getWind(data: RenmerenRecord): Float {
        return getWind(data.wind, data.unitWind)
    }

    /**
     * 获取风速
     *
     * @param unit 当前风速单位
     * @return 风速
     */
    private fun getWind(wind: Int, unit: Int): Float {
        return when (unit) {
            // Metres per second are stored in hundredths. Every other code, known or not, is
            // stored in tenths. For example, 350 m/s raw gives 3.50.
            AneConfig.UNIT_MS -> wind.toFloat() / 100
            AneConfig.UNIT_KMH, AneConfig.UNIT_FTMIN, AneConfig.UNIT_KNOTS, AneConfig.UNIT_MPH -> wind.toFloat() / 10
            else -> wind.toFloat() / 10
        }
    }

    /**
     * 获取风速
     *
     * @param unit 当前风速单位
     * @return 风速
     */
    private fun getWindVictory(wind: Int, unit: Int): Float {
        // Every unit is divided by 10 here, m/s included, unlike getWind.
        return when (unit) {
            AneConfig.UNIT_MS, AneConfig.UNIT_KMH, AneConfig.UNIT_FTMIN, AneConfig.UNIT_KNOTS, AneConfig.UNIT_MPH -> wind.toFloat() / 10
            else -> wind.toFloat() / 10
        }
    }

    /**
     * 根据设置的单位  获取压强
     *
     * @param data 测量数据对象
     * @param unit 单位
     * @return 压强
     */
    fun getPressure(data: RenmerenRecord, unit: Int): Float {
        return AneUnitUtil.getPressure(getPressure(data), data.unitPressure, unit)
    }

    /**
     * 根据设置的单位  获取压强
     *
     * @param data 测量数据对象
     * @return 压强
     */
    fun getPressure(data: RenmerenRecord): Float {
        return getPressure(data.pressure, data.unitPressure)
    }

    /**
     * 获取压强
     *
     * @param unit 当前压强单位
     * @return 压强
     */
    private fun getPressure(pressure: Int, unit: Int): Float {
        // inHg is stored in hundredths, so 2992 gives 29.92. Any other unit is used as stored.
        return if (unit == AneConfig.UNIT_INHG) {
            pressure.toFloat() / 100
        } else {
            pressure.toFloat()
        }
    }

    /**
     * 根据设置的单位  获取风寒温度
     *
     * @param data 测量数据对象
     * @param unit 单位
     * @return 风寒温度
     */
    fun getChill(data: RenmerenRecord, unit: Int): Float {
        // Wind chill uses the temperature unit field, since the record has no separate chill unit.
        return AneUnitUtil.getTemp(getChill(data), data.unitTemp, unit)
    }

    /**
     * 根据设置的单位  获取风寒温度
     *
     * @param data 测量数据对象
     * @return 风寒温度
     */
    fun getChill(data: RenmerenRecord): Float {
        return getChill(data.chill, data.unitTemp)
    }

    /**
     * 获取风寒温度
     *
     * @param unit 当前风寒单位
     * @return 风寒温度
     */
    private fun getChill(chill: Int, unit: Int): Float {
        return if (unit == AneConfig.UNIT_C) {
            chill.toFloat() / 100
        } else {
            chill.toFloat() / 10
        }
    }

    /**
     * 根据设置的单位  获取露点温度
     *
     * @param data 测量数据对象
     * @param unit 单位
     * @return 露点温度
     */
    fun getDewTemp(data: RenmerenRecord, unit: Int): Float {
        return AneUnitUtil.getTemp(getDewTemp(data), data.unitTemp, unit)
    }

    /**
     * 根据设置的单位  获取露点温度
     *
     * @param data 测量数据对象
     * @return 露点温度
     */
    fun getDewTemp(data: RenmerenRecord): Float {
        return getDewTemp(data.dewTemp, data.unitTemp)
    }

    /**
     * 获取露点温度
     *
     * @param unit 当前露点温度单位
     * @return 露点温度
     */
    private fun getDewTemp(dewTemp: Int, unit: Int): Float {
        // Dew point is always tenths and unit is ignored, unlike getTemp, where Celsius is
        // hundredths.
        return dewTemp.toFloat() / 10
    }

    /**
     * 根据设置的单位  获取海拔
     *
     * @param data 测量数据对象
     * @param unit 单位
     * @return 海拔
     */
    fun getAltitude(data: RenmerenRecord, unit: Int): Float {
        return AneUnitUtil.getAltitude(getAltitude(data), data.unitAltitude, unit)
    }

    /**
     * 根据设置的单位  获取海拔
     *
     * @param data 测量数据对象
     * @return 海拔
     */
    fun getAltitude(data: RenmerenRecord): Float {
        return getAltitude(data.altitude, data.unitAltitude)
    }

    /**
     * 获取海拔
     *
     * @param unit 当前海拔单位
     * @return 海拔
     */
    private fun getAltitude(altitude: Int, unit: Int): Float {
        // Altitude is stored in whole units, and unit is ignored.
        return altitude.toFloat()
    }

    /**
     * 获取湿度
     *
     * @param data 测量数据对象
     * @return 湿度
     */
    fun getHumidity(data: RenmerenRecord): Float {
        // Humidity is stored in tenths, so 456 gives 45.6.
        return data.getHumidity().toFloat() / 10
    }
}
