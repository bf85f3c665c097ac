/*
 * Bridges Java and the native AudioProc library. The static native methods send login, call, talk,
 * messaging, location and RTP requests into it, and the static Java methods receive its events.
 * Many callbacks wrap their arguments in a bean for PocObserveManager, and the talk callbacks keep
 * AudioPlayer.callIDList in step with granted and released talk. getRealPcm maps each call to one
 * of eleven decoder channels, decodes through CodecProxy and feeds AudioDecoder, while onRtpReady
 * prefixes outgoing packets for WebSocketManager. Both media paths lock AudioProc.class, so they
 * never run at the same time.
 */
package com.normetix.message;

import android.util.Log;

import com.priverel.poc.bean.IncomingPocCallBean;
import com.priverel.poc.bean.OnCallReleaseNotifyBean;
import com.priverel.poc.bean.OnPocCallStateBean;
import com.priverel.poc.bean.PocNotifyCallbackBean;
import com.priverel.poc.bean.TalkGrantNotifyCallbackBean;
import com.priverel.poc.bean.TalkNotifyCallbackBean;
import com.priverel.poc.bean.TalkReleaseRspCallbackBean;
import com.priverel.poc.bean.TalkResponseCallbackBean;
import com.priverel.poc.bean.TcpConnectCallBackBean;
import com.priverel.poc.bean.UserInfoCallBackBean;
import com.priverel.poc.manager.PocObserveManager;
import com.priverel.websocket.manager.WebSocketManager;
import com.normetix.audio.AudioWrapper;
import com.normetix.audio.codec.CodecProxy;
import com.normetix.audio.receiver.AudioDecoder;
import com.normetix.audio.receiver.AudioPlayer;
import com.normetix.audio.receiver.ChannelEntity;

public class AudioProc {


    /**
     * Each native declaration is implemented in the library loaded by the static block, so the
     * meaning of the int codes they return is defined there, not in Java.
     */
    public static native  int SetLogLevel(int level);

    public static native  int Login(String name, String pwd, String ip, String caIp, int phonekind);

    public static native  int ReLogin(String name, String pwd, String ip, String caIp, int phonekind);

    public static native  boolean IsLogined();

    public static native  boolean IsConnected();

    public static native  int TCPHandshakeReq();

    public static native  int Logout();

    public static native  int UDPHandshakeReq(int nType);

    public static native  int UpdatePwd(String pOldPwd, String pNewPwd);

    public static native  int PocCallDispatcher(int nCallID, int nCallType, int nFlag);

    public static native  int pocCallAnswer(int nCallID, int nCallState, int nFlag);

    public static native  int pocCallRelease(int nCallID, int nRlsReason);

    public static native  int PocHangupDispatcherCall();

    public static native  int SetCallID(int nCallID, int nSubID);

    public static native  int callUser(int nCallMode, String pCalledNum, String pCalledName);

    public static native  int callGroup(int nCallMode, String pCalledNum, String pCalledName);
    
    public static native  int TempCallRequest(int nCallMode, String userNum, String userName, String grpNumList);
    
    public static native  int TalkReleaseReq(int nCallID, boolean IsRecall);
    
    public static native  int TalkGrantReq(int nCallID, boolean IsUrgent);

    public static native  int SetUserID(int nUserID);

    public static native  int CallInsert(int nInsertCallID, int nCallMode);

    public static native  int CallBreak(int nBreakCallID, int nBreakSubID);

    public static native  int GroupAccessReq(int nGrpID, int nCallId);

    public static native  int GroupAccessReleaseReq(int nGrpID, int nCallId);
    
    public static native  int GroupAccessDefaultReq(int nGrpID);

    public static native  int NotifyDCUpload(String pDcInfo);

    public static native  int PocSendNoticeMsg(int nCallID, int nCallMode, int nMsgID, String pMsgInfo);
    
    public static native  int PocNotifyAck(int nNotifyID);

    public static native  int NewSpeak(int nCallID);

    /**
     * Called by AudioRecorder.run once its capture loop ends for that call id.
     */
    public static native  int StopSpeak(int nCallID);

    public static native  int PocSOSCall(String pContent);

    public static native  int PocSendBroadcast(int nType);

    public static native  int PocState(int nState);

    public static native  int PocSingleMmsAck(String pMsgIndex);

    public static native  int PocMmsText(String pMsgIndex, int nMsgType, String pSrcNum, int nDesID, String pDesName, String pDesNum, String pText, String pInitMsgIndex);

	public static native  int PocMmsPic(String pMsgIndex, int nMsgType, String pSrcNum, int nDesID, String pDesName, String pDesNum, String pFileName, String pInitMsgIndex);

