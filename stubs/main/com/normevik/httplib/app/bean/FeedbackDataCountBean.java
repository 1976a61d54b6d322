// Stand-in for com.normevik.httplib.app.bean.FeedbackDataCountBean.
package com.normevik.httplib.app.bean;

public class FeedbackDataCountBean extends BaseBean {
    private int data;

    public int getData() {
        return data;
    }
}
