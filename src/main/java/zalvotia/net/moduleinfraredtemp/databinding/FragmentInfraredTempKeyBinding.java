/*
 * Binds the key panel layout under a GridLayout root. Each key view becomes a field whose id
 * matches a branch of InfraredMainActivity.onClick.
 */
package zalvotia.net.moduleinfraredtemp.databinding;

import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import zalvotia.net.moduleinfraredtemp.R;

/** View binding for <code>fragment_infrared_temp_key.xml</code>: the 13 device keys. */
public final class FragmentInfraredTempKeyBinding implements ViewBinding {
  private final GridLayout rootView;
  public final TextView tvWakeup, tvMeasure, tvStop, tvReset, tvF, tvC;
  /**
   * Every field here is typed TextView, including the iv_ ones, so each view found must be a
   * TextView; any other type fails the cast in the constructor.
   */
  public final TextView ivLaserLamp, ivMode, ivEmissivity, ivBackLamp, ivFlashlight, ivUp, ivDown;

  private FragmentInfraredTempKeyBinding(GridLayout root) {
    rootView = root;
    tvWakeup = root.findViewById(R.id.tv_wakeup);
    tvMeasure = root.findViewById(R.id.tv_measure);
    tvStop = root.findViewById(R.id.tv_stop);
    tvReset = root.findViewById(R.id.tv_reset);
    tvF = root.findViewById(R.id.tv_f);
    // tv_c has no branch of its own in onClick and reaches KEY_UNIT_C through else.
    tvC = root.findViewById(R.id.tv_c);
    ivLaserLamp = root.findViewById(R.id.iv_laser_lamp);
    ivMode = root.findViewById(R.id.iv_mode);
    ivEmissivity = root.findViewById(R.id.iv_emissivity);
    ivBackLamp = root.findViewById(R.id.iv_back_lamp);
    ivFlashlight = root.findViewById(R.id.iv_flashlight);
    ivUp = root.findViewById(R.id.iv_up);
    ivDown = root.findViewById(R.id.iv_down);
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfraredTempKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // The root must be a GridLayout, or this cast throws.
    return new FragmentInfraredTempKeyBinding(
        (GridLayout) inflater.inflate(R.layout.fragment_infrared_temp_key, null, false));
  }
}