	public static native  int PocMmsVideo(String pMsgIndex, int nMsgType, String pSrcNum, int nDesID, String pDesName, String pDesNum, String pFileName, String pInitMsgIndex);

	public static native  int PocMmsAudio(String pMsgIndex, int nMsgType, String pSrcNum, int nDesID, String pDesName, String pDesNum, String pFileName, String pInitMsgIndex, int nDurition);

    public static native  int PocMmsPosition(String pMsgIndex, int nMsgType, String pSrcNum, int nDesID, String pDesName, int nLatType, int nLatitude, int nLngType, int nLongitude, String pLocDes, String pInitMsgIndex, String pNumList);

    public static native  int PocMmsTmpGroupText(String pMsgIndex, String pSrcNum, String pDesNum, String pDesName, String pContent, String pInitMsgIndex, String pNumList);
    
    public static native  int PocMmsTmpGroupPic(String pMsgIndex, String pSrcNum, String pDesNum, String pDesName, String pFileName, String pInitMsgIndex, String pNumList);
    
    public static native  int PocMmsTmpGroupVideo(String pMsgIndex, String pSrcNum, String pDesNum, String pDesName, String pFileName, String pInitMsgIndex, String pNumList);
    
    public static native  int PocMmsTmpGroupAudio(String pMsgIndex, String pSrcNum, String pDesNum, String pDesName, String pFileName, String pInitMsgIndex, String pNumList);
    
    public static native  int PocMmsTmpGroupPos(String pMsgIndex, String pSrcNum, String pDesNum, String pDesName, int nLatType, int nLatitude, int nLngType, int nLongitude, String pLocDes, String pInitMsgIndex, String pNumList);

    public static native  int GroupListReq();

    public static native  int ApplyUserListReq(int nID, int nGrpCnt);

    public static native  int PocSubscribe(String pGrpNum, int nFlag);

    public static native  int GPSNotify(long nTimestamp, int nPositionType, int nMode, int nCircle, int nTimeInterval, int nKeepTime, double nLatitude, int nLatType, double nLongitude, int nLngType, int nAltitude, String pUsernum);

    public static native  int PocSendMms(String pMsgIndex, String pSrcNum, int nSrcType, int nDesID, String pDesName, String pDesNum, String pGroupNum, String pContent, String pFileName, int nMsgType, String pInitMsgIndex, String pNumList, String pGroupNamelist, int nLatType, int nLatitude, int nLngType, int nLongitude, int nAudioDuration);

    public static native  int ApplicationInit(String strNum, int memLevel, int logfileLevel);

    public static native  int LoginToNewServer(String userName, String userPwd, String serverAddr, String directoryAddr, int phoneType, String duid);

    public static native  int getGroupListCnt();

    /**
     * Declared to hand back GroupEntity instances, the Parcelable group record defined alongside.
     */
    public static native  GroupEntity[] getGroupList();

    public static native  int getUserListCnt();

    public static native  UserEntity[] getUserList();

    public static native  int getData(int dataType, int nCount);

    public static native  int SendRTP(byte[] pData, int nDataLen, int isVoice);

    public static native  int RecvRtp(byte[] pData, int nDataLen);

    public static native int PocEventReport(int nEventType);

    // Loads libAudioProc.so; the static methods below are called back from it.
    static {
        System.loadLibrary("AudioProc");

    }

    /**
     * Wraps the allow flag in a TcpConnectCallBackBean for PocObserveManager observers.
     */
    public static void TcpConnectCallBack(int nCallAllow) {
        PocObserveManager.getInstance().notify(new TcpConnectCallBackBean(nCallAllow));
    }

    public static void IncomingPocCall(int totalNum, int onlineNum, int callID, int callMode, String callingNum, String callingName, int callingUType, String calledNum, String calledName, int port, String subIdList, String numList, String nameList) {
        // Only ten of the thirteen arguments reach the bean, because subIdList, numList and
        // nameList are dropped. The bean constructor also takes the two ints callingUType and port
        // ahead of the four strings.
        PocObserveManager.getInstance().notify(new IncomingPocCallBean(totalNum, onlineNum, callID, callMode, callingUType, port, callingNum, callingName, calledNum, calledName));
    }

    public static void KickOffNotifyCallBack() {
        PocObserveManager.getInstance().kickOff();
    }

    private static final String THIS_FILE = "app MessageProc";

    public static void onIncomingMms(MsgEntity msgEntity) {
        // Calls msgEntity.toString(), so a null entity throws here before it reaches
        // PocObserveManager.
        Log.d("anpu", "incomingMsg: " + msgEntity.toString());
        PocObserveManager.getInstance().incomingMsg(msgEntity);
    }

