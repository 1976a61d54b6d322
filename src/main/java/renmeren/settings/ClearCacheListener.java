package renmeren.settings;

import android.view.View;
import android.widget.Toast;

import com.solretro.module0072anemometer.R;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.normevik.modulebase.dialog.MyToast;

import app.renmeren.state.AirVolumeViewModel;

/**
 * On confirm, deletes all stored renmeren records for the fragment's device, resets the view
 * model when there is one, then shows a success toast.
 */
public final class ClearCacheListener implements HintDataDialogFragment.OnDialogListener {
    public final AneSettingFragment fragment;

    public ClearCacheListener(AneSettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onSucceedListener(View view) {
        HintDataDialogFragment.OnDialogListener.super.onSucceedListener(view);
        DBHelper.getInstance().getDb0072RenmerenHelper().delAllRecord(this.fragment.getDevice().getDeviceId());
        AirVolumeViewModel airVolumeViewModel = this.fragment.viewModel;
        if (airVolumeViewModel != null) {
            airVolumeViewModel.reset();
        }
        MyToast.makeText(this.fragment.getContext(), R.string.renmeren_clear_cache_success, Toast.LENGTH_SHORT);
    }
}
