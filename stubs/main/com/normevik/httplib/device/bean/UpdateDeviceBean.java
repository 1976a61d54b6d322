// Stand-in for com.normevik.httplib.device.bean.UpdateDeviceBean.
package com.normevik.httplib.device.bean;

import com.normevik.httplib.app.bean.BaseBean;

public class UpdateDeviceBean extends BaseBean {
}
