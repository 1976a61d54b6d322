// Stand-in for httplib's customisation answer (a device model's icon and bind icon).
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
    }
}
