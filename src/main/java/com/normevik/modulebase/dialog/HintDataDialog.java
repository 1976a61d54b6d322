package com.normevik.modulebase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.normevik.modulebase.R;

/**
 * Prompt dialog built from a Context: title, message, cancel and ok texts (a null one hides its
 * view). Both buttons close it; cancel is reported to the listener.
 */
public class HintDataDialog extends Dialog {

    /** contentCenter: the message is centred, otherwise it starts at the left. */
    public HintDataDialog(Context context, String title, String content, boolean contentCenter, String cancel, String ok,
                          DialogListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hint_data);
        showText(R.id.tv_title, title);
        showText(R.id.tv_title_hint, null);
        showText(R.id.tv_content, content).setGravity(contentCenter ? Gravity.CENTER : Gravity.START);
        showText(R.id.tv_cancel, cancel).setOnClickListener(v -> {
            dismiss();
            listener.tvCancelListener(v);
        });
        showText(R.id.tv_ok, ok).setOnClickListener(v -> dismiss());
    }

    private TextView showText(int id, String text) {
        TextView view = findViewById(id);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        view.setText(text);
        return view;
    }

    public interface DialogListener {
        default void tvCancelListener(View v) {
        }
    }
}
