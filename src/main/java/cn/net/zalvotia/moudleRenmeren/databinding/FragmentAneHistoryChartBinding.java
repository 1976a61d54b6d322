/*
 * Gives typed access to the history chart layout: inflate builds the view tree with no parent, and
 * the private constructor looks up the scroll container and the line chart inside that root.
 */
package cn.net.zalvotia.moudleRenmeren.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.net.zalvotia.moudleRenmeren.R;

import com.solretro.module0072anemometer.view.AneAirVolumeLineView;

/** View binding for <code>fragment_ane_history_chart.xml</code>. */
public final class FragmentAneHistoryChartBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ConstraintLayout aneScrollView;
  public final AneAirVolumeLineView lineChart;

  /**
   * Each lookup returns null if the layout has no view with that id, and the field then stays
   * null.
   */
  private FragmentAneHistoryChartBinding(ConstraintLayout root) {
    rootView = root;
    aneScrollView = root.findViewById(R.id.ane_scrollView);
    lineChart = root.findViewById(R.id.line_chart);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAneHistoryChartBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast throws unless the layout's root is a ConstraintLayout; with no parent the root is
    // not attached anywhere.
    return new FragmentAneHistoryChartBinding(
        (ConstraintLayout) inflater.inflate(R.layout.fragment_ane_history_chart, null, false));
  }
}
