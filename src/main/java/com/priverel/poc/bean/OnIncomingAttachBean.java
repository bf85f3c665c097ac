package com.priverel.poc.bean;

/**
 * All fields are public and there are no getters. The header fields match OnIncomingPosition, but
 * this class carries an attachment address instead of coordinates.
 */
public class OnIncomingAttachBean {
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

//附件类型[调度附件] int 图片、语音、视频、其他:  1：图片  2：语音   4：视频  8：其他  mmsType=1  多图片

    public int mmsType;
//附件地址（URL） string

    public String attachAddr;
//临时组ID string

    public String tempId;
    //临时组成员列表，多个用户之间以逗号分隔 string
    public String userNumLiset;
    //临时组成员列表，多个组ID之间以逗号分隔 string
    public String grpNumList;

    //临时组创建呼叫时的名称 string

    public String nameList;

    /**
     * callingUserName comes before callingUserNum, and calledName before calledGrpNum. That is the
     * reverse of the declaration order, and because both pairs are Strings a swap compiles
     * silently.
     */
    public OnIncomingAttachBean(String msgIndex, int callingUserType, int callingUserID, String callingUserName, String callingUserNum, int callOptType, int calledID, String calledName, String calledGrpNum,int mmsType, String attachAddr, String tempId, String userNumLiset, String grpNumList, String nameList) {
        this.msgIndex = msgIndex;
        this.callingUserType = callingUserType;
        this.callingUserID = callingUserID;
        this.callingUserName = callingUserName;
        this.callingUserNum = callingUserNum;
        this.callOptType = callOptType;
        this.calledID = calledID;
        this.calledName = calledName;
        this.calledGrpNum = calledGrpNum;
        this.mmsType = mmsType;
        this.attachAddr = attachAddr;
        this.tempId = tempId;
        // Both lists are comma-separated. "".split(",") gives one empty element rather than none,
        // while "a,b".split(",") gives two.
        this.userNumLiset = userNumLiset;
        this.grpNumList = grpNumList;
        this.nameList = nameList;
    }
}
