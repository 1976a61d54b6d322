package cn.net.zalvotia.moudleRenmeren.config

/**
 * Unit codes as the device writes them into each reading (see AneDevice for the frame).
 */
object AneConfig {
    const val UNIT_C = 0
    const val UNIT_F = 1

    const val UNIT_MS = 0
    const val UNIT_KMH = 1
    const val UNIT_FTMIN = 2
    const val UNIT_KNOTS = 3
    const val UNIT_MPH = 4

    const val UNIT_INHG = 0
    const val UNIT_HPAMBA = 1

    const val UNIT_M = 0
    const val UNIT_FT = 1
}
