/*
 * Names the local broadcast actions, each the package prefix plus the constant's own name.
 * AneMainActivity sends the first six to report device state and receives the last three as
 * requests from the pages.
 */
package cn.net.zalvotia.moudleRenmeren.config

/**
 * LocalBroadcast actions between AneMainActivity (device side) and the measure page.
 */
object AneBroadcastConfig {
    const val ANE_REFRESH_DATA = "cn.net.zalvotia.moudleRenmeren.ANE_REFRESH_DATA"
    const val ANE_CONNECTING = "cn.net.zalvotia.moudleRenmeren.ANE_CONNECTING"
    const val ANE_CONNECTED = "cn.net.zalvotia.moudleRenmeren.ANE_CONNECTED"
    const val ANE_BLE_CLOSE = "cn.net.zalvotia.moudleRenmeren.ANE_BLE_CLOSE"
    const val ANE_BLE_OPEN = "cn.net.zalvotia.moudleRenmeren.ANE_BLE_OPEN"
    const val ANE_CONNECT_TIME_OUT = "cn.net.zalvotia.moudleRenmeren.ANE_CONNECT_TIME_OUT"
    const val ANE_RESET = "cn.net.zalvotia.moudleRenmeren.ANE_RESET"
    const val ANE_REQUEST_OPEN_BLE = "cn.net.zalvotia.moudleRenmeren.ANE_REQUEST_OPEN_BLE"
    const val ANE_CONNECT_RECONNECT = "cn.net.zalvotia.moudleRenmeren.ANE_CONNECT_RECONNECT"
}
