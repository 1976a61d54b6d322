package com.normevik.elink.bean;

/**
 * One row of the user's message list (UserMessageAdapter).
 */
public class UserMessageBean {
    private String title;

    public UserMessageBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
