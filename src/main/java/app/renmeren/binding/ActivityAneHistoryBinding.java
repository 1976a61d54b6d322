/*
 * Binds the anemometer history screen: inflate builds the view tree from its layout, looks up each
 * child by id and passes them all to the constructor. getRoot hands the outer ConstraintLayout to
 * the caller. The caller then attaches it, for example with setContentView.
 */
package app.renmeren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solretro.module0072anemometer.R;

/**
 * Holds the history screen's views; every field is final, so a new layout needs a new binding.
 */
public final class ActivityAneHistoryBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final LinearLayout aneHistoryLlEnd;
    public final LinearLayout aneHistoryLlTitle;
    public final TextView aneHistoryTvTitle;
    public final ConstraintLayout consTop;
    public final ImageView ivBack;
    public final ImageView ivDeviceIcon;
    public final ImageView ivShare;
    public final TabLayout tabLayout;
    public final TextView tvDeviceName;
    public final TextView tvScanDown;
    public final ViewPager viewPager;

    public ActivityAneHistoryBinding(ConstraintLayout rootLayout, LinearLayout aneHistoryLlEnd, LinearLayout aneHistoryLlTitle, TextView aneHistoryTvTitle, ConstraintLayout consTop, ImageView ivBack, ImageView ivDeviceIcon, ImageView ivShare, TabLayout tabLayout, TextView tvDeviceName, TextView tvScanDown, ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.aneHistoryLlEnd = aneHistoryLlEnd;
        this.aneHistoryLlTitle = aneHistoryLlTitle;
        this.aneHistoryTvTitle = aneHistoryTvTitle;
        this.consTop = consTop;
        this.ivBack = ivBack;
        this.ivDeviceIcon = ivDeviceIcon;
        this.ivShare = ivShare;
        this.tabLayout = tabLayout;
        this.tvDeviceName = tvDeviceName;
        this.tvScanDown = tvScanDown;
        this.viewPager = viewPager;
    }

    /**
     * Inflates activity_0072_ane_history, the history screen of the hot-wire anemometer.
     */
    public static ActivityAneHistoryBinding inflate(LayoutInflater inflater) {
        // The null parent and false attach flag leave the tree detached, so the caller must attach
        // getRoot() itself. Without a parent, layout parameters on the root element are not
        // resolved against any container.
        View root = inflater.inflate(R.layout.activity_0072_ane_history, null, false);
        // The cast throws ClassCastException if the layout's root element is not a
        // ConstraintLayout. findViewById returns null for an id the layout lacks, and nothing here
        // checks for that. A missing view therefore surfaces later as a null field rather than
        // failing here.
        return new ActivityAneHistoryBinding((ConstraintLayout) root, root.findViewById(R.id.ane_history_ll_end),
                root.findViewById(R.id.ane_history_ll_title), root.findViewById(R.id.ane_history_tv_title),
                root.findViewById(R.id.cons_top), root.findViewById(R.id.iv_back),
                root.findViewById(R.id.iv_device_icon), root.findViewById(R.id.iv_share),
                root.findViewById(R.id.tab_layout), root.findViewById(R.id.tv_device_name),
                root.findViewById(R.id.tv_scan_down), root.findViewById(R.id.view_pager));
    }

    @Override
    public View getRoot() {
        // Returns the same view passed as the first constructor argument, so the caller attaches
        // exactly the tree whose children the other fields hold.
        return rootLayout;
    }
}