    /**
     * The text, attachment and position callbacks below have empty bodies, so these events end
     * here on the Java side.
     */
    public static void onIncomingText(String pMsgIndex, int nCallingUserType, int nCallingUserID,
                                      String pCallingUserName, String pCallingUserNum, int nCallOptType, int nCalledID, String pCalledName, String pCalledGrpNum, String pContent, String pTempId, String pUserNumList, String pGrpNumList, String pNameList) {
    }

    public static void onIncomingAttach(String pMsgIndex, int nCallingUserType, int nCallingUserID,
                                        String pCallingUserName, String pCallingUserNum, int nCallOptType, int nCalledID, String pCalledName, String pCalledGrpNum, int nMmsType, String pAttachAddr, String pTempId, String pUserNumList, String pGrpNumList, String pNameList, int nAudioDuration) {
    }

    public static void onIncomingPosition(String pMsgIndex, int nCallingUserType, int nCallingUserID,
                                          String pCallingUserName, String pCallingUserNum, int nCallOptType, int nCalledID, String pCalledName, String pCalledGrpNum, int nLatType, int nLatitude, int nLngType, int nLongitude, String pLocDes, String pTempId, String pUserNumList, String pGrpNumList, String pUserNameList) {
    }

    public static void OnPocLog(String pContent) {
    }

    /**
     * Forwards the released call id and code as an OnCallReleaseNotifyBean.
     */
    public static void OnCallReleaseNotify(int callID, int code) {
        PocObserveManager.getInstance().notify(new OnCallReleaseNotifyBean(callID, code));
    }

    /**
     * Only logged; the membership counts and sub-id list are not forwarded to observers.
     */
    public static void GroupMbrInfoCallBack(int groupID, int totalNum, int onlineNum, String subidlist) {
        Log.i("app MessageProc", "GroupMbrInfoCallBack groupID " + groupID + " totalNum " + totalNum + " onlineNum" + onlineNum + "  subidlist=" + subidlist);
    }

    /**
     * Unlike IncomingPocCall, every argument is passed on, in the same order.
     */
    public static void OnPocCallState(int totalNum, int onlineNum, int ret, int requestId, int callID, String groupnum, String name, int mode, String namelist, String subIdlist, String numList) {
        PocObserveManager.getInstance().notify(new OnPocCallStateBean(totalNum, onlineNum, ret, requestId, callID, groupnum, name, mode, namelist, subIdlist, numList));
    }

    public static void OnCallBreakNotify(int callId, int retcode) {
        // TAG is the simple class name, so these lines are logged under AudioProc.
        Log.d(TAG, "OnCallBreakNotify callId=" + callId + " retcode=" + retcode);
    }

    private static final String TAG = AudioProc.class.getSimpleName();

    /**
     * Every call notifies observers, but only reason 202 in mode 4 or 2 first removes one matching
     * entry from callIDList. Example: callId 7 with the list [3, 7, 7] removes index 1 and stops
     * at the break, leaving [3, 7], so one release undoes one grant.
     */
    public static void TalkNotifyCallback(int nNotifyReason, int callMode, int callId) {
        // talk released in a group call: forget the call id
        if (nNotifyReason == 202 && (callMode == 4 || callMode == 2)) {
            for (int i = 0; i < AudioPlayer.callIDList.size(); i++) {
                if (callId == AudioPlayer.callIDList.get(i)) {
                    AudioPlayer.callIDList.remove(i);
                    break;
                }
            }
        }

        PocObserveManager.getInstance().notify(new TalkNotifyCallbackBean(callId, callMode, nNotifyReason));
    }

    public static void TalkReleaseRspCallback(int reason, int callid) {
        PocObserveManager.getInstance().notify(new TalkReleaseRspCallbackBean(reason, callid));
    }

    public static void TalkGrantNotifyCallback(int nGrantResult, String pSubNum, String pSubName, int nCallID) {
        // Adds the id whatever nGrantResult is, once per grant. Repeated grants for one call
        // therefore leave duplicates, which TalkNotifyCallback removes one at a time.
        AudioPlayer.callIDList.add(nCallID);
        PocObserveManager.getInstance().notify(new TalkGrantNotifyCallbackBean(nGrantResult, pSubNum, pSubName, nCallID));

    }

    public static void TalkResponseCallback(int nResult, int nCallID) {
        PocObserveManager.getInstance().notify(new TalkResponseCallbackBean(nResult, nCallID));
    }

    public static void UserInfoCallBack(String userName, String scsIP, int userID, int systemNum, int sipNumber, int privilege, int loctype, int locMode, int locCircle, int fleetId, int method, int grpAuthority, int fleetAdress) {
        // fleetAdress is not passed to the bean; the other twelve values are, in order.
        PocObserveManager.getInstance().notify(new UserInfoCallBackBean(userName, scsIP, userID, systemNum, sipNumber, privilege, loctype, locMode, locCircle, fleetId, method, grpAuthority));
    }

