/*
 * Text-input prompt on BaseDialogFragment: setters store the title, starting text, hint, input
 * type and button settings, and initData applies them when the view is created. Cancel closes the
 * dialog and tells the listener; OK passes the trimmed text to the listener but leaves the dialog
 * open, so the listener decides when to dismiss, e.g. after checking the text.
 */
package com.normevik.modulebase.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.normevik.modulebase.R;

/**
 * An input prompt (e.g. rename): title, a text field with its starting text, cancel and OK; OK
 * hands the typed text to the listener.
 */
public class MoveDataDialogFragment extends BaseDialogFragment {
    public interface OnDialogListener {
        /**
         * Required: gets the trimmed text of the field, e.g. "  Room 2 " arrives as "Room 2".
         */
        void tvSucceedListener(View view, String str);

        default void tvCancelListener(View view) {
        }
    }

    private String mTitle, mTitleHint, mContent, mContentHint, mCancel, mOk;
    private int mInputType, mCancelColor, mOkColor;
    private OnDialogListener mListener;
    /**
     * View fields are filled in initView and used by initData and the click listeners, which run
     * after it.
     */
    private TextView tv_title, tv_title_hint, tv_cancel, tv_ok;
    private EditText et_content;

    public static MoveDataDialogFragment newInstance() {
        return new MoveDataDialogFragment();
    }

    /** @param titleHint a second line under the title, null for none */
    public MoveDataDialogFragment setTitle(String title, String titleHint) {
        mTitle = title;
        mTitleHint = titleHint;
        return this;
    }

    /** @param inputType an android.text.InputType value, e.g. 1 = text */
    public MoveDataDialogFragment setContent(String content, String hint, int inputType) {
        mContent = content;
        mContentHint = hint;
        mInputType = inputType;
        return this;
    }

    /** "" and 0 keep the default text and colour */
    public MoveDataDialogFragment setCancel(String cancel, int color) {
        mCancel = cancel;
        mCancelColor = color;
        return this;
    }

    public MoveDataDialogFragment setOk(String ok, int color) {
        mOk = ok;
        mOkColor = color;
        return this;
    }

    public MoveDataDialogFragment setOnDialogListener(OnDialogListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_move_data;
    }

    @Override
    protected void initView(View view) {
        tv_title = view.findViewById(R.id.tv_title);
        tv_title_hint = view.findViewById(R.id.tv_title_hint);
        et_content = view.findViewById(R.id.et_content);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_ok = view.findViewById(R.id.tv_ok);
    }

    @Override
    protected void initData() {
        tv_title.setText(mTitle);
        // Hidden when the hint is null or empty.
        tv_title_hint.setVisibility(TextUtils.isEmpty(mTitleHint) ? View.GONE : View.VISIBLE);
        tv_title_hint.setText(mTitleHint);
        et_content.setInputType(mInputType);
        // setText with null leaves the field empty, so mContentHint shows instead.
        et_content.setText(mContent);
        et_content.setHint(mContentHint);
        if (!TextUtils.isEmpty(mCancel)) {
            tv_cancel.setText(mCancel);
        }
        // A null or empty ok text keeps the layout's label.
        if (!TextUtils.isEmpty(mOk)) {
            tv_ok.setText(mOk);
        }
        if (mCancelColor != 0) {
            tv_cancel.setTextColor(mCancelColor);
        }
        if (mOkColor != 0) {
            tv_ok.setTextColor(mOkColor);
        }
    }

    @Override
    protected void initListener() {
        tv_cancel.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.tvCancelListener(v);
            }
        });
        tv_ok.setOnClickListener(v -> {
            // Unlike cancel, there is no dismiss here; with no listener a tap on OK does nothing.
            if (mListener != null) {
                mListener.tvSucceedListener(v, et_content.getText().toString().trim());
            }
        });
    }
}
