/*
 * Plots two time series on one chart: an air-volume or wind-speed curve scaled against the left
 * axis and a temperature curve against the right axis. Records come in through addWindRecord or
 * addAirVolumeRecord, which convert each reading to one base unit, turn temperature into Celsius,
 * rebuild the axis labels and append an AneLineBean to mShowList. onSizeChanged must run before
 * the first onDraw, because it creates the plot rectangle and the gradient shaders that onDraw
 * reads. onDraw turns every bean into canvas coordinates, joins them with smoothed paths and marks
 * the bean nearest the last touch. setStartStamp begins a new series.
 */
package com.solretro.module0072anemometer.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.solretro.module0072anemometer.R
import com.normevik.greendaolib.bean.Table0072RenmerenRecord

import renmeren.util.RecordValueConverter
import renmeren.util.UnitConverter

import app.renmeren.TimeHandler

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.math.ceil

class AneAirVolumeLineView @JvmOverloads constructor(
        mContext: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(mContext, attrs, defStyleAttr) {


    /**
     * Left edge of the time window, in epoch milliseconds; onDraw moves the window further back
     * when less than two minutes of data follow it.
     */
    var mStartStamp: Long = 0
    /**
     * Running largest left-axis value in base units; it only grows as records arrive and goes back
     * to 0 only in setStartStamp or setDataList.
     */
    var mMaxValue: Float = 0f
    /**
     * Bean currently marked on the chart; set in onDraw when a bean lies near selecPositionX and
     * kept across later draws.
     */
    var mAneLineBean: AneLineBean? = null
    /**
     * Touch x of the last ACTION_DOWN; the selection follows this point rather than the finger's
     * current position.
     */
    var downPosition: Int = 0
    private val paint = Paint()
    private lateinit var shaderWind: LinearGradient
    private lateinit var shaderTemp: LinearGradient
    private lateinit var rect: RectF
    private var timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
    private var shortTimeFormat = SimpleDateFormat("mm:ss", Locale.US)
    private var colorBlack: Int = ContextCompat.getColor(mContext, R.color.colorBlack)
    private var colorRed: Int = ContextCompat.getColor(mContext, R.color.colorRed)
    private var colorOrange: Int = ContextCompat.getColor(mContext, R.color.colorOrange)
    private var colorGreen: Int = ContextCompat.getColor(mContext, R.color.colorGreen)
    private var colorPurple: Int = ContextCompat.getColor(mContext, R.color.colorPurple)
    private var colorBlue: Int = ContextCompat.getColor(mContext, R.color.colorBlue)
    private var colorBlue50: Int = ContextCompat.getColor(mContext, R.color.colorBlue_50)
    private var colorAqua: Int = ContextCompat.getColor(mContext, R.color.colorAqua)
    private var colorTransFont: Int = ContextCompat.getColor(mContext, R.color.colorTransFont)
    private var colorTransFont2: Int = ContextCompat.getColor(mContext, R.color.colorTransFont2)
    var mUnitLeft: Int = 0
    var mUnitRight: Int = 0
    var mUnitLeftTitleStr: String = mContext.getString(R.string.renmeren_air_volume)
    var mUnitLeftStr: String = "m³/s"
    var mUnitRightTitleStr: String = mContext.getString(R.string.renmeren_temp)
    var mUnitRightStr: String = "℃"
    /**
     * Label texts for the axis ends; they remain at these defaults until the first record or
     * setDataList replaces them.
     */
    var mShowTopValue = "0.0"
    var mTopValue = 40f
    var mBottomValue = 0f
    var mShowBottomValue = "0.0"
    var mShowTopTemp = "113"
    var mTopTemp = 113f
    /**
     * The temperature axis always spans -10 to 113 in Celsius; only its labels change with the
     * record's unit.
     */
    var mBottomTemp = -10f
    var mShowBottomTemp = "-10"
    val mShowList: MutableList<AneLineBean> = ArrayList()
    val UNIT_TYPE_KMH = 1
    val UNIT_TYPE_FTMIN = 2
    val UNIT_TYPE_KNOTS = 3
    val UNIT_TYPE_MPH = 4
    val UNIT_TYPE_CMS = 1
    val UNIT_TYPE_CFM = 2
    var timeHandler: TimeHandler? = TimeHandler(this)

    init {
        paint.isAntiAlias = true
    }

    /**
     * Unit code 0 means m/s for wind and m³/min for air volume, so both getters return the same
     * value.
     */
    val UNIT_TYPE_MS: Int
        get() = 0
    val UNIT_TYPE_CMM: Int
        get() = 0

    fun setUnits(leftTitleStr: String, leftUnitStr: String, rightTitleStr: String, rightUnitStr: String) {
        mUnitLeftTitleStr = leftTitleStr
        mUnitLeftStr = leftUnitStr
        mUnitRightTitleStr = rightTitleStr
        mUnitRightStr = rightUnitStr
    }

    /**
     * Latest endTime among the beans, which becomes the right edge of the time axis; returns 0 for
     * an empty list.
     */
    private fun getMaxDataStamp(): Long {
        if (mShowList.size > 0) {
            return mShowList.maxBy { it.endTime }.endTime
        }
        return 0
    }

    fun addWindRecord(data: Table0072RenmerenRecord) {
        val windUnit = data.unitWind.toInt()
        val tempUnit = data.unitTemp.toInt()
        val windSpeed = data.wind.toInt()
        val endTime = data.endTime
        // The wind value is converted to a base unit, and the top label multiplies that base value
        // by the standard m/s factors, so the base is treated as m/s.
        val windVal = RecordValueConverter.scaleByUnit(windSpeed, windUnit)
        val showValueW = "$windVal ${UnitConverter.unitLabel(windUnit)}"
        val temp = data.temp.toInt()
        val temperatureValue = temp / 10f
        val currentValue = UnitConverter.convertWindSpeed(windUnit, windVal, 0)
        val tempC = if (tempUnit == 0) temperatureValue else (temperatureValue - 32f) * 5f / 9f//转为摄氏
        if (currentValue > mMaxValue) {
            mMaxValue = currentValue
        }
        // The largest value is shown in the record's unit, e.g. 10 m/s with km/h gives 36; an
        // unknown unit code shows "0".
        var showTopValue = when (windUnit) {
            UNIT_TYPE_MS -> mMaxValue.roundToInt().toString()
            UNIT_TYPE_KMH -> (mMaxValue * 3.6f).roundToInt().toString()
            UNIT_TYPE_FTMIN -> (mMaxValue * 196.85039f).roundToInt().toString()
            UNIT_TYPE_KNOTS -> (mMaxValue * 1.9438444f).roundToInt().toString()
            UNIT_TYPE_MPH -> (mMaxValue * 2.2369363f).roundToInt().toString()
            else -> "0"
        }
        val showValueTempC = "${temperatureValue} ${when (tempUnit) {
            0 -> "℃"
            1 -> "℉"
            else -> ""
        }}"

        // The Celsius range stays fixed; for Fahrenheit only the labels are converted, 113 ℃
        // giving 235.4, shown as 235, and -10 ℃ giving exactly 14.
        val topValue = 113f
        val bottomValue = -10f  //最小值默认-10℃
        var showTopTemp = topValue.toInt().toString()
        var showBottomTemp = bottomValue.toInt().toString()
        when (tempUnit) {
            0 -> {

            }
            else -> {
                showTopTemp = (topValue * 9f / 5f + 32f).roundToInt().toString()
                showBottomTemp = (bottomValue * 9f / 5f + 32f).roundToInt().toString()
            }
        }
        // The axis top follows the running maximum, so every earlier bean is rescaled on the next
        // draw.
        this.mTopValue = mMaxValue
        this.mShowTopValue = showTopValue
        this.mBottomValue = 0f
        this.mShowBottomValue = "0"
        this.mTopTemp = 113f
        this.mShowTopTemp = showTopTemp
        this.mBottomTemp = -10f
        this.mShowBottomTemp = showBottomTemp
        // The bean keeps the base value for plotting and the original-unit strings for the marker
        // labels.
        mShowList.add(AneLineBean(
                value = currentValue,
                valueTempC = tempC,
                showValueW = showValueW,
                showValueT = showValueTempC,
                endTime = endTime, showTime = shortTimeFormat.format(endTime)))
        invalidate()
    }

    /**
     * Same flow as addWindRecord, but for air volume, which is normalised to m³/s before it is
     * compared with mMaxValue.
     */
    fun addAirVolumeRecord(data: Table0072RenmerenRecord) {
        val airVolumeUnit = data.airVolumeUnit.toInt()
        val tempUnit = data.unitTemp.toInt()
        val airVolume = data.airVolume.toInt()
        val endTime = data.endTime
        var currentValue = when (airVolumeUnit) {
            0 -> airVolume / 1000f
            1 -> airVolume / 1000f
            2 -> airVolume / 1000f
            else -> airVolume / 10f
        }
        val showValueW = "$currentValue ${when (airVolumeUnit) {
            0 -> "m³/min"
            1 -> "m³/s"
            2 -> "ft³/min"
            else -> ""
        }}"
        val temp = data.temp.toInt()
        val temperatureValue = temp / 10f
        // Normalising to m³/s: 12000 raw in unit 0 is 12.0 m³/min, divided by 60 gives 0.2;
        // ft³/min is multiplied by 0.0283168 (m³ per ft³) and divided by 60; an unknown unit plots
        // as 0.
        when (airVolumeUnit) {
            0 -> currentValue /= 60f
            1 -> {

            }
            2 -> currentValue = currentValue * 0.0283168f / 60f
            else -> currentValue = 0f
        }
        val tempC = if (tempUnit == 0) temperatureValue else (temperatureValue - 32f) * 5f / 9f//转为摄氏
        if (currentValue > mMaxValue) {
            mMaxValue = currentValue
        }
        // Back from m³/s to the record's unit for the top label: 0.2 m³/s shows as 12 in m³/min or
        // 424 in ft³/min.
        var showTopValue = when (airVolumeUnit) {
            UNIT_TYPE_CMS -> mMaxValue.roundToInt().toString()
            UNIT_TYPE_CMM -> (mMaxValue * 60).roundToInt().toString()
            UNIT_TYPE_CFM -> (mMaxValue * 60 / 0.0283168f).roundToInt().toString()
            else -> "0"
        }
        val showValueTempC = "${temperatureValue} ${when (tempUnit) {
            0 -> "℃"
            1 -> "℉"
            else -> ""
        }}"

        val topValue = 113f
        val bottomValue = -10f  //最小值默认-10℃
        var showTopTemp = topValue.toInt().toString()
        var showBottomTemp = bottomValue.toInt().toString()
        when (tempUnit) {
            0 -> {

            }
            else -> {
                showTopTemp = (topValue * 9f / 5f + 32f).roundToInt().toString()
                showBottomTemp = (bottomValue * 9f / 5f + 32f).roundToInt().toString()
            }
        }
        this.mTopValue = mMaxValue
        this.mShowTopValue = showTopValue
        this.mBottomValue = 0f
        this.mShowBottomValue = "0"

        this.mTopTemp = 113f
        this.mShowTopTemp = showTopTemp
        this.mBottomTemp = -10f
        this.mShowBottomTemp = showBottomTemp
        mShowList.add(AneLineBean(
                value = currentValue,
                valueTempC = tempC,
                showValueW = showValueW,
                showValueT = showValueTempC,
                endTime = endTime, showTime = shortTimeFormat.format(endTime)))
        invalidate()
    }

    /**
     * Replaces the whole list, values in the left axis unit; the axis top is their largest value.
     * Plotted coordinates on the beans are filled in during drawing.
     */
    fun setDataList(dataList: List<AneLineBean>) {
        this.mShowList.clear()
        this.mShowList.addAll(dataList)
        // An empty list gives 0, and onDraw then keeps the curve on the bottom edge instead of
        // dividing by a zero-height range.
        mMaxValue = dataList.maxOfOrNull { it.value } ?: 0f
        mTopValue = mMaxValue
        mShowTopValue = mMaxValue.roundToInt().toString()
        invalidate()
    }

    private val dashEffect = DashPathEffect(floatArrayOf(dpToPx(2f), dpToPx(2f)), 0f)
    var selecPositionX = -1
    var hold = true

    /**
     * One plotted sample: value and valueTempC feed the scale, the strings feed the marker, and x,
     * yWind and yTemp are filled in by onDraw only for the selected bean.
     */
    class AneLineBean(
            var x: Float = 0f,
            var yWind: Float = 0f,
            var value: Float = 0f,
            var yTemp: Float = 0f,
            var valueTempC: Float = 0f,
            var showValueW: String = "",
            var showValueT: String = "",
            var endTime: Long = 0,
            var showTime: String = ""
    )

    /**
     * Needs rect, shaderWind and shaderTemp from onSizeChanged; a draw before the first size
     * change would fail on the lateinit fields.
     */
    override fun onDraw(canvas: Canvas) {

        paint.style = Paint.Style.FILL
        paint.color = colorBlack
        paint.strokeWidth = dpToPx(0.5f)
        canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint)

        paint.textAlign = Paint.Align.LEFT
        paint.textSize = dpToPx(12f)
        paint.color = colorTransFont
        canvas.drawText("$mUnitLeftTitleStr（$mUnitLeftStr）", rect.left - dpToPx(15f), baselineY(rect.top - dpToPx(25f)), paint)
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText("$mUnitRightTitleStr（$mUnitRightStr）", rect.right + dpToPx(15f), baselineY(rect.top - dpToPx(25f)), paint)
        paint.textSize = dpToPx(12f)
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(mShowTopValue, rect.left - dpToPx(3f), baselineY(rect.top), paint)
        canvas.drawText(mShowBottomValue, rect.left - dpToPx(3f), baselineY(rect.bottom), paint)
        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(mShowTopTemp, rect.right + dpToPx(3f), baselineY(rect.top), paint)
        canvas.drawText(mShowBottomTemp, rect.right + dpToPx(3f), baselineY(rect.bottom), paint)

        val minDataStamp = mStartStamp
        val dataMaxStamp = getMaxDataStamp()
        /**
         * The time span is never shorter than two minutes: with mStartStamp 1000 and a latest
         * endTime of 61000, the left edge moves to -59000. Without the move, the span is already
         * at least two minutes, so the x division on the next lines never divides by zero.
         */
        val rangeTime = 2 * 60 * 1000L
        var autoMinDatStamp = minDataStamp
        //显示范围至少为两分钟
        if (minDataStamp + rangeTime > dataMaxStamp) {
            autoMinDatStamp = dataMaxStamp - rangeTime
        }

        paint.color = colorBlack
        if (mShowList.size >= 2) {
            var lastX = 0f
            var lastY = 0f
            var lastY2 = 0f
            // Curves need at least two beans; each bean's x is its share of the time span across
            // rect's width, and y is its share of the axis range, measured up from rect.bottom.
            mShowList.forEachIndexed { index, aneLineBean ->
                val x = rect.left + 1f * (aneLineBean.endTime - autoMinDatStamp) / (dataMaxStamp - autoMinDatStamp) * rect.width()
                // The air volume axis runs from mBottomValue at rect.bottom to mTopValue at
                // rect.top; when every value is 0 the axis has no height and the curve lies on
                // rect.bottom. The temperature axis below it uses the fixed Celsius range.
                val yWind = if (mTopValue == mBottomValue) rect.bottom else rect.bottom - 1f * (aneLineBean.value - mBottomValue) / (mTopValue - mBottomValue) * rect.height()
                val yTemp = rect.bottom - 1f * (aneLineBean.valueTempC - mBottomTemp) / (mTopTemp - mBottomTemp) * rect.height()
                // Within 50 px of the touched x, the bean keeps its plotted coordinates so the
                // marker can be drawn at them. Several neighbouring beans can match; the last one
                // is the selected bean.
                if (Math.abs(selecPositionX - x) < 50) {
                    hold = true
                    mAneLineBean = aneLineBean
                    aneLineBean.yWind = yWind
                    aneLineBean.yTemp = yTemp
                    aneLineBean.x = x
                }
                // The paths are fields reused on every draw, so they are reset at the first bean;
                // otherwise each frame would append to the previous frame's curve.
                if (index == 0) {
                    windPath.reset()
                    tempPath.reset()
                    windPath.moveTo(x, yWind)
                    tempPath.moveTo(x, yTemp)
                } else {
                    // Both control points sit at the horizontal midpoint, one at the previous
                    // height and one at the new height, so the curve leaves and enters every
                    // sample flat, giving an S-shaped joint instead of a corner.
                    windPath.cubicTo((lastX - x) / 2 + x, lastY, (lastX - x) / 2 + x, yWind, x, yWind)
                    tempPath.cubicTo((lastX - x) / 2 + x, lastY2, (lastX - x) / 2 + x, yTemp, x, yTemp)
                }
                lastY = yWind
                lastY2 = yTemp
                lastX = x
            }
            // The stroke takes its colour from the vertical gradient, so the colour reflects
            // height in the plot rather than the series' value directly; the shader is cleared
            // afterwards so later text draws in plain colours.
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = dpToPx(0.75f)
            paint.shader = shaderWind
            canvas.drawPath(windPath, paint)
            paint.shader = shaderTemp
            canvas.drawPath(tempPath, paint)
            paint.shader = null

            // Marker for the selected bean: a dashed vertical line, its time at the top, and
            // circles with value labels at its plotted points.
            mAneLineBean?.let {
                paint.style = Paint.Style.STROKE
                paint.pathEffect = dashEffect
                canvas.drawLine(it.x, rect.top, it.x, rect.bottom, paint)
                paint.pathEffect = null
                paint.style = Paint.Style.FILL
                paint.textSize = dpToPx(8f)
                canvas.drawText(it.showTime, it.x - measureTextWidth(paint, it.showValueW) / 3, rect.top, paint)
                // When the two points lie within 10 px vertically, one marker is drawn on the
                // temperature point with both labels stacked above it, so the labels do not
                // overlap.
                if (Math.abs(it.yTemp - it.yWind) <= 10f) {

                    paint.color = colorBlue50
                    canvas.drawCircle(it.x, it.yTemp, 10f, paint)
                    paint.color = colorBlue
                    canvas.drawCircle(it.x, it.yTemp, 6f, paint)
                    paint.textSize = dpToPx(12f)
                    canvas.drawText(it.showValueT, it.x - measureTextWidth(paint, it.showValueT) / 2, it.yTemp - 55, paint)
                    canvas.drawText(it.showValueW, it.x - measureTextWidth(paint, it.showValueW) / 2, it.yTemp - 20, paint)
                } else {
                    paint.color = colorBlue50
                    canvas.drawCircle(it.x, it.yTemp, 10f, paint)
                    canvas.drawCircle(it.x, it.yWind, 10f, paint)
                    paint.color = colorBlue
                    canvas.drawCircle(it.x, it.yTemp, 6f, paint)
                    canvas.drawCircle(it.x, it.yWind, 6f, paint)
                    paint.textSize = dpToPx(10f)
                    canvas.drawText(it.showValueT, it.x - measureTextWidth(paint, it.showValueT) / 2, it.yTemp - 20, paint)
                    canvas.drawText(it.showValueW, it.x - measureTextWidth(paint, it.showValueW) / 2, it.yWind - 20, paint)
                }
            }
        }


        /**
         * Thick vertical bars at both plot edges, painted with each series' gradient so the axis
         * matches its curve.
         */
        paint.style = Paint.Style.FILL
        paint.strokeWidth = dpToPx(4f)
        paint.shader = shaderWind
        canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom + 1, paint)
        paint.shader = shaderTemp
        canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom + 1, paint)
        paint.shader = null

        val autoShowTimeSpace = dataMaxStamp - autoMinDatStamp
        /**
         * Tick spacing grows with the span; since the span is never shorter than two minutes, the
         * first branch applies only to exactly two minutes.
         */
        var dateSpace = when {
            autoShowTimeSpace <= 2 * 60 * 1000L -> 30 * 1000//2分钟,30秒间隔
            autoShowTimeSpace <= 10 * 60 * 1000L -> 90 * 1000//10分钟,90秒间隔
            autoShowTimeSpace <= 60 * 60 * 1000L -> 15 * 60 * 1000//1小时 15分钟间隔
            autoShowTimeSpace <= 6 * 60 * 60 * 1000L -> 90 * 60 * 1000//6小时 90分钟间隔
            autoShowTimeSpace <= 12 * 60 * 60 * 1000L -> 3 * 60 * 60 * 1000//12小时 3小时间隔
            else -> 6 * 60 * 60 * 1000//6小时间隔
        }
        /**
         * Floors the left edge to a multiple of the spacing since the epoch, so the first tick can
         * fall left of rect.left, and with six ticks the last one can land beyond rect.right (six
         * 30 s ticks cover 150 s of a 120 s span).
         */
        val minHourStamp = (autoMinDatStamp / dateSpace) * dateSpace
        val timeMax = rect.bottom + dpToPx(15f)
        paint.color = colorTransFont2
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = dpToPx(9f)

        for (index in 0..5) {
            val stamp = minHourStamp + dateSpace * index
            val x = rect.left + 1f * (stamp - autoMinDatStamp) / autoShowTimeSpace * rect.width()
            // Tick labels are skipped for an empty list, whose span of -120000 to 0 would
            // otherwise still produce times.
            if (mShowList.size>0){
                canvas.drawText(timeFormat.format(stamp), x, baselineY(timeMax), paint)
            }
        }
    }


    private val windPath = Path()
    private val tempPath = Path()

    /**
     * For wrap_content (AT_MOST) the view falls back to 50 dp in that direction; for any other
     * mode it takes the size from the spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = dpToPx(50f).toInt()
        var height = dpToPx(50f).toInt()
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {

        } else {
            width = MeasureSpec.getSize(widthMeasureSpec)
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {

        } else {
            height = MeasureSpec.getSize(heightMeasureSpec)
        }
        setMeasuredDimension(width, height)
    }


    /**
     * Leaves 40 dp on the left, right and top for the axis labels and unit titles, and 30 dp at
     * the bottom for the time labels.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val left = dpToPx(40f)
        val right = w - dpToPx(40f)
        val top = dpToPx(40f)
        val bottom = h - dpToPx(30f)
        rect = RectF(left, top, right, bottom)
        val pos = floatArrayOf(0f, 0.5f, 1f)
        val colorsWind = intArrayOf(colorRed, colorOrange, colorGreen)
        val colorsTemp = intArrayOf(colorPurple, colorBlue, colorAqua)
        // The gradients run from rect.top to rect.bottom at any x, so they depend on the new
        // height and must be rebuilt here on every size change.
        shaderWind = LinearGradient(0f, rect.top, 0f, rect.bottom, colorsWind, pos, Shader.TileMode.CLAMP)
        shaderTemp = LinearGradient(0f, rect.top, 0f, rect.bottom, colorsTemp, pos, Shader.TileMode.CLAMP)
    }

    var mLastX = 0
    /**
     * Returning true on ACTION_DOWN lets the view receive the later MOVE and UP events of the same
     * gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = x
                downPosition = x
                return true
            }

            // The selection is set to where the finger first went down, so dragging does not move
            // the marker; the redraw below then picks the bean near that point.
            MotionEvent.ACTION_UP -> selecPositionX = downPosition
            MotionEvent.ACTION_MOVE -> selecPositionX = downPosition
        }
        invalidate()
        return super.onTouchEvent(event)
    }

    /**
     * Turns a vertical centre position into a text baseline for the paint's current size;
     * fontMetrics.top is negative, so half the full text height sits above y.
     */
    fun baselineY(y: Float): Float = (paint.fontMetrics.bottom - paint.fontMetrics.top) / 2 + y - paint.fontMetrics.bottom

    /**
     * Adds 0.5 as if for rounding but returns a Float, so every result is half a pixel larger: 40
     * dp at density 2 gives 80.5.
     */
    fun dpToPx(dpValue: Float): Float {
        val scale = resources.displayMetrics.density
        return dpValue * scale + 0.5f
    }

    /**
     * Starts a new series; the view is not invalidated here, so the old drawing stays on screen
     * until the next record or redraw.
     */
    fun setStartStamp(startStamp: Long) {
        this.mStartStamp = startStamp
        mShowList.clear()
        // The new series scales against its own largest value.
        mMaxValue = 0f
        // Puts the touch point far off the chart so no bean lies within 50 px of it and nothing is
        // marked until the next touch.
        selecPositionX = -66666
        mAneLineBean = null
    }

    companion object {
        /**
         * Adds the rounded-up width of each character; a null or empty string measures 0.
         */
        fun measureTextWidth(paint: Paint, str: String?): Int {
            var width = 0
            if (str != null && str.length > 0) {
                val len = str.length
                val widths = FloatArray(len)
                paint.getTextWidths(str, widths)
                for (j in 0 until len) {
                    width += ceil(widths[j].toDouble()).toInt()
                }
            }
            return width
        }

        /**
         * Rounds half away from zero through BigDecimal, so 2.5 gives 3 and -2.5 gives -3; the
         * class's roundToInt calls all resolve to this function.
         */
        private fun Float.roundToInt(): Int {
            val temp = BigDecimal(this.toDouble())
            return temp.setScale(0, RoundingMode.HALF_UP).toInt()
        }
    }

}
