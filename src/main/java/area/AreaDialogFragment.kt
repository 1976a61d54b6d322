/*
 * Shows a dialog where the user types an area in ㎡ or ft², switches between the two units, and
 * confirms or closes. The fragment keeps both m2Value and ft2Value. AreaTextWatcher updates them
 * on every edit by converting the typed value with UnitConverter, so switching unit only refills
 * the field with the stored counterpart. checkRange marks values outside the bounds with a red
 * frame and a max/min hint, and the watcher stores its result in the input's tag. The OK button
 * reads that tag before passing the text and unit to AirAreaSaver.saveAirArea.
 */
package area

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import renmeren.AirAreaSaver
import renmeren.util.UnitConverter

import com.solretro.module0072anemometer.R
import com.solretro.moduleview.dialog.BaseDialogFragment
import com.normevik.modulebase.utils.L

class AreaDialogFragment : BaseDialogFragment(), View.OnClickListener {
    var areaLayout: ConstraintLayout? = null
    var closeButton: ImageView? = null
    var okButton: ImageView? = null
    var valueInput: EditText? = null
    var m2Label: TextView? = null
    var m2Icon: ImageView? = null
    var ft2Label: TextView? = null
    var ft2Icon: ImageView? = null
    var rangeTitle: TextView? = null
    var rangeText: TextView? = null
    /**
     * Tracks whether valueInput holds focus; the watcher runs checkRange only while this is true.
     */
    var focused = false//获取焦点中
    /**
     * Re-entry guard set by AreaTextWatcher for the length of one edit pass, so the setText it
     * issues itself is ignored.
     */
    var updating = false
    var listener: AirAreaSaver? = null
    /**
     * 0 means ㎡ and 1 means ft²; it picks which stored value the field shows and which one edits
     * write directly.
     */
    var unit = DEFAULT_UNIT
    /**
     * Both hold the same area as text, each in its own unit; the one not being typed is recomputed
     * by conversion, and both must parse as floats for checkRange to pass.
     */
    var m2Value: String = ""
    var ft2Value: String = ""

    companion object {
        const val DEFAULT_UNIT = 0

    }

    /**
     * Pushes the stored text for the current unit through setArea, which also recomputes the other
     * unit's value; a unit other than 0 or 1 does nothing here.
     */
    override fun initData() {
        when (unit) {
            0 -> setArea(m2Value, unit)
            1 -> setArea(ft2Value, unit)
        }
    }

