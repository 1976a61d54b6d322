/*
 * Draws a round gauge with a 252-degree scale: an outer arc, a blue band, 71 dot ticks that keep a
 * sweep gradient up to the current level, number labels 0 to 12, a blue inner disc, a gradient
 * strip across the bottom, RenmerenData items placed inside the disc, and a line of bottom text.
 * onSizeChanged derives every rectangle and shader from the view size and then calls layoutItems,
 * which writes anchors, colours, defaults and sometimes alignment or typeface into the items;
 * onDraw only reads those values. setList, setItemChecked and assignments to mCurLv or mBottomText
 * neither lay out nor redraw, so callers follow them with layoutItems (resetItems also clears
 * every bright flag) and invalidate. One Paint is shared by every drawing step, so each step sets
 * or clears the paint state it relies on.
 */
package com.solretro.module0072anemometer.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.renmeren.RenmerenData
import com.solretro.module0072anemometer.R
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * The dial's size and centre come from the view width alone; the view height only places the
 * bottom strip and the bottom text.
 */
class AneDialHotlineView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(mContext, attrs, defStyleAttr) {

    /**
     * Outer arc bounds, 1dp inside the view edge. This and the other lateinit rectangles and
     * shaders are first set in onSizeChanged, and onDraw reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRectCircle: RectF
    /**
     * Inset 16dp from mRectCircle; its half width is the radius of both the blue band and the tick
     * dots, so the dots sit on the band's centre line.
     */
    lateinit var mRectGraduation: RectF
    /**
     * Inset 32dp; its half width is the radius of the number labels.
     */
    lateinit var mRectText: RectF
    /**
     * Bottom 50dp strip across the full view width, filled with mBottomMask.
     */
    lateinit var mRectBottomMask: RectF
    /**
     * Inset 40dp: the inner disc and the frame layoutItems places items in. It is nullable, so
     * resetItems can use null to tell that the view has not been sized yet.
     */
    var rectInner: RectF? = null

    private var centerX = 0F
    private var centerY = 0F
    private var radius = 0F

    private val paint = Paint()
    /**
     * Span of the dial in degrees; onDraw derives the start angle of 144 from it, so the
     * 108-degree opening is centred at the bottom.
     */
    private val sweepAngle = 252f

    /**
     * onDraw gives bigTickRadius to every tenth dot, mediumTickRadius to the other fifth dots and
     * this radius to the rest.
     */
    private val tickRadius = 1.5f.toPx()
    private val bigTickRadius = 3f.toPx()
    private val mediumTickRadius = 4f.toPx()

    private val colorWhite: Int
    private val colorGrayFont: Int
    private val colorBlue: Int
    private val colorGreen: Int
    private val colorOrange: Int
    private val colorRed: Int
    private val colorBottomMaskStart: Int
    private val colorBottomMaskEnd: Int

    /**
     * Loaded from the app assets at construction; layoutItems gives it to the item with sensorId
     * 0.
     */
    private val digitTypeface =
        Typeface.createFromAsset(context.assets, "Oswald-Regular.ttf")

    /**
     * Vertical gradient for mRectBottomMask, rebuilt on each size change because its end points
     * are the strip's top and bottom.
     */
    private lateinit var mBottomMask: LinearGradient
    private lateinit var mGraduationShader: SweepGradient

    init {
        colorWhite = ContextCompat.getColor(mContext, R.color.colorWhite)
        colorGrayFont = ContextCompat.getColor(mContext, R.color.colorGrayFont)
        colorBlue = ContextCompat.getColor(mContext, R.color.colorBlue)
        colorGreen = ContextCompat.getColor(mContext, R.color.colorGreen)
        colorOrange = ContextCompat.getColor(mContext, R.color.colorOrange)
        colorRed = ContextCompat.getColor(mContext, R.color.colorRed)
        colorBottomMaskStart = ContextCompat.getColor(mContext, R.color.colorBottomMaskStart)
        colorBottomMaskEnd = ContextCompat.getColor(mContext, R.color.colorBottomMaskEnd)

        // onDraw's paint.reset() for the items drops this setting, so that loop turns antialiasing
        // on again.
        paint.isAntiAlias = true
    }

