// Stand-in for com.normevik.httplib.guest.GuestHttpUtils (device names by icon address, no account).
package com.normevik.httplib.guest;

import com.normevik.httplib.HttpCall;
import com.normevik.httplib.app.bean.BaseBean;

public class GuestHttpUtils {
    /** The address is a device model's icon address on the app server; the answer is Base64 JSON {language: name}. */
    public void getDeviceIcon(String url, OnCustomizeStrListener listener) {
        new HttpCall().send(url == null ? "" : url, HttpCall.params(), NamesBean.class, bean -> {
            if (bean != null && bean.getCode() == 200) {
                listener.onSuccess(bean.data);
            } else {
                listener.onFailed(bean == null ? "no connection" : bean.getMsg());
            }
        });
    }

    private static class NamesBean extends BaseBean {
        private String data;
    }

    public interface OnCustomizeStrListener {
        void onSuccess(String customizeIco);

        void onFailed(String msg);
    }
}
