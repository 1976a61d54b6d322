/*
 * Confirmation prompt on BaseDialogFragment: chained setters only store values, and initData
 * copies them onto the views when the dialog's view is created. setContent also pushes the message
 * to the view at once when the view already exists, so the message can change while the dialog is
 * shown. Button taps dismiss the dialog first and then notify the listener, if one is set.
 */
package com.normevik.modulebase.dialog;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.normevik.modulebase.R;

/**
 * Prompt with a title, an optional hint line, a message and cancel/ok buttons, built by chained
 * setters. A null title or a null cancel text hides that view; a colour of 0 keeps the default.
 */
public class HintDataDialogFragment extends BaseDialogFragment {
    /**
     * Only mCancel starts as ""; the other texts start null, so an unset title or hint is hidden,
     * while an unset cancel text still shows with the default label.
     */
    private String mTitle, mTitleHint, mContent, mOk, mCancel = "";
    /**
     * The message is centred unless setContent says otherwise.
     */
    private boolean mContentCenter = true;
    private int mContentColor, mOkColor, mCancelColor;
    private Drawable mOkBackground;
    private OnDialogListener mListener;
    private int mTitleColor;
    private TextView mTvTitle, mTvTitleHint, mTvContent, mTvOk, mTvCancel;

    public static HintDataDialogFragment newInstance() {
        return new HintDataDialogFragment();
    }

    public HintDataDialogFragment setTitle(String title) {
        mTitle = title;
        return this;
    }

    public HintDataDialogFragment setTitle(String title, int color) {
        mTitleColor = color;
        return setTitle(title);
    }

    public HintDataDialogFragment setTitleHint(String titleHint) {
        mTitleHint = titleHint;
        return this;
    }

    /** center: the message is centred, otherwise it starts at the left. */
    public HintDataDialogFragment setContent(String content, boolean center) {
        return setContent(content, center, 0);
    }

    public HintDataDialogFragment setContent(String content, boolean center, int color) {
        mContent = content;
        mContentCenter = center;
        mContentColor = color;
        // Before the view exists mTvContent is null and this does nothing; initData applies the
        // values later.
        showTexts();
        return this;
    }

    public HintDataDialogFragment setOk(String ok, int color) {
        return setOk(ok, color, null);
    }

    public HintDataDialogFragment setOk(String ok, int color, Drawable background) {
        mOk = ok;
        mOkColor = color;
        mOkBackground = background;
        return this;
    }

    public HintDataDialogFragment setCancel(String cancel, int color) {
        mCancel = cancel;
        mCancelColor = color;
        return this;
    }

    public HintDataDialogFragment setOnDialogListener(OnDialogListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hint_data;
    }

    @Override
    protected void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvTitleHint = view.findViewById(R.id.tv_title_hint);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvOk = view.findViewById(R.id.tv_ok);
        mTvCancel = view.findViewById(R.id.tv_cancel);
    }

    @Override
    protected void initData() {
        showText(mTvTitle, mTitle, mTitleColor);
        showText(mTvTitleHint, mTitleHint, 0);
        // An empty or null ok text keeps the layout's own label, so the ok button is never hidden.
        if (!TextUtils.isEmpty(mOk)) {
            mTvOk.setText(mOk);
        }
        if (mOkColor != 0) {
            mTvOk.setTextColor(mOkColor);
        }
        if (mOkBackground != null) {
            mTvOk.setBackground(mOkBackground);
        }
        showText(mTvCancel, mCancel, mCancelColor);
        // A cancel text of "" shows the string resource instead; null hides the button, as
        // showText has already made it GONE.
        if ("".equals(mCancel)) {
            mTvCancel.setText(R.string.cancel_bt);
        }
        showTexts();
    }

    private void showTexts() {
        if (mTvContent != null) {
            showText(mTvContent, mContent, mContentColor);
            mTvContent.setGravity(mContentCenter ? Gravity.CENTER : Gravity.START);
        }
    }

    private static void showText(TextView view, String text, int color) {
        // setText runs even for null, which clears the view while it is hidden.
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        view.setText(text);
        if (color != 0) {
            view.setTextColor(color);
        }
    }

    @Override
    protected void initListener() {
        // The dialog is dismissed before the listener is told, whichever button is tapped.
        mTvOk.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onSucceedListener(v);
            }
        });
        mTvCancel.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onCancelListener(v);
            }
        });
    }

    public interface OnDialogListener {
        default void onSucceedListener(View view) {
        }

        default void onCancelListener(View view) {
        }
    }
}
