/*
 * Shows a guest-mode login prompt whose content text and both button labels come from the
 * arguments bundle built in newInstance. initView looks up the three text views. initListener and
 * initData then act on them through safe calls, so if the views were not found first, clicks and
 * text are silently skipped. The login callback is supplied separately through setListener.
 */
package com.normevik.modulebase.guest

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.normevik.modulebase.R
import com.normevik.modulebase.dialog.BaseDialogFragment

/**
 * 游客模式登录提示弹窗
 * 全局通用的登录提示弹窗，用于引导游客用户登录
 */
class GuestLoginDialogFragment : BaseDialogFragment() {

    private var tvLogin: TextView? = null
    private var tvCancel: TextView? = null
    private var tvContent: TextView? = null
    private var listener: OnDialogListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_guest_login
    }

    override fun initListener() {
        // The listener is notified before the dialog closes. With no listener set, a login tap
        // only dismisses the dialog.
        tvLogin?.setOnClickListener {
            listener?.onLogin()
            dismiss()
        }

        tvCancel?.setOnClickListener {
            dismiss()
        }
    }

    override fun initData() {
        arguments?.let { bundle ->
            val loginBtnStr = bundle.getString("loginBtnStr", "")
            val cancelBtnStr = bundle.getString("cancelBtnStr", "")
            val content = bundle.getString("content", "")
            tvContent?.text = content
            tvLogin?.text = loginBtnStr
            tvCancel?.text = cancelBtnStr
        }
    }

    override fun initView(view: View?) {
        view?.let { v ->
            tvLogin = v.findViewById(R.id.tv_login)
            tvCancel = v.findViewById(R.id.tv_cancel)
            tvContent = v.findViewById(R.id.tv_content)
        }
    }

    /**
     * Returns this so the call can be chained after newInstance. The listener is kept only in this
     * field, not in the arguments bundle.
     */
    fun setListener(dialogListener: OnDialogListener): GuestLoginDialogFragment {
        this.listener = dialogListener
        return this
    }

    interface OnDialogListener {
        fun onLogin()
    }

    companion object {
        /**
         * 创建弹窗实例
         * @param content 弹窗内容文本
         * @param loginStr 登录按钮文本
         * @param cancelStr 取消按钮文本
         */
        fun newInstance(content: String, loginStr: String, cancelStr: String): GuestLoginDialogFragment {
            // These keys must match the ones read back in initData.
            val fragment = GuestLoginDialogFragment()
            val bundle = Bundle()
            bundle.putString("content", content)
            bundle.putString("loginBtnStr", loginStr)
            bundle.putString("cancelBtnStr", cancelStr)
            fragment.arguments = bundle
            return fragment
        }
    }
}
