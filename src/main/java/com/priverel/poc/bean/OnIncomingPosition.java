package com.priverel.poc.bean;

/**
 * All fields are public and there are no getters. The header fields match OnIncomingAttachBean,
 * but this class carries coordinates instead of an attachment.
 */
public class OnIncomingPosition {
    //消息ID（唯一） string
    public String msgIndex;
//主叫用户类型  int 0：调度台，1：组呼，2：通道，3：信道

    public int callingUserType;
    //主叫用户 ID，主要用于回呼、显示  int
    public int callingUserID;
    //主呼号码 string
    public String callingUserNum;
    //主呼名称 string
    public String callingUserName;

//POC   int，取值：1：单呼【1】  2：组呼 【1.5】* 右键监听 号码   12：进组   13：出组   15：动态创建组 出组POC_CELL_INCOMING_ATTACH   16：POC_CELL_INCOMING_ATTACH  删除组

    public int callOptType;
//被叫 ID int

    public int calledID;
//被叫号码 string

    public String calledGrpNum;

    //被叫名称 string
    public String calledName;

//经纬度类型 int，取值：0：北纬，1：南纬  1：东经，2：西经

    public int latType;
    /**
     * Coordinates are ints here, unlike GpsNotifyBean's doubles. No scale is stated in this class.
     */
    public int latitude;

    public int lngType;
    public int longitude;

//位置供搜索地址描述 string

    public String locDes;
//临时组ID string

    public String tempId;
    //临时组成员列表，多个用户之间以逗号分隔 string
    public String userNumLiset;
    //临时组成员列表，多个组ID之间以逗号分隔 string
    public String grpNumList;

    //临时组创建呼叫时的名称 string

    public String userNameListStr;

    /**
     * callingUserName comes before callingUserNum, and calledName before calledGrpNum, the reverse
     * of the declarations. Both pairs are Strings, so a swap compiles.
     */
    public OnIncomingPosition(String msgIndex, int callingUserType, int callingUserID, String callingUserName, String callingUserNum, int callOptType, int calledID, String calledName, String calledGrpNum, int latType, int latitude, int lngType, int longitude, String locDes, String tempId, String userNumLiset, String grpNumList, String userNameListStr) {
        this.msgIndex = msgIndex;
        this.callingUserType = callingUserType;
        this.callingUserID = callingUserID;
        this.callingUserName = callingUserName;
        this.callingUserNum = callingUserNum;
        this.callOptType = callOptType;
        this.calledID = calledID;
        this.calledName = calledName;
        this.calledGrpNum = calledGrpNum;
        this.latType = latType;
        this.latitude = latitude;
        this.lngType = lngType;
        this.longitude = longitude;
        this.locDes = locDes;
        this.tempId = tempId;
        // Both lists are comma-separated. An empty string splits into one empty element.
        this.userNumLiset = userNumLiset;
        this.grpNumList = grpNumList;
        this.userNameListStr = userNameListStr;
    }
}
