/*
 * Builds, shows and closes a single shared dialog for text-entry prompts. showLayoutDialog
 * inflates a layout into a fresh Dialog stored in the dialog field. The caller then wires that
 * dialog's views and calls showKeyboardOnShow before showDialog, so the keyboard listener is in
 * place when the dialog appears. showDialog then sets the window width. The rename and shutdown
 * prompts follow this order, and their confirm buttons hand the typed value to a callback without
 * closing the dialog.
 */
package renmeren.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import renmeren.settings.AutoShutdownCallback
import renmeren.settings.DeviceRenameCallback
import com.solretro.module0072anemometer.R

object DialogHelper {
    /**
     * Shared by every method here; each showLayoutDialog call replaces it, and all later calls act
     * on whichever dialog was created last.
     */
    var dialog: Dialog? = null

    /**
     * Creates and styles the dialog but does not show it; showDialog must follow.
     */
    fun showLayoutDialog(activity: Activity, layoutId: Int) {
        // Returning here leaves the field holding whatever dialog was there before.
        if (activity.isFinishing || activity.isDestroyed) return
        if (dialog != null && !activity.isFinishing && !activity.isFinishing) {
            // The old dialog is dismissed before the reference is overwritten, so it is not left
            // on screen unreachable.
            dialog?.dismiss()
        }
        dialog = Dialog(activity)
        dialog?.setContentView(layoutId)
        val dividerId = activity.resources.getIdentifier("android:id/titleDivider", null, null)
        // Colour 0 is fully transparent ARGB, which hides the platform title divider if the layout
        // has one.
        dialog?.findViewById<View>(dividerId)?.setBackgroundColor(0)
        if (dialog?.window != null) {
            dialog?.window ?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.color.colorTrans
                )
            )
            dialog?.window?.setWindowAnimations(R.style.DialogSlideAnimation)
        }
    }

    fun showRenameDialog(activity: Activity, name: String, renameCallback: DeviceRenameCallback?) {
        // The confirm button does not dismiss; closing after a rename is left to the callback.
        showLayoutDialog(activity, R.layout.dialog_0072_ane_rename)
        val etText = dialog!!.findViewById<EditText>(R.id.et_text)
        val tvConfirm = dialog!!.findViewById<TextView>(R.id.tv_confirm)
        val tvCancel = dialog!!.findViewById<TextView>(R.id.tv_cancel)
        tvConfirm.setOnClickListener { view: View? ->
            if (renameCallback != null) {
                renameCallback.onValueChanged(etText.text.toString())
            }
        }
        tvCancel.setOnClickListener { view: View? ->
            dismissDialog(
                activity,
                view
            )
        }
        // The current name appears only as a hint, so the field starts empty.
        etText.setHint(name)
        // Must run before showDialog, because the show listener fires only for shows that happen
        // after it is set.
        showKeyboardOnShow(etText, activity)
        showDialog(activity)
    }

    fun showShutdownDialog(activity: Activity, shutdown: Int, shutdownCallback: AutoShutdownCallback?) {
        showLayoutDialog(activity, R.layout.dialog_0072_ane_shutdown)
        // Stays null when the activity is finishing, in which case nothing is wired or shown.
        val shutdownDialog = dialog ?: return
        val etText = shutdownDialog.findViewById<EditText>(R.id.et_text)
        val tvConfirm = shutdownDialog.findViewById<TextView>(R.id.tv_confirm)
        val tvCancel = shutdownDialog.findViewById<TextView>(R.id.tv_cancel)
        val tvHint = shutdownDialog.findViewById<TextView>(R.id.tvHint)
        tvConfirm.setOnClickListener {
            // Checking for empty text first keeps toInt from parsing an empty string, and negative
            // values are not forwarded.
            if (etText.text.toString().isNotEmpty() &&
                etText.text.toString().toInt() >= 0
            ) {
                if (shutdownCallback != null) {
                    shutdownCallback.onValueChanged(etText.text.toString().toInt())
                }
            }
        }
        tvCancel.setOnClickListener { dismissDialog(activity, it) }
        // Shows the current shutdown value as a hint, for example "30".
        etText.hint = shutdown.toString()
        showKeyboardOnShow(etText, activity)
        showDialog(activity)
    }

    fun showDialog(activity: Activity) {
        // Guards against showing a window for an activity that is going away.
        if (dialog == null || activity.isFinishing || activity.isDestroyed) return
        dialog?.show()
        dialog?.setCanceledOnTouchOutside(true)
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (dialog?.window != null) {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val params = dialog?.window?.attributes
            // On a 1080-pixel-wide display this gives 1080 × 0.85 = 918 pixels. The height keeps
            // the layout's value.
            params?.width = (displayMetrics.widthPixels * 0.85).toInt()
            dialog?.window?.attributes = params
        }
    }

    private fun dismissDialog(activity: Activity, view: View?) {
        if (dialog != null && !activity.isFinishing && !activity.isFinishing) {
            dialog?.dismiss()
        }
    }

    fun showKeyboardOnShow(text: EditText, activity: Activity) {
        if (dialog != null) {
            // Replaces any earlier show listener on this dialog.
            dialog?.setOnShowListener { dialog: DialogInterface ->
                onDialogShown(text, activity, dialog)
            }
        }
    }

    private fun onDialogShown(editText: EditText, activity: Activity, di: DialogInterface) {
        // Posting defers the focus and keyboard request until the view has been attached and laid
        // out after the show.
        editText.post { showKeyboard(editText, activity) }
    }

    private fun showKeyboard(editText: EditText, activity: Activity) {
        editText.requestFocus()
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
