/*
 * Holds the views of the setup tab in final fields. There is no inflate factory, so whoever
 * inflates the layout looks up each view and passes it to the public constructor. getRoot then
 * hands back the first argument, which is the view a fragment returns from onCreateView.
 */
package app.renmeren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the setup tab (fragment_0072_ane_setting), stored as passed.
 */
public final class AneSettingBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout consAlert;
    public final ConstraintLayout consClearData;
    public final ConstraintLayout consDevice;
    public final ConstraintLayout consRemoveDevice;
    public final ConstraintLayout consShutdown;
    public final ConstraintLayout consTop;
    public final ConstraintLayout consVersion;
    public final ImageView ivBack;
    public final ImageView ivDevice;
    public final SeekBar sbSampling;
    public final TextView tvMac;
    public final TextView tvName;
    public final TextView tvSampling;
    public final TextView tvShutdown;
    public final TextView tvVersion;

    /**
     * All sixteen views are stored in the order given, with no lookup or null check. Thirteen
     * parameters are ConstraintLayout or TextView, so two rows passed in swapped positions still
     * compile and silently bind the wrong views.
     */
    public AneSettingBinding(ConstraintLayout rootLayout, ConstraintLayout consAlert, ConstraintLayout consClearData, ConstraintLayout consDevice, ConstraintLayout consRemoveDevice, ConstraintLayout consShutdown, ConstraintLayout consTop, ConstraintLayout consVersion, ImageView ivBack, ImageView ivDevice, SeekBar sbSampling, TextView tvMac, TextView tvName, TextView tvSampling, TextView tvShutdown, TextView tvVersion) {
        this.rootLayout = rootLayout;
        this.consAlert = consAlert;
        this.consClearData = consClearData;
        this.consDevice = consDevice;
        this.consRemoveDevice = consRemoveDevice;
        this.consShutdown = consShutdown;
        this.consTop = consTop;
        this.consVersion = consVersion;
        this.ivBack = ivBack;
        this.ivDevice = ivDevice;
        this.sbSampling = sbSampling;
        this.tvMac = tvMac;
        this.tvName = tvName;
        this.tvSampling = tvSampling;
        this.tvShutdown = tvShutdown;
        this.tvVersion = tvVersion;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
