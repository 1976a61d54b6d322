/*
 * Binds fragment_infrared_temp_data_manual.xml as a FrameLayout root holding the list and a
 * no-data label.
 */
package zalvotia.net.moduleinfraredtemp.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import zalvotia.net.moduleinfraredtemp.R;

/** View binding for <code>fragment_infrared_temp_data_manual.xml</code>. */
public final class FragmentInfraredTempDataManualBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final RecyclerView rlHistory;
  public final TextView tvNoData;

  private FragmentInfraredTempDataManualBinding(FrameLayout root) {
    rootView = root;
    rlHistory = root.findViewById(R.id.rl_history);
    // InfraredDataContinueFragment shows this label only when its list is empty.
    tvNoData = root.findViewById(R.id.tv_no_data);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfraredTempDataManualBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the fragment returns this root from onCreateView.
    return new FragmentInfraredTempDataManualBinding(
        (FrameLayout) inflater.inflate(R.layout.fragment_infrared_temp_data_manual, null, false));
  }
}
