/*
 * Describes an outgoing phone request with called and calling party details, SDP text and a video
 * flag, made Parcelable so Android can pass it along. writeToParcel, the Parcel constructor and
 * readFromParcel all use one fixed order: int, five strings, int, string, then a byte for the
 * flag. Any added field must go into all three at the same position. Strings default to empty and
 * the flag to false.
 */
package com.priverel.websocket.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:发起电话申请
 */
public class VoipCallReq implements Parcelable {

    /*被叫地址类型*/
    private int nCalledType;
    /*被叫用户号码或被叫组号码*/
    private String cCalledUserNum = "";
    /*被叫用户名或被叫组名*/
    private String cCalledUserName = "";
    /*请求标识ID*/
    private String cCallID = "";
    /*主叫用户号码*/
    private String cCallingUserNum = "";
    /*主叫用户名*/
    private String cCallingUserName = "";
    /*主叫用户类型*/
    private int nCallingUserType;
    /*Sdp 信息*/
    private String cSdp = "";

    /**
     * Has no initializer, so it is false until set. In a parcel it travels as one byte, because
     * this code writes it with writeByte.
     */
    private boolean video;

    /*电话会议类型*/
    public static final int TYPE_AUDIO_CONFERENCE = 7;
    public static final int TYPE_VIDEO_CONFERENCE = 8;

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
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

    /*被叫用户名或被叫组名*/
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

    /*主叫用户号码*/
    public String getcCallingUserNum() {
        return cCallingUserNum;
    }

    public void setcCallingUserNum(String cCallingUserNum) {
        this.cCallingUserNum = cCallingUserNum;
    }

    /*主叫用户名*/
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

    /*Sdp 信息*/
    public String getcSdp() {
        return cSdp;
    }

    public void setcSdp(String cSdp) {
        this.cSdp = cSdp;
    }

    /**
     * Leaves the strings empty, the ints at 0 and video false until setters run.
     */
    public VoipCallReq() {
    }

    /**
     * Reads the nine values in the exact order writeToParcel wrote them. The final byte becomes
     * true for any nonzero value, so 1 gives true and 0 gives false.
     */
    protected VoipCallReq(Parcel in) {
        this.nCalledType = in.readInt();
        this.cCalledUserNum = in.readString();
        this.cCalledUserName = in.readString();
        this.cCallID = in.readString();
        this.cCallingUserNum = in.readString();
        this.cCallingUserName = in.readString();
        this.nCallingUserType = in.readInt();
        this.cSdp = in.readString();
        this.video = in.readByte() != 0;
    }

    /**
     * Android calls this static CREATOR to unmarshal. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the given size with null slots.
     */
    public static final Creator<VoipCallReq> CREATOR = new Creator<VoipCallReq>() {
        @Override
        public VoipCallReq createFromParcel(Parcel source) {
            return new VoipCallReq(source);
        }

        @Override
        public VoipCallReq[] newArray(int size) {
            return new VoipCallReq[size];
        }
    };

    /**
     * Returns 0 since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. The boolean goes last, as byte 1 for true and byte 0 for false, because
     * this code stores it through writeByte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.nCalledType);
        dest.writeString(this.cCalledUserNum);
        dest.writeString(this.cCalledUserName);
        dest.writeString(this.cCallID);
        dest.writeString(this.cCallingUserNum);
        dest.writeString(this.cCallingUserName);
        dest.writeInt(this.nCallingUserType);
        dest.writeString(this.cSdp);
        dest.writeByte(this.video ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor. Strings written as
     * null come back null and replace the empty defaults.
     */
    public void readFromParcel(Parcel source) {
        this.nCalledType = source.readInt();
        this.cCalledUserNum = source.readString();
        this.cCalledUserName = source.readString();
        this.cCallID = source.readString();
        this.cCallingUserNum = source.readString();
        this.cCallingUserName = source.readString();
        this.nCallingUserType = source.readInt();
        this.cSdp = source.readString();
        this.video = source.readByte() != 0;
    }


}
