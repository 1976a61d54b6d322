/*
 * Binds activity_infrared_main.xml. Its root is cast to LinearLayout, and its fields hold the tab
 * bar, two page views, the reading line and the clear button.
 */
package zalvotia.net.moduleinfraredtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import zalvotia.net.moduleinfraredtemp.R;

/** View binding for <code>activity_infrared_main.xml</code>. */
public final class ActivityInfraredMainBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TabLayout infraredTabs;
  /**
   * InfraredMainActivity toggles these two pages between VISIBLE and GONE as tabs change.
   */
  public final View infraredTestPage, infraredHistoryPage;
  public final TextView infraredTvReading, infraredTvClear;

  private ActivityInfraredMainBinding(LinearLayout root) {
    rootView = root;
    // findViewById yields null when an id is missing from the layout, and the field stays null.
    infraredTabs = root.findViewById(R.id.infrared_tabs);
    infraredTestPage = root.findViewById(R.id.infrared_test_page);
    infraredHistoryPage = root.findViewById(R.id.infrared_history_page);
    infraredTvReading = root.findViewById(R.id.infrared_tv_reading);
    infraredTvClear = root.findViewById(R.id.infrared_tv_clear);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfraredMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent; a root of any other type than LinearLayout throws
    // ClassCastException.
    return new ActivityInfraredMainBinding(
        (LinearLayout) inflater.inflate(R.layout.activity_infrared_main, null, false));
  }
}
