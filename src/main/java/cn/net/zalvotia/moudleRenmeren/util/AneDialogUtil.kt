/*
 * Shows one dialog at a time over an activity, either for renaming or for entering an
 * auto-shutdown time, and passes the entered value back through a listener. The single shared
 * field holds the current dialog: build closes any earlier one and makes a new dialog from a
 * layout, then the public show methods wire its views, openKeyboard registers a show listener, and
 * show displays it. Each step returns early when the activity is finishing or destroyed. The
 * confirm handlers here do not dismiss the dialog themselves; cancel, a touch outside or the next
 * build closes it.
 */
package cn.net.zalvotia.moudleRenmeren.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.net.zalvotia.moudleRenmeren.R

/**
 * 修改界面对话框工具类
 */
object AneDialogUtil {
    //单例DailogUtil
    private var mDialog: Dialog? = null

    /**
     * 创建对话框
     *
     * @param contentViewRes 自定义布局
     */
    private fun build(activity: Activity, contentViewRes: Int) {
        // If the activity is going away, nothing is built and mDialog is left null, so the
        // callers stop.
        if (activity.isFinishing || activity.isDestroyed) {
            mDialog = null
            return
        }
        // The previous dialog is dismissed before its reference is overwritten, so this object
        // keeps only one dialog open.
        dismissAllDialog(activity)
        mDialog = Dialog(activity)
        mDialog!!.setContentView(contentViewRes)
        //去除Title分割线
        val dividerId = activity.resources.getIdentifier("android:id/titleDivider", null, null)
        // The divider is looked up by name at runtime; when no such view exists, the safe call
        // skips it.
        val divider = mDialog!!.findViewById<View>(dividerId)
        divider?.setBackgroundColor(Color.TRANSPARENT)
        if (mDialog!!.window != null) {
            val colorDrawable = ContextCompat.getDrawable(
                activity,
                R.color.colorTrans
            )
            mDialog!!.window!!.setBackgroundDrawable(colorDrawable)
            mDialog!!.window!!.setWindowAnimations(R.style.DialogSlideAnimation)
        }
    }

    /**
     * 显示对话框
     */
    private fun show(activity: Activity) {
        if (mDialog == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        mDialog!!.show()
        mDialog!!.setCanceledOnTouchOutside(true)
        //调整对话框宽度
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (mDialog!!.window != null) {
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            // Example: a screen 1080 pixels wide gives a dialog 918 pixels wide.
            val lp = mDialog!!.window!!.attributes
            //窗口宽度为屏幕宽度0.85
            lp.width = (dm.widthPixels * 0.85).toInt()
            mDialog!!.window!!.attributes = lp
        }
    }

    /**
     * 打开键盘
     */
    private fun openKeyboard(activity: Activity, editText: EditText) {
        if (mDialog != null) {
            // This must be registered before show is called, or the show event would already be
            // over and the keyboard would not open.
            mDialog!!.setOnShowListener { dialog ->
                // 自动打开键盘
                editText.post {
                    editText.requestFocus()
                    val imm =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }

    /**
     * 关闭对话框
     */
    fun dismissAllDialog(activity: Activity) {
        if (mDialog != null) {
            if (!activity.isFinishing && !activity.isDestroyed && mDialog != null) {
                mDialog!!.dismiss()
            }
        }
    }

    /**
     * 展示重命名对话框
     *
     * @param hint
     */
    fun showRenameDialog(
        activity: Activity,
        hint: String,
        listener: DialogListener?
    ) {
        build(activity, R.layout.dialog_ane_rename)
        // build leaves mDialog null for a finishing or destroyed activity, so nothing is wired or
        // shown.
        mDialog ?: return
        val text: EditText = mDialog!!.findViewById(R.id.et_text)
        val confirm: TextView = mDialog!!.findViewById(R.id.tv_confirm)
        val cancel: TextView = mDialog!!.findViewById(R.id.tv_cancel)
        confirm.setOnClickListener {
            if (listener != null) {
                listener.onString(text.text.toString())
            }
        }
        cancel.setOnClickListener { dismissAllDialog(activity) }
        text.hint = hint
        openKeyboard(activity, text)
        show(activity)
    }

    /**
     * 展示自动关机对话框
     *
     * @param time
     */
    fun showAutoShutdownDialog(
        activity: Activity,
        time: Int,
        listener: DialogListener?
    ) {
        build(activity, R.layout.dialog_ane_shutdown)
        mDialog ?: return
        val text: EditText = mDialog!!.findViewById(R.id.et_text)
        val confirm: TextView = mDialog!!.findViewById(R.id.tv_confirm)
        val cancel: TextView = mDialog!!.findViewById(R.id.tv_cancel)
        confirm.setOnClickListener {
            // Empty or negative input is dropped and the dialog stays open; for example, "15"
            // calls onInt(15) and "-3" does nothing.
            if (text.text.toString().isEmpty()) {
                return@setOnClickListener
            }
            val time = text.text.toString().toInt()
            if (time < 0) {
                return@setOnClickListener
            }
            if (listener != null) {
                listener.onInt(time)
            }
        }
        cancel.setOnClickListener { dismissAllDialog(activity) }
        // The current time appears only as a hint, so the field is empty, and confirming it
        // untouched is ignored.
        text.hint = time.toString()
        openKeyboard(activity, text)
        show(activity)
    }

    /**
     * Every method has an empty default body, so a caller overrides only what it needs; this
     * object calls only onString and onInt.
     */
    interface DialogListener {
        fun onString(str: String) {}
        fun onInt(data: Int) {}
        fun onConfirm() {}
        fun onCancel() {}
    }
}
