/*
 * Keeps one STOMP-over-WebSocket chat connection, which init() builds on an OkHttps client using
 * CustomTrust certificates. Once connected it sends the force-logout notice, subscribes to the
 * user's message and response topics, hands messages to ChatMsgManager and routes responses by
 * destination. Along the way it posts IMConnectEvent states on the EventBus. A 2-second RxJava
 * poll reconnects whenever the link is down. createHeaders() refreshes clientId and the topic
 * paths on every connect, and destroy() stops the poll and then disconnects.
 */
package com.velverex.app_base.msg;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ejlchina.okhttps.HTTP;
import com.ejlchina.okhttps.OkHttps;
import com.ejlchina.okhttps.OnCallback;
import com.ejlchina.okhttps.WHttpTask;
import com.ejlchina.stomp.Header;
import com.ejlchina.stomp.Message;
import com.ejlchina.stomp.Stomp;
import com.calvolia.common.net.CustomTrust;
import com.calvolia.common.net.HttpResult;
import com.calvolia.common.utils.Snowflake;
import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.bean.msg.MsgData;
import com.velverex.app_base.event.IMConnectEvent;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.utils.AppConstant;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.tls.HandshakeCertificates;

import org.greenrobot.eventbus.EventBus;

public class ChatWsManager {
    public static final String TAG = "ChatWsManager";

    /**
     * volatile so that double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private volatile static ChatWsManager singleton;
    /**
     * Null until init() runs; send() and deleteStomp() both check for null before using it.
     */
    private Stomp stomp;
    private Disposable disposable;
    /**
     * Counts poll ticks that found the client still connecting; it is cleared only when it passes
     * 10, not when a connection succeeds.
     */
    private Long connectingTimes = 0L;//处于连接中状态的检测次数，每2s检测一次

    /**
     * Both topic paths start empty and are set by createHeaders(), which runs before each connect,
     * so the subscriptions in the connected callback use the current user's paths.
     */
    private String topicUrlMsg = "";//消息主动推送
    private String topicUrlRes = "";//被动接收发送的消息
    /**
     * Rebuilt on every connect attempt as the device id, an underscore and a fresh Snowflake id,
     * so each attempt presents a new client id.
     */
    String clientId = "";

    /**
     * Holds the WebSocket task that init() builds and wraps in the Stomp client.
     */
    WHttpTask wHttpTask;

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both passed the first check from creating two instances.
     */
    public static ChatWsManager getInstance() {
        if (singleton == null) {
            synchronized (ChatWsManager.class) {

                if (singleton == null) {

                    singleton = new ChatWsManager();
                }
            }
        }
        return singleton;
    }

    /**
     * Private so getInstance is the only way to obtain the manager; no connection is made until
     * init().
     */
    private ChatWsManager() {


    }

    /**
     * 生成连接头，同时刷新 clientId 和订阅地址
     */
    private List<Header> createHeaders() {

        // The user id is read at call time, so a reconnect after the user changes subscribes to
        // that user's topics.
        String userId = UserHelper.instance().getUserId();
        clientId = DeviceUtils.getUniqueDeviceId() + "_" + Snowflake.getSnowflakeId();
        topicUrlMsg = "/user/" + userId + "/message";
        topicUrlRes = "/user/" + userId + "/response";
        List<Header> headerList = new ArrayList<>();
        headerList.add(new Header("userId", userId));
        headerList.add(new Header("clientId", clientId));
        headerList.add(new Header("Tenant-Id", SpUtils.getString("tenantId")));
        // reconnect is always sent as "false", including on attempts started by the poll.
        headerList.add(new Header("reconnect", "false"));
        return headerList;
    }

