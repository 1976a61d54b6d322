// Stand-in for com.normevik.httplib.app.user.FeedbackHttpUtils (unread feedback count, sending a problem or suggestion).
package com.normevik.httplib.app.user;

import com.normevik.httplib.HttpCall;
import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.OnHttpNewListener;
import com.normevik.httplib.app.bean.BaseBean;
import com.normevik.httplib.app.bean.FeedbackDataCountBean;

import java.util.List;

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

    /** A problem or suggestion about a device model, with the pictures picked for it. */
    public void postFeedback(long appUserId, String token, int cid, int vid, int pid, String content, List<String> images, OnHttpNewListener listener) {
        new HttpCall().send(HttpConfig.BASE_URL + "/feedback/add", HttpCall.params("appUserId", appUserId, "token", token, "cid", cid,
                        "vid", vid, "pid", pid, "content", content, "images", images),
                BaseBean.class, bean -> {
                    if (bean != null && bean.getCode() == 200) {
                        listener.onSuccess(bean);
                    } else {
                        listener.onFailed(bean);
                    }
                });
    }
}
