// Stand-in for com.normevik.httplib.app.user.FeedbackHttpUtils (unread feedback count).
package com.normevik.httplib.app.user;

import com.normevik.httplib.HttpCall;
import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.OnHttpNewListener;
import com.normevik.httplib.app.bean.FeedbackDataCountBean;

public class FeedbackHttpUtils {
    public void getFeedbackCount(long appUserId, String token, OnHttpNewListener listener) {
        new HttpCall().send(HttpConfig.BASE_URL + "/feedback/count", HttpCall.params("appUserId", appUserId, "token", token),
                FeedbackDataCountBean.class, bean -> {
                    if (bean != null && bean.getCode() == 200) {
                        listener.onSuccess(bean);
                    } else {
                        listener.onFailed(bean);
                    }
                });
    }
}
