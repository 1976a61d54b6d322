// Stand-in for com.normevik.httplib (the app server's client library). Skeleton: the server stand-in replaces it.
package com.normevik.httplib.app.user;

import com.normevik.httplib.app.bean.TokenBean;

public class ToKenHttpUtils {
    public void getToKen(long appUserId, String token, OnTokenListener listener) {
        listener.onFailed(new TokenBean());
    }

    public void cancel() {
    }

    public interface OnTokenListener {
        void onSuccess(TokenBean tokenBean);

        void onFailed(TokenBean tokenBean);
    }
}
