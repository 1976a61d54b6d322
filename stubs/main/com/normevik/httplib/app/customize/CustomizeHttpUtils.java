// Stand-in for httplib's customisation request (icon and bind icon of a device model).
package com.normevik.httplib.app.customize;

import com.normevik.httplib.HttpCall;
import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.OnHttpNewListener;
import com.normevik.httplib.app.bean.CustomizeInfoBean;

public class CustomizeHttpUtils {
    /** onSuccess(CustomizeInfoBean) on code 200, else onFailed(bean or null). */
    public void getCustomizeInfo(long appUserId, String token, int cid, int vid, int pid, OnHttpNewListener listener) {
        new HttpCall().send(HttpConfig.BASE_URL + "/customize/info", HttpCall.params("appUserId", appUserId, "token", token, "cid", cid, "vid", vid, "pid", pid),
                CustomizeInfoBean.class, bean -> {
                    if (bean != null && bean.getCode() == 200) {
                        listener.onSuccess(bean);
                    } else {
                        listener.onFailed(bean);
                    }
                });
    }
}
