// Stand-in for com.solretro.moduleview.dialog.BaseDialogFragment (the view library's dialog base: layout, bottom sheet, width).
package com.solretro.moduleview.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Inflates getLayoutId(), then calls initView, initData and initListener; setBottom puts the
 * window at the bottom of the screen, setWidth gives its width as a fraction of the screen.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected Context mContext;
    private boolean mBottom;
    private float mWidth;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initListener();

    protected abstract void initData();

    public BaseDialogFragment setBottom(boolean bottom) {
        mBottom = bottom;
        return this;
    }

    public BaseDialogFragment setWidth(float width) {
        mWidth = width;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        if (mBottom) {
            params.gravity = Gravity.BOTTOM;
        }
        if (mWidth > 0) {
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * mWidth);
        }
        window.setAttributes(params);
    }
}
