/*
 * Decides whether a device CID may enter guest mode. Two fixed CID lists are merged once into a
 * hash set when the object is first used, and each query is a single membership check on that set.
 */
package com.normevik.elink

/**
 * 试用模式 - 适配的试用设备清单
 */
object GuestModeDevices {

    // ===================== 真实试用设备 =====================
    private val GUEST_DEVICE_CID_REAL = listOf(46, 21, 20, 114, 32, 84, 43, 59, 61)

    // ===================== 仅进入试用模式 =====================
    private val GUEST_DEVICE_CID_ONLY_ENTRY = listOf(
        257, 258, 260, 261, 262, 263, 272, 274, 275,
        276, 277, 278, 279, 280, 281, 288, 289, 290,
        292, 293, 294, 295, 296, 297, 304, 305, 306,
        307, 308, 309, 310, 311, 312
    )

    // 所有游客模式设备集合
    private val GUEST_DEVICE_CID_SET = HashSet<Int>().apply {
        addAll(GUEST_DEVICE_CID_REAL)
        addAll(GUEST_DEVICE_CID_ONLY_ENTRY)
    }

    /**
     * 判断设备是否适配游客模式（所有可进入游客模式的设备）
     * @param cid 设备CID
     * @return true：可进入游客模式，false：不可进入
     */
    fun isSupportGuestDevice(cid: Int): Boolean {
        // A CID from either list returns true. Any other value, including 0 or a negative number,
        // returns false.
        return GUEST_DEVICE_CID_SET.contains(cid)
    }
}
