package com.velverex.app_base.utils;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Access to the app's notifications (chat notifications use the chat id's hash as id).
 */
public class NotificationUtils {
    private static NotificationUtils instance;
    private final NotificationManagerCompat manager;

    private NotificationUtils() {
        manager = NotificationManagerCompat.from(Utils.getApp());
    }

    public static synchronized NotificationUtils getInstance() {
        if (instance == null) {
            instance = new NotificationUtils();
        }
        return instance;
    }

    public static void cancel(int id) {
        getInstance().manager.cancel(id);
    }
}