    public static void FenceAlarmNotifyCallback() {

    }

    public static void onSubStateCallBack(int subscriberID, int state) {
    }

    public static void onFirstSubStatesCallBack(String subscriberIDList, String stateList) {

    }

    public static void PocCallDCCallback(int ret, int type, String userIdList, String sipNumList) {
    }

    public static void OnLocationNotifyCallBack(int type, int locMode, int circle, int startTime, int timeLength) {
    }

    public static void PocNotifyCallback(int nNotifyType, int nNoticeID) {
        // The bean is filled before the type check, but only notify types 33 and 34 reach
        // observers; a bean of any other type is built and dropped.
        PocNotifyCallbackBean bean = new PocNotifyCallbackBean();
        bean.setNoticeId(nNoticeID);
        bean.setType(nNotifyType);
        if (nNotifyType == 33) {
            PocObserveManager.getInstance().notify(bean);
        } else if (nNotifyType == 34) {
            PocObserveManager.getInstance().notify(bean);
        }
    }

    public static void getRealPcm(byte[] data, int type, int callid, int subId) {
        // Locking the class serializes channel lookup, decoding and onRtpReady across all callers.
        synchronized (AudioProc.class) {
            short[] outdata;
            boolean flag = false;
            int mChannelId = -1;
            // The channel table is filled lazily on the first packet with eleven entries, ids 0 to
            // 10, each marked free by call id -1.
            if (AudioWrapper.mChannels.size() == 0) {
                for (int i = 0; i < 11; i++) {
                    ChannelEntity channelEntity = new ChannelEntity();
                    channelEntity.setChannelId(i);
                    channelEntity.setCallid(-1);
                    AudioWrapper.mChannels.add(channelEntity);
                }
            }
            // First looks for the channel already bound to this call, so every packet of one call
            // decodes on the same channel index.
            for (int i = 0; i < AudioWrapper.mChannels.size(); i++) {
                if (AudioWrapper.mChannels.get(i).getCallid() == callid) {
                    mChannelId = i;
                    flag = true;
                    break;
                }
            }
            // Example: with channels 0 and 1 bound to calls 5 and 9, a first packet for call 12
            // claims channel 2, and later packets for 12 then match in the loop above. If all
            // eleven are bound, mChannelId stays -1 and that value is passed to decode.
            if (!flag) {
                // take the first free channel for this call
                for (int j = 0; j < AudioWrapper.mChannels.size(); j++) {
                    if (AudioWrapper.mChannels.get(j).getCallid() == -1) {
                        mChannelId = j;
                        AudioWrapper.mChannels.get(j).setCallid(callid);
                        break;
                    }
                }
            }
            // two-byte header: rate type, then the payload
            byte[] data2 = new byte[data.length + 2];
            // The cast keeps only the low eight bits of type, and data2[1] stays zero. A 20-byte
            // payload becomes a 22-byte buffer with the payload from index 2.
            data2[0] = (byte) type;
            System.arraycopy(data, 0, data2, 2, data.length);
            // decode is given the channel index, not the call id; the returned samples go to
            // AudioDecoder together with the call and sub ids.
            outdata = CodecProxy.getInstance().decode(data2, mChannelId);

            AudioDecoder.getInstance().addData(outdata, outdata.length, callid, subId);
        }
    }


    public static void onRtpReady(byte[] pData, int type, int callid) {
        synchronized (AudioProc.class) {
            // Fixed four-character marker placed ahead of every outgoing packet.
            String rand = "ap11";

            // Example: a 100-byte packet becomes a 104-byte binary message, with the marker in
            // bytes 0 to 3 and the payload from index 4. Copying exactly four marker bytes relies
            // on the string encoding to one byte per character.
            byte[] pData2 = new byte[pData.length + 4];
            System.arraycopy(rand.getBytes(), 0, pData2, 0, 4);
            System.arraycopy(pData, 0, pData2, 4, pData.length);
            WebSocketManager.getInstance().sendBinaryMessage(pData2);

        }

    }

    /**
     * Searches AudioDecoder.audioplayerEntities in order and returns the first matching entry's
     * getDataSize. When no entry matches it returns 0, so an unknown call reports the same as an
     * empty player.
     */
    public static int getOutDepth(int callid) {
        for (int i = 0; i < AudioDecoder.audioplayerEntities.size(); i++) {
            // Only the first entity with this call id is read; any later duplicate is never
            // reached.
            if (callid == AudioDecoder.audioplayerEntities.get(i).getCallId()) {
                return AudioDecoder.audioplayerEntities.get(i).getAudioPlayer().getDataSize();
            }
        }
        return 0;
    }
}
