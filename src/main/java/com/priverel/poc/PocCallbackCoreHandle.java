/*
 * Reacts to POC talk, connection and call events by driving AudioWrapper recording and playback
 * and the shared call state, then forwards talk events to the listeners in
 * MessengerUtil.mListenerList. Every forwarding loop starts at index 1, so the entry at index 0 is
 * never called from here. Talk grants and releases are forwarded either immediately or from an
 * AudioPlayer stop callback when a player is involved. Connection changes and "Poc" service status
 * both write PocCfgManager.POC_NET, and incoming and released calls move PocCfgManager.callState
 * between 0, 1 and 2.
 */
package com.priverel.poc;

import android.os.SystemClock;
import android.util.Log;

import com.priverel.RtcManager;
import com.priverel.poc.manager.PocCfgManager;
import com.priverel.poc.manager.SettingManager;
import com.priverel.utils.AlarmManagerUtil;
import com.priverel.utils.LogUtils;
import com.priverel.utils.MessengerUtil;
import com.priverel.utils.ShareUtils;
import com.priverel.websocket.request.CalledReleaseReq;
import com.priverel.websocket.request.CalledSearchReq;
import com.priverel.websocket.response.KickOffNotify;
import com.priverel.websocket.response.ServerMsgNotify;
import com.priverel.websocket.response.ServerStatusNotify;
import com.priverel.websocket.response.SpeakApplyNotify;
import com.priverel.websocket.response.SpeakReleaseNotify;
import com.normetix.audio.AudioWrapper;
import com.normetix.audio.receiver.AudioPlayer;
import com.normetix.message.MsgEntity;

public class PocCallbackCoreHandle extends PocCallbackHandle {

    @Override
    public void forToast(String str) {
        
    }

    private static final String TAG = "PocCallbackCoreHandle";

    @Override
    public void PocCallDCCallback(int type, String[] data) {

    }

    @Override
    public void TalkNotifyCallback(final SpeakReleaseNotify speakReleaseNotify) {
       final int callId = speakReleaseNotify.getnCallID();
       int type = speakReleaseNotify.getnForceRelease();
        Log.d(TAG, "TalkNotifyCallback code="+speakReleaseNotify.getCode()+ " type"+speakReleaseNotify.getnForceRelease()+" callid "+speakReleaseNotify.getnCallID());
        LogUtils.i("TalkNotifyCallback "+speakReleaseNotify.getCode()+ " type"+speakReleaseNotify.getnForceRelease()+" callid "+speakReleaseNotify.getnCallID());
        // For code 202 with release type 4 or 2, the first entry equal to the call id is removed
        // from AudioPlayer.callIDList; any other code or type leaves the list unchanged.
        if(speakReleaseNotify.getCode() == 202){
            if(type == 4 || type ==2) {
                for (int i = 0; i < AudioPlayer.callIDList.size(); i++) {
                    if (speakReleaseNotify.getnCallID() == AudioPlayer.callIDList.get(i)) {
                        AudioPlayer.callIDList.remove(i);
                        break;
                    }
                }
            }
        }
        Log.d(TAG, "TalkNotifyCallback isPlaying="+AudioWrapper.getInstance().isPlaying(callId));
        // While the call is playing, listeners are told at once for type 2, or from a stop
        // listener otherwise, and playback is then stopped; a call that is not playing notifies
        // listeners right away.
        if(AudioWrapper.getInstance().isPlaying(callId)) {
            LogUtils.e("MSG_TALKRELEASE_NOTIFY stop " +
                    "playing ");
            if(speakReleaseNotify.getnForceRelease() == 2){
                //直接通知监听
                for(int i = 1;i < MessengerUtil.mListenerList.size();i++){
                    MessengerUtil.mListenerList.get(i).TalkNotifyCallback(speakReleaseNotify);
                }
            } else {
                // The stop listener returns without notifying while a recording is active, so in
                // that case this path reaches no listener.
                AudioWrapper.getInstance().getAudioPlayer(callId)
                        .addOnStopListener(0, new AudioPlayer.OnStopListener() {
                            @Override
                            public void onStop() {
                                if(AudioWrapper.getInstance().isRecording()){
                                    return;
                                }
                                Log.d(TAG,"TalkReleaseNotify on UI");
                                for (int i = 1; i < MessengerUtil.mListenerList.size(); i++) {
                                    MessengerUtil.mListenerList.get(i).TalkNotifyCallback(speakReleaseNotify);
                                }
                            }
                        });//等待停止
            }
            // Playback is stopped only after the stop listener has been registered, so the
            // listener is already in place when the stop happens.
            AudioWrapper.getInstance().stopListen(callId);
        } else {
            for (int i = 1; i < MessengerUtil.mListenerList.size(); i++) {
                MessengerUtil.mListenerList.get(i).TalkNotifyCallback(speakReleaseNotify);
            }
        }

        //判断当前是否正在录音，如果是则停止
        if(type != 4 && type != 0){
            // Release types 0 and 4 leave an active recording running; any other type stops it,
            // after listeners have been handled above.
            if (AudioWrapper.getInstance().isRecording()){
                LogUtils.e("MSG_TALKRELEASE_NOTIFY stop" +
                        " recording");
              AudioWrapper.getInstance().stopRecord();
            }
        }
    }

