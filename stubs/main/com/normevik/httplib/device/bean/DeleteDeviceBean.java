// Stand-in for com.normevik.httplib.device.bean.DeleteDeviceBean.
package com.normevik.httplib.device.bean;

public class DeleteDeviceBean {
    private Integer code;

    public Integer getCode() {
        return code;
    }
}
