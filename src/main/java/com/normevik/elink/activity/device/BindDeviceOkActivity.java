/*
 * Replaces only the "next" click; clicks on every other view go to the guest handler. "next" posts
 * the bind with the stored user id and token, the name currently in the name field and the scan
 * extras. On success, the returned device data becomes a Device row, which is stored and then
 * passed to selectActivity. On failure, HttpCodeIm gets a code.
 */
package com.normevik.elink.activity.device;

import android.content.Intent;
import android.view.View;

import com.normevik.elink.R;
import com.normevik.elink.guestmode.GuestBindDeviceOkActivity;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.httplib.OnHttpNewListener;
import com.normevik.httplib.device.DeviceHttpUtils;
import com.normevik.httplib.device.bean.BindDeviceBean;
import com.normevik.modulebase.db.DeviceTableUtils;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.widget.MyTextHintImage;

import java.util.Collections;

/**
 * Last screen of the signed-in bind flow: the guest screen, but the device is bound on the server
 * (in the account's first room) and stored with the server's id.
 */
public class BindDeviceOkActivity extends GuestBindDeviceOkActivity {

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.tv_add_device_next) {
            super.onClick(view);
            return;
        }
        Intent intent = getIntent();
        String name = ((MyTextHintImage) findViewById(R.id.ll_bind_device_name)).getText();
        // The name is read at click time, so edits to the field are sent. Missing int extras go as
        // 0, and device_version and deviceUnitAll go as null when absent.
        new DeviceHttpUtils().postBindDevice(SP.getInstance().getAppUserId(), SP.getInstance().getToken(), 0, name,
                intent.getStringExtra("deviceMac"), intent.getIntExtra("deviceType", 0), intent.getIntExtra("deviceVid", 0),
                intent.getIntExtra("devicePid", 0), intent.getStringExtra("device_version"), intent.getStringExtra("deviceUnitAll"),
                new OnHttpNewListener() {
                    @Override
                    public <T> void onSuccess(T t) {
                        // DeviceTableUtils converts lists, so the single device is wrapped in a
                        // one-item list and the first row is taken back.
                        Device device = DeviceTableUtils.getDevice(Collections.singletonList(((BindDeviceBean) t).getData())).get(0);
                        DBHelper.getInstance().addDevice(device);
                        // The stored row, not the raw server bean, is handed on.
                        selectActivity(device);
                    }

                    @Override
                    public <T> void onFailed(T t) {
                        // A null failure body is reported as 400. Any other body is cast to
                        // BindDeviceBean, so a body of another type throws ClassCastException.
                        HttpCodeIm.getInstance().onCode(t == null ? 400 : ((BindDeviceBean) t).getCode());
                    }
                });
    }
}
