/*
 * Holds one group's name, number, id, default flag, system id and a need-call flag, and lets
 * Android parcel it between components. writeToParcel and the Parcel constructor must keep the
 * same field order, because a Parcel is read back strictly in the sequence it was written.
 */
package com.normetix.message;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupEntity implements Parcelable {
    //组名
    private String mGrpName;
    //组号码
    private String mGrpNum;
    //组id
    private String mGrpId;
    //是否是默认组
    private boolean mIsDefault;
    //系统id
    private String mSystemId;
    /**
     * Not set by the five-argument constructor, so it starts false there; it is still written to
     * and read from the Parcel.
     */
    private boolean mNeedCall;

    public GroupEntity(String mGrpName, String mGrpNum, String mGroupId, boolean mIsDefault, String mSystemId) {
        this.mGrpName = mGrpName;
        this.mGrpNum = mGrpNum;
        this.mGrpId = mGroupId;
        this.mIsDefault = mIsDefault;
        this.mSystemId = mSystemId;
    }

    public String getmGrpName() {
        return mGrpName;
    }

    public void setmGrpName(String mGrpName) {
        this.mGrpName = mGrpName;
    }

    public String getmGrpNum() {
        return mGrpNum;
    }

    public void setmGrpNum(String mGrpNum) {
        this.mGrpNum = mGrpNum;
    }

    public String getmGrpId() {
        return mGrpId;
    }

    public void setmGrpId(String mGrpId) {
        this.mGrpId = mGrpId;
    }

    public boolean ismIsDefault() {
        return mIsDefault;
    }

    public void setmIsDefault(boolean mIsDefault) {
        this.mIsDefault = mIsDefault;
    }

    public String getmSystemId() {
        return mSystemId;
    }

    public void setmSystemId(String mSystemId) {
        this.mSystemId = mSystemId;
    }

    public boolean ismNeedCall() {
        return mNeedCall;
    }

    public void setmNeedCall(boolean mNeedCall) {
        this.mNeedCall = mNeedCall;
    }

    public GroupEntity() {
    }


    /**
     * Reads six values in write order; each boolean comes back from a byte, where any non-zero
     * value means true.
     */
    protected GroupEntity(Parcel in) {
        mGrpName = in.readString();
        mGrpNum = in.readString();
        mGrpId = in.readString();
        mIsDefault = in.readByte() != 0;
        mSystemId = in.readString();
        mNeedCall = in.readByte() != 0;
    }


    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mGrpName);
        dest.writeString(mGrpNum);
        dest.writeString(mGrpId);
        dest.writeByte((byte) (mIsDefault ? 1 : 0));
        dest.writeString(mSystemId);
        dest.writeByte((byte) (mNeedCall ? 1 : 0));
    }

    /**
     * Android's unparceling looks up this static CREATOR; newArray returns an array of nulls of
     * the requested size.
     */
    public static final Creator<GroupEntity> CREATOR = new Creator<GroupEntity>() {
        @Override
        public GroupEntity createFromParcel(Parcel in) {
            return new GroupEntity(in);
        }

        @Override
        public GroupEntity[] newArray(int size) {
            return new GroupEntity[size];
        }
    };
}
