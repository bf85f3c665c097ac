/*
 * Bound service that exposes call-session state through an ICallSessionMonitor binder, with every
 * query and update delegated to the CallSessionManager singleton. When started, it stores that
 * manager in the static callManager field and subscribes to MagicMessenger under MAGIC_VIDEO_DATA.
 * Each incoming bundle is routed by its integer id to the matching ICallManager callback, and
 * onDestroy unsubscribes that key. Because callManager is assigned only in onStartCommand, the
 * service must be started, not just bound, before the message routing or other users of
 * callManager can rely on it.
 */
package com.priverel.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.priverel.utils.RingControl;
import com.priverel.video.bean.CallSessionImpl;
import com.priverel.video.bean.ICallSessionMonitor;
import com.priverel.video.manager.CallSessionManager;
import com.priverel.video.manager.ICallManager;
import com.priverel.websocket.messenger.MagicMessenger;
import com.priverel.websocket.messenger.MessageCallback;
import com.priverel.websocket.request.VideoCallReq;
import com.priverel.websocket.request.VideoControlReq;
import com.priverel.websocket.request.VoipCallReq;
import com.priverel.websocket.response.VideoCallRsp;
import com.priverel.websocket.response.VoipCallRsp;
import com.priverel.websocket.response.VoipConferenceWsNotify;

import java.util.List;

public class CallSessionService extends Service {
    private final String TAG = getClass().getSimpleName();
    private ICallSessionMonitor.Stub binds = new ICallSessionMonitor.Stub() {
        @Override
        public CallSessionImpl[] getCalls() throws RemoteException {

            List<CallSessionImpl> mData = CallSessionManager.getInstance().getCallsList();
            // Copies the manager's list into a new array sized to match, so the caller receives a
            // snapshot of the list rather than the live list.
            return (CallSessionImpl[]) mData.toArray(new CallSessionImpl[mData.size()]);
        }

        @Override
        public int getCurCallType() throws RemoteException {
            // Returns the first call's mode only when more than one call exists. With zero calls
            // or exactly one call it returns 0; with two calls it returns get(0).getCallMode().
            if (CallSessionManager.getInstance().getCallsList().size() > 1) {
                return CallSessionManager.getInstance().getCallsList().get(0).getCallMode();
            } else {
                return 0;
            }
        }

        @Override
        public void addCallInfo(String callId, int type) throws RemoteException {
            Log.d(TAG, "addCallInfo" + callId);
            CallSessionManager.getInstance().updateCallId(callId, type);
        }

        @Override
        public void removeCallInfo(String callId) throws RemoteException {
            Log.d(TAG, "removeCallInfo" + callId);
            CallSessionManager.getInstance().removeCallSession(callId);
            // Removing any call stops and releases the ring player, even if other calls are still
            // in the list.
            RingControl.ringStartControl(false);
        }

        @Override
        public void setDcCalls(String[] dcCalls) throws RemoteException {
            // A null array throws here, before the manager is updated.
            Log.d(TAG, "setDcCalls" + dcCalls.length);
            CallSessionManager.getInstance().setDcCalls(dcCalls);

        }

        @Override
        public String[] getDcCalls() throws RemoteException {

            return CallSessionManager.getInstance().getDcCalls();
        }

    };

    //给UI 和RTCManager 提供controll
    public static ICallManager callManager;
    public static final String action = "com.priverel.call.session";

    @Override
    public IBinder onBind(Intent intent) {
        return binds;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        // Assigned on every start command, and it must be set before the subscription below can
        // dispatch.
        callManager = CallSessionManager.getInstance();

        MagicMessenger.subscribe(com.priverel.utils.Constant.MAGIC_VIDEO_DATA, new MessageCallback() {
            @Override
            public void onMsgCallBack(Bundle bundle) {
                try {
                    //视频调度呼叫消息
                    int id = bundle.getInt("id");
                    // Each id expects a specific Parcelable type. A mismatched type throws
                    // ClassCastException, which the catch below prints, and the message is
                    // dropped.
                    Parcelable parcelable = bundle.getParcelable("data");
                    // Ids other than the six listed fall through the switch with no action.
                    switch (id) {
                        case 701:
                            callManager.IncomingCall_cb((VideoCallReq) parcelable);
                            break;
                        case 702:
                            callManager.CallStatus_cb((VideoCallRsp) parcelable);
                            break;
                        case 710:
                            callManager.video_control((VideoControlReq) parcelable);
                            break;
                        case 801:
                            callManager.on_incoming_call((VoipCallReq) parcelable);
                            break;
                        case 802:
                            callManager.on_call_state((VoipCallRsp) parcelable);
                            break;
                        case 814:
                            callManager.conferenceNotify((VoipConferenceWsNotify) parcelable);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Returns the superclass's default restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        MagicMessenger.unsubscribe(com.priverel.utils.Constant.MAGIC_VIDEO_DATA);
    }


}
