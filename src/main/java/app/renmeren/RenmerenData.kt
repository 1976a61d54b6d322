/*
 * Holds one display item, either text or a bitmap tagged with a sensor id and index, along with
 * its size, gap, brightness, anchor position, typeface, color, alignment and visibility.
 */
package app.renmeren

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface

class RenmerenData (val sensorId: Int, var showText: String = "", var showBitmap: Bitmap? = null, var textSize: Float = 0f, var gap: Float = 0f, var bright: Boolean = false, val index: Int) {
    var anchorX: Float = 0f
    var anchorY: Float = 0f
    var typeface: Typeface = Typeface.DEFAULT
    /**
     * Starts at 0, which as an Android ARGB color int is fully transparent, so the item draws
     * invisibly until a color is set.
     */
    var color: Int = 0
    var align: Paint.Align = Paint.Align.LEFT
    var visible: Boolean = true
    /**
     * Leaves out text size, gap, anchors, typeface, color, align, visibility and index.
     */
    override fun toString() = "RenmerenData(id=$sensorId, showText='$showText', showBitmap=$showBitmap, bright=$bright)"
}
