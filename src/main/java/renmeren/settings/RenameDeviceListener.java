package renmeren.settings;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.normevik.greendaolib.db.DBHelper;
import com.normevik.httplib.device.DeviceHttpUtils;
import com.normevik.httplib.device.bean.UpdateDeviceBean;
import com.normevik.modulebase.config.BroadcastConfig;
import com.normevik.modulebase.listener.HttpCodeIm;

/**
 * Receives the server's reply to a device rename.
 */
public final class RenameDeviceListener implements DeviceHttpUtils.OnUpdateDeviceListener {
    public final AneSettingFragment fragment;
    public final String deviceName;

    public RenameDeviceListener(AneSettingFragment fragment, String deviceName) {
        this.fragment = fragment;
        this.deviceName = deviceName;
    }

    @Override
    public final void onFailed(Object obj) {
        // Any failure is reported as code 400; the cast result is not used.
        UpdateDeviceBean updateDeviceBean = (UpdateDeviceBean) obj;
        HttpCodeIm.getInstance().onCode(400);
    }

    @Override
    public final void onSuccess(Object obj) {
        UpdateDeviceBean updateDeviceBean = (UpdateDeviceBean) obj;
        Integer num = null;
        // On a 200 reply, the new name is applied in order: to the label, the in-memory device,
        // the database, and finally a local broadcast so other screens reload device data.
        if (updateDeviceBean != null && updateDeviceBean.getCode() == 200) {
            this.fragment.getSettingBinding().tvName.setText(this.deviceName);
            this.fragment.getDevice().setDeviceName(this.deviceName);
            DBHelper.getInstance().updateDevice(this.fragment.getDevice());
            LocalBroadcastManager.getInstance(this.fragment.getAppContext()).sendBroadcast(new Intent(BroadcastConfig.REFRESH_DEVICE_DATA));
            return;
        }
        // On any other code, the code is forwarded; when the reply is null, num stays null and
        // onCode receives null.
        HttpCodeIm instance = HttpCodeIm.getInstance();
        if (updateDeviceBean != null) {
            num = Integer.valueOf(updateDeviceBean.getCode());
        }
        instance.onCode(num);
    }
}
