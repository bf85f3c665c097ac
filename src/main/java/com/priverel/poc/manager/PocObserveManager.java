/*
 * Passes callbacks on to the registered PocCallbackListener instances. Registration and the
 * dispatch methods all synchronize on the manager, so the list cannot change while forToast or
 * incomingMsg is iterating it. Those two methods call each listener in registration order on the
 * caller's thread, while the Handler is bound to the main looper for work that notify posts.
 */
package com.priverel.poc.manager;

import android.os.Handler;
import android.os.Looper;

import com.priverel.poc.listener.NotifyObjectListener;
import com.priverel.poc.listener.PocCallbackListener;
import com.normetix.message.MsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * poc回调的分发管理
 */

public class PocObserveManager {

    public static PocObserveManager pocObserveManager = null;


    public static PocObserveManager getInstance() {
        if (pocObserveManager == null) {
            pocObserveManager = new PocObserveManager();
        }
        return pocObserveManager;
    }


    private Handler mHandler = new Handler(Looper.getMainLooper());

    private List<PocCallbackListener> listeners = new ArrayList<>();

    public synchronized void registerListener(PocCallbackListener listener) {
        listeners.add(listener);
    }

    public synchronized void unRegisterListener(PocCallbackListener listener) {
        // registerListener does not check for duplicates, so a listener added twice is called
        // twice and has to be removed twice; each remove takes out only the first match.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * 回调forToast
     */
    public synchronized void forToast(final String content) {
        for (PocCallbackListener listener : listeners) {
            listener.forToast(content);
        }
    }


    /**
     * 被踢下线
     */
    public synchronized void kickOff() {
        for (PocCallbackListener listener : listeners) {
        }
    }

    public synchronized void incomingMsg(final MsgEntity msgEntity) {
        for (PocCallbackListener listener : listeners) {
            listener.InComingMsg(msgEntity);
        }
    }

    public synchronized void notify(final NotifyObjectListener notifyObjectListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
