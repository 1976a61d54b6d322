/*
 * Gives typed access to the measure page layout. inflate builds the view tree without a parent,
 * and the private constructor fills one public field per id by searching inside that root. Callers
 * then reach the top bar, the corner icons, the start and reset buttons, the connection state
 * text, the pager with its tabs, the no-data and has-data panels and the dial directly.
 */
package cn.net.zalvotia.moudleRenmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.net.zalvotia.moudleRenmeren.R;
import cn.net.zalvotia.moudleRenmeren.view.AneDialView;

import com.google.android.material.tabs.TabLayout;

/** View binding for <code>fragment_ane_measure.xml</code>. */
public final class FragmentAneMeasureBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  /**
   * Typed as plain View, so callers can change visibility or set listeners but must cast for
   * anything more specific.
   */
  public final View consTop, viewT, viewRh, viewBackground, consBtn, consNoData, consHasData;
  public final ImageView ivBack, ivLeftTop, ivRightTop, ivLeftBottom, ivRightBottom;
  public final TextView tvStart, tvReset, tvConnectState;
  public final ViewPager viewPager;
  public final TabLayout tabLayout;
  public final AneDialView aneDialView;

  /**
   * An id missing from the layout leaves its field null rather than failing here.
   */
  private FragmentAneMeasureBinding(ConstraintLayout root) {
    rootView = root;
    consTop = root.findViewById(R.id.cons_top);
    ivBack = root.findViewById(R.id.iv_back);
    ivLeftTop = root.findViewById(R.id.iv_left_top);
    ivRightTop = root.findViewById(R.id.iv_right_top);
    ivLeftBottom = root.findViewById(R.id.iv_left_bottom);
    ivRightBottom = root.findViewById(R.id.iv_right_bottom);
    viewT = root.findViewById(R.id.view_t);
    viewRh = root.findViewById(R.id.view_rh);
    tvStart = root.findViewById(R.id.tv_start);
    tvReset = root.findViewById(R.id.tv_reset);
    tvConnectState = root.findViewById(R.id.tv_connect_state);
    viewPager = root.findViewById(R.id.view_pager);
    tabLayout = root.findViewById(R.id.tab_layout);
    viewBackground = root.findViewById(R.id.view_background);
    consBtn = root.findViewById(R.id.cons_btn);
    consNoData = root.findViewById(R.id.cons_no_data);
    consHasData = root.findViewById(R.id.cons_has_data);
    aneDialView = root.findViewById(R.id.ane_dial_view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAneMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast throws unless the layout's root is a ConstraintLayout; with a null parent the
    // root's own layout parameters from the file are not applied.
    return new FragmentAneMeasureBinding(
        (ConstraintLayout) inflater.inflate(R.layout.fragment_ane_measure, null, false));
  }
}
