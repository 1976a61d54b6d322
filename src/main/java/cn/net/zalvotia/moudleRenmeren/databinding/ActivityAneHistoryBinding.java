/*
 * Binds the history screen. inflate creates the layout without a parent, and the private
 * constructor looks up each child by id into final fields. getRoot returns the root typed as
 * ConstraintLayout.
 */
package cn.net.zalvotia.moudleRenmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.net.zalvotia.moudleRenmeren.R;

import com.google.android.material.tabs.TabLayout;

/** View binding for <code>activity_ane_history.xml</code>. */
public final class ActivityAneHistoryBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  /**
   * Typed as plain View, so it fits whatever kind of view the layout places at cons_top.
   */
  public final View consTop;
  public final ImageView ivBack, ivShare, ivDeviceIcon;
  public final ViewPager viewPager;
  public final TabLayout tabLayout;
  public final TextView tvScanDown, tvDeviceName, aneHistoryTvTitle;
  public final LinearLayout aneHistoryLlTitle, aneHistoryLlEnd;

  /**
   * Each lookup runs once here; an id missing from the layout leaves its field null with no error.
   */
  private ActivityAneHistoryBinding(ConstraintLayout root) {
    rootView = root;
    consTop = root.findViewById(R.id.cons_top);
    ivBack = root.findViewById(R.id.iv_back);
    ivShare = root.findViewById(R.id.iv_share);
    ivDeviceIcon = root.findViewById(R.id.iv_device_icon);
    viewPager = root.findViewById(R.id.view_pager);
    tabLayout = root.findViewById(R.id.tab_layout);
    tvScanDown = root.findViewById(R.id.tv_scan_down);
    tvDeviceName = root.findViewById(R.id.tv_device_name);
    aneHistoryTvTitle = root.findViewById(R.id.ane_history_tv_title);
    aneHistoryLlTitle = root.findViewById(R.id.ane_history_ll_title);
    aneHistoryLlEnd = root.findViewById(R.id.ane_history_ll_end);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAneHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast fails if the layout's top element is not a ConstraintLayout. With a null parent,
    // the caller must attach the root, as setContentView does.
    return new ActivityAneHistoryBinding(
        (ConstraintLayout) inflater.inflate(R.layout.activity_ane_history, null, false));
  }
}
