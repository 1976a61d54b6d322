/*
 * Loading dialog built on BaseDialogFragment with no data or listeners.
 */
package com.normevik.modulebase.dialog;

import android.view.View;

import com.normevik.modulebase.R;

/**
 * Spinner shown while something loads.
 */
public class LoadingIosDialogFragment extends BaseDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void initView(View view) {
        // Back presses and outside taps do not close it; the caller must dismiss it.
        setCancelable(false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
