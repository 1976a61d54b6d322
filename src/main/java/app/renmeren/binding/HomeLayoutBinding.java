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
 * Holds the home screen's views; every field is final, so a new layout needs a new binding.
 */
public final class HomeLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final TextView titleText;
    public final ConstraintLayout contentLayout;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final TabLayout tabLayout;
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final ViewPager viewPager;

    /**
     * Arguments are stored exactly as passed, with no lookup or null check, so callers must supply
     * views from the same inflated layout.
     */
    public HomeLayoutBinding(ConstraintLayout rootLayout, LinearLayout leftPanel, LinearLayout rightPanel, TextView titleText, ConstraintLayout contentLayout, ImageView iconFirst, ImageView iconSecond, ImageView iconThird, TabLayout tabLayout, TextView labelFirst, TextView labelSecond, ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.tabLayout = tabLayout;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.viewPager = viewPager;
    }

    /**
     * Inflates activity_0072_ane_history, the history screen of the hot-wire anemometer.
     */
    public static HomeLayoutBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_0072_ane_history, null, false);
        return new HomeLayoutBinding((ConstraintLayout) root, root.findViewById(R.id.ane_history_ll_end),
                root.findViewById(R.id.ane_history_ll_title), root.findViewById(R.id.ane_history_tv_title),
                root.findViewById(R.id.cons_top), root.findViewById(R.id.iv_back),
                root.findViewById(R.id.iv_device_icon), root.findViewById(R.id.iv_share),
                root.findViewById(R.id.tab_layout), root.findViewById(R.id.tv_device_name),
                root.findViewById(R.id.tv_scan_down), root.findViewById(R.id.view_pager));
    }

    /**
     * This is the view given to setContentView or returned from onCreateView.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
