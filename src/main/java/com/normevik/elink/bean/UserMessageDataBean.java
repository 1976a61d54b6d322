package com.normevik.elink.bean;

/**
 * One message of a message thread (UserMessageDataAdapter).
 */
public class UserMessageDataBean {
    private String title;

    public UserMessageDataBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
