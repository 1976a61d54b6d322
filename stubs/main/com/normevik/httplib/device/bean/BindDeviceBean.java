// Stand-in for httplib's bind answer: the device as the app server stored it.
package com.normevik.httplib.device.bean;

import com.normevik.httplib.app.bean.BaseBean;
import com.normevik.httplib.app.bean.DeviceDataBean;

public class BindDeviceBean extends BaseBean {
    private DeviceDataBean data;

    public DeviceDataBean getData() {
        return data;
    }
}