    @Override
    public void TalkGrantNotifyCallback(final SpeakApplyNotify speakApplyNotify) {
        Log.d(TAG, "TalkGrantNotifyCallback callId="+speakApplyNotify.getnCallID()
                +" callingUserId="+speakApplyNotify.getnCallingUserID()+" preUserId="+AudioWrapper.getInstance().getAudioPlayerEntity(speakApplyNotify.getnCallID()).getSubId());
        // When the granted speaker's number equals the local user number, recording starts on that
        // call before listeners learn of the grant.
        if(speakApplyNotify.getcCallingUserNum().equals(ShareUtils.getUserNumber())) {//ui的回调要讲，只要是以回调消息为准
            {
                AudioWrapper.getInstance().startRecord(speakApplyNotify.getnCallID());
                for (int i = 1; i < MessengerUtil.mListenerList.size(); i++) {
                    MessengerUtil.mListenerList.get(i).TalkGrantNotifyCallback(speakApplyNotify);
                }
            }
        } else {
            // A nonzero sub id on the call's player entity defers both the listener notification
            // and startListen until that player reports a stop; a sub id of 0 runs both at once.
            int preId = AudioWrapper.getInstance().getAudioPlayerEntity(speakApplyNotify.getnCallID()).getSubId();
            if(preId != 0) {
                AudioWrapper.getInstance().getAudioPlayer(speakApplyNotify.getnCallID())
                        .setOnStopListener(new AudioPlayer.OnStopListener() {
                            @Override
                            public void onStop() {
                                for (int i = 1; i < MessengerUtil.mListenerList.size(); i++) {
                                    MessengerUtil.mListenerList.get(i).TalkGrantNotifyCallback(speakApplyNotify);
                                }
                                AudioWrapper.getInstance().startListen(speakApplyNotify.getnCallID(), speakApplyNotify.getnCallingUserID());
                            }
                        });
            }
            else {
                Log.d(TAG, "TalkGrantNotifyCallback on UI");
                for (int i = 1; i < MessengerUtil.mListenerList.size(); i++) {
                    MessengerUtil.mListenerList.get(i).TalkGrantNotifyCallback(speakApplyNotify);
                }
                AudioWrapper.getInstance().startListen(speakApplyNotify.getnCallID(), speakApplyNotify.getnCallingUserID());
            }
        }
    }

    @Override
    public void TcpConnectCallBack(int state) {
        // Every state is stored as the POC network state. A state of 1 books the heartbeat alarm
        // that AlarmBroadcast keeps rebooking; any other state stops all audio and cancels that
        // alarm by its request code 1 and action.
        PocCfgManager.POC_NET = state;
        if(state == 1){
            //链接成功
            AlarmManagerUtil.sendAlarmBroadcast(RtcManager.mContext, 1, 2, SystemClock.elapsedRealtime()+ SettingManager.getInstance().getHeartInterval(), "action_alarm_tcp");
        } else {
            if(AudioWrapper.getInstance().isRecording())
                AudioWrapper.getInstance().stopRecord();

            AudioWrapper.getInstance().stopAllListen();
            AlarmManagerUtil.cancelAlarmBroadcast(RtcManager.mContext,1,"action_alarm_tcp");
        }
    }

    @Override
    public void OnCallBreakNotify(int rsp) {

    }

    @Override
    public void IncomingPocCall(CalledSearchReq req) {
        // Only the idle state 0 accepts an incoming call, and any other state ignores it. The
        // state is 1 while calledSearch runs and 2 afterwards.
        if(PocCfgManager.callState != 0){
            return;
        }
        PocCfgManager.callState = 1;
        RtcManager.getPocManager().calledSearch(req.getnCallID(),req.getnCallMode(),0);
        PocCfgManager.callState = 2;
    }

    @Override
    public void OnCallReleaseNotify(CalledReleaseReq req) {
        // Resetting to 0 lets the next incoming call through; after that, any recording and the
        // released call's playback are stopped.
        PocCfgManager.callState = 0;
        if(AudioWrapper.getInstance().isRecording())
            AudioWrapper.getInstance().stopRecord();

        if(AudioWrapper.getInstance().isPlaying(req.getnCallID()))
            AudioWrapper.getInstance().stopListen(req.getnCallID());

    }

    @Override
    public void serverMsgNotify(ServerMsgNotify msg) {

    }

    @Override
    public void kickOffNotifyCallBack(KickOffNotify kickOffNotify) {

    }

    @Override
    public void InComingMsg(MsgEntity msgEntity) {

    }

    @Override
    public void ServerStatusNotify(ServerStatusNotify serverStatusNotify) {
        // Only status for the service named "Poc" updates POC_NET, the same field
        // TcpConnectCallBack writes, so whichever arrives last wins.
        if("Poc".equals(serverStatusNotify.getcServiceName())){
            PocCfgManager.POC_NET = serverStatusNotify.getnServiceStatus();
        }
    }
}
