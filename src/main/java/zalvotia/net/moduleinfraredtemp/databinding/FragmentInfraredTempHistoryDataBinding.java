/*
 * Binds fragment_infrared_temp_history_data.xml; only the root is kept.
 */
package zalvotia.net.moduleinfraredtemp.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import zalvotia.net.moduleinfraredtemp.R;

/** View binding for <code>fragment_infrared_temp_history_data.xml</code> (root: frame_layout). */
public final class FragmentInfraredTempHistoryDataBinding implements ViewBinding {
  private final FrameLayout rootView;

  private FragmentInfraredTempHistoryDataBinding(FrameLayout root) {
    rootView = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfraredTempHistoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A non-FrameLayout root throws ClassCastException here.
    return new FragmentInfraredTempHistoryDataBinding(
        (FrameLayout) inflater.inflate(R.layout.fragment_infrared_temp_history_data, null, false));
  }
}
