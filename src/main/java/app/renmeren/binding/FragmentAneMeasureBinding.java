/*
 * Holds the views of the measure tab in final fields. The caller inflates the layout and passes
 * each view it finds to the public constructor, which stores them. getRoot returns the first
 * argument for the fragment to show.
 */
package app.renmeren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solretro.module0072anemometer.view.AneDialHotlineView;

/**
 * Views of the measure tab (fragment_0072_ane_measure), stored as passed.
 */
public final class FragmentAneMeasureBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /**
     * Typed as the custom AneDialHotlineView, so the caller must pass that exact view class from
     * the layout, not a plain View.
     */
    public final AneDialHotlineView aneDialView;
    public final ConstraintLayout clMenu1;
    public final ConstraintLayout consHasData;
    public final ConstraintLayout consNoData;
    public final ConstraintLayout consTop;
    public final ImageView ivAirVolume;
    public final ImageView ivBack;
    public final TabLayout tabLayout;
    public final TextView tvConnectState;
    public final TextView tvHoldLight;
    public final TextView tvMaxMin;
    public final TextView tvMode;
    public final TextView tvReset;
    public final TextView tvSet;
    public final TextView tvStart;
    public final TextView tvTemp;
    public final TextView tvUnit;
    /**
     * Typed as plain View, so any kind of view in the layout fits here; code that needs more than
     * View methods has to cast.
     */
    public final View viewBackground;
    public final ViewPager viewPager;

    /**
     * Twenty views are stored in the order given, with no null check. Nine parameters are
     * TextViews, so two of them swapped still compile and bind the wrong labels.
     */
    public FragmentAneMeasureBinding(ConstraintLayout rootLayout, AneDialHotlineView aneDialView, ConstraintLayout clMenu1, ConstraintLayout consHasData, ConstraintLayout consNoData, ConstraintLayout consTop, ImageView ivAirVolume, ImageView ivBack, TabLayout tabLayout, TextView tvConnectState, TextView tvHoldLight, TextView tvMaxMin, TextView tvMode, TextView tvReset, TextView tvSet, TextView tvStart, TextView tvTemp, TextView tvUnit, View viewBackground, ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.aneDialView = aneDialView;
        this.clMenu1 = clMenu1;
        this.consHasData = consHasData;
        this.consNoData = consNoData;
        this.consTop = consTop;
        this.ivAirVolume = ivAirVolume;
        this.ivBack = ivBack;
        this.tabLayout = tabLayout;
        this.tvConnectState = tvConnectState;
        this.tvHoldLight = tvHoldLight;
        this.tvMaxMin = tvMaxMin;
        this.tvMode = tvMode;
        this.tvReset = tvReset;
        this.tvSet = tvSet;
        this.tvStart = tvStart;
        this.tvTemp = tvTemp;
        this.tvUnit = tvUnit;
        this.viewBackground = viewBackground;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
