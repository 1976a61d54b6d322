// Stand-in for com.normevik.httplib.app.bean.ListFamilyBean.
package com.normevik.httplib.app.bean;

import java.util.List;

public class ListFamilyBean extends BaseBean {
    private List<FamilyDataBean> data;

    public List<FamilyDataBean> getData() {
        return data;
    }
}