    override fun initListener() {
        closeButton?.setOnClickListener(this)
        okButton?.setOnClickListener(this)
        m2Icon?.setOnClickListener(this)
        m2Label?.setOnClickListener(this)
        ft2Icon?.setOnClickListener(this)
        ft2Label?.setOnClickListener(this)
        valueInput?.setOnClickListener(this)
        areaLayout?.setOnClickListener(this)
        // A red frame from checkRange survives focus loss because the range hint is then VISIBLE;
        // only a value without a hint turns gray.
        valueInput?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                //获取焦点，背景变更
                focused = true
                areaLayout?.setBackgroundResource(R.drawable.bg_rectangle_frame_blue)
            } else {
                focused = false
                //失去焦点，在没有范围错误提示时背景变灰
                if (
                    rangeText?.visibility == View.INVISIBLE
                ) {
                    areaLayout?.setBackgroundResource(R.drawable.bg_rectangle_frame_gray)
                }
            }
        }
        // The watcher gets the fragment itself so it can read unit and write m2Value, ft2Value,
        // updating and the input's tag directly.
        valueInput?.addTextChangedListener(AreaTextWatcher(this@AreaDialogFragment))
    }

    override fun initView(view: View?) {
        areaLayout = view?.findViewById(R.id.clArea)
        closeButton = view?.findViewById(R.id.ivClose)
        okButton = view?.findViewById(R.id.ivOk)
        valueInput = view?.findViewById(R.id.etValue)
        m2Label = view?.findViewById(R.id.tvUnitM2)
        m2Icon = view?.findViewById(R.id.ivUnitM2)
        ft2Label = view?.findViewById(R.id.tvUnitFt2)
        ft2Icon = view?.findViewById(R.id.ivUnitFt2)
        rangeTitle = view?.findViewById(R.id.tvAreaMaxMinTitle)
        rangeText = view?.findViewById(R.id.tvAreaMaxMin)
    }


    override fun getLayoutId(): Int = R.layout.dialog_0072_ane_area_move

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> {
                valueInput?.clearFocus() //先失去焦点以走一遍焦点监听方法
                listener?.let {
                    dismiss()
                } ?: run { dismiss() }
            }

            R.id.ivOk -> {
                valueInput?.apply {
                    // The tag is only written by the watcher while focused, so a field that was
                    // never range-checked has a null tag and counts as valid.
                    if (!((this.tag ?: true) as Boolean)) {
                        L.e("输入值不合法")
                        // Switching to the flash drawable and calling stop() before start()
                        // replays the animation on each press, since start() has no effect on an
                        // animation already running.
                        areaLayout?.setBackgroundResource(R.drawable.bg_view_flash)
                        val animationDrawable: AnimationDrawable = areaLayout?.background as AnimationDrawable
                        animationDrawable.stop()
                        animationDrawable.start()
                        return
                    }
                    try {
                        clearFocus() //先失去焦点以走一遍焦点监听方法
                        val areaText = text.toString()
                        listener?.let {
                            // The dialog closes only when the saver accepts the text and unit;
                            // with no listener it closes without saving.
                            if (it.saveAirArea(areaText, unit)) {
                                dismiss()
                            }
                        } ?: run { dismiss() }
                    } catch (e: Exception) {
                        L.e("请输入正确的面积:" + e.message)
                        return
                    }
                }
            }

            R.id.ivUnitM2, R.id.tvUnitM2 -> {
                //点击了平方米 处理1.失去焦点 2.切换图标 3.填值
                valueInput?.clearFocus()
                // Clicking the unit already active only clears focus; nothing is refilled.
                if (unit == 0) return
                unit = 0
                ft2Icon?.setImageResource(R.drawable.ailink_wind_home_area_select_ic2)
                m2Icon?.setImageResource(R.drawable.ailink_wind_home_area_select_ic)
                // setText runs the watcher with the new unit, which reparses the field and
                // recomputes ft2Value from m2Value. Focus was cleared above, so the watcher skips
                // its range check, and checkRange is called explicitly.
                valueInput?.setText(m2Value)
                checkRange()
            }

            R.id.ivUnitFt2, R.id.tvUnitFt2 -> {
                valueInput?.clearFocus()
                if (unit == 1) return
                unit = 1
                m2Icon?.setImageResource(R.drawable.ailink_wind_home_area_select_ic2)
                ft2Icon?.setImageResource(R.drawable.ailink_wind_home_area_select_ic)
                valueInput?.setText(ft2Value)
                checkRange()
            }
            //点击空白区域输入框也应获取焦点
            R.id.clArea, R.id.etValue -> {
                L.i("点击面积输入框")
                // Set here as well as in the focus listener, so a click that doesn't change focus
                // still enables range checks on the next edit.
                focused = true
                valueInput?.requestFocus()
            }
        }
    }


    /**
     * value must parse as a float, because the other unit's value is derived with toFloat. unit is
     * assigned before setText so the watcher, which runs during setText, reads the text in the new
     * unit. The gray frame is set last, replacing any red or blue frame from an earlier check.
     * Returns the fragment for chaining.
     */
    fun setArea(value: String, newUnit: Int): AreaDialogFragment {
        L.i("设置面积：$value")
        unit = newUnit
        valueInput?.also {
            it.setText(value)
            it.clearFocus()
        }
        when (newUnit) {
            0 -> {
                // Example: setArea("10", 0) stores "10" as m2Value and the converted float's text
                // as ft2Value, and marks the ㎡ icon as selected.
                m2Value = value
                ft2Value =
                    UnitConverter.squareMetersToSquareFeet(value.toFloat())
                        .toString()
                m2Icon?.setImageResource(R.drawable.ailink_wind_home_area_select_ic)
                ft2Icon?.setImageResource(R.drawable.ailink_wind_home_area_select_ic2)

            }

            1 -> {
                ft2Value = value
                m2Value =
                    UnitConverter.squareFeetToSquareMeters(value.toFloat())
                        .toString()
                ft2Icon?.setImageResource(R.drawable.ailink_wind_home_area_select_ic)
                m2Icon?.setImageResource(R.drawable.ailink_wind_home_area_select_ic2)
            }
        }

        areaLayout?.setBackgroundResource(R.drawable.bg_rectangle_frame_gray)
        return this@AreaDialogFragment
    }

    /**
     * Checks the value of the active unit against that unit's bounds: ㎡ in [0.001, 9999] and ft²
     * in [0.011, 107628.34], ends included. Outside them it shows the max or min title with the
     * limit and a red frame, and returns false; inside them it hides both and sets a blue frame.
     */
    fun checkRange(): Boolean {
        mContext?.let {
            val m2: Float
            val ft2: Float
            try {
                // Both values are parsed although only one is compared, so text in either unit
                // that fails to parse makes the check return false.
                m2 = m2Value.toFloat()
                ft2 = ft2Value.toFloat()
            } catch (e: Exception) {
                L.e("请输入正确的面积:" + e.message)
                return false
            }

            when (unit) {
                0 -> {
                    when {
                        // Example: 10000 ㎡ shows the max hint "9999㎡", 0.0005 ㎡ shows the min
                        // hint, and 5 ㎡ clears the hint.
                        m2 > 9999 -> {
                            rangeText?.text = "9999㎡"
                            rangeTitle?.text = it.getString(R.string.renmeren_tv_max)
                            rangeTitle?.visibility = View.VISIBLE
                            rangeText?.visibility = View.VISIBLE
                            areaLayout?.setBackgroundResource(R.drawable.bg_rectangle_frame_red)
                            return false
                        }

                        m2 < 0.001 -> {
                            rangeText?.text = "0.001㎡"
                            rangeTitle?.text = it.getString(R.string.renmeren_tv_min)
                            rangeTitle?.visibility = View.VISIBLE
                            rangeText?.visibility = View.VISIBLE
                            areaLayout?.setBackgroundResource(R.drawable.bg_rectangle_frame_red)
                            return false
                        }

                        else -> {
                            with(it) {
                                rangeTitle?.visibility = View.INVISIBLE
                                rangeText?.visibility = View.INVISIBLE
                                areaLayout?.setBackgroundResource(R.drawable.bg_rectangle_frame_blue)
                                return true
                            }
                        }
                    }
                }

                1 -> {
                    // The ft² limits are Float literals compared with ft2Value, the text the user
                    // typed in this unit.
                    when {
                        (ft2 > 107628.34f) -> {
                            rangeText?.text = "107628.34ft²"
                            rangeTitle?.text = it.getString(R.string.renmeren_tv_max)
                            rangeTitle?.visibility = View.VISIBLE
                            rangeText?.visibility = View.VISIBLE
                            areaLayout?.setBackgroundResource(R.drawable.bg_rectangle_frame_red)
                            return false
                        }

                        (ft2 < 0.011f) -> {
                            rangeText?.text = "0.011ft²"
                            rangeTitle?.text = it.getString(R.string.renmeren_tv_min)
                            rangeTitle?.visibility = View.VISIBLE
                            rangeText?.visibility = View.VISIBLE
                            areaLayout?.setBackgroundResource(R.drawable.bg_rectangle_frame_red)
                            return false
                        }

                        else -> {
                            rangeTitle?.visibility = View.INVISIBLE
                            rangeText?.visibility = View.INVISIBLE
                            areaLayout?.setBackgroundResource(R.drawable.bg_rectangle_frame_blue)
                            return true
                        }
                    }
                }

                else -> {
                    L.e("未知单位")
                }
            }
        }
        // Reached when mContext is null or the unit is neither 0 nor 1; both cases report the
        // value as in range.
        return true
    }


}
