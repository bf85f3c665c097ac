/*
 * Keeps a process-wide list of PocCallbackListener objects and fans events out to them, calling
 * them in the order they were registered. Registering a listener also subscribes a MagicMessenger
 * callback under Constant.KEY_SIP, and unregistering unsubscribes that key. The list is read and
 * changed only under this instance's lock, so iteration and add/remove never overlap.
 */
package com.priverel.poc.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.priverel.poc.listener.NotifyObjectListener;
import com.priverel.poc.listener.PocCallbackListener;
import com.priverel.websocket.messenger.MagicMessenger;
import com.priverel.websocket.messenger.MessageCallback;
import com.normetix.message.MsgEntity;

import java.util.ArrayList;
import java.util.List;

public class SipObserveManager {
    public static SipObserveManager sipObserveManager;
    /**
     * Handler bound to the main looper, so anything posted through it runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    // 建议不要用 set，set无序。用List。
    private List<PocCallbackListener> listeners = new ArrayList<>();

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static SipObserveManager getInstance() {
        if (SipObserveManager.sipObserveManager == null) {
            SipObserveManager.sipObserveManager = new SipObserveManager();
        }
        return SipObserveManager.sipObserveManager;
    }

    public void registerListener(PocCallbackListener listener) {

        synchronized (this) {
            // Duplicates are accepted, so a listener added twice is notified twice for each event.
            listeners.add(listener);
        }

        MagicMessenger.subscribe(com.priverel.utils.Constant.KEY_SIP, new MessageCallback() {
            @Override
            public void onMsgCallBack(Bundle bundle) {

            }
        });

    }


    public void unRegisterListener(PocCallbackListener listener) {
        synchronized (this) {
            if (listeners.contains(listener)) {
                // List.remove drops only the first occurrence, so a listener added twice stays
                // registered once.
                listeners.remove(listener);
            }
        }
        // The KEY_SIP subscription is dropped on every unregister, even while other listeners
        // remain in the list.
        MagicMessenger.unsubscribe(com.priverel.utils.Constant.KEY_SIP);
    }

    /**
     * Synchronized so the loop cannot overlap an add or remove made under the same lock in
     * register/unregister.
     */
    public synchronized void forToast(final String msg) {
        for (PocCallbackListener listener : listeners) {
            listener.forToast(msg);
        }
    }

    public synchronized void kickOff() {

        for (PocCallbackListener listener : listeners) {
        }
    }

    public synchronized void incomingMsg(MsgEntity msgEntity) {
        for (PocCallbackListener listener : listeners) {
            listener.InComingMsg(msgEntity);
        }
    }

    public synchronized void notify(final NotifyObjectListener t) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
            }
        });
    }
}
