/*
 * Holds a call response made of a call id, a numeric return code and the peer SDP, and can be
 * passed through an Android Parcel. The int codes in CallState are grouped alongside it as
 * constants.
 */
package com.priverel.websocket.response;

import android.os.Parcel;
import android.os.Parcelable;

//呼叫应答[voip_call_rsp]。
public class VoipCallRsp implements Parcelable {
    private String cCallID; // 通话ID。
    private int nRetCode; // 0成功；非0错误码。
    private String cSdp; // 对端SDP。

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order cCallID, nRetCode, cSdp must match readFromParcel and the Parcel
        // constructor; a null string is written and read back as null.
        dest.writeString(this.cCallID);
        dest.writeInt(this.nRetCode);
        dest.writeString(this.cSdp);
    }

    /**
     * Overwrites all three fields in place from the Parcel's current position, so an existing
     * object can be reused.
     */
    public void readFromParcel(Parcel source) {
        this.cCallID = source.readString();
        this.nRetCode = source.readInt();
        this.cSdp = source.readString();
    }

    public VoipCallRsp() {
    }

    protected VoipCallRsp(Parcel in) {
        this.cCallID = in.readString();
        this.nRetCode = in.readInt();
        this.cSdp = in.readString();
    }

    /**
     * Required by Parcelable; it builds instances through the protected Parcel constructor.
     */
    public static final Creator<VoipCallRsp> CREATOR = new Creator<VoipCallRsp>() {
        @Override
        public VoipCallRsp createFromParcel(Parcel source) {
            return new VoipCallRsp(source);
        }

        @Override
        public VoipCallRsp[] newArray(int size) {
            return new VoipCallRsp[size];
        }
    };

    /**
     * Plain int constants rather than an enum, so nothing limits a status to these values.
     */
    public static class CallState {
        public static final int RINGING = 180;/*振铃,被呼叫用户响应;*/
        public static final int CONNECTED = 200;/*通话接通;*/
        public static final int CANCEL = 487; // 主叫用户挂断;
        public static final int BUSY = 486; // 被叫用户振铃时挂断;
        public static final int REFUSE = 603; // 被叫用户接通后挂断;
        public static final int HANGUP = 650; // 两通话用户通话结束;
        public static final int CONNECT_TIMEOUT = 408; // 无响应，超时。
    }
}
