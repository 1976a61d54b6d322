// Stand-in for com.normevik.httplib.app.user.UserHttpUtils (log in, register, user settings).
package com.normevik.httplib.app.user;

import com.normevik.httplib.HttpCall;
import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.OnHttpNewListener;
import com.normevik.httplib.app.bean.BaseBean;
import com.normevik.httplib.app.bean.LoginBean;

public class UserHttpUtils {
    /** The answer (a LoginBean) goes to onSuccess, whatever its code; onFailed(null) when unreachable. */
    public void login(String username, String password, OnHttpNewListener listener) {
        account("/user/login", username, password, listener);
    }

    public void register(String username, String password, OnHttpNewListener listener) {
        account("/user/register", username, password, listener);
    }

    private void account(String path, String username, String password, OnHttpNewListener listener) {
        new HttpCall().send(HttpConfig.BASE_URL + path, HttpCall.params("username", username, "password", password), LoginBean.class, bean -> {
            if (bean == null) {
                listener.onFailed(null);
            } else {
                listener.onSuccess(bean);
            }
        });
    }

    public void changeUserInfo(long appUserId, String token, String language) {
        new HttpCall().send(HttpConfig.BASE_URL + "/user/update", HttpCall.params("appUserId", appUserId, "token", token, "language", language),
                BaseBean.class, bean -> {
                });
    }
}
