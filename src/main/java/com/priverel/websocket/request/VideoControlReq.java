/*
 * Holds a request to switch on a camera remotely: called-party type and number, resolution and
 * camera choice, made Parcelable. writeToParcel writes int, string, int, int. The Parcel
 * constructor and readFromParcel read that same sequence, so the three must change together. The
 * number field starts null, unlike the empty-string defaults in VideoCallReq.
 */
package com.priverel.websocket.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:  发起远程开启摄像头请求
 */
public class VideoControlReq implements Parcelable {
    /*被叫用户类型*/
    private int nCalledType;
    /*被叫用户号码*/
    private String cCalledUserNum;
    /*视频分辨率*/
    private int nResolution;
    /*摄像头选择*/
    private int nCamera;

    public int getnCalledType() {
        return nCalledType;
    }

    public void setnCalledType(int nCalledType) {
        this.nCalledType = nCalledType;
    }

    public String getcCalledUserNum() {
        return cCalledUserNum;
    }

    public void setcCalledUserNum(String cCalledUserNum) {
        this.cCalledUserNum = cCalledUserNum;
    }

    public int getnResolution() {
        return nResolution;
    }

    public void setnResolution(int nResolution) {
        this.nResolution = nResolution;
    }

    public int getnCamera() {
        return nCamera;
    }

    public void setnCamera(int nCamera) {
        this.nCamera = nCamera;
    }

    /**
     * Returns 0 because nothing here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.nCalledType);
        dest.writeString(this.cCalledUserNum);
        dest.writeInt(this.nResolution);
        dest.writeInt(this.nCamera);
    }

    /**
     * Refills this instance in place. Reading in any order other than writeToParcel's would
     * misread every field after the first difference.
     */
    public void readFromParcel(Parcel source) {
        this.nCalledType = source.readInt();
        this.cCalledUserNum = source.readString();
        this.nResolution = source.readInt();
        this.nCamera = source.readInt();
    }

    public VideoControlReq() {
    }

    protected VideoControlReq(Parcel in) {
        this.nCalledType = in.readInt();
        this.cCalledUserNum = in.readString();
        this.nResolution = in.readInt();
        this.nCamera = in.readInt();
    }

    /**
     * Required by the Parcelable contract. createFromParcel calls the Parcel constructor, and
     * newArray allocates slots that are all null.
     */
    public static final Creator<VideoControlReq> CREATOR = new Creator<VideoControlReq>() {
        @Override
        public VideoControlReq createFromParcel(Parcel source) {
            return new VideoControlReq(source);
        }

        @Override
        public VideoControlReq[] newArray(int size) {
            return new VideoControlReq[size];
        }
    };


}
