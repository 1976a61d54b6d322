// Stand-in for com.normevik.httplib (the app server's client library). Skeleton: the server stand-in replaces it.
package com.normevik.httplib.app.bean;

public class TokenBean {
    private int code;
    private String token;

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