    private fun Float.toPx(): Float {
        // The added 0.5 rounds to the nearest pixel only where the result is cut with toInt, as in
        // onMeasure; elsewhere it stays as half a pixel extra, e.g. 16dp at density 3 gives 48.5.
        return this * resources.displayMetrics.density + 0.5f
    }

    /**
     * layoutItems writes positions and colours into these items in place, and setList keeps this
     * same list object.
     */
    var mList: MutableList<RenmerenData> = mutableListOf()

    /**
     * Level on the 0 to 12 label scale; any negative value leaves every tick dot plain white.
     */
    var mCurLv = -1f

    var mBottomText: String = "温度 --"

    override fun onDraw(canvas: Canvas) {
        // 180 - (252 - 180) / 2 = 144. Angles run clockwise from 3 o'clock, so the arc goes from
        // lower left over the top to 396 (36 degrees) at lower right.
        val startAngle = 180f - (sweepAngle - 180f) / 2

        paint.color = colorWhite
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = 2f.toPx()
        canvas.drawArc(mRectCircle, startAngle, sweepAngle, false, paint)


        // The band is the same arc with a 16dp round-capped stroke on mRectGraduation.
        paint.color = colorBlue
        paint.strokeWidth = 16f.toPx()
        canvas.drawArc(mRectGraduation, startAngle, sweepAngle, false, paint)
        // The tick loop starts with the gradient on; the white colour only shows once the shader
        // is cleared.
        paint.shader = mGraduationShader
        // 70 steps of 3.6 degrees, so dots 0 and 70 land on the arc's two ends.
        val itemAngle = sweepAngle / 70
        // One level is 216 / 12 = 18 degrees, the same step the labels use, so level n meets label
        // n: mCurLv 4 gives 144 + 5 * 18 = 234, the angle of label 4. A negative level gives -1,
        // below every dot.
        val highLevelAngle = when {
            mCurLv < 0 -> -1f
            else -> startAngle + (mCurLv + 1.0f) / 12 * 216f
        }

        paint.color = colorWhite
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 1.toFloat()
        val graduationRadius = (mRectGraduation.width() / 2).toInt()
        for (i in 0 until 71) {
            val angle = itemAngle * i + startAngle
            val circleCenterX =
                (centerX.toInt() + graduationRadius * cos(angle * PI / 180)).toInt()
                    .toFloat()
            val circleCenterY =
                (centerY.toInt() + graduationRadius * sin(angle * PI / 180)).toInt()
                    .toFloat()
            // This local hides the radius field inside the loop.
            val radius = when {
                i % 10 == 0 -> bigTickRadius
                i % 5 == 0 -> mediumTickRadius
                else -> tickRadius
            }
            // Angles grow with i, so once the first dot past the level clears the shader, every
            // later dot is drawn plain white too.
            if (angle > highLevelAngle) {
                paint.shader = null
            }
            canvas.drawCircle(circleCenterX, circleCenterY, radius, paint)
        }

        // When every dot lies within the level the loop leaves the gradient set, so it is cleared
        // before the disc is drawn.
        paint.shader = null
        paint.color = colorBlue
        paint.style = Paint.Style.FILL
        rectInner?.let {
            canvas.drawCircle(centerX, centerY, it.width() / 2, paint)


        }

        // The shader overrides the white colour. The strip is painted after the disc but before
        // the labels, items and bottom text, so those stay on top of it.
        paint.color = colorWhite
        paint.strokeWidth = 1f
        paint.shader = mBottomMask
        canvas.drawRect(mRectBottomMask, paint)


        // Clearing the strip's shader lets the labels use the plain white colour still set.
        paint.shader = null
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = 12f.toPx()
        val textRadius = (mRectText.width() / 2).toInt()
        // Seven labels, 0, 2 to 12, at 144 + 18 * (i + 1) degrees: 0 sits at 162 and 12 at 378,
        // leaving one 18-degree step free at each end of the arc.
        for (i in 0..12 step 2) {
            val angle =
                startAngle + sweepAngle / 14 * (i + 1)
            val circleCenterX =
                (centerX.toInt() + textRadius * cos(angle * PI / 180)).toInt()
                    .toFloat()
            val circleCenterY =
                (centerY.toInt() + textRadius * sin(angle * PI / 180)).toInt()
                    .toFloat()
            val text = i.toString()
            // Centres the text's full height on the point: baseline = y + (bottom - top) / 2 -
            // bottom.
            val offsetBaseline = (paint.fontMetrics.bottom - paint.fontMetrics.top) / 2
            canvas.drawText(
                text,
                circleCenterX,
                circleCenterY + offsetBaseline - paint.fontMetrics.bottom,
                paint
            )
        }
        for (item in mList) {
            // reset() clears everything left by earlier steps, including antialiasing, so each
            // item starts from the same paint.
            paint.reset()
            paint.color = item.color
            paint.style = Paint.Style.FILL
            paint.strokeWidth = 1f
            paint.isAntiAlias = true

            // Hidden items are skipped after the paint is prepared, without drawing.
            if (!item.visible) continue
            // A bitmap replaces the text and is drawn with its top left corner at the anchor.
            if (item.showBitmap != null) {
                val bitmap = item.showBitmap!!
                canvas.drawBitmap(bitmap, item.anchorX, item.anchorY, paint)
            } else {
                // The alignment decides whether anchorX is the text's left edge, centre or right
                // edge.
                paint.textAlign = item.align
                // layoutItems gives textSize a default of 12dp and gap a default of 8dp when they
                // are 0.
                paint.textSize = item.textSize
                // layoutItems only assigns a typeface to the sensorId 0 item; others without one
                // use the default.
                paint.typeface = item.typeface ?: Typeface.DEFAULT
                val text = item.showText
                val offsetBaseline = (paint.fontMetrics.bottom - paint.fontMetrics.top) / 2
                canvas.drawText(
                    text,
                    item.anchorX,
                    item.anchorY + offsetBaseline - paint.fontMetrics.bottom,
                    paint
                )
            }
        }


        // Items may have left a typeface, size or alignment on the paint, so each is set again for
        // the bottom text, centred 15dp above the view's bottom.
        paint.typeface = Typeface.DEFAULT
        paint.color = colorWhite
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = 18f.toPx()
        val offsetBaseline = (paint.fontMetrics.bottom - paint.fontMetrics.top) / 2
        canvas.drawText(
            mBottomText,
            centerX,
            height - 15f.toPx() + offsetBaseline - paint.fontMetrics.bottom,
            paint
        )
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 50f.toPx().toInt()
        var height = 50f.toPx().toInt()
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Under AT_MOST the 50dp default is used as is, not limited by the given size; EXACTLY and
        // UNSPECIFIED take the spec size, which may be 0 for UNSPECIFIED.
        if (widthMode != MeasureSpec.AT_MOST) {
            width = widthSize
        }
        if (heightMode != MeasureSpec.AT_MOST) {
            height = heightSize
        }
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // At w = 1080 and density 3: radius = 540 - 3.5 = 536.5; the ticks sit at radius 488, the
        // labels at 440 and the inner disc at 416.
        radius = (w.toFloat() / 2) - 1f.toPx()
        centerX = (w.toFloat() / 2)
        // Taken from the width as well, so the dial stays round whatever the height.
        centerY = (w.toFloat() / 2)
        mRectCircle = RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        mRectGraduation = RectF(
            centerX - radius + 16f.toPx(),
            centerY - radius + 16f.toPx(),
            centerX + radius - 16f.toPx(),
            centerY + radius - 16f.toPx()
        )
        mRectText = RectF(
            centerX - radius + 32f.toPx(),
            centerY - radius + 32f.toPx(),
            centerX + radius - 32f.toPx(),
            centerY + radius - 32f.toPx()
        )
        rectInner = RectF(
            centerX - radius + 40f.toPx(),
            centerY - radius + 40f.toPx(),
            centerX + radius - 40f.toPx(),
            centerY + radius - 40f.toPx()
        )
        mRectBottomMask = RectF(0F, h - 50f.toPx(), w * 1F, h * 1F)
        mBottomMask = LinearGradient(
            0f,
            mRectBottomMask.top,
            0f,
            mRectBottomMask.bottom,
            colorBottomMaskStart,
            colorBottomMaskEnd,
            Shader.TileMode.CLAMP
        )
        // SweepGradient positions run clockwise from 3 o'clock, not from the arc's start: red at 0
        // degrees, green from 90 to 162, orange at 270 and red again at 360.
        val colors = intArrayOf(
            colorRed,
            colorGreen,
            colorGreen,
            colorOrange,
            colorRed
        )
        val positions = floatArrayOf(0f, 0.25f, 0.45f, 0.75f, 1f)
        mGraduationShader = SweepGradient(centerX, centerY, colors, positions)
        // Item anchors depend on the centre and rectInner, so items are laid out again after every
        // size change.
        layoutItems(mList)
    }

