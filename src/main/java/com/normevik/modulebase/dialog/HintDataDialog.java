package com.normevik.modulebase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.normevik.modulebase.R;

/**
 * A prompt with a title (hidden when empty), a text and two buttons; either button closes it.
 */
public class HintDataDialog extends Dialog {
    public interface DialogListener {
        default void tvSucceedListener(View view) {
        }

        default void tvCancelListener(View view) {
        }
    }

    private boolean mBottom;

    public HintDataDialog(Context context, String title, String content, boolean contentCenter, String cancel, String ok, DialogListener listener) {
        this(context, title, content, contentCenter, cancel, ok, listener, 0, 0);
    }

    /** @param cancelColor colour of the cancel text, 0 = the theme's; okColor likewise */
    public HintDataDialog(Context context, String title, String content, boolean contentCenter, String cancel, String ok,
                          DialogListener listener, int cancelColor, int okColor) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hint_data);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        findViewById(R.id.tv_title_hint).setVisibility(View.GONE);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvContent.setGravity(contentCenter ? Gravity.CENTER : Gravity.START);
        tvCancel.setText(cancel);
        tvOk.setText(ok);
        if (cancelColor != 0) {
            tvCancel.setTextColor(cancelColor);
        }
        if (okColor != 0) {
            tvOk.setTextColor(okColor);
        }
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.tvCancelListener(v);
            }
        });
        tvOk.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.tvSucceedListener(v);
            }
        });
    }

    /** true: at the bottom of the screen, full width */
    public void setBottom(boolean bottom) {
        mBottom = bottom;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null && mBottom) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
