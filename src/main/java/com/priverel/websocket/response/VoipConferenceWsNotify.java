/*
 * Parcelable holder for one int server port, which writeToParcel, readFromParcel and the Parcel
 * constructor each handle as a single int.
 */
package com.priverel.websocket.response;

import android.os.Parcel;
import android.os.Parcelable;

//会议WS通知。
public class VoipConferenceWsNotify implements Parcelable {
    private int nServerPort; //用户建立WS通信连接的服务端口。

    public int getnServerPort() {
        return nServerPort;
    }

    public void setnServerPort(int nServerPort) {
        this.nServerPort = nServerPort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only field, so readers must consume exactly one int; adding a field means
        // changing all three read and write paths together.
        dest.writeInt(this.nServerPort);
    }

    public void readFromParcel(Parcel source) {
        this.nServerPort = source.readInt();
    }

    public VoipConferenceWsNotify() {
    }

    protected VoipConferenceWsNotify(Parcel in) {
        this.nServerPort = in.readInt();
    }

    /**
     * Used by Android to rebuild instances from a Parcel.
     */
    public static final Creator<VoipConferenceWsNotify> CREATOR = new Creator<VoipConferenceWsNotify>() {
        @Override
        public VoipConferenceWsNotify createFromParcel(Parcel source) {
            return new VoipConferenceWsNotify(source);
        }

        @Override
        public VoipConferenceWsNotify[] newArray(int size) {
            return new VoipConferenceWsNotify[size];
        }
    };
}
