// Stand-in for com.normevik.httplib.app.user.ToKenHttpUtils (token refresh on the app server).
package com.normevik.httplib.app.user;

import com.normevik.httplib.HttpCall;
import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.app.bean.TokenBean;

public class ToKenHttpUtils {
    private final HttpCall call = new HttpCall();

    public void getToKen(long appUserId, String token, OnTokenListener listener) {
        call.send(HttpConfig.BASE_URL + "/user/token", HttpCall.params("appUserId", appUserId, "token", token), TokenBean.class, bean -> {
            if (bean == null) {
                listener.onFailed(null);
            } else {
                listener.onSuccess(bean);
            }
        });
    }

    public void cancel() {
        call.cancel();
    }

    public interface OnTokenListener {
        void onSuccess(TokenBean tokenBean);

        void onFailed(TokenBean tokenBean);
    }
}
