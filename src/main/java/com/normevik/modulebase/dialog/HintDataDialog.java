package com.normevik.modulebase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.normevik.modulebase.R;

/**
 * Prompt dialog built from a Context: title, message, cancel and ok texts (a null one hides its
 * view). Either button closes it and is reported to the listener.
 */
public class HintDataDialog extends Dialog {
    private boolean mBottom;

    /** contentCenter: the message is centred, otherwise it starts at the left. */
    public HintDataDialog(Context context, String title, String content, boolean contentCenter, String cancel, String ok,
                          DialogListener listener) {
        this(context, title, content, contentCenter, cancel, ok, listener, 0, 0);
    }

    /** cancelColor, okColor: text colours, 0 keeps the layout's. */
    public HintDataDialog(Context context, String title, String content, boolean contentCenter, String cancel, String ok,
                          DialogListener listener, int cancelColor, int okColor) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hint_data);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        showText(R.id.tv_title, title);
        showText(R.id.tv_title_hint, null);
        showText(R.id.tv_content, content).setGravity(contentCenter ? Gravity.CENTER : Gravity.START);
        TextView tvCancel = showText(R.id.tv_cancel, cancel);
        TextView tvOk = showText(R.id.tv_ok, ok);
        if (cancelColor != 0) {
            tvCancel.setTextColor(cancelColor);
        }
        if (okColor != 0) {
            tvOk.setTextColor(okColor);
        }
        tvCancel.setOnClickListener(v -> {
            dismiss();
            listener.tvCancelListener(v);
        });
        tvOk.setOnClickListener(v -> {
            dismiss();
            listener.tvSucceedListener(v);
        });
    }

    private TextView showText(int id, String text) {
        TextView view = findViewById(id);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        view.setText(text);
        return view;
    }

    /** true: at the bottom of the screen, full width */
    public void setBottom(boolean bottom) {
        mBottom = bottom;
    }

    @Override
    public void show() {
        super.show();
        if (mBottom) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface DialogListener {
        default void tvSucceedListener(View v) {
        }

        default void tvCancelListener(View v) {
        }
    }
}
