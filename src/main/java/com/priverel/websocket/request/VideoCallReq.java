/*
 * Describes an outgoing video request: call mode, called and calling party details, push mode, SDP
 * text and group-session id, made Parcelable so Android can pass it between components.
 * writeToParcel writes the eleven fields in one fixed order. The Parcel constructor and
 * readFromParcel both read them back in that same order, so all three must change together. String
 * fields start as empty strings, so a fresh request holds no null unless a setter or a parcel
 * supplies one.
 */
package com.priverel.websocket.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 发起视讯申请的请求
 */
public class VideoCallReq implements Parcelable{
    /*呼叫类型*/
    private int nCallMode;
    /*被叫地址类型*/
    private int nCalledType;
    /*被叫用户号码或被叫组号码*/
    private String cCalledUserNum = "";
    /*被叫用户名或被叫组名*/
    private String cCalledUserName = "";
    /*请求标识ID*/
    private String cCallID = "";
    /*通知方式*/
    private int nPushMode;
    /*主叫用户号码*/
    private String cCallingUserNum = "";
    /*主叫用户名 */
    private String cCallingUserName = "";
    /*主叫用户类型*/
    private int nCallingUserType;
    /*Sdp 信息*/
    private String cSdp = "";
    /*群会话ID*/
    private String cOnlineCallID = "";

    /*呼叫类型*/
    public int getnCallMode() {
        return nCallMode;
    }

    public void setnCallMode(int nCallMode) {
        this.nCallMode = nCallMode;
    }

    /*被叫地址类型*/
    public int getnCalledType() {
        return nCalledType;
    }

    public void setnCalledType(int nCalledType) {
        this.nCalledType = nCalledType;
    }

    /*被叫用户号码*/
    public String getcCalledUserNum() {
        return cCalledUserNum;
    }

    public void setcCalledUserNum(String cCalledUserNum) {
        this.cCalledUserNum = cCalledUserNum;
    }

    /*被叫用户名*/
    public String getcCalledUserName() {
        return cCalledUserName;
    }

    public void setcCalledUserName(String cCalledUserName) {
        this.cCalledUserName = cCalledUserName;
    }

    /*请求标识ID*/
    public String getcCallID() {
        return cCallID;
    }

    public void setcCallID(String cCallID) {
        this.cCallID = cCallID;
    }

    /*通知方式*/
    public int getnPushMode() {
        return nPushMode;
    }

    public void setnPushMode(int nPushMode) {
        this.nPushMode = nPushMode;
    }

    /*主叫用户号码 */
    public String getcCallingUserNum() {
        return cCallingUserNum;
    }

    public void setcCallingUserNum(String cCallingUserNum) {
        this.cCallingUserNum = cCallingUserNum;
    }

    public String getcCallingUserName() {
        return cCallingUserName;
    }

    public void setcCallingUserName(String cCallingUserName) {
        this.cCallingUserName = cCallingUserName;
    }

    /*主叫用户类型*/
    public int getnCallingUserType() {
        return nCallingUserType;
    }

    public void setnCallingUserType(int nCallingUserType) {
        this.nCallingUserType = nCallingUserType;
    }

    public String getcSdp() {
        return cSdp;
    }

    public void setcSdp(String cSdp) {
        this.cSdp = cSdp;
    }

    public String getcOnlineCallID() {
        return cOnlineCallID;
    }

    public void setcOnlineCallID(String cOnlineCallID) {
        this.cOnlineCallID = cOnlineCallID;
    }

    /**
     * Leaves the ints at 0 and the strings at their empty defaults.
     */
    public VideoCallReq() {
    }

    /**
     * Rebuilds a request from a parcel. Each read must match the type and position of the matching
     * write in writeToParcel, because a Parcel is read by position and one mismatch shifts every
     * later field.
     */
    protected VideoCallReq(Parcel in) {
        this.nCallMode = in.readInt();
        this.nCalledType = in.readInt();
        this.cCalledUserNum = in.readString();
        this.cCalledUserName = in.readString();
        this.cCallID = in.readString();
        this.nPushMode = in.readInt();
        this.cCallingUserNum = in.readString();
        this.cCallingUserName = in.readString();
        this.nCallingUserType = in.readInt();
        this.cSdp = in.readString();
        this.cOnlineCallID = in.readString();
    }

    /**
     * Android unmarshals the class through this static CREATOR. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<VideoCallReq> CREATOR = new Creator<VideoCallReq>() {
        @Override
        public VideoCallReq createFromParcel(Parcel source) {
            return new VideoCallReq(source);
        }

        @Override
        public VideoCallReq[] newArray(int size) {
            return new VideoCallReq[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. The write order is int, int, three strings, int, two strings, int, two
     * strings, and a reader that skips one of them misaligns all the rest.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.nCallMode);
        dest.writeInt(this.nCalledType);
        dest.writeString(this.cCalledUserNum);
        dest.writeString(this.cCalledUserName);
        dest.writeString(this.cCallID);
        dest.writeInt(this.nPushMode);
        dest.writeString(this.cCallingUserNum);
        dest.writeString(this.cCallingUserName);
        dest.writeInt(this.nCallingUserType);
        dest.writeString(this.cSdp);
        dest.writeString(this.cOnlineCallID);
    }

    /**
     * Overwrites this existing instance in the same order as the Parcel constructor. A string
     * written as null therefore comes back null and replaces the empty default.
     */
    public void readFromParcel(Parcel source) {
        this.nCallMode = source.readInt();
        this.nCalledType = source.readInt();
        this.cCalledUserNum = source.readString();
        this.cCalledUserName = source.readString();
        this.cCallID = source.readString();
        this.nPushMode = source.readInt();
        this.cCallingUserNum = source.readString();
        this.cCallingUserName = source.readString();
        this.nCallingUserType = source.readInt();
        this.cSdp = source.readString();
        this.cOnlineCallID = source.readString();
    }
}
