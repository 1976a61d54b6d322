/*
 * Confirms device deletion from the settings dialog by sending a server delete request for the
 * fragment's device with the stored user id and token. The result goes to a DeviceDeleteListener.
 */
package renmeren.settings;

import android.view.View;

import com.normevik.httplib.device.DeviceHttpUtils;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.normevik.modulebase.utils.SP;

public final class DeleteDeviceListener implements HintDataDialogFragment.OnDialogListener {
    public final AneSettingFragment fragment;

    public DeleteDeviceListener(AneSettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onCancelListener(View view) {
        HintDataDialogFragment.OnDialogListener.super.onCancelListener(view);
        // Creates the fragment's shared HTTP helper on first use, so later calls reuse the same
        // instance.
        if (fragment.deviceHttpUtils == null) {
            fragment.deviceHttpUtils = new DeviceHttpUtils();
        }
        DeviceHttpUtils deviceHttpUtils = fragment.deviceHttpUtils;
        if (deviceHttpUtils != null) {
            deviceHttpUtils.postDeleteDevice(Long.valueOf(SP.getInstance().getAppUserId()), SP.getInstance().getToken(), Long.valueOf(fragment.getDevice().getDeviceId()), new DeviceDeleteListener(fragment));
        }
    }
}
