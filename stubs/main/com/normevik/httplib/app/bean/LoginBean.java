// Stand-in for com.normevik.httplib.app.bean.LoginBean.
package com.normevik.httplib.app.bean;

import java.util.List;

public class LoginBean extends BaseBean {
    private String token;
    private DataEntity data;

    public String getToken() {
        return token;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private long appUserId;
        private String username;
        private List<HttpUser> subUserList;

        public long getAppUserId() {
            return appUserId;
        }

        public String getUsername() {
            return username;
        }

        public List<HttpUser> getSubUserList() {
            return subUserList;
        }
    }
}
