/*
 * Decodes anemometer notification frames into readings and recomputes their air volume. parseData
 * accepts a frame only when byte 0 is 0xA5 and the sum of the bytes between the head and the last
 * two bytes, modulo 65535, equals the big-endian value in bytes 10 and 11. A type 0x01 frame
 * starts a new pending reading in currentData, and a type 0x02 frame fills more fields into that
 * same reading. When an activity is supplied, the 0x02 frame completes the reading:
 * computeAirVolume rescales it, a copy goes to the activity, and currentData is cleared, so each
 * reading needs a 0x01 frame before its 0x02 frame.
 */
package app.ble

import renmeren.util.SettingsStore
import renmeren.util.UnitConverter
import com.solretro.module0072anemometer.activity.main.AneHotlineMainActivity
import com.solretro.module0072anemometer.ble.AneDataBean
import com.normevik.bluetoothlib.utils.BleStrUtils
import com.normevik.modulebase.utils.L

class AneDataConverter {
    /**
     * Pending reading shared by both frame types and computeAirVolume; null before any 0x01 frame
     * and again after a 0x02 frame has been delivered.
     */
    var currentData: AneDataBean? = null

    /**
     * Only mMcuAlgorithm is read from the argument; every other value is read from and written to
     * currentData, which must be non-null. parseData passes the same object. When mMcuAlgorithm is
     * true, nothing changes.
     */
    fun computeAirVolume(aneDataBean: AneDataBean) {
        var airVolume = 0f
        if (!aneDataBean.mMcuAlgorithm) {
            // Wind speed units 0 to 4 carry hundredths and any other unit carries tenths, so a raw
            // 1234 becomes 12.34 or 123.4.
            val windSpeed: Float = if (currentData!!.mWindSpeedUnit == 0
                || currentData!!.mWindSpeedUnit == 1
                || currentData!!.mWindSpeedUnit == 2
                || currentData!!.mWindSpeedUnit == 3
                || currentData!!.mWindSpeedUnit == 4
            ) {
                currentData!!.mWindSpeed / 100.0f
            } else {
                currentData!!.mWindSpeed / 10.0f
            }
            // The factor depends on both the wind speed unit and the air volume unit; any pair not
            // listed leaves airVolume at 0. For example, unit 0 with volume unit 0 turns 12.34
            // into 12.34 × 60 = 740.4.
            if (currentData!!.mWindSpeedUnit == 0) {
                when (currentData!!.mAirVolumeUnit) {
                    0 -> {
                        airVolume = windSpeed * 60f
                    }

                    1 -> {
                        airVolume = windSpeed
                    }

                    2 -> {
                        airVolume = windSpeed * 196.8504f
                    }
                }
            } else if (currentData!!.mWindSpeedUnit == 1) {
                when (currentData!!.mAirVolumeUnit) {
                    0 -> {
                        airVolume = windSpeed * 16.66666666f
                    }

                    1 -> {
                        airVolume = windSpeed * 0.277777778f
                    }

                    2 -> {
                        airVolume = windSpeed * 54.680665f
                    }
                }
            } else if (currentData!!.mWindSpeedUnit == 2) {
                when (currentData!!.mAirVolumeUnit) {
                    0 -> {
                        airVolume = windSpeed * 0.3048f
                    }

                    1 -> {
                        airVolume = windSpeed * 0.00508f
                    }

                    2 -> {
                        airVolume = windSpeed
                    }
                }
            } else if (currentData!!.mWindSpeedUnit == 3) {
                when (currentData!!.mAirVolumeUnit) {
                    0 -> {
                        airVolume = windSpeed * 30.86664f
                    }

                    1 -> {
                        airVolume = windSpeed * 0.514444f
                    }

                    2 -> {
                        airVolume = windSpeed * 101.26859f
                    }
                }
            } else if (currentData!!.mWindSpeedUnit == 4) {
                when (currentData!!.mAirVolumeUnit) {
                    0 -> {
                        airVolume = windSpeed * 26.8224f
                    }

                    1 -> {
                        airVolume = windSpeed * 0.447040001f
                    }

                    2 -> {
                        airVolume = windSpeed * 88f
                    }
                }
            }

            //airVolume*面积（根据单位算）
            // the settings store instance must exist before its preferences are read
            SettingsStore.instance!!
            // The stored area is a per-device string; until one is stored, the area and unit this
            // reading reports are used. A non-numeric value throws, and parseData's catch then drops
            // the delivery.
            var area = (SettingsStore.prefs.getString(SettingsStore.getDeviceId().toString() + "AIR_AREA", (currentData!!.mArea / 1000.0).toString()) ?: "1200").toFloat()
            SettingsStore.instance!!
            // The stored area unit is also kept per device, and the reading's own area unit is the
            // default.
            val areaUnit = SettingsStore.prefs.getInt(SettingsStore.getDeviceId().toString() + "AIR_AREA_UNIT", currentData!!.mAreaUnit)

            // The area is converted only when the stored unit differs from the reading's unit: to
            // square feet when the stored unit is 0, and to square meters otherwise.
            if (currentData!!.mAreaUnit != areaUnit) {
                area = if (areaUnit == 0) {
                    UnitConverter.squareMetersToSquareFeet(area)
                } else {
                    UnitConverter.squareFeetToSquareMeters(area)
                }
            }

            airVolume *= area

            // Air volume units 0 to 2 are scaled by 1000 and any other unit by 10, then truncated
            // toward zero. For example, 740.4 × an area of 1.2 gives 888.48, which becomes 888480.
            currentData!!.mAirVolume = (airVolume * (if (currentData!!.mAirVolumeUnit == 0 ||
                currentData!!.mAirVolumeUnit == 1 ||
                currentData!!.mAirVolumeUnit == 2
            ) 1000 else 10)).toInt()
        }
    }

