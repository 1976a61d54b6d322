// Stand-in for com.normevik.httplib.app.family.FamilyHttpUtils (the account's homes, rooms and devices).
package com.normevik.httplib.app.family;

import com.normevik.httplib.HttpCall;
import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.app.bean.ListFamilyBean;

public class FamilyHttpUtils {
    public void getListFamily(long appUserId, String token, OnListFamilyListener listener) {
        new HttpCall().send(HttpConfig.BASE_URL + "/family/list", HttpCall.params("appUserId", appUserId, "token", token), ListFamilyBean.class, bean -> {
            if (bean == null) {
                listener.onFailed("no connection");
            } else {
                listener.onSuccess(bean);
            }
        });
    }

    public interface OnListFamilyListener {
        void onSuccess(ListFamilyBean listFamilyBean);

        void onFailed(String msg);
    }
}
