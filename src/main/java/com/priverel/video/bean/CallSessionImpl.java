/*
 * Holds one call session (id, state, state code, mode, remote contact, message, remote SDP) and
 * passes it between Android components as a Parcelable. writeToParcel, the Parcel constructor and
 * readFromParcel all use the same field order. A new field must go at the same position in all
 * three, or every later field is read wrongly. isVoip works from the call mode, not the stored
 * voip flag. isAfterEnded treats the disconnected, invalid and initial state values as ended.
 */
package com.priverel.video.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * voip通话实体
 */
public class CallSessionImpl implements Parcelable {
    /**
     * Values stored in mCallMode. isVoip treats every mode except PULL_CALL and PUSH_CALL as voip.
     */
    public final static int PULL_CALL = 1; // 拉取呼叫
    public final static int PUSH_CALL = 2; // 推送呼叫
    public final static int NORMAL_CALL = 3;// 400通话呼叫
    public final static int VIDEO_CALL = 4;// 视频呼叫
    public static final int AUDIO_CONFERENCE_CALL = 5;//音频会议呼叫
    public static final int VIDEO_CONFERENCE_CALL = 6;//视频会议呼叫

    /**
     * Values for mCallState. isAfterEnded compares against 6, -1 and 0, which match DISCONNECTED,
     * INVALID and NULL.
     */
    public static class InvState {
        public static final int INVALID = -1;
        public static final int NULL = 0;  //初始状态
        public static final int CALLING = 1;//发起呼叫
        public static final int INCOMING = 2;//收到呼叫
        public static final int EARLY = 3;//响铃
        public static final int CONNECTING = 4;//正在接通
        public static final int CONFIRMED = 5;//通话
        public static final int DISCONNECTED = 6;//挂断
        public static final int GET_REMOTE_SDP = 7;//远端sdp

        private InvState() {
        }
    }

    private String mCallId; //会话id
    private int mCallState; //会话状态
    private int mCallStateCode;//会话状态码
    /**
     * Only copied to and from the parcel. isVoip does not read it.
     */
    private boolean voip; //标识判断是0x代码呼叫还是普通呼叫
    private int mCallMode;//呼叫方式：拉呼：1 ，推呼：2，400：3，视频呼叫：4,音频组呼：5,视频组呼：6
    private String remoteContact;//远端号码
    private String message = "";
    private String remoteSdp;

    public CallSessionImpl() {

    }

    protected CallSessionImpl(Parcel in) {
        mCallId = in.readString();
        mCallState = in.readInt();
        mCallStateCode = in.readInt();
        voip = in.readByte() != 0;
        mCallMode = in.readInt();
        remoteContact = in.readString();
        message = in.readString();
        remoteSdp = in.readString();
    }

    public String getRemoteSdp() {
        return remoteSdp;
    }

    public void setRemoteSdp(String remoteSdp) {
        this.remoteSdp = remoteSdp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        // Null or empty input is ignored, so the earlier message, "" at first, is kept.
        if (!TextUtils.isEmpty(message))
            this.message = message;
    }

    public String getRemoteContact() {
        return remoteContact;
    }

    public void setRemoteContact(String remoteContact) {
        this.remoteContact = remoteContact;
    }

    public void setCallId(String c) {
        mCallId = c;
    }

    public String getmCallId() {
        return mCallId;
    }

    public int getCallMode() {
        return mCallMode;
    }

    public void setCallMode(int mode) {
        mCallMode = mode;
    }

    public void setCallState(int callState) {
        mCallState = callState;
    }

    public int getmCallState() {
        return mCallState;
    }

    /**
     * 拉呼、推呼以外的呼叫方式均为voip
     */
    public boolean isVoip() {
        // Example: mode 4 (VIDEO_CALL) gives true and mode 1 gives false. An unset mode of 0 also
        // gives true.
        return !(mCallMode == PULL_CALL || mCallMode == PUSH_CALL);
    }

    /**
     * 会话是否结束
     *
     * @return true 结束 false 没结束
     */
    public boolean isAfterEnded() {
        // A new session starts with mCallState 0, so it reports ended until a state is set.
        return mCallState == 6 || mCallState == -1 || mCallState == 0;
    }

    public int getmCallStateCode() {
        return mCallStateCode;
    }

    public void setmCallStateCode(int code) {
        this.mCallStateCode = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCallId);
        dest.writeInt(mCallState);
        dest.writeInt(mCallStateCode);
        // The boolean travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(voip ? (byte) 1 : (byte) 0);
        dest.writeInt(mCallMode);
        dest.writeString(remoteContact);
        dest.writeString(message);
        dest.writeString(remoteSdp);
    }

    /**
     * Refills an existing instance. The read order must match writeToParcel field for field.
     */
    public void readFromParcel(Parcel source) {
        this.mCallId = source.readString();
        this.mCallState = source.readInt();
        this.mCallStateCode = source.readInt();
        this.voip = source.readByte() != 0;
        this.mCallMode = source.readInt();
        this.remoteContact = source.readString();
        this.message = source.readString();
        this.remoteSdp = source.readString();
    }

    /**
     * Parcelable requires this static field. It rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Creator<CallSessionImpl> CREATOR = new Creator<CallSessionImpl>() {
        @Override
        public CallSessionImpl createFromParcel(Parcel source) {
            return new CallSessionImpl(source);
        }

        @Override
        public CallSessionImpl[] newArray(int size) {
            return new CallSessionImpl[size];
        }
    };
}