    /**
     * Any exception is only logged with the frame in hex. This includes a frame shorter than 12
     * bytes and a bad stored area. After a failed 0x02 frame, currentData keeps its partly updated
     * values.
     */
    fun parseData(data: ByteArray, activity: AneHotlineMainActivity?) {
        try {
            val head = data[0].toInt() and 0xFF
            val verify = (data[10].toInt() and 0xFF shl 8) or (data[11].toInt() and 0xFF)
            var sum = 0
            // This sums bytes 1 through size−3, so the head and the two checksum bytes are left
            // out. For a 12-byte frame, the sum covers bytes 1 to 9.
            for (i in 1..<data.size - 2) {
                sum += data[i].toInt() and 0xFF
            }
            sum %= 65535

            if (head == 0xA5 && sum == verify) {
                val type = data[1].toInt() and 0xFF
                when (type) {
                    0x01 -> {
                        currentData = AneDataBean()
                        // Byte 2 packs several fields: bits 0–2 hold power, bits 3–4 the
                        // multiplication flag, bit 5 hold, and bit 6 the wind speed or air flag.
                        currentData!!.mPower = (data[2].toInt() and 0x07)
                        currentData!!.mMultiplicationFlag = (data[2].toInt() shr 3 and 0x03)
                        currentData!!.mHold = (data[2].toInt() shr 5 and 0x01 == 1)
                        currentData!!.mWindSpeedAndAir = (data[2].toInt() shr 6 and 1)
                        currentData!!.mWindLv = (data[3].toInt() and 0x0F)
                        // Air volume and area are each 24-bit big-endian values, taken from bytes
                        // 4–6 and 7–9.
                        currentData!!.mAirVolume = ((data[4].toInt() and 0xFF shl 16) or (data[5].toInt() and 0xFF shl 8) or (data[6].toInt() and 0xFF))
                        currentData!!.mArea = ((data[7].toInt() and 0xFF shl 16) or (data[8].toInt() and 0xFF shl 8) or (data[9].toInt() and 0xFF))
                    }

                    0x02 -> {
                        // A 0x02 frame that arrives with no pending reading is dropped without a
                        // log.
                        currentData?.let { cur ->
                            cur.mTempUnit = data[2].toInt() and 0x01
                            cur.mAreaUnit = data[2].toInt() shr 1 and 0x01
                            cur.mAirVolumeUnit = data[2].toInt() shr 2 and 0x03
                            cur.mWindSpeedUnit = data[2].toInt() shr 4 and 0x07

                            var tempSign = false
                            // Bytes 3 and 4 form a signed 16-bit value that is shifted into the
                            // upper half of the int. For 0xFF 0xF6, temp becomes 0xFFF60000; inv()
                            // shr 16 gives 9, and adding 1 and negating gives −10. For 0x00 0x64,
                            // the result is simply 100.
                            val temp = data[3].toInt() shl 8 or (data[4].toInt() and 0xFF) shl 16
                            tempSign = (data[3].toInt() shr 7 and 0x01) == 1
                            cur.mTemp = if (tempSign) -((temp.inv() shr 16) + 1) else temp shr 16
                            cur.mWindSpeed =
                                ((data[5].toInt() and 0xFF shl 16) or (data[6].toInt() and 0xFF shl 8) or (data[7].toInt() and 0xFF))
                            cur.mMode = (data[8].toInt() and 0x03)
                            cur.mErrMode = (data[8].toInt() shr 2 and 0x01)
                            cur.mAutoShutdownTime = (data[9].toInt() and 0xFF)

                            // Without an activity, the reading stays pending and is not delivered,
                            // and a later 0x02 frame overwrites its fields.
                            if (activity != null) {
                                computeAirVolume(cur)
                                // The activity receives a copy, and the next reading must begin
                                // with a new 0x01 frame.
                                activity.handleMeasurement(cur.copy())
                                currentData = null
                            }
                        }
                    }

                    else -> L.i("不支持的类型:" + BleStrUtils.byte2HexStrToUpperCase(data))
                }
            } else {
                L.i("校验错误:" + BleStrUtils.byte2HexStrToUpperCase(data))
            }
        } catch (e: Exception) {
            L.e("解析数据异常:" + BleStrUtils.byte2HexStrToUpperCase(data))
        }
    }
}
