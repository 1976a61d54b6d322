// Stand-in for httplib's reply envelope: code and message of every app server answer.
package com.normevik.httplib.app.bean;

public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
