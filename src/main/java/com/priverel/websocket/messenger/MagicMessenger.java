package com.priverel.websocket.messenger;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * Keyed message bus on the main looper: one subscriber per key, a post reaches the key's
 * subscriber on the main thread. The key travels in the Bundle under KEY_STRING.
 */
public class MagicMessenger {
    private static final Map<String, MessageCallback> subscribers = new HashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String key = bundle.getString(Constant.KEY_STRING);
            switch (msg.what) {
                case Constant.SUBSCRIBE:
                    subscribers.put(key, (MessageCallback) msg.obj);
                    break;
                case Constant.UNSUBSCRIBE:
                    subscribers.remove(key);
                    break;
                case Constant.SEND_MSG_TO_TARGET:
                    MessageCallback callback = subscribers.get(key);
                    if (callback != null) {
                        bundle.remove(Constant.KEY_STRING);
                        callback.onMsgCallBack(bundle);
                    }
                    break;
            }
        }
    };

    /**
     * The bus runs on the main looper, which exists before any Application; nothing to set up.
     */
    public static void init(Application app) {
    }

    /**
     * Takes effect at once when called on the main thread, else through the queue in call order.
     */
    public static void subscribe(String key, MessageCallback callback) {
        send(Constant.SUBSCRIBE, key, null, callback);
    }

    public static void unsubscribe(String key) {
        send(Constant.UNSUBSCRIBE, key, null, null);
    }

    public static void post(String key, Bundle bundle) {
        send(Constant.SEND_MSG_TO_TARGET, key, bundle, null);
    }

    /**
     * Drops every subscriber and every message not yet delivered.
     */
    public static void destroy() {
        handler.removeCallbacksAndMessages(null);
        subscribers.clear();
    }

    private static void send(int what, String key, Bundle data, Object obj) {
        Message msg = Message.obtain(null, what, obj);
        Bundle bundle = data == null ? new Bundle() : new Bundle(data);
        bundle.putString(Constant.KEY_STRING, key);
        msg.setData(bundle);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handler.handleMessage(msg);
            return;
        }
        handler.sendMessage(msg);
    }
}
