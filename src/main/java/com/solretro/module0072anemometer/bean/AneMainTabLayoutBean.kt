/*
 * Pairs an optional title with an optional Drawable image; both default to null.
 */
package com.solretro.module0072anemometer.bean

import android.graphics.drawable.Drawable

data class AneMainTabLayoutBean(
    var title: String? = null,
    var img: Drawable? = null
)
