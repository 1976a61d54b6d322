// Stand-in for com.normevik.httplib.device.DeviceHttpUtils (bind, rename/move and delete a device on the app server).
package com.normevik.httplib.device;

import com.normevik.httplib.HttpCall;
import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.OnHttpNewListener;
import com.normevik.httplib.device.bean.BindDeviceBean;
import com.normevik.httplib.device.bean.DeleteDeviceBean;
import com.normevik.httplib.device.bean.UpdateDeviceBean;

public class DeviceHttpUtils {
    /** onSuccess(BindDeviceBean) on code 200, else onFailed(bean or null). */
    public void postBindDevice(long appUserId, String token, long roomId, String deviceName, String mac, int type, int vid, int pid,
                               String version, String supportUnit, OnHttpNewListener listener) {
        new HttpCall().send(HttpConfig.BASE_URL + "/device/bind", HttpCall.params("appUserId", appUserId, "token", token, "roomId", roomId,
                "deviceName", deviceName, "mac", mac, "type", type, "vid", vid, "pid", pid, "version", version, "supportUnit", supportUnit),
                BindDeviceBean.class, bean -> {
                    if (bean != null && bean.getCode() == 200) {
                        listener.onSuccess(bean);
                    } else {
                        listener.onFailed(bean);
                    }
                });
    }

    public void postUpdateDevice(Long appUserId, String token, Long deviceId, Long roomId, String deviceName, String mac,
                                 Integer type, Integer vid, Integer pid, OnUpdateDeviceListener listener) {
        new HttpCall().send(HttpConfig.BASE_URL + "/device/update", HttpCall.params("appUserId", appUserId, "token", token, "deviceId", deviceId,
                "roomId", roomId, "deviceName", deviceName, "mac", mac, "type", type, "vid", vid, "pid", pid), UpdateDeviceBean.class, bean -> {
            if (bean == null) {
                listener.onFailed(null);
            } else {
                listener.onSuccess(bean);
            }
        });
    }

    public void postDeleteDevice(Long appUserId, String token, Long deviceId, OnDeleteDeviceListener listener) {
        new HttpCall().send(HttpConfig.BASE_URL + "/device/delete", HttpCall.params("appUserId", appUserId, "token", token, "deviceId", deviceId),
                DeleteDeviceBean.class, bean -> {
                    if (bean == null) {
                        listener.onFailed(null);
                    } else {
                        listener.onSuccess(bean);
                    }
                });
    }

    public interface OnUpdateDeviceListener {
        void onSuccess(Object obj);

        void onFailed(Object obj);
    }

    public interface OnDeleteDeviceListener {
        void onSuccess(Object obj);

        void onFailed(Object obj);
    }
}
