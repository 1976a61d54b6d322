/*
 * Keeps the area field and the dialog's two unit values in step on each edit. It normalises the
 * typed text, converts it to the other unit, rewrites the field when normalising changed it, and
 * range-checks while the field has focus. The dialog's updating flag stays set for the whole pass,
 * because the rewrite in step 4 fires afterTextChanged again synchronously.
 */
package area

import android.text.Editable
import android.text.TextWatcher
import renmeren.util.UnitConverter

/** 面积输入联动
 * AreaTextWatcher
 */
class AreaTextWatcher(private val dialog: AreaDialogFragment) : TextWatcher {


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (dialog.updating) {//更新中不重复处理，避免 setText 重入
            return
        }
        dialog.updating = true
        var input = s.toString().trim()
        // An empty field or a lone dot counts as 0, so parsing in step 3 succeeds. Because input
        // also becomes "0", step 4 leaves the field itself as it is.
        if (input.isEmpty() || input == ".") {
            input = "0"
        }

        //1.剔除多余小数点
        var filteredInput = with(dialog) {
            // Example: "1.2.345" keeps the first dot at index 1 and drops the rest, giving
            // "1.2345"; step 2 then cuts it to "1.234".
            val dotIndex = input.indexOf('.')
            if (dotIndex != -1) {
                // 保留第一个小数点，删除其他所有小数点
                input.substring(0, dotIndex + 1) + input.substring(dotIndex + 1)
                    .replace(".", "")
            } else {
                input
            }
        }

        //2.限制小数点后三位
        filteredInput = with(dialog) {
            if (filteredInput.contains(".")) {
                val parts = filteredInput.split(".")
                if (parts.size > 1) {
                    val integerPart = parts[0]
                    // A trailing dot survives: "5." splits into "5" and "", giving "5." again.
                    val decimalPart = parts[1].take(3) // 取前3位
                    "$integerPart.$decimalPart"
                } else {
                    filteredInput
                }
            } else {
                filteredInput
            }
        }

        //3.联动转化
        with(dialog) {
            // Unit 0 is DEFAULT_UNIT; any unit other than 0 or 1 leaves both values unchanged.
            if (unit == AreaDialogFragment.DEFAULT_UNIT) {
                m2Value = filteredInput
                ft2Value =
                    UnitConverter.squareMetersToSquareFeet(m2Value.toFloat()).toString()
            } else if (unit == 1) {
                ft2Value = filteredInput
                m2Value =
                    UnitConverter.squareFeetToSquareMeters(ft2Value.toFloat()).toString()
            }
        }

        //4.更新UI
        with(dialog) {
            valueInput?.also {
                // The field is rewritten only when normalising changed the text, so ordinary
                // typing keeps the cursor where it is.
                if (filteredInput != input) {
                    it.setText(filteredInput)
                    it.setSelection(filteredInput.length) // 将光标移动到末尾
                }
            }
        }

        //5.范围检测
        with(dialog) {
            // The result goes into the tag, which the OK button reads to refuse values outside the
            // bounds.
            if (focused) {
                val inRange = checkRange()
                valueInput?.tag = inRange
            }
        }

        dialog.updating = false
    }
}
