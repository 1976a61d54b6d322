/*
 * Base for the app's dialog fragments: subclasses give a layout id and three hooks, and this class
 * runs them in a fixed order whenever the view is created.
 */
package com.normevik.modulebase.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.normevik.modulebase.R;

/**
 * Dialog fragment that inflates getLayoutId(), then calls initView, initData and initListener.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog window exists, so no title bar is drawn.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // initView runs first so that initData and initListener can use the views it finds.
        initView(view);
        initData();
        initListener();
        return view;
    }

    /** Shows the dialog unless it is already showing. */
    public void show(FragmentManager manager) {
        if (!isAdded()) {
            // Uses the class's simple name as the fragment tag.
            show(manager, getClass().getSimpleName());
        }
    }
}
