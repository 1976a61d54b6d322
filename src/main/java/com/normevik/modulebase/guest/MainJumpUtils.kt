/*
 * Chooses the main screen route from the guest-mode flag and navigates to it through ARouter, so
 * callers never choose between the two pages.
 */
package com.normevik.modulebase.guest

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 根据游客模式状态获取主页path
 */
fun getMainPath(): String {
    return if (GuestModeConfig.isGuestMode()) {
        "/app/GuestModeMainActivity"
    } else {
        "/app/MainActivity"
    }
}

/**
 * 跳转到主页（根据游客模式状态自动选择）
 */
fun jumpToMain() {
    ARouter.getInstance().build(getMainPath()).navigation()
}
