/*
 * Holds cCallID, nRetCode, cSdp and cOnlineCallID and implements Android's Parcelable, so an
 * instance can be written to a Parcel and rebuilt from one. writeToParcel writes the four fields
 * in a fixed order. The protected Parcel constructor and readFromParcel both read them back in
 * that same order, and CREATOR calls the constructor when Android unparcels the object.
 */
package com.priverel.websocket.response;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoCallRsp implements Parcelable{

    private String cCallID;
    private int nRetCode;
    private String cSdp;
    private String cOnlineCallID;

    //视频呼叫状态
    public static class CallState{

        public static final int INIT = 101;
        public static final int RINGING = 180;
        public static final int CONNECTED = 200;
        public static final int REFUSE = 603;
        public static final int CANCEL = 487;
        public static final int CONNECT_TIMEOUT = 408;
        public static final int BUSY = 486;
        public static final int HANGUP = 650;

    }

    public String getcCallID() {
        return cCallID;
    }

    public void setcCallID(String cCallID) {
        this.cCallID = cCallID;
    }

    public int getnRetCode() {
        return nRetCode;
    }

    public void setnRetCode(int nRetCode) {
        this.nRetCode = nRetCode;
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

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is cCallID, nRetCode, cSdp, cOnlineCallID. A Parcel carries no field
        // names, so reordering or adding a write here without the same change in both readers
        // shifts every later value into the wrong field.
        dest.writeString(this.cCallID);
        dest.writeInt(this.nRetCode);
        dest.writeString(this.cSdp);
        dest.writeString(this.cOnlineCallID);
    }

    /**
     * Fills an existing instance from a Parcel, overwriting all four fields, and uses the same
     * read order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.cCallID = source.readString();
        this.nRetCode = source.readInt();
        this.cSdp = source.readString();
        this.cOnlineCallID = source.readString();
    }

    public VideoCallRsp() {
    }

    protected VideoCallRsp(Parcel in) {
        this.cCallID = in.readString();
        this.nRetCode = in.readInt();
        this.cSdp = in.readString();
        this.cOnlineCallID = in.readString();
    }

    public static final Parcelable.Creator<VideoCallRsp> CREATOR = new Parcelable.Creator<VideoCallRsp>() {
        @Override
        public VideoCallRsp createFromParcel(Parcel source) {
            return new VideoCallRsp(source);
        }

        @Override
        public VideoCallRsp[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new VideoCallRsp[size];
        }
    };
}