    /**
     * Each call builds a new Stomp client and a new poll without disposing of the earlier ones, so
     * call it once, or call destroy() first.
     */
    public void init() {
        // Derives a separate client from the shared OkHttps one, opens a WebSocket to
        // AppConstant's URL and wraps it in STOMP with heatbeat(10, 10).
        stomp = Stomp.over(wHttpTask = OkHttps.getHttp().newBuilder().config(new HTTP.OkConfig() {
                    @Override
                    public void config(OkHttpClient.Builder builder) {

                        HandshakeCertificates certificates = CustomTrust.getCertificates();
                        // The TLS handshake uses the socket factory and trust manager taken from
                        // CustomTrust's certificates.
                        builder.sslSocketFactory(certificates.sslSocketFactory(), certificates.trustManager());

                    }
                }).build().webSocket(AppConstant.getBaseWebSocketUrl())

                .heatbeat(10, 10));
        stomp.setOnConnected(new OnCallback<Stomp>() {
                    @Override
                    public void on(Stomp stompClient) {
                        // Posted before subscribing, so listeners see the connected state even if
                        // a subscription below throws.
                        EventBus.getDefault().post(new IMConnectEvent(IMConnectEvent.STATE_CONNECTED));
                        LogUtils.iTag(TAG, "url------>  " + AppConstant.getBaseWebSocketUrl(), "clientId->  " + clientId, "userId--->  " + UserHelper.instance().getUserId());
                        //监听事件

                        ChatWsManager.this.send(ChatWsConstants.DES_FORCE_LOGOUT, ChatWsConstants.getForceLogoutMessage());
                        // The force-logout notice goes out before this try, so it is sent even
                        // when subscribing fails; both subscriptions use the paths set by the
                        // createHeaders() call behind this connection.
                        try {
                            ChatWsManager.this.stomp.subscribe(topicUrlMsg, null, new OnCallback<Message>() {
                                @Override
                                public void on(Message data) {
                                    // Every incoming frame posts STATE_CONNECTED again, so
                                    // subscribers get a connected signal with each message.
                                    EventBus.getDefault().post(new IMConnectEvent(IMConnectEvent.STATE_CONNECTED));
                                    LogUtils.iTag(TAG, "Msg  -> " + data.getPayload());
                                    // The payload is parsed straight into MsgData; a malformed
                                    // payload makes fastjson throw inside this callback.
                                    MsgData msgData = JSON.parseObject(data.getPayload(), MsgData.class);

                                    ChatMsgManager.getInstance().acceptMsg(msgData);
                                }
                            });
                            ChatWsManager.this.stomp.subscribe(topicUrlRes, null, new OnCallback<Message>() {
                                @Override
                                public void on(Message data) {
                                    // Replies come back on this topic and are dispatched by their
                                    // destination field in response().
                                    EventBus.getDefault().post(new IMConnectEvent(IMConnectEvent.STATE_CONNECTED));
                                    LogUtils.iTag(TAG, "Res  -> " + data.getPayload());
                                    //做统一的定应接口 然后观察对应的指令的订阅
                                    ChatWsManager.this.response(data.getPayload());
                                }
                            });

                        } catch (Exception e) {
                            // A subscription failure is only logged; the connection stays up
                            // without these subscriptions until the next connect runs this
                            // callback again.
                            LogUtils.iTag(TAG, e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                })
                .setOnDisconnected(close -> {
                    // Every disconnect is reported as STATE_CONNECT_FAIL rather than
                    // STATE_DISCONNECTED.
                    EventBus.getDefault().post(new IMConnectEvent(IMConnectEvent.STATE_CONNECT_FAIL));

                    LogUtils.eTag(TAG, "Disconnected");
                    // After this, the client is neither connected nor connecting, so the next poll
                    // tick with network available reconnects it.
                    deleteStomp();

                }).setOnException(exception -> {

                    // Shows a toast only when the exception text contains "502"; a null message
                    // skips the check.
                    if (exception.getMessage() != null && exception.getMessage().contains("502")) {
                        ToastUtils.showShort("消息服务器异常,请稍后重试");
                    }

                    EventBus.getDefault().post(new IMConnectEvent(IMConnectEvent.STATE_CONNECT_FAIL));
                    LogUtils.eTag(TAG, "Exception:" + exception.getMessage());

                })
                .setOnError(msg -> {
                    // STOMP error frames also map to STATE_CONNECT_FAIL, the same as exceptions
                    // and disconnects.
                    EventBus.getDefault().post(new IMConnectEvent(IMConnectEvent.STATE_CONNECT_FAIL));

                    LogUtils.eTag(TAG, "Error:" + msg);

                });


        // createHeaders() runs before connect, setting clientId and the topics that the connected
        // callback subscribes to.
        stomp.connect(createHeaders());

        // Emits 0, 1, 2 and so on every 2 seconds on RxJava's computation scheduler, so this body
        // runs off the main thread until disposed of in destroy().
        disposable = Observable.interval(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        LogUtils.d(TAG, "WebSocket服务:" + aLong + ",isConnected :" + stomp.isConnected() + ",isConnectiong:" + stomp.isConnecting());
                        //自动同步
                        if (NetworkUtils.isConnected() && stomp != null) {
                            // STATE_CONNECTING is posted on every tick while the client is not
                            // connected, so subscribers receive it repeatedly.
                            if (!stomp.isConnected()) {
                                EventBus.getDefault().post(new IMConnectEvent(IMConnectEvent.STATE_CONNECTING));
                            }
                            // Example: a client stuck connecting pushes connectingTimes to 11 on
                            // its eleventh such tick, about 22 seconds; the count then resets to 0
                            // and a fresh connect starts with new headers.
                            if (!stomp.isConnected() && stomp.isConnecting()) {
                                //连接中状态持续超过10次检测则重新连接
                                connectingTimes++;
                                if (connectingTimes > 10) {
                                    connectingTimes = 0L;
                                    stomp.connect(createHeaders());
                                }
                            }
                            // Neither connected nor connecting, as after deleteStomp() in the
                            // disconnect callback, so this tick reconnects straight away.
                            if (!stomp.isConnected() && !stomp.isConnecting()) {
                                stomp.connect(createHeaders());
                            }
                        }

                    }
                });


    }

    /**
     * 请求回应事件
     */
    private void response(String result) {

        // Empty or null payloads are ignored before any parsing.
        if (TextUtils.isEmpty(result)) return;
        JSONObject jsonObject = JSON.parseObject(result);
        String destination = jsonObject.getString("destination");
        // A switch on a null String throws NullPointerException, which happens when the payload
        // has no "destination" field.
        switch (destination) {
            case ChatWsConstants.DES_ONLINE_USER:
                // The whole payload is parsed again as an HttpResult holding a List<String>, and
                // its data is posted as WsOnlineEvent(2, data).
                HttpResult<List<String>> onlineBean = JSON.parseObject(result, new TypeReference<HttpResult<List<String>>>() {
                }.getType());
                EventBus.getDefault().post(new WsOnlineEvent(2, onlineBean.getData()));
                break;
            case ChatWsConstants.DES_ONLINE_USERS:


                break;
            default:
        }

    }

    /**
     * Drops the message when stomp is null or not connected; nothing is queued and the caller gets
     * no signal.
     */
    public void send(String destination, String msg) {
        if (stomp != null && stomp.isConnected()) {
            List<Header> headerList = new ArrayList<>();
            headerList.add(new Header("Tenant-Id", SpUtils.getString("tenantId", "")));
            // The destination gets a leading slash, so "readMessage" is sent to "/readMessage".
            headerList.add(new Header("destination", "/" + destination));
            LogUtils.dTag(TAG, "Send To Ws ->  " + destination, msg);
            stomp.send(new Message("SEND", headerList, msg));
        }

    }

    /**
     * disconnect(true) runs only while connecting or connected, so repeat calls do nothing; the
     * stomp object is kept, which lets the poll reconnect it.
     */
    public void deleteStomp() {

        if (stomp != null && (stomp.isConnecting() || stomp.isConnected())) {

            stomp.disconnect(true);
        }
    }

    /**
     * Disposes of the poll before disconnecting; in the other order a tick between the two steps
     * could start a new connection.
     */
    public void destroy() {

        LogUtils.eTag(TAG, "WebSocket destroy");
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = null;
        deleteStomp();
    }
}
