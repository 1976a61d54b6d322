/*
 * Carries one CUSTOMIZE_INFO row as plain fields with getters and setters. CustomizeInfoDao builds
 * it through the ten-argument constructor in column order and writes it back through the getters.
 * Every field is a boxed type or String, so SQL NULL maps to Java null.
 */
package com.normevik.greendaolib.bean;

/**
 * Entity of table "CUSTOMIZE_INFO".
 */
public class CustomizeInfo {

    /**
     * Row key in column _id. CustomizeInfoDao treats a null id as "no key" and, after an insert,
     * stores the new rowid here.
     */
    private Long id;
    private Integer cid;
    private Integer vid;
    private Integer pid;
    private String icon;
    private String bindIcon;
    private String buyFaq;
    private String buyTelPhone;
    private String buyEmail;
    private String buyLink;

    /**
     * Leaves every field null, which CustomizeInfoDao binds as NULL in each column.
     */
    public CustomizeInfo() {
    }

    /**
     * Parameter order must stay the DAO's column order 0 to 9, because readEntity passes cursor
     * values by position. Swapping two same-typed parameters, such as icon and bindIcon, would
     * compile and silently swap the stored data.
     */
    public CustomizeInfo(Long id, Integer cid, Integer vid, Integer pid, String icon, String bindIcon, String buyFaq, String buyTelPhone, String buyEmail, String buyLink) {
        this.id = id;
        this.cid = cid;
        this.vid = vid;
        this.pid = pid;
        this.icon = icon;
        this.bindIcon = bindIcon;
        this.buyFaq = buyFaq;
        this.buyTelPhone = buyTelPhone;
        this.buyEmail = buyEmail;
        this.buyLink = buyLink;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public Integer getVid() {
        return vid;
    }

    public void setVid(Integer vid) {
        this.vid = vid;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBindIcon() {
        return bindIcon;
    }

    public void setBindIcon(String bindIcon) {
        this.bindIcon = bindIcon;
    }

    public String getBuyFaq() {
        return buyFaq;
    }

    public void setBuyFaq(String buyFaq) {
        this.buyFaq = buyFaq;
    }

    public String getBuyTelPhone() {
        return buyTelPhone;
    }

    public void setBuyTelPhone(String buyTelPhone) {
        this.buyTelPhone = buyTelPhone;
    }

    public String getBuyEmail() {
        return buyEmail;
    }

    public void setBuyEmail(String buyEmail) {
        this.buyEmail = buyEmail;
    }

    public String getBuyLink() {
        return buyLink;
    }

    public void setBuyLink(String buyLink) {
        this.buyLink = buyLink;
    }
}
