// Stand-in for httplib's customisation answer (a device model's icons and the customer's help page, phone, email and shop link).
package com.normevik.httplib.app.bean;

public class CustomizeInfoBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int cid;
        private int vid;
        private int pid;
        private String icon;
        private String bindIcon;
        private String buyFaq;
        private String buyTelPhone;
        private String buyEmail;
        private String buyLink;

        public int getCid() {
            return cid;
        }

        public int getVid() {
            return vid;
        }

        public int getPid() {
            return pid;
        }

        public String getIcon() {
            return icon;
        }

        public String getBindIcon() {
            return bindIcon;
        }

        public String getBuyFaq() {
            return buyFaq;
        }

        public String getBuyTelPhone() {
            return buyTelPhone;
        }

        public String getBuyEmail() {
            return buyEmail;
        }

        public String getBuyLink() {
            return buyLink;
        }
    }
}
