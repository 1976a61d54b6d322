// Stand-in for com.normevik.httplib.app.bean.TokenBean.
package com.normevik.httplib.app.bean;

public class TokenBean extends BaseBean {
    private String token;

    public String getToken() {
        return token;
    }
}
