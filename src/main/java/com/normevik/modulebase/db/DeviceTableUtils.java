/*
 * Maps server device beans one to one into Device rows for the local database.
 */
package com.normevik.modulebase.db;

import com.normevik.greendaolib.bean.Device;
import com.normevik.httplib.app.bean.DeviceDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Server device beans to database rows; a null list gives no rows.
 */
public class DeviceTableUtils {
    public static List<Device> getDevice(List<DeviceDataBean> list) {
        List<Device> devices = new ArrayList<>();
        if (list != null) {
            for (DeviceDataBean bean : list) {
                // Arguments are positional and must follow the Device constructor's order; the
                // null and 0L slots are fields the server bean does not supply.
                devices.add(new Device(bean.getDeviceId(), bean.getType(), bean.getVid(), bean.getPid(), bean.getDeviceName(), bean.getMac(),
                        bean.getAppUserId(), bean.getSubUserId(), bean.getRoomId(), bean.getCreateTime(), bean.getVersion(),
                        bean.getSupportUnit(), null, null, null, 0L, bean.getIconUrl(), bean.getBindUrl(), null));
            }
        }
        return devices;
    }
}