    /**
     * Copies into the existing list without laying out or redrawing; the new items get no anchors
     * or colours from this view until layoutItems runs.
     */
    fun setList(list: List<RenmerenData>) {
        mList.clear()
        mList.addAll(list)
    }


    /**
     * Only the first item with a matching sensorId changes. The flag changes the item's colour
     * only when layoutItems next runs, and resetItems would clear it first, so layoutItems and
     * invalidate are called directly after.
     */
    fun setItemChecked(sensorId: Int, checked: Boolean) {
        for (item in mList) {
            if (item.sensorId == sensorId) {
                item.bright = checked
                break
            }
        }
    }

    /**
     * Before the first size change rectInner is null and layout is skipped; onSizeChanged lays the
     * items out later.
     */
    fun resetItems() {
        for (item in mList) {
            item.bright = false
        }
        if (rectInner != null) layoutItems(mList)
        invalidate()
    }


    /**
     * Places items by sensorId: -1 and 0 centred, 1 to 3 a left column, 4 to 8 a right column, and
     * 9 to 13, 14 to 22 and 23 to 29 three rows near centerY, each centred in rectInner. Other ids
     * keep their old anchors. Positions within a row chain through measuredWidth1 to 3, so each
     * row's items come in ascending sensorId order, starting with its first id.
     */
    fun layoutItems(items: List<RenmerenData>) {
        //先统计三行文字的总宽度，用于居中排列
        var w1 = 0F
        var w2 = 0F
        var w3 = 0F
        val measurePaint = Paint()
        // Row widths are summed by each item's index (3, 4, 5), not its sensorId; each item adds
        // its text width plus its gap.
        for (item in items) {
            // Defaults are applied before measuring, so these widths match the ones the second
            // pass uses.
            if (item.gap == 0F) item.gap = 8f.toPx()
            if (item.index == 3) {
                if (item.textSize == 0F) item.textSize = 12f.toPx()
                measurePaint.textSize = item.textSize
                w1 += measurePaint.measureText(item.showText) + item.gap
            }
            if (item.index == 4) {
                if (item.textSize == 0F) item.textSize = 12f.toPx()
                measurePaint.textSize = item.textSize
                w2 += measurePaint.measureText(item.showText) + item.gap
            }
            if (item.index == 5) {
                if (item.textSize == 0F) item.textSize = 12f.toPx()
                measurePaint.textSize = item.textSize
                w3 += measurePaint.measureText(item.showText) + item.gap
            }
        }
        // Running distance from rectInner.left to the end of the last placed item in each row.
        var measuredWidth1 = 0F
        var measuredWidth2 = 0F
        var measuredWidth3 = 0F
        for (item in items) {
            // The colour is set for every item, even when rectInner is null and nothing is placed.
            item.color = if (item.bright) colorWhite else colorGrayFont

            if (item.textSize == 0F) item.textSize = 12f.toPx()
            if (item.gap == 0F) item.gap = 8f.toPx()

            measurePaint.textSize = item.textSize
            rectInner?.let {
                when (item.sensorId) {
                    -1 -> {
                        item.align = Paint.Align.CENTER
                        item.anchorX = centerX
                        item.anchorY = it.top + 35f.toPx()
                    }
                    0 -> {
                        item.align = Paint.Align.CENTER
                        item.typeface = digitTypeface
                        item.anchorX = centerX
                        item.anchorY = centerY - 40f.toPx()
                    }
                    1 -> {
                        // Left column 20dp inside rectInner's left edge, rows 20dp apart from 52dp
                        // to 12dp above the centre.
                        item.anchorX = centerX - it.width() / 2 + 20f.toPx()
                        item.anchorY = centerY - 52f.toPx()
                    }
                    2 -> {
                        item.anchorX = centerX - it.width() / 2 + 20f.toPx()
                        item.anchorY = centerY - 32f.toPx()
                    }
                    3 -> {
                        item.anchorX = centerX - it.width() / 2 + 20f.toPx()
                        item.anchorY = centerY - 12f.toPx()
                    }
                    4 -> {
                        // Right column 52dp inside rectInner's right edge, rows 14dp apart from
                        // 65dp to 9dp above the centre.
                        item.anchorX = centerX + it.width() / 2 - 52f.toPx()
                        item.anchorY = centerY - 65f.toPx()
                    }
                    5 -> {
                        item.anchorX = centerX + it.width() / 2 - 52f.toPx()
                        item.anchorY = centerY - 51f.toPx()
                    }
                    6 -> {
                        item.anchorX = centerX + it.width() / 2 - 52f.toPx()
                        item.anchorY = centerY - 37f.toPx()
                    }
                    7 -> {
                        item.anchorX = centerX + it.width() / 2 - 52f.toPx()
                        item.anchorY = centerY - 23f.toPx()
                    }
                    8 -> {
                        item.anchorX = centerX + it.width() / 2 - 52f.toPx()
                        item.anchorY = centerY - 9f.toPx()
                    }
                    9 -> {
                        // Example: texts 40 and 30px wide with gap 8 give w1 = 86; in a 200px
                        // rectInner the first anchorX is left + 100 - 43 = left + 57 and
                        // measuredWidth1 becomes 97, so the next item goes at left + 105 and
                        // measuredWidth1 becomes 135.
                        item.anchorX =
                            it.left + (it.width() / 2 - w1 / 2)
                        item.anchorY = centerY + 5f.toPx()

                        measuredWidth1 = it.width() / 2 - w1 / 2 +
                                measurePaint.measureText(item.showText)


                    }

                    10 -> {


                        // One gap after the previous item in the row; if sensorId 9 was not seen
                        // first, measuredWidth1 is still 0 and this lands one gap inside
                        // rectInner.
                        item.anchorX = it.left + (measuredWidth1 + item.gap)
                        item.anchorY = centerY
                        val measuredWidth =
                            measurePaint.measureText(item.showText)
                        measuredWidth1 += item.gap + measuredWidth
                        item.showBitmap?.let {

                            // A bitmap is centred within the width its text would have taken, and
                            // textSize stands in for the text height.
                            item.anchorX = item.anchorX +
                                    (measuredWidth - it.width) / 2
                            item.anchorY = item.anchorY +
                                    (item.textSize - it.height) / 2

                        }
                    }

                    11 -> {
                        // Same chaining and bitmap centring as sensorId 10.
                        item.anchorX = it.left + (measuredWidth1 + item.gap)
                        item.anchorY = centerY
                        val measuredWidth =
                            measurePaint.measureText(item.showText)
                        measuredWidth1 += item.gap + measuredWidth

                        item.showBitmap?.let {

                            item.anchorX = item.anchorX + (measuredWidth - it.width) / 2
                            item.anchorY = item.anchorY + (item.textSize - it.height) / 2
                        }

                    }
                    12 -> {
                        item.anchorX = it.left + (measuredWidth1 + item.gap)
                        item.anchorY = centerY
                        val measuredWidth =
                            measurePaint.measureText(item.showText)

                        measuredWidth1 += item.gap + measuredWidth
                        item.showBitmap?.let {

                            item.anchorX = item.anchorX + (measuredWidth - it.width) / 2
                            item.anchorY = item.anchorY + (item.textSize - it.height) / 2
                        }
                    }
                    13 -> {
                        item.anchorX = it.left + (measuredWidth1 + item.gap)
                        item.anchorY = centerY

                        val measuredWidth =
                            measurePaint.measureText(item.showText)

                        measuredWidth1 += item.gap + measuredWidth

                        item.showBitmap?.let {

                            item.anchorX = item.anchorX + (measuredWidth - it.width) / 2
                            item.anchorY = item.anchorY + (item.textSize - it.height) / 2
                        }
                    }
                    14 -> {
                        // Second row, centred on w2 the way sensorId 9 is on w1.
                        item.anchorX = it.left + (it.width() / 2 - w2 / 2)
                        item.anchorY = centerY + 25f.toPx()

                        measuredWidth2 = it.width() / 2 - w2 / 2 +
                                measurePaint.measureText(item.showText)
                    }
                    15 -> {
                        // Chains after the previous item like sensorId 10, but without moving a
                        // bitmap, which keeps its top left corner at the anchor.
                        item.anchorX = it.left + (measuredWidth2 + item.gap)
                        item.anchorY = centerY + 25f.toPx()
                        measuredWidth2 += item.gap + measurePaint.measureText(item.showText)
                    }


                    16 -> {
                        item.anchorX = it.left + (measuredWidth2 + item.gap)
                        item.anchorY = centerY + 25f.toPx()
                        measuredWidth2 += item.gap + measurePaint.measureText(item.showText)
                    }
                    17 -> {
                        item.anchorX = it.left + (measuredWidth2 + item.gap)
                        item.anchorY = centerY + 25f.toPx()
                        measuredWidth2 += item.gap + measurePaint.measureText(item.showText)
                    }
                    18 -> {
                        item.anchorX = it.left + (measuredWidth2 + item.gap)
                        item.anchorY = centerY + 25f.toPx()
                        measuredWidth2 += item.gap + measurePaint.measureText(item.showText)
                    }
                    19 -> {
                        item.anchorX = it.left + (measuredWidth2 + item.gap)
                        item.anchorY = centerY + 25f.toPx()
                        measuredWidth2 += item.gap + measurePaint.measureText(item.showText)
                    }
                    20 -> {
                        item.anchorX = it.left + (measuredWidth2 + item.gap)
                        item.anchorY = centerY + 25f.toPx()
                        measuredWidth2 += item.gap + measurePaint.measureText(item.showText)

                    }
                    21 -> {
                        item.anchorX = it.left + (measuredWidth2 + item.gap)
                        item.anchorY = centerY + 25f.toPx()
                        measuredWidth2 += item.gap + measurePaint.measureText(item.showText)

                    }
                    22 -> {
                        item.anchorX = it.left + (measuredWidth2 + item.gap)
                        item.anchorY = centerY + 25f.toPx()
                        measuredWidth2 += item.gap + measurePaint.measureText(item.showText)

                    }
                    23 -> {
                        // Third row, centred on w3.
                        item.anchorX = it.left + (it.width() / 2 - w3 / 2)
                        item.anchorY = centerY + 45f.toPx()
                        measuredWidth3 =
                            it.width() / 2 - w3 / 2 +
                                    measurePaint.measureText(item.showText)
                    }
                    24 -> {
                        // Chains like the second row, with no bitmap centring.
                        item.anchorX = it.left + (measuredWidth3 + item.gap)
                        item.anchorY = centerY + 45f.toPx()
                        measuredWidth3 += item.gap + measurePaint.measureText(item.showText)
                    }
                    25 -> {
                        item.anchorX = it.left + (measuredWidth3 + item.gap)
                        item.anchorY = centerY + 45f.toPx()
                        measuredWidth3 += item.gap + measurePaint.measureText(item.showText)
                    }
                    26 -> {
                        item.anchorX = it.left + (measuredWidth3 + item.gap)
                        item.anchorY = centerY + 45f.toPx()
                        measuredWidth3 += item.gap + measurePaint.measureText(item.showText)
                    }

                    27 -> {
                        item.anchorX = it.left + (measuredWidth3 + item.gap)
                        item.anchorY = centerY + 45f.toPx()
                        measuredWidth3 += item.gap + measurePaint.measureText(item.showText)
                    }
                    28 -> {
                        item.anchorX = it.left + (measuredWidth3 + item.gap)
                        item.anchorY = centerY + 45f.toPx()
                        measuredWidth3 += item.gap + measurePaint.measureText(item.showText)

                    }
                    29 -> {
                        item.anchorX = it.left + (measuredWidth3 + item.gap)
                        item.anchorY = centerY + 45f.toPx()
                        measuredWidth3 += item.gap + measurePaint.measureText(item.showText)
                    }


                }
            }
        }


    }

}
