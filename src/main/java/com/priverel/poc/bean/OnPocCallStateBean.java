/*
 * Notification bean for a call's state: member counts, reason, request id, call id, group number
 * and name, call mode, and three member lists. The constructor copies all eleven values into
 * public fields with no getters, setters or checks. It implements NotifyObjectListener so it can
 * be passed as that type.
 */
package com.priverel.poc.bean;

import com.priverel.poc.listener.NotifyObjectListener;

/**
 此类描述的是onPocCallState
 */

public class OnPocCallStateBean implements NotifyObjectListener {
    public int totalNum;
    public int onlineNum;
    public int reason;
    public int requestId;
    /**
     * call id of the call
     */
    public int callID;
    //参加组编号 string
    public String groupnum;
    //组名称 string
    public String name;
   /* Poc_Call_One_To_One = 0,//点到点
    Poc_Call_One_To_Many,   //点到多点
    Poc_Call_One_To_NoOne   //点到未知类型*/
    public int mode;
    //成员姓名列表
    public String namelist;
    //成员userid列表，以逗号分割
    public String subIdlist;
    //成员usernumber（号码）列表，以逗号分割
    public String numList;

    /**
     * The three list Strings are stored as single comma-separated values, not split. Any caller
     * that needs members one by one must split them, and subIdlist and numList are not checked to
     * have equal lengths.
     */
    public OnPocCallStateBean(int totalNum, int onlineNum, int reason, int requestId, int callID, String groupnum, String name, int mode, String namelist, String subIdlist, String numList) {
        this.totalNum = totalNum;
        this.onlineNum = onlineNum;
        this.reason = reason;
        this.requestId = requestId;
        this.callID = callID;
        this.groupnum = groupnum;
        this.name = name;
        this.mode = mode;
        this.namelist = namelist;
        this.subIdlist = subIdlist;
        this.numList = numList;
    }
}
