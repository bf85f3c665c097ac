/*
 * Holds nRetCode and a List of GroupBean, lGroupList. The setter keeps the given list reference,
 * so later changes to that list show through the getter, and the field reads null until set.
 */
package com.priverel.websocket.response;

import com.priverel.poc.bean.GroupBean;

import java.util.List;

public class QueryGroupListRsp {
    private int nRetCode;
    private List<GroupBean> lGroupList;

    public int getnRetCode() {
        return nRetCode;
    }

    public void setnRetCode(int nRetCode) {
        this.nRetCode = nRetCode;
    }

    public List<GroupBean> getlGroupList() {
        return lGroupList;
    }

    public void setlGroupList(List<GroupBean> lGroupList) {
        this.lGroupList = lGroupList;
    }
}
