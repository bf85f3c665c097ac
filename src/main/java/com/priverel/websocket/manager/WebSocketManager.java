/*
 * Keeps one WebSocket client per process, logs in as soon as the connection opens, and passes each
 * incoming text frame to MessengerUtil on the main looper. Binary frames tagged "ap" go to
 * AudioProc. Outgoing text comes through send, either called directly or through the
 * "KEY_WEBSOCKET_SEND" MagicMessenger subscription made in the constructor. When the connection
 * closes and no logout flag is set, it dispatches a failure response and may start a 2-second
 * polling loop on mHandler that reconnects once the network is available. connect must run before
 * send or sendBinaryMessage do anything, and disconnect drops the singleton so that the next
 * getInstance builds a fresh one.
 */
package com.priverel.websocket.manager;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.priverel.RtcManager;
import com.priverel.broadcast.AlarmBroadcast;
import com.priverel.utils.LogUtils;
import com.priverel.utils.MessengerUtil;
import com.priverel.websocket.messenger.MagicMessenger;
import com.priverel.websocket.messenger.MessageCallback;
import com.priverel.websocket.request.BaseRequest;
import com.priverel.websocket.request.LoginReq;
import com.priverel.websocket.response.BaseResponse;
import com.priverel.websocket.response.LoginRsp;
import com.normetix.message.AudioProc;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketManager {
    private final static String TAG = "wsManger";
    /**
     * Reset to false in onOpen; while true, onClose still dispatches the failure response but
     * schedules no reconnect.
     */
    private boolean isLogin;
    /**
     * When true, onClose only unregisters the alarm receiver and returns, with no failure dispatch
     * and no reconnect.
     */
    private boolean isLogout;
      private static ConnectivityManager connectivityManager ;//监听网络的状态

    private WebSocketClient ws;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private volatile static WebSocketManager wsManger;
    /**
     * Registered in onOpen and unregistered in onClose, so it is live only while a connection is
     * open.
     */
    private AlarmBroadcast alarmBroadcast = new AlarmBroadcast();

    private WebSocketManager() {
        connectivityManager = (ConnectivityManager) RtcManager.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Lets other components send text frames by publishing a Bundle that carries the payload
        // under "MAGIC_DATA".
        MagicMessenger.subscribe("KEY_WEBSOCKET_SEND", new MessageCallback() {
            @Override
            public void onMsgCallBack(Bundle bundle) {
                String data = bundle.getString("MAGIC_DATA");
                send(data);
            }
        });
    }
    public void setLogin( boolean pIsLogin ) {
        isLogin = pIsLogin;
    }
    public void setLogout( boolean pIsLogout ) {
        isLogout = pIsLogout;
    }

    public static WebSocketManager getInstance() {
        if (wsManger == null) {
            synchronized (WebSocketManager.class) {
                if (wsManger == null) {
                    wsManger = new WebSocketManager();
                }
            }
        }
        return wsManger;
    }

    /**
     * Null or empty messages are dropped, and so is everything before connect has created a
     * client; the log line runs even if the socket then turns out to be closed.
     */
    public void send( String message ) {
        if( TextUtils.isEmpty( message ) || ws == null ) {
            return;
        }
        LogUtils.d("C->WSS: " + message);
        if ( ws.isOpen() ) {
            ws.send(message);
        }
    }

    public void sendBinaryMessage(byte[] message) {
        if (ws != null) {
            // Empty arrays and frames sent while the socket is not open are dropped silently.
            if (message.length != 0) {
                if (ws.isOpen()) {
                    ws.send(message);
                }
            }
        }
    }

    private class WebSocketClientImp extends WebSocketClient {
        private LoginReq loginReq;
        private String url;

        public WebSocketClientImp(String url, LoginReq loginReq) throws URISyntaxException {
            // Uses the RFC 6455 protocol draft, no extra handshake headers and a 1000 ms connect
            // timeout.
            super(new URI(url), new Draft_6455(), (Map) null, 1000);
            this.loginReq = loginReq;
            this.url = url;

            LogUtils.d( "WebSocket connection start to: " + url );
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            LogUtils.d("WebSocket connection opened to: " + url);
            // Clears any pending RECONNECT poll and queued dispatches, so the reconnect loop stops
            // once a connection succeeds.
            mHandler.removeCallbacksAndMessages( null );
            isLogin = false;
            if(RtcManager.mContext != null){
                RtcManager.mContext.registerReceiver(alarmBroadcast,
                        new IntentFilter("action_alarm_tcp"));
            }
            BaseRequest<LoginReq> reqBaseRequest = new BaseRequest<LoginReq>();
            reqBaseRequest.setData(loginReq);
            // Id 1 marks the login request, and its msg name is looked up in MessengerUtil's map
            // under the same key.
            reqBaseRequest.setId(1);
            reqBaseRequest.setMsg((String) MessengerUtil.getMap().get(1));
            final String json = JSON.toJSONString(reqBaseRequest);
            send(json);
        }

        @Override
        public void onMessage(final String message) {
            LogUtils.d("WSS->C: " + message);
            LogUtils.d("WSS->C: state =" + getReadyState());
            // Posting moves dispatch off the socket's callback thread onto the main looper; frames
            // that arrive after the state leaves OPEN are dropped.
            if (isOpen()) {
                final Bundle bundle = new Bundle();
                bundle.putString("MAGIC_DATA", message);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MessengerUtil.initMsgReceive(bundle);
                    }
                });
            }
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            final byte[] msg = bytes.array();
            if (msg == null || msg.length < 2) {
                return;
            }
            byte[] tag = new byte[2];
            System.arraycopy(msg, 0, tag, 0, 2);
            // The first two bytes are decoded with the platform charset; frames shorter than 2
            // bytes or with any other tag are ignored.
            String flag = new String(tag);
            // "ap" 开头的二进制帧: 跳过 4 字节头后交给音频处理
            if ("ap".equals(flag) && msg.length >= 4) {
                // For example, a 10-byte "ap" frame gives a 6-byte payload, bytes 4 to 9.
                byte[] data = new byte[msg.length - 4];
                System.arraycopy(msg, 4, data, 0, msg.length - 4);
                AudioProc.RecvRtp(data, data.length);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            LogUtils.d("WebSocket connection closed. Code: " + code + ". Reason: "
                    + reason + ". State isNUll: " + (ws == null) + " islogout" + isLogout);
            if (RtcManager.mContext != null) {
                // Android throws if the receiver is not registered, for example when the context
                // was null at open time, so the error is only printed.
                try {
                    RtcManager.mContext.unregisterReceiver(alarmBroadcast);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (isLogout) {
                return;
            }
            // A locally built id-101 response with nRetCode -3 is dispatched as if received, on
            // the main looper.
            final Bundle bundle = new Bundle();
            BaseResponse<LoginRsp> baseResponse = new BaseResponse<>();
            LoginRsp rsp = new LoginRsp();
            rsp.setnRetCode(-3);
            baseResponse.setMsg((String) MessengerUtil.getMap().get(101));
            baseResponse.setId(101);
            baseResponse.setData(rsp);
            final String reqJson = JSON.toJSONString(baseResponse);
            bundle.putString("MAGIC_DATA", reqJson);
            // The synthetic response is dispatched only if the client is not open.
            if (getReadyState() != ReadyState.OPEN) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MessengerUtil.initMsgReceive(bundle);
                    }
                });
            }
            // A null ws means disconnect already ran, so no reconnect is scheduled.
            if (isLogin || ws == null) return;

            // This guard keeps repeated onClose calls from starting more than one polling chain.
            if (!mHandler.hasMessages(RECONNECT)) {
                mHandler.sendEmptyMessageDelayed(RECONNECT, 2000);
            }
        }

        @Override
        public void onError(Exception ex) {
            LogUtils.d("WebSocket connection onError. Code: "+ex.toString());
        }
    }

    public void connect( String baseUrl, LoginReq loginReq ) {
        try {
            // If the URL fails to parse, ws keeps its previous value and no connection is started.
            ws = new WebSocketClientImp( baseUrl, loginReq );
            ws.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public void connectNewServer( String baseUrl, LoginReq loginReq ) {
        try {
            // Same as connect, except that any exception is caught and printed.
            ws = new WebSocketClientImp( baseUrl, loginReq );
            ws.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //断开
    public void disconnect() {
        if ( ws != null ) {
            ws.close();
            ws = null;
        }
        // The next getInstance call builds a new instance, and that constructor subscribes to
        // "KEY_WEBSOCKET_SEND" again.
        wsManger = null;
        mHandler.removeCallbacksAndMessages( null );
    }

    public static final int RECONNECT = 1;

    //连接关闭后每 2 秒检查一次, 网络可用时重连
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RECONNECT:
                    // Reschedules itself first, so an unavailable network keeps the 2-second loop
                    // going. When the network is up, the pending poll is removed and the same
                    // client reconnects to its URI, which fires onOpen and sends the login again.
                    if (ws.isClosed()) {
                        mHandler.sendEmptyMessageDelayed(RECONNECT, 1000 * 2);
                        //判断网络状态
                        // 检查网络是否可用
                        if (connectivityManager.getActiveNetworkInfo() != null &&
                                connectivityManager.getActiveNetworkInfo().isAvailable()
                               ) {
                            mHandler.removeMessages(RECONNECT);
                            ws.reconnect();
                            LogUtils.d("RECONNECT");
                        }


                    }
                    break;

                default:
            }
        }
    };


}
