/*
 * Immutable-by-convention carrier for an incoming call notice. The constructor copies ten values
 * into public fields and offers no getters or setters. It implements NotifyObjectListener, so it
 * can be passed wherever that type is expected.
 */
package com.priverel.poc.bean;

import com.priverel.poc.listener.NotifyObjectListener;

/**
 此类描述的是通道分配通知
 */

public class IncomingPocCallBean implements NotifyObjectListener {
    public int totalNum;
    public int onlineNum;
    /**
     * call id of the call
     */
    public int callID;
   /* Poc_Call_One_To_One = 0,//点到点
    Poc_Call_One_To_Many,   //点到多点
    Poc_Call_One_To_NoOne   //点到未知类型*/
    public int callMode;
    //0:user;1:group;2:port
    public int callingUType;
    public int port;
    //主叫号码 string
    public String callingNum;
    //主叫名称 string
    public String callingName;
    //被叫号码 string
    public String calledNum;
    //被叫名称 string
    public String calledName;

    /**
     * Stores each argument as given without checks. Six ints come first and then four Strings in
     * the order callingNum, callingName, calledNum, calledName. Number and name share a type, so a
     * swapped pair compiles silently.
     */
    public IncomingPocCallBean(int totalNum, int onlineNum, int callID, int callMode, int callingUType, int port, String callingNum, String callingName, String calledNum, String calledName) {
        this.totalNum = totalNum;
        this.onlineNum = onlineNum;
        this.callID = callID;
        this.callMode = callMode;
        this.callingUType = callingUType;
        this.port = port;
        this.callingNum = callingNum;
        this.callingName = callingName;
        this.calledNum = calledNum;
        this.calledName = calledName;
    }
}
